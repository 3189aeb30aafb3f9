/*
 * Gives typed access to the views of one inflated card layout: nine are looked up by ID and one is
 * taken from the root itself. inflate creates the view tree and passes its root to bind, which
 * checks the IDs one by one in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws with the resource name of the first view not found. All references
 * are final and are set once in the private constructor.
 */
package english.speaking.course.english.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import english.speaking.course.english.R;

public final class SlangItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView etmology;

    @NonNull
    public final TextView example;

    @NonNull
    public final TextView exampletext;

    /**
     * This is the same object as rootView, since bind sets both from the root view.
     */
    @NonNull
    public final RelativeLayout rootCatRow;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView synonyms;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final RelativeLayout top1;

    private SlangItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
            @NonNull TextView etmology, @NonNull TextView example, @NonNull TextView exampletext,
            @NonNull RelativeLayout rootCatRow, @NonNull TextView subtitle,
            @NonNull TextView synonyms, @NonNull TextView title, @NonNull RelativeLayout top,
            @NonNull RelativeLayout top1) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.etmology = etmology;
        this.example = example;
        this.exampletext = exampletext;
        this.rootCatRow = rootCatRow;
        this.subtitle = subtitle;
        this.synonyms = synonyms;
        this.title = title;
        this.top = top;
        this.top1 = top1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlangItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlangItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false only lets the inflater derive layout params; the view is
        // attached below, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.a6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlangItemBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before it runs, so when a break leaves the labeled block, id
        // names the view that was missing.
        int id;
        missingId: {
            id = R.id.w3;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.j5;
            TextView etmology = ViewBindings.findChildViewById(rootView, id);
            if (etmology == null) {
                break missingId;
            }

            id = R.id.k5;
            TextView example = ViewBindings.findChildViewById(rootView, id);
            if (example == null) {
                break missingId;
            }

            id = R.id.l5;
            TextView exampletext = ViewBindings.findChildViewById(rootView, id);
            if (exampletext == null) {
                break missingId;
            }

            // This view is taken straight from the root rather than looked up, so it gets no null
            // check; the cast throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout rootCatRow = (RelativeLayout) rootView;

            id = R.id.sg;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.ug;
            TextView synonyms = ViewBindings.findChildViewById(rootView, id);
            if (synonyms == null) {
                break missingId;
            }

            id = R.id.mh;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.sh;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.th;
            RelativeLayout top1 = ViewBindings.findChildViewById(rootView, id);
            if (top1 == null) {
                break missingId;
            }

            return new SlangItemBinding((RelativeLayout) rootView, cardView, etmology, example, exampletext, rootCatRow, subtitle, synonyms, title, top, top1);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
