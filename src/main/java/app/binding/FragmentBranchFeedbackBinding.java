/*
 * Gives typed access to the views of the branch feedback screen, whose root is a CoordinatorLayout
 * containing an app bar with a collapsing toolbar, a header with an image, a toolbar and a frame
 * for scene content. inflate builds the layout, optionally adds it to a parent, and passes it to
 * bind. bind looks up each required child by ID and throws if one is absent. Fields are final and
 * set once in the private constructor, so only bind creates instances.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class FragmentBranchFeedbackBinding implements RootViewHolder {
    private final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinator;

    public final ConstraintLayout headerLayout;

    public final ImageView headerImage;

    public final FrameLayout sceneFrame;

    public final Toolbar toolbar;

    private FragmentBranchFeedbackBinding(CoordinatorLayout root, AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
            ConstraintLayout headerLayout, ImageView headerImage, FrameLayout sceneFrame,
            Toolbar toolbar) {
        this.root = root;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.sceneFrame = sceneFrame;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Children are looked up in a fixed order, and id is overwritten before each lookup. When a
     * lookup returns null, the nested ifs fall through with id still holding that view's ID.
     * Example: if the app bar is found but the collapsing toolbar is absent, the message names
     * branchFeedbackCollapsing and the later IDs are never checked.
     */
    public static FragmentBranchFeedbackBinding bind(View view) {
        int id;
        id = R.id.branchFeedbackAppbar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar != null) {
            id = R.id.branchFeedbackCollapsing;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, id);
            if (collapsingToolbar != null) {
                // The passed view itself must be a CoordinatorLayout, since it serves as both root
                // and coordinator; another root type throws ClassCastException here.
                CoordinatorLayout coordinator = (CoordinatorLayout) view;
                id = R.id.branchFeedbackHeaderCl;
                ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    id = R.id.branchFeedbackHeaderIv;
                    ImageView headerImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (headerImage != null) {
                        id = R.id.branchFeedbackSceneFl;
                        FrameLayout sceneFrame = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (sceneFrame != null) {
                            id = R.id.branchFeedbackToolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                            if (toolbar != null) {
                                return new FragmentBranchFeedbackBinding(coordinator, appBar, collapsingToolbar, coordinator, headerLayout, headerImage, sceneFrame, toolbar);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentBranchFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false returns the layout root rather than the parent, so bind receives
        // the right view. parent must be non-null whenever attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.fragment_branch_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
