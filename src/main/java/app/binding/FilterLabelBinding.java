/*
 * Binds a selectable filter label: a MaterialCardView root holding one checkbox. bind finds the
 * checkbox by id and exposes the root card twice, through getRoot and as labelCard. inflate builds
 * the view from its layout, optionally adds it to a parent, and then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class FilterLabelBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView root;

    @NonNull
    public final CheckBox checkBox;

    /**
     * This is the same object as the root card. bind sets it by casting rather than by an id
     * lookup.
     */
    @NonNull
    public final MaterialCardView labelCard;

    private FilterLabelBinding(@NonNull MaterialCardView root, @NonNull CheckBox checkBox,
            @NonNull MaterialCardView labelCard) {
        this.root = root;
        this.checkBox = checkBox;
        this.labelCard = labelCard;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return root;
    }

    @NonNull
    public static FilterLabelBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.itemSyvoLiaFilterLabelCb;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            // The card is the root itself, and ViewBindings.findChildViewById searches only below
            // the root, so a lookup by id would not find it. A cast is used instead, and it throws
            // ClassCastException if the root is not a MaterialCardView.
            MaterialCardView labelCard = (MaterialCardView) rootView;

            return new FilterLabelBinding((MaterialCardView) rootView, checkBox, labelCard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilterLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_fact_finder_filter_label, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return FilterLabelBinding.bind(root);
    }
}
