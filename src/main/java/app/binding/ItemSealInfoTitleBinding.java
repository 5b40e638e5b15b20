/*
 * Wraps a layout whose root is itself a single TextView, so the binding holds no child references
 * and bind performs no ID lookups.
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
 * View binding for layout {@code R.layout.item_seal_info_title}.
 */
public final class ItemSealInfoTitleBinding implements RootViewHolder {
    @NonNull
    private final TextView root;

    private ItemSealInfoTitleBinding(@NonNull TextView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ItemSealInfoTitleBinding bind(@NonNull View rootView) {
        // An explicit null guard takes the place of the missing-ID check used by bindings with
        // children. The cast below throws ClassCastException if the root is not a TextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ItemSealInfoTitleBinding((TextView) rootView);
    }

    @NonNull
    public static ItemSealInfoTitleBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflated detached; addView attaches it only when asked, which needs a non-null parent.
        View rootView = inflater.inflate(R.layout.item_seal_info_title, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }
}
