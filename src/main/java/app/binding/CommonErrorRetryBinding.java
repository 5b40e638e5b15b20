/*
 * Wraps a LinearLayout-rooted layout and exposes its one retry Button: bind finds the button by
 * ID, fails with a NullPointerException carrying the resource name when it is missing, and
 * otherwise casts the root and stores both references for the caller to wire up.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for a layout
 */
public final class CommonErrorRetryBinding implements RootViewHolder {
    @NonNull
    private final LinearLayout root;

    /**
     * View with ID R.id.common_error_retry
     */
    @NonNull
    public final Button retryButton;

    private CommonErrorRetryBinding(@NonNull LinearLayout root, @NonNull Button retryButton) {
        this.root = root;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonErrorRetryBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.common_error_retry;
        Button retryButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (retryButton == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The LinearLayout cast is the only check on the root type and throws ClassCastException
        // for any other view.
        return new CommonErrorRetryBinding((LinearLayout) rootView, retryButton);
    }
}
