/*
 * Binds a product teaser card and gives typed access to its image, brand, display name, trade
 * description, biocide note and a GuidanceSystemLayout view. inflate builds the card detached from
 * parent and optionally attaches it. bind then finds the six children once, and the constructor
 * only stores them, so every field refers to the same inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.common.GuidanceSystemLayout;

public final class TeaserSustainableProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView biocideText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView displayNameText;

  /**
   * If a view with this id has another class, the assignment in bind fails with
   * ClassCastException, not with the missing-view message.
   */
  @NonNull
  public final GuidanceSystemLayout guidanceSystem;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView tradeDescriptionText;

  private TeaserSustainableProductBinding(@NonNull MaterialCardView root,
      @NonNull TextView biocideText, @NonNull TextView brandText,
      @NonNull TextView displayNameText, @NonNull GuidanceSystemLayout guidanceSystem,
      @NonNull ImageView productImage, @NonNull TextView tradeDescriptionText) {
    this.root = root;
    this.biocideText = biocideText;
    this.brandText = brandText;
    this.displayNameText = displayNameText;
    this.guidanceSystem = guidanceSystem;
    this.productImage = productImage;
    this.tradeDescriptionText = tradeDescriptionText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static TeaserSustainableProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be built from it. Attaching is done by hand
    // below, so the layout's own root, not parent, reaches bind. If attachToParent is true with a
    // null parent, addView throws.
    View root = inflater.inflate(R.layout.teaser_sustainable_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserSustainableProductBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so a break leaves the first missing child's id, checked in
    // the order biocide, brand, display name, guidance system, image, trade description.
    missingId: {
      id = R.id.teaserSustainableProductBiocideTv;
      TextView biocideText = ViewBindings.findChildViewById(rootView, id);
      if (biocideText == null) {
        break missingId;
      }

      id = R.id.teaserSustainableProductBrandTv;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.teaserSustainableProductDisplayNameTv;
      TextView displayNameText = ViewBindings.findChildViewById(rootView, id);
      if (displayNameText == null) {
        break missingId;
      }

      id = R.id.teaserSustainableProductGuidanceSystemGsl;
      GuidanceSystemLayout guidanceSystem = ViewBindings.findChildViewById(rootView, id);
      if (guidanceSystem == null) {
        break missingId;
      }

      id = R.id.teaserSustainableProductImageIv;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.teaserSustainableProductTradeDescriptionTv;
      TextView tradeDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (tradeDescriptionText == null) {
        break missingId;
      }

      // The card cast comes last, so missing children are reported before a wrong root type.
      return new TeaserSustainableProductBinding((MaterialCardView) rootView, biocideText,
          brandText, displayNameText, guidanceSystem, productImage, tradeDescriptionText);
    }
    // Thrown only via break, naming the resource left in id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
