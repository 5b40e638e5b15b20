/*
 * Binds a product detail block made of a guidance-system icon, an info link group with its icon
 * and text, and a RecyclerView, all under a ConstraintLayout root. bind looks up each child in
 * turn and stops at the first missing id with a NullPointerException naming it. Otherwise it
 * passes the views to the constructor. The root is exposed both through getRoot and as
 * contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * Typed access to the views of one layout.
 * <p>
 * {@link #getRoot()} returns the layout's root view; the public fields hold its views.
 */
public final class ProductDetailSealGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * A ConstraintLayout Group changes the visibility of the views it references without
     * containing them. It is not a parent of infoLinkIcon or infoLinkText.
     */
    @NonNull
    public final Group infoLinkGroup;

    @NonNull
    public final ImageView infoLinkIcon;

    @NonNull
    public final TextView infoLinkText;

    /**
     * This is the same object as the private root. bind obtains it by a cast rather than by
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final RecyclerView sealGroupRecyclerView;

    @NonNull
    public final ImageView sealGuidanceSystemIcon;

    /**
     * Parameter order follows the lookup order in bind, not the field order above, so
     * sealGuidanceSystemIcon comes second. It and infoLinkIcon are both ImageViews, so exchanging
     * them in the call would compile and bind each field to the other view.
     */
    private ProductDetailSealGroupBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView sealGuidanceSystemIcon, @NonNull Group infoLinkGroup,
            @NonNull ImageView infoLinkIcon, @NonNull TextView infoLinkText,
            @NonNull ConstraintLayout contentLayout,
            @NonNull RecyclerView sealGroupRecyclerView) {
        this.root = root;
        this.infoLinkGroup = infoLinkGroup;
        this.infoLinkIcon = infoLinkIcon;
        this.infoLinkText = infoLinkText;
        this.contentLayout = contentLayout;
        this.sealGroupRecyclerView = sealGroupRecyclerView;
        this.sealGuidanceSystemIcon = sealGuidanceSystemIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProductDetailSealGroupBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id still in "id" for the error message.
        int id;
        missingId: {
            id = R.id.productDetailSealGroupGuidanceSystemIv;
            ImageView sealGuidanceSystemIcon = ViewBindings.findChildViewById(rootView, id);
            if (sealGuidanceSystemIcon == null) {
                break missingId;
            }

            id = R.id.productDetailSealGroupInfoLinkGroup;
            Group infoLinkGroup = ViewBindings.findChildViewById(rootView, id);
            if (infoLinkGroup == null) {
                break missingId;
            }

            id = R.id.productDetailSealGroupInfoLinkIv;
            ImageView infoLinkIcon = ViewBindings.findChildViewById(rootView, id);
            if (infoLinkIcon == null) {
                break missingId;
            }

            id = R.id.productDetailSealGroupInfoLinkTv;
            TextView infoLinkText = ViewBindings.findChildViewById(rootView, id);
            if (infoLinkText == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById only searches below the root, so this view is taken
            // from the root by a cast. Because the cast sits between lookups, a wrong root type
            // throws ClassCastException before the RecyclerView is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.productDetailSealGroupRv;
            RecyclerView sealGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (sealGroupRecyclerView == null) {
                break missingId;
            }

            return new ProductDetailSealGroupBinding((ConstraintLayout) rootView,
                    sealGuidanceSystemIcon, infoLinkGroup, infoLinkIcon, infoLinkText,
                    contentLayout, sealGroupRecyclerView);
        }
        // Resolves whichever id was current at the break into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
