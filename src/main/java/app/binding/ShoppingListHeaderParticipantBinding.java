/*
 * Binds a list-item layout rooted in a MaterialCardView that shows one participant's text. inflate
 * creates the view, optionally adds it to the parent and then delegates to bind, which finds the
 * TextView by ID or throws a NullPointerException naming the missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * ViewBinding class for layout layout/item_shopping_list_header_participant.xml
 */
public final class ShoppingListHeaderParticipantBinding implements RootViewHolder {
    @NonNull
    private final MaterialCardView root;

    /**
     * View with ID R.id.itemShoppingListHeaderParticipantTv
     */
    @NonNull
    public final TextView participantTv;

    private ShoppingListHeaderParticipantBinding(@NonNull MaterialCardView root,
            @NonNull TextView participantTv) {
        this.root = root;
        this.participantTv = participantTv;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static ShoppingListHeaderParticipantBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater apply the parent's layout
        // params to the new root without attaching it, leaving attachment to the flag below.
        View root = inflater.inflate(R.layout.item_shopping_list_header_participant, parent, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly and a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShoppingListHeaderParticipantBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.itemShoppingListHeaderParticipantTv;
        TextView participantTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (participantTv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast needs the inflated root to be a MaterialCardView; anything else throws
        // ClassCastException.
        return new ShoppingListHeaderParticipantBinding((MaterialCardView) rootView,
                participantTv);
    }
}
