/*
 * Gives typed access to three text views of one inflated layout whose root is a LinearLayout. The
 * one-argument inflate delegates to the three-argument one with no parent; that one inflates,
 * optionally attaches, and passes the root to bind. bind looks up each child in order and either
 * builds the binding or throws, naming the first ID it could not find.
 */
package english.speaking.course.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import english.speaking.course.english.R;

public final class SplashscreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView2;

    private SplashscreenBinding(@NonNull LinearLayout rootView, @NonNull TextView textView1,
            @NonNull TextView textView11, @NonNull TextView textView2) {
        this.rootView = rootView;
        this.textView1 = textView1;
        this.textView11 = textView11;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashscreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by addView below rather than by the inflater, and it needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.b6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashscreenBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so the code after the labeled block can report which ID
        // failed.
        int id;
        missingId: {
            id = R.id.Rg;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.Sg;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.Tg;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // This line is reached only when all three lookups returned non-null views.
            return new SplashscreenBinding((LinearLayout) rootView, textView1, textView11, textView2);
        }
        // The resource name, not the raw integer, goes into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
