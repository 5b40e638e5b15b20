/*
 * Wraps a layout whose only view is a Button. bind casts the root and exposes it both through
 * getRoot and as moreButton. inflate creates the button from its layout and optionally adds it to
 * a parent before binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class MoreButtonBinding implements ViewBinding {
    @NonNull
    private final Button root;

    @NonNull
    public final Button moreButton;

    private MoreButtonBinding(@NonNull Button root, @NonNull Button moreButton) {
        this.root = root;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public Button getRoot() {
        return root;
    }

    @NonNull
    public static MoreButtonBinding bind(@NonNull View rootView) {
        // Guards callers that ignore the @NonNull annotation. No ids are looked up, so the message
        // only names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a Button. moreButton and root are the same
        // view.
        Button moreButton = (Button) rootView;

        return new MoreButtonBinding((Button) rootView, moreButton);
    }

    @NonNull
    public static MoreButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.more_button, parent, false);
        // Adds the view manually only when requested. A null parent here throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return MoreButtonBinding.bind(root);
    }
}
