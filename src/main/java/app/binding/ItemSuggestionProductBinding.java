/*
 * Gives typed access to a product suggestion item, a ConstraintLayout with a product image and a
 * product text. inflate creates and optionally attaches it, and bind looks up both children and
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemSuggestionProductBinding implements RootViewHolder {
    private final ConstraintLayout root;

    public final ImageView productImage;

    public final TextView productText;

    private ItemSuggestionProductBinding(ConstraintLayout root, ImageView productImage, TextView productText) {
        this.root = root;
        this.productImage = productImage;
        this.productText = productText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The image is looked up before the text, so when both are absent the message names
     * itemSuggestionProductIv. The ConstraintLayout cast of the root happens only after both are
     * found.
     */
    public static ItemSuggestionProductBinding bind(View view) {
        int id;
        id = R.id.itemSuggestionProductIv;
        ImageView productImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (productImage != null) {
            id = R.id.itemSuggestionProductTv;
            TextView productText = (TextView) ViewBindings.findChildViewById(view, id);
            if (productText != null) {
                return new ItemSuggestionProductBinding((ConstraintLayout) view, productImage, productText);
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSuggestionProductBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the returned view is the item root; addView needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_suggestion_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
