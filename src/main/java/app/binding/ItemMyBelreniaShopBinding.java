/*
 * Wraps a row layout whose LinearLayout root holds an opening-text TextView and an included card.
 * bind looks up both children by id, hands the card view to MyBelreniaShopCardBinding.bind and
 * keeps the result as a nested binding. inflate creates the row from
 * R.layout.item_my_belrenia_shop and then binds it. A missing child makes bind throw a
 * NullPointerException with that child's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * View binding for {@code item_my_belrenia_shop}.
 * Root layout is a {@link LinearLayout}.
 */
public final class ItemMyBelreniaShopBinding implements ViewBinding {

    private final LinearLayout root;

    public final TextView openingText;
    /**
     * Nested binding rather than a View; the card's views are reached through it.
     */
    public final MyBelreniaShopCardBinding myBelreniaShopCard;

    private ItemMyBelreniaShopBinding(@NonNull LinearLayout root, @NonNull TextView openingText,
                                   @NonNull MyBelreniaShopCardBinding myBelreniaShopCard) {
        this.root = root;
        this.openingText = openingText;
        this.myBelreniaShopCard = myBelreniaShopCard;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * No one-argument form exists here, so a parent or explicit null must be passed;
     * attachToParent true requires a non-null parent.
     */
    @NonNull
    public static ItemMyBelreniaShopBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_my_belrenia_shop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemMyBelreniaShopBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        id = R.id.itemMyBelreniaShopOpeningTv;
        TextView openingText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (openingText == null) break missingId;

        id = R.id.myBelreniaShopCard;
        // Fetched as a plain View without a cast; it is not stored itself but passed to
        // MyBelreniaShopCardBinding.bind on the next line.
        View cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) break missingId;
        MyBelreniaShopCardBinding myBelreniaShopCard = MyBelreniaShopCardBinding.bind(cardView);

        // The root is cast to LinearLayout last, so missing children are reported before a wrong
        // root type could throw ClassCastException.
        return new ItemMyBelreniaShopBinding((LinearLayout) rootView, openingText, myBelreniaShopCard);
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
