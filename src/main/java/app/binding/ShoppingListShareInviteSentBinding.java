/*
 * Wraps a LinearLayout-rooted layout and exposes its one action Button: bind finds the button by
 * ID, throws a NullPointerException with the resource name if it is missing, and otherwise casts
 * the root and stores both.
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
public final class ShoppingListShareInviteSentBinding implements RootViewHolder {
    @NonNull
    private final LinearLayout root;

    /**
     * View with ID R.id.shoppingListShareInviteSentActionBtn
     */
    @NonNull
    public final Button shareInviteSentActionBtn;

    /**
     * Private, so bind is the only way to get an instance and the button reference is always
     * non-null.
     */
    private ShoppingListShareInviteSentBinding(@NonNull LinearLayout root,
            @NonNull Button shareInviteSentActionBtn) {
        this.root = root;
        this.shareInviteSentActionBtn = shareInviteSentActionBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShoppingListShareInviteSentBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.shoppingListShareInviteSentActionBtn;
        Button shareInviteSentActionBtn = (Button) ViewBindings.findChildViewById(rootView, id);
        if (shareInviteSentActionBtn == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Cast after the lookup, so a root that is not a LinearLayout but contains the button
        // throws ClassCastException here.
        return new ShoppingListShareInviteSentBinding((LinearLayout) rootView,
                shareInviteSentActionBtn);
    }
}
