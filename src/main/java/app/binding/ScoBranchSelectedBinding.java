/*
 * Binds a card holding a title, a dismiss text and an action button to typed fields. Unlike the
 * inflatable bindings, it offers only bind, so callers pass a view tree that is already inflated.
 * bind checks the three children in order and throws an exception naming the first absent ID.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ScoBranchSelectedBinding implements RootViewHolder {
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView dismissText;

    @NonNull
    public final TextView titleText;

    /**
     * Private; bind is the only way to create an instance.
     */
    private ScoBranchSelectedBinding(
        @NonNull MaterialCardView root,
        @NonNull Button actionButton,
        @NonNull TextView dismissText,
        @NonNull TextView titleText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.dismissText = dismissText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static ScoBranchSelectedBinding bind(@NonNull View rootView) {
        // Order is action button, dismiss text, title. If the first two exist but
        // scoBranchSelectedTitleTv does not, viewId still holds that ID for the message.
        int viewId = R.id.scoBranchSelectedActionBtn;
        Button actionButton = ViewBindings.findChildViewById(rootView, viewId);
        if (actionButton != null) {
            viewId = R.id.scoBranchSelectedDismissTv;
            TextView dismissText = ViewBindings.findChildViewById(rootView, viewId);
            if (dismissText != null) {
                viewId = R.id.scoBranchSelectedTitleTv;
                TextView titleText = ViewBindings.findChildViewById(rootView, viewId);
                if (titleText != null) {
                    // The cast throws ClassCastException if the root is not a MaterialCardView.
                    return new ScoBranchSelectedBinding(
                        (MaterialCardView) rootView,
                        actionButton,
                        dismissText,
                        titleText
                    );
                }
            }
        }
        // Reached only on a failed lookup; the stored int ID is turned into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
