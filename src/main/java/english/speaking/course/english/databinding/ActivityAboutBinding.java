/*
 * Holds typed references to the views of the R.layout.C screen. inflate builds the layout, and
 * bind looks up ten child views by ID under a CoordinatorLayout root. Instances come only from
 * bind, which either returns a binding with every field set or throws NullPointerException. The
 * lookups run in field order, so the exception names the first ID that was not found.
 */
package english.speaking.course.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import english.speaking.course.english.R;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView changeView;

  @NonNull
  public final TextView codeView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView gitView;

  @NonNull
  public final TextView introView;

  @NonNull
  public final TextView libView;

  @NonNull
  public final TextView licenseView;

  @NonNull
  public final TextView privacyView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView versionTextView;

  private ActivityAboutBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView changeView,
      @NonNull TextView codeView, @NonNull TextView emailView, @NonNull TextView gitView,
      @NonNull TextView introView, @NonNull TextView libView, @NonNull TextView licenseView,
      @NonNull TextView privacyView, @NonNull ScrollView scrollView,
      @NonNull TextView versionTextView) {
    this.rootView = rootView;
    this.changeView = changeView;
    this.codeView = codeView;
    this.emailView = emailView;
    this.gitView = gitView;
    this.introView = introView;
    this.libView = libView;
    this.licenseView = licenseView;
    this.privacyView = privacyView;
    this.scrollView = scrollView;
    this.versionTextView = versionTextView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates without a parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; the view is added by
    // hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id holds the last ID tried, and a failed lookup breaks out with it still set, so the message
    // below names that view.
    missingId: {
      id = R.id.H3;
      TextView changeView = ViewBindings.findChildViewById(rootView, id);
      if (changeView == null) {
        break missingId;
      }

      id = R.id.U3;
      TextView codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.b5;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.P5;
      TextView gitView = ViewBindings.findChildViewById(rootView, id);
      if (gitView == null) {
        break missingId;
      }

      id = R.id.pb;
      TextView introView = ViewBindings.findChildViewById(rootView, id);
      if (introView == null) {
        break missingId;
      }

      id = R.id.Qb;
      TextView libView = ViewBindings.findChildViewById(rootView, id);
      if (libView == null) {
        break missingId;
      }

      id = R.id.Sb;
      TextView licenseView = ViewBindings.findChildViewById(rootView, id);
      if (licenseView == null) {
        break missingId;
      }

      id = R.id.Zd;
      TextView privacyView = ViewBindings.findChildViewById(rootView, id);
      if (privacyView == null) {
        break missingId;
      }

      id = R.id.Ze;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.Sh;
      TextView versionTextView = ViewBindings.findChildViewById(rootView, id);
      if (versionTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a
      // CoordinatorLayout.
      return new ActivityAboutBinding((CoordinatorLayout) rootView, changeView, codeView, emailView,
          gitView, introView, libView, licenseView, privacyView, scrollView, versionTextView);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
