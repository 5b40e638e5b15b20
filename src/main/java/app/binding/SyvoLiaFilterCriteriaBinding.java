/*
 * Binds a filter-criteria screen whose CoordinatorLayout root holds an app bar, a
 * SearchCompoundView and two RecyclerViews, one for criteria and one for tags. bind resolves the
 * children in order and throws with the first missing ID's resource name. The root is cast once
 * and stored as both root and coordinator, so the two fields are the same object.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.search.SearchCompoundView;

public final class SyvoLiaFilterCriteriaBinding implements RootViewHolder {

    private final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;
    public final RecyclerView criteriaRv;
    public final SearchCompoundView searchScv;
    /**
     * A separate list from criteriaRv, looked up by its own ID; the two lists share no adapter in
     * this class.
     */
    public final RecyclerView tagsRv;

    private SyvoLiaFilterCriteriaBinding(
        CoordinatorLayout root,
        AppBarLayout appBar,
        CoordinatorLayout coordinator,
        RecyclerView criteriaRv,
        SearchCompoundView searchScv,
        RecyclerView tagsRv
    ) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.criteriaRv = criteriaRv;
        this.searchScv = searchScv;
        this.tagsRv = tagsRv;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Requires a CoordinatorLayout root. The app bar is checked first, so if several views are
     * missing, the exception names the app bar's ID.
     */
    public static SyvoLiaFilterCriteriaBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.syvoLiaFilterCriteriaAppbar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // The root is obtained by cast rather than lookup, because the child search does not
            // return the root view itself.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = R.id.syvoLiaFilterCriteriaRv;
            RecyclerView criteriaRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (criteriaRv == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterCriteriaSearchScv;
            SearchCompoundView searchScv = (SearchCompoundView) ViewBindings.findChildViewById(rootView, id);
            if (searchScv == null) {
                break missingId;
            }

            id = R.id.syvoLiaFilterCriteriaTagsRv;
            RecyclerView tagsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tagsRv == null) {
                break missingId;
            }

            // The same coordinator reference fills both the root and the coordinator parameters.
            return new SyvoLiaFilterCriteriaBinding(coordinator, appBar, coordinator, criteriaRv,
                    searchScv, tagsRv);
        }
        // Reached only after a break; id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
