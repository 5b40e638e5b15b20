/*
 * Binds one filter entry row: a name text, a reset icon, and a card with a values text, all under
 * a ConstraintLayout root. inflate builds the row from its layout resource, optionally adds it to
 * a parent, then calls bind. bind looks up the four views in order and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class FilterEntryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageView resetIcon;

    @NonNull
    public final MaterialCardView valuesCard;

    @NonNull
    public final TextView valuesText;

    /**
     * nameText and valuesText are both TextViews. Their positions in the call from bind must stay
     * matched, or the compiler will not notice the swap.
     */
    private FilterEntryBinding(@NonNull ConstraintLayout root, @NonNull TextView nameText,
            @NonNull ImageView resetIcon, @NonNull MaterialCardView valuesCard,
            @NonNull TextView valuesText) {
        this.root = root;
        this.nameText = nameText;
        this.resetIcon = resetIcon;
        this.valuesCard = valuesCard;
        this.valuesText = valuesText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups go through ViewBindings.findChildViewById, which searches the subtree of each of
     * rootView's children. A view nested inside another child is still found this way.
     */
    @NonNull
    public static FilterEntryBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.itemSyvoLiaFilterEntryNameTv;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.itemSyvoLiaFilterEntryResetIv;
            ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
            if (resetIcon == null) {
                break missingId;
            }

            id = R.id.itemSyvoLiaFilterEntryValuesCv;
            MaterialCardView valuesCard = ViewBindings.findChildViewById(rootView, id);
            if (valuesCard == null) {
                break missingId;
            }

            id = R.id.itemSyvoLiaFilterEntryValuesTv;
            TextView valuesText = ViewBindings.findChildViewById(rootView, id);
            if (valuesText == null) {
                break missingId;
            }

            return new FilterEntryBinding((ConstraintLayout) rootView, nameText, resetIcon,
                    valuesCard, valuesText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilterEntryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater take layout parameters from
        // parent without attaching the view. Attaching is done by hand below, and only when
        // requested.
        View root = inflater.inflate(R.layout.item_fact_finder_filter_entry, parent, false);
        // attachToParent being true requires a non-null parent. With a null parent, addView is
        // called on null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a view is missing, the exception is thrown
        // after the row has already been added to parent.
        return FilterEntryBinding.bind(root);
    }
}
