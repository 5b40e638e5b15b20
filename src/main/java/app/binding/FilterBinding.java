/*
 * Binds the filter screen's layout by looking up its required child views once and storing them in
 * final fields, so callers reach each view directly. bind checks the IDs in a fixed order and
 * stops at the first one that is not found, throwing with that ID's resource name. If all are
 * found, it casts the root to CoordinatorLayout and builds the instance. The error-box child is
 * not stored as a raw view: it is passed to ErrorBoxBinding.bind, and the resulting nested binding
 * is kept.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class FilterBinding implements RootViewHolder {

    /**
     * Holds the same view object that was passed to bind; getRoot hands it back as a
     * CoordinatorLayout.
     */
    private final CoordinatorLayout root;
    public final ErrorBoxBinding errorBox;
    public final View filterBlockingView;
    public final ProgressBar loadingPb;
    public final RecyclerView recyclerView;
    public final TextView saveTv;
    public final Toolbar toolbar;

    private FilterBinding(
        CoordinatorLayout root,
        ErrorBoxBinding errorBox,
        View filterBlockingView,
        ProgressBar loadingPb,
        RecyclerView recyclerView,
        TextView saveTv,
        Toolbar toolbar
    ) {
        this.root = root;
        this.errorBox = errorBox;
        this.filterBlockingView = filterBlockingView;
        this.loadingPb = loadingPb;
        this.recyclerView = recyclerView;
        this.saveTv = saveTv;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Precondition: rootView must be a CoordinatorLayout that contains every ID listed below. A
     * child of the wrong type fails with ClassCastException at its cast, not with the missing-view
     * message.
     */
    public static FilterBinding bind(View rootView) {
        int id;
        // id is reassigned before each lookup, so a break always leaves it naming the view that
        // was not found. For example, if filterRv is absent, id stays at R.id.filterRv and the
        // message reports that resource name.
        missingId: {
            id = R.id.errorBox;
            View errorBox = ViewBindings.findChildViewById(rootView, id);
            if (errorBox == null) {
                break missingId;
            }
            // The error-box subtree is bound by its own binding class, which does its own lookups
            // inside that child.
            ErrorBoxBinding errorBoxBinding = ErrorBoxBinding.bind(errorBox);

            id = R.id.filterBlockingView;
            View filterBlockingView = ViewBindings.findChildViewById(rootView, id);
            if (filterBlockingView == null) {
                break missingId;
            }

            id = R.id.filterLoadingPb;
            ProgressBar loadingPb = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }

            id = R.id.filterRv;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.filterSaveTv;
            TextView saveTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saveTv == null) {
                break missingId;
            }

            id = R.id.filterToolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new FilterBinding((CoordinatorLayout) rootView, errorBoxBinding, filterBlockingView,
                    loadingPb, recyclerView, saveTv, toolbar);
        }
        // Reached only through a break from the block above, after id was set to the view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
