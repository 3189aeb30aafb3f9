/*
 * Gives typed access to three child views of one inflated layout. inflate builds the view tree and
 * hands its root to bind, which finds each child by ID and builds the binding only when all are
 * present, otherwise throwing with the missing view's resource name.
 */
package english.speaking.course.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import english.speaking.course.english.R;

public final class ReceipeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView receipes;

    @NonNull
    public final ScrollView scrollView1;

    @NonNull
    public final TextView title;

    private ReceipeBinding(@NonNull LinearLayout rootView, @NonNull TextView receipes, @NonNull ScrollView scrollView1, @NonNull TextView title) {
        this.rootView = rootView;
        this.receipes = receipes;
        this.scrollView1 = scrollView1;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReceipeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReceipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // left to the step below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.W5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReceipeBinding bind(@NonNull View rootView) {
        // id holds the last ID tried, so a break out of the labeled block leaves it naming the
        // first missing view for the exception message.
        int id;
        missingId: {
            id = R.id.oe;
            TextView receipes = ViewBindings.findChildViewById(rootView, id);
            if (receipes == null) {
                break missingId;
            }

            id = R.id.af;
            ScrollView scrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (scrollView1 == null) {
                break missingId;
            }

            id = R.id.mh;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root itself must be a LinearLayout, or this cast throws ClassCastException.
            return new ReceipeBinding((LinearLayout) rootView, receipes, scrollView1, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
