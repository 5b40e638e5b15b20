/*
 * Gives typed access to the views of the branch feedback confirmation screen: a CoordinatorLayout
 * root with app bar, collapsing toolbar, header layout and image, title text, action button and
 * toolbar. Only bind is offered here, so the caller supplies an already inflated view. bind either
 * returns a binding whose fields all point at found views or throws. getRoot returns the same
 * CoordinatorLayout that the coordinator field holds.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class FragmentBranchFeedbackConfirmationBinding implements RootViewHolder {
    private final CoordinatorLayout root;

    public final Button actionButton;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinator;

    public final ConstraintLayout headerLayout;

    public final ImageView headerImage;

    public final TextView titleText;

    public final Toolbar toolbar;

    private FragmentBranchFeedbackConfirmationBinding(CoordinatorLayout root, Button actionButton,
            AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinator, ConstraintLayout headerLayout, ImageView headerImage,
            TextView titleText, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Lookup order is action button, app bar, collapsing toolbar, header layout, header image,
     * title text, toolbar. Because id is reassigned before each lookup, the thrown message names
     * the first missing view in that order. For example, if the button and app bar exist but the
     * collapsing toolbar does not, it names branchFeedbackConfirmationCollapsing.
     */
    public static FragmentBranchFeedbackConfirmationBinding bind(View view) {
        int id;
        id = R.id.branchFeedbackConfirmationActionBtn;
        Button actionButton = (Button) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.branchFeedbackConfirmationAppbar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
            if (appBar != null) {
                id = R.id.branchFeedbackConfirmationCollapsing;
                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
                if (collapsingToolbar != null) {
                    // This casts the root view itself and runs only after the first three children
                    // were found; a root that is not a CoordinatorLayout throws ClassCastException
                    // instead of the missing-view exception.
                    CoordinatorLayout coordinator = (CoordinatorLayout) view;
                    id = R.id.branchFeedbackConfirmationHeaderCl;
                    ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (headerLayout != null) {
                        id = R.id.branchFeedbackConfirmationHeaderIv;
                        ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (headerImage != null) {
                            id = R.id.branchFeedbackConfirmationTitleTv;
                            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleText != null) {
                                id = R.id.branchFeedbackConfirmationToolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                if (toolbar != null) {
                                    return new FragmentBranchFeedbackConfirmationBinding(coordinator, actionButton, appBar, collapsingToolbar, coordinator, headerLayout, headerImage, titleText, toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The ID is turned into its resource name so
        // the NullPointerException message identifies which view the layout lacks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
