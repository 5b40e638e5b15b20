/*
 * Binds a filter-button layout that is inflated directly into a caller's container, so the
 * binding's root is that container rather than a view of its own. inflate requires a parent,
 * attaches the layout to it and then binds against the parent; bind alone accepts any View and
 * looks up the amount TextView below it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for layout layout/view_search_filter_button.xml
 */
public final class SearchFilterButtonBinding implements RootViewHolder {
    @NonNull
    private final View root;

    /**
     * View with ID R.id.searchFilterButtonAmountTv
     */
    @NonNull
    public final TextView amountTv;

    private SearchFilterButtonBinding(@NonNull View root, @NonNull TextView amountTv) {
        this.root = root;
        this.amountTv = amountTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static SearchFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The layout is always attached on inflation, so a null parent leaves nothing to bind and
        // fails here with the parameter name as message.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.view_search_filter_button, parent);
        return bind(parent);
    }

    @NonNull
    public static SearchFilterButtonBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.searchFilterButtonAmountTv;
        TextView amountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (amountTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is stored uncast as a plain View, so any view containing the ID is accepted.
        return new SearchFilterButtonBinding(rootView, amountTv);
    }
}
