/*
 * Binds a module row layout that has a name label above a nested RecyclerView, with a
 * ConstraintLayout as its root. bind looks up both children, throwing with the missing view's
 * resource name. inflate creates the row from R.layout.item_fact_finder_filter_sort_module and
 * then binds it the same way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ItemSyvoLiaFilterSortModuleBinding implements RootViewHolder {

    private final ConstraintLayout root;
    public final TextView moduleNameTv;
    /**
     * A nested list inside the row; this class only exposes it, so its adapter and layout manager
     * must be set by the caller.
     */
    public final RecyclerView moduleRv;

    private ItemSyvoLiaFilterSortModuleBinding(
        ConstraintLayout root,
        TextView moduleNameTv,
        RecyclerView moduleRv
    ) {
        this.root = root;
        this.moduleNameTv = moduleNameTv;
        this.moduleRv = moduleRv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The name label is checked first, so if both views are absent the exception reports the
     * label's ID.
     */
    public static ItemSyvoLiaFilterSortModuleBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so a break carries the ID of the view that returned
        // null down to the message.
        missingId: {
            id = R.id.itemSyvoLiaFilterSortModuleNameTv;
            TextView moduleNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moduleNameTv == null) {
                break missingId;
            }

            id = R.id.itemSyvoLiaFilterSortModuleRv;
            RecyclerView moduleRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (moduleRv == null) {
                break missingId;
            }

            // The root is cast only after both children resolve; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ItemSyvoLiaFilterSortModuleBinding((ConstraintLayout) rootView, moduleNameTv,
                    moduleRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSyvoLiaFilterSortModuleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The row is created unattached so that it can be attached to the parent only when
        // attachToParent is true. With a null parent and attachToParent true, addView throws.
        View root = inflater.inflate(R.layout.item_fact_finder_filter_sort_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
