/*
 * Binds a dialog with a title and three buttons (action, dismiss and later) under a FrameLayout
 * root. bind looks the four views up in order and throws a NullPointerException naming the first
 * absent id. Otherwise it hands them to the constructor.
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
public final class ScoSurveyDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button dismissButton;

    @NonNull
    public final Button laterButton;

    @NonNull
    public final TextView titleText;

    /**
     * Three consecutive parameters are Buttons. Their order in the call from bind is the only
     * thing keeping actionButton, dismissButton and laterButton on the right views.
     */
    private ScoSurveyDialogBinding(@NonNull FrameLayout root, @NonNull Button actionButton,
            @NonNull Button dismissButton, @NonNull Button laterButton,
            @NonNull TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.dismissButton = dismissButton;
        this.laterButton = laterButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Lookups run action, dismiss, later, then title. If both the later button and the title are
     * missing, the message names scoSurveyDialogLaterBtn, because the block exits at the first
     * null.
     */
    @NonNull
    public static ScoSurveyDialogBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.scoSurveyDialogActionBtn;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.scoSurveyDialogDismissBtn;
            Button dismissButton = ViewBindings.findChildViewById(rootView, id);
            if (dismissButton == null) {
                break missingId;
            }

            id = R.id.scoSurveyDialogLaterBtn;
            Button laterButton = ViewBindings.findChildViewById(rootView, id);
            if (laterButton == null) {
                break missingId;
            }

            id = R.id.scoSurveyDialogTitleTv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The FrameLayout cast comes after all four lookups. A root of the wrong type fails
            // with ClassCastException only when every child was found.
            return new ScoSurveyDialogBinding((FrameLayout) rootView, actionButton, dismissButton,
                    laterButton, titleText);
        }
        // getResourceName renders the failing id as its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
