/*
 * Gives typed access to the views of the comment scene in branch feedback: a LinearLayout holding
 * a rating card with rating bar and rating text, a shop label, a text input with its layout, an
 * error text and an action button. inflate builds the layout, optionally attaches it, and calls
 * bind. bind resolves every child by ID and throws if any is absent. The root and commentLayout
 * fields refer to the same LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class FragmentBranchFeedbackSceneCommentBinding implements RootViewHolder {
    private final LinearLayout root;

    public final Button actionButton;

    public final TextView errorText;

    /**
     * Typed as the library's MaterialRatingBar, so the cast in bind requires the layout to use
     * that widget class.
     */
    public final MaterialRatingBar ratingBar;

    public final MaterialCardView ratingCard;

    public final TextView ratingText;

    public final LinearLayout commentLayout;

    public final TextView shopText;

    public final TextInputEditText commentInput;

    public final TextInputLayout commentInputLayout;

    private FragmentBranchFeedbackSceneCommentBinding(LinearLayout root, Button actionButton,
            TextView errorText, MaterialRatingBar ratingBar, MaterialCardView ratingCard,
            TextView ratingText, LinearLayout commentLayout, TextView shopText,
            TextInputEditText commentInput, TextInputLayout commentInputLayout) {
        this.root = root;
        this.actionButton = actionButton;
        this.errorText = errorText;
        this.ratingBar = ratingBar;
        this.ratingCard = ratingCard;
        this.ratingText = ratingText;
        this.commentLayout = commentLayout;
        this.shopText = shopText;
        this.commentInput = commentInput;
        this.commentInputLayout = commentInputLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * IDs are checked in order: action button, error text, rating bar, rating card, rating text,
     * shop text, comment input, input layout. id holds the ID of the last lookup, so the exception
     * names the first missing one. For example, with everything present except the rating card,
     * the message names branchFeedbackSceneCommentRatingCv.
     */
    public static FragmentBranchFeedbackSceneCommentBinding bind(View view) {
        int id;
        id = R.id.branchFeedbackSceneCommentActionBtn;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.branchFeedbackSceneCommentErrorTv;
            TextView errorText = (TextView) ViewBindings.findChildViewById(view, id);
            if (errorText != null) {
                id = R.id.branchFeedbackSceneCommentRatingBar;
                MaterialRatingBar ratingBar = (MaterialRatingBar) ViewBindings.findChildViewById(view, id);
                if (ratingBar != null) {
                    id = R.id.branchFeedbackSceneCommentRatingCv;
                    MaterialCardView ratingCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
                    if (ratingCard != null) {
                        id = R.id.branchFeedbackSceneCommentRatingTv;
                        TextView ratingText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (ratingText != null) {
                            // The root cast happens only after the first five lookups succeed, so
                            // a missing child among them is reported before a wrong root type
                            // would raise ClassCastException here.
                            LinearLayout commentLayout = (LinearLayout) view;
                            id = R.id.branchFeedbackSceneCommentShopTv;
                            TextView shopText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (shopText != null) {
                                id = R.id.branchFeedbackSceneCommentTextInputEditText;
                                TextInputEditText commentInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                if (commentInput != null) {
                                    id = R.id.branchFeedbackSceneCommentTextInputLayout;
                                    TextInputLayout commentInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                    if (commentInputLayout != null) {
                                        // commentLayout is passed twice, once as root and once as
                                        // the public field.
                                        return new FragmentBranchFeedbackSceneCommentBinding(commentLayout, actionButton, errorText, ratingBar, ratingCard, ratingText, commentLayout, shopText, commentInput, commentInputLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentBranchFeedbackSceneCommentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root. Attaching is done by addView
        // below, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_branch_feedback_scene_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
