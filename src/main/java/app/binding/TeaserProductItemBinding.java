/*
 * Binds the teaser_product_item layout rooted in a ConstraintLayout, holding two cards, a
 * GuidanceSystemLayout, two images and eleven text views for amount, biocide, brand, name,
 * description and several price texts. inflate inflates the layout and calls bind, which checks
 * sixteen child ids in a fixed order and builds the binding only if all are found. On the first
 * missing id it stops and throws a NullPointerException naming that id, so only one missing view
 * is reported per attempt even when several are absent.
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

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.common.GuidanceSystemLayout;

public final class TeaserProductItemBinding implements RootViewHolder {
  private final ConstraintLayout rootView;

  /**
   * Found by teaserProductItemAmountCv, separate from productCard, which comes from
   * teaserProductItemCv; both must be present.
   */
  public final MaterialCardView amountCard;

  public final TextView amountText;

  public final TextView biocideText;

  public final TextView brandText;

  public final MaterialCardView productCard;

  public final TextView descriptionText;

  public final GuidanceSystemLayout guidanceLayout;

  /**
   * Comes from teaserProductItemImageIv, while productIcon comes from teaserProductItemIv; the two
   * ids differ by one word, so keep them apart when editing.
   */
  public final ImageView productImage;

  public final ImageView productIcon;

  public final TextView nameText;

  public final TextView priceContentsText;

  public final TextView newPriceText;

  public final TextView oldPriceText;

  public final TextView percentText;

  public final TextView referenceText;

  public final TextView uvpText;

  /**
   * Private and called only from bind after all sixteen lookups succeed, so no field is null.
   * Eleven parameters share the TextView type, so the argument order must match the call at the
   * end of bind; a swap would still compile but put text in the wrong view.
   */
  private TeaserProductItemBinding(ConstraintLayout rootView, MaterialCardView amountCard,
      TextView amountText, TextView biocideText, TextView brandText, MaterialCardView productCard,
      TextView descriptionText, GuidanceSystemLayout guidanceLayout, ImageView productImage,
      ImageView productIcon, TextView nameText, TextView priceContentsText, TextView newPriceText,
      TextView oldPriceText, TextView percentText, TextView referenceText, TextView uvpText) {
    this.rootView = rootView;
    this.amountCard = amountCard;
    this.amountText = amountText;
    this.biocideText = biocideText;
    this.brandText = brandText;
    this.productCard = productCard;
    this.descriptionText = descriptionText;
    this.guidanceLayout = guidanceLayout;
    this.productImage = productImage;
    this.productIcon = productIcon;
    this.nameText = nameText;
    this.priceContentsText = priceContentsText;
    this.newPriceText = newPriceText;
    this.oldPriceText = oldPriceText;
    this.percentText = percentText;
    this.referenceText = referenceText;
    this.uvpText = uvpText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeaserProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.teaser_product_item, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException; otherwise
    // the root is added only after inflating with attachToRoot false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeaserProductItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.teaserProductItemAmountCv;
      MaterialCardView amountCard = ViewBindings.findChildViewById(rootView, id);
      if (amountCard == null) {
        break missingId;
      }

      id = R.id.teaserProductItemAmountTv;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemBiocideTv;
      TextView biocideText = ViewBindings.findChildViewById(rootView, id);
      if (biocideText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemBrandTv;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemCv;
      MaterialCardView productCard = ViewBindings.findChildViewById(rootView, id);
      if (productCard == null) {
        break missingId;
      }

      id = R.id.teaserProductItemDescriptionTv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemGsl;
      GuidanceSystemLayout guidanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (guidanceLayout == null) {
        break missingId;
      }

      id = R.id.teaserProductItemImageIv;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.teaserProductItemIv;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.teaserProductItemNameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemPriceContentsTv;
      TextView priceContentsText = ViewBindings.findChildViewById(rootView, id);
      if (priceContentsText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemPriceNewTv;
      TextView newPriceText = ViewBindings.findChildViewById(rootView, id);
      if (newPriceText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemPriceOldTv;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemPricePercentTv;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemPriceReferenceTv;
      TextView referenceText = ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = R.id.teaserProductItemPriceUvpTv;
      TextView uvpText = ViewBindings.findChildViewById(rootView, id);
      if (uvpText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root of another type throws ClassCastException.
      return new TeaserProductItemBinding((ConstraintLayout) rootView, amountCard, amountText,
          biocideText, brandText, productCard, descriptionText, guidanceLayout, productImage,
          productIcon, nameText, priceContentsText, newPriceText, oldPriceText, percentText,
          referenceText, uvpText);
    }
    // With teaserProductItemPriceOldTv absent, the first twelve lookups succeed, id holds the
    // thirteenth, and the percent, reference and uvp texts are never checked. The message is
    // Missing required view with ID: followed by that id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
