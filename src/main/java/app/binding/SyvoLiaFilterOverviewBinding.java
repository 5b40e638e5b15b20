/*
 * Wraps the filter overview list, whose root is the RecyclerView itself, so root and recyclerView
 * are the same object. There is no inflate, only bind on a view inflated elsewhere.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import de.calrorix.meinbudni.R;

/**
 * Holder for the filter overview screen, whose root is the list of sort, price and facet entries.
 */
public final class SyvoLiaFilterOverviewBinding implements RootViewHolder {

    private final RecyclerView root;
    public final RecyclerView recyclerView;

    private SyvoLiaFilterOverviewBinding(RecyclerView root, RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView getRoot() {
        return root;
    }

    public static SyvoLiaFilterOverviewBinding bind(View rootView) {
        // The root must carry the list's own id; a null view or any other id throws. With a null
        // view the message names "rootView", since no resources are reachable to resolve the id.
        if (rootView == null || rootView.getId() != R.id.syvoLiaFilterOverviewRv) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView == null ? "rootView" : rootView.getResources().getResourceName(R.id.syvoLiaFilterOverviewRv)));
        }
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new SyvoLiaFilterOverviewBinding(recyclerView, recyclerView);
    }
}
