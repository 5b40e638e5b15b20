/*
 * Gives typed access to a sustainable products cluster module: a ConstraintLayout with a guidance
 * image, headline and subline texts, an info link made of an image and a text, and a RecyclerView
 * for the products. inflate builds the layout and passes it to bind. bind finds all six children
 * by ID and throws if any is absent. The binding only holds references; filling the RecyclerView
 * and texts is left to callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemSustainableProductsClusterModuleBinding implements RootViewHolder {
    private final ConstraintLayout root;

    public final ImageView guidanceImage;

    public final TextView headlineText;

    public final ImageView infoLinkImage;

    public final TextView infoLinkText;

    /**
     * Only looked up here; no adapter or layout manager is set by this binding.
     */
    public final RecyclerView productsRecyclerView;

    public final TextView sublineText;

    private ItemSustainableProductsClusterModuleBinding(ConstraintLayout root,
            ImageView guidanceImage, TextView headlineText, ImageView infoLinkImage,
            TextView infoLinkText, RecyclerView productsRecyclerView, TextView sublineText) {
        this.root = root;
        this.guidanceImage = guidanceImage;
        this.headlineText = headlineText;
        this.infoLinkImage = infoLinkImage;
        this.infoLinkText = infoLinkText;
        this.productsRecyclerView = productsRecyclerView;
        this.sublineText = sublineText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookup order is guidance image, headline, info link image, info link text, RecyclerView,
     * subline. Because id is updated before each lookup, the exception names the first missing
     * one. For example, with all present except the RecyclerView, it names
     * itemSustainableProductsClusterModuleRv and the subline is never checked.
     */
    public static ItemSustainableProductsClusterModuleBinding bind(View view) {
        int id;
        id = R.id.itemSustainableProductsClusterModuleGuidanceSystemIv;
        ImageView guidanceImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (guidanceImage != null) {
            id = R.id.itemSustainableProductsClusterModuleHeadlineTv;
            TextView headlineText = (TextView) ViewBindings.findChildViewById(view, id);
            if (headlineText != null) {
                id = R.id.itemSustainableProductsClusterModuleInfoLinkIv;
                ImageView infoLinkImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (infoLinkImage != null) {
                    id = R.id.itemSustainableProductsClusterModuleInfoLinkTv;
                    TextView infoLinkText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (infoLinkText != null) {
                        id = R.id.itemSustainableProductsClusterModuleRv;
                        RecyclerView productsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (productsRecyclerView != null) {
                            id = R.id.itemSustainableProductsClusterModuleSublineTv;
                            TextView sublineText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (sublineText != null) {
                                // The root is cast only after all six children were found, so a
                                // wrong root type throws ClassCastException instead of the
                                // missing-view exception.
                                return new ItemSustainableProductsClusterModuleBinding((ConstraintLayout) view, guidanceImage, headlineText, infoLinkImage, infoLinkText, productsRecyclerView, sublineText);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSustainableProductsClusterModuleBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view the module root; addView requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sustainable_products_cluster_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
