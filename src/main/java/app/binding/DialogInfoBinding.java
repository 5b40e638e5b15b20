/*
 * Binds a dialog layout with a title, a description and two buttons under a FrameLayout root. bind
 * finds the four children by id in order and throws a NullPointerException naming the first one
 * that is absent. Otherwise it hands them to the constructor, and afterwards the object does no
 * further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class DialogInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final Button dismissButton;

    @NonNull
    public final TextView titleText;

    /**
     * Two arguments are Buttons and two are TextViews. Their positions in the call from bind are
     * the only thing that keeps each field on the right view.
     */
    private DialogInfoBinding(@NonNull FrameLayout root, @NonNull Button actionButton,
            @NonNull TextView descriptionText, @NonNull Button dismissButton,
            @NonNull TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.descriptionText = descriptionText;
        this.dismissButton = dismissButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Lookup order decides which id gets reported when several are absent. With both the dismiss
     * button and the title missing, the message names dialogInfoDismissBtn, because the block
     * exits at the first null.
     */
    @NonNull
    public static DialogInfoBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.dialogInfoActionBtn;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.dialogInfoDescriptionTv;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = R.id.dialogInfoDismissBtn;
            Button dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = R.id.dialogInfoTitleTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to FrameLayout last. A root of the wrong type therefore shows up as
            // ClassCastException only when all four children exist.
            return new DialogInfoBinding((FrameLayout) rootView, actionButton, descriptionText,
                    dismissButton, titleText);
        }
        // Converts the id held at the point of exit into its resource name, so the message
        // identifies the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
