/*
 * Binds a layout consisting of one TextView that serves as both the root and the text field, so
 * callers can use text without a separate lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import de.calrorix.meinbudni.R;

/**
 * View binding for layout {@code R.layout.item_search_history}.
 */
public final class ItemSearchHistoryBinding implements RootViewHolder {
    @NonNull
    private final TextView root;

    /**
     * Refers to the same view as root, so changing text here changes the root view itself.
     */
    @NonNull
    public final TextView text;

    private ItemSearchHistoryBinding(@NonNull TextView root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        // A null guard stands in for ID lookups. The cast below throws ClassCastException for a
        // root that is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView root = (TextView) rootView;
        // The same view is passed twice, filling both root and text.
        return new ItemSearchHistoryBinding(root, root);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached so the parent only gives layout parameters; addView then needs a
        // non-null parent.
        View rootView = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
