/*
 * Binds a layout whose root is itself a TextView with no child lookups, so the holder stores only
 * that root. inflate creates the view, optionally attaches it, and hands it to bind, which only
 * checks and casts it.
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
 * ViewBinding class for layout layout/item_shopping_list_header_participant_headline.xml
 */
public final class ShoppingListHeaderParticipantHeadlineBinding implements RootViewHolder {
    @NonNull
    private final TextView root;

    private ShoppingListHeaderParticipantHeadlineBinding(@NonNull TextView rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return root;
    }

    @NonNull
    public static ShoppingListHeaderParticipantHeadlineBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shopping_list_header_participant_headline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingListHeaderParticipantHeadlineBinding bind(@NonNull View rootView) {
        // With no lookup to fail, this explicit null check is the only guard, throwing
        // NullPointerException with the parameter name before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView.
        return new ShoppingListHeaderParticipantHeadlineBinding((TextView) rootView);
    }
}
