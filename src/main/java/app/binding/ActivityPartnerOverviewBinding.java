/*
 * Holds typed references to the partner overview screen's views: app bar, toolbar, list and a
 * search filter button, all inside a CoordinatorLayout root. bind looks up the four children one
 * by one and throws an exception naming the first absent ID. inflate and inflateWithParent inflate
 * the layout and hand the result to bind. The root appears twice, once as the private root
 * returned by getRoot and once as the public coordinator field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.common.SearchFilterButtonView;

/**
 * View binding for layout {@code R.layout.activity_partner_overview}.
 */
public final class ActivityPartnerOverviewBinding implements RootViewHolder {
    @NonNull
    private final CoordinatorLayout root;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This is the same object as root. It is exposed publicly so callers can use it as a
     * CoordinatorLayout without going through getRoot.
     */
    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SearchFilterButtonView filterButton;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private; only bind builds instances, and only after every lookup has succeeded.
     */
    private ActivityPartnerOverviewBinding(
        @NonNull CoordinatorLayout root,
        @NonNull AppBarLayout appBar,
        @NonNull CoordinatorLayout coordinator,
        @NonNull RecyclerView list,
        @NonNull SearchFilterButtonView filterButton,
        @NonNull Toolbar toolbar
    ) {
        this.root = root;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.list = list;
        this.filterButton = filterButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPartnerOverviewBinding bind(@NonNull View rootView) {
        // Lookup order is app bar, list, filter button, toolbar, and viewId tracks the current
        // step. If the app bar and list exist but the filter button does not, the message names
        // partnerOverviewSfb.
        int viewId = R.id.partnerOverviewAblr;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, viewId);
        if (appBar != null) {
            // The cast runs only after the app bar is found. A layout missing the app bar
            // therefore reports that ID before a wrong root type could raise ClassCastException.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
            viewId = R.id.partnerOverviewRv;
            RecyclerView list = ViewBindings.findChildViewById(rootView, viewId);
            if (list != null) {
                viewId = R.id.partnerOverviewSfb;
                SearchFilterButtonView filterButton = ViewBindings.findChildViewById(rootView, viewId);
                if (filterButton != null) {
                    viewId = R.id.partnerOverviewToolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, viewId);
                    if (toolbar != null) {
                        // coordinator is passed twice, so the root and coordinator fields hold the
                        // same view.
                        return new ActivityPartnerOverviewBinding(
                            coordinator,
                            appBar,
                            coordinator,
                            list,
                            filterButton,
                            toolbar
                        );
                    }
                }
            }
        }
        // Only reached when some lookup returned null, and viewId then still holds that lookup's
        // ID.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityPartnerOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ActivityPartnerOverviewBinding inflateWithParent(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so the parent only provides layout parameters. When attachToParent is
        // true the view is added explicitly, which requires parent to be non-null.
        View rootView = inflater.inflate(R.layout.activity_partner_overview, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
