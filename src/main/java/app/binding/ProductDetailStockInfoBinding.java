/*
 * Resolves the twenty-four required children of an already inflated ConstraintLayout into typed
 * fields, so callers fill the product's stock and price views without searching the tree again.
 * bind walks the ids one after another, and the first child not found aborts the whole bind with
 * an exception naming that id, so no partly filled binding exists. Besides text and image views,
 * the children include ConstraintLayout Groups and Barriers, which are resolved by id in the same
 * way. The root is stored twice, as the value of getRoot and as rootLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class ProductDetailStockInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view object as rootLayout, since both come from casting
   * the view passed to bind.
   */
  private final ConstraintLayout root;

  public final ImageView addToListIv;

  public final TextView availabilityTv;

  public final ConstraintLayout contentCl;

  public final MaterialCardView contentCv;

  /**
   * A Group applies its visibility to all the views it references, so hiding it hides each of them
   * together; this binding exposes three such groups, for deposit, price and shop.
   */
  public final Group depositGroup;

  public final TextView depositPriceFullKeyTv;

  public final TextView depositPriceFullValueTv;

  public final TextView depositPriceKeyTv;

  public final TextView depositPriceValueTv;

  public final TextView discountTv;

  public final TextView displayNameTv;

  /**
   * Barriers draw nothing and follow the outermost edge of the views they reference; they are
   * found by id like any visible child, so a layout without them fails bind.
   */
  public final Barrier infoBarrier;

  public final TextView otherShopsLinkTv;

  public final Group priceGroup;

  public final TextView priceOldTv;

  public final TextView priceTv;

  public final TextView priceUvpTv;

  public final TextView referenceTv;

  public final TextView relativeQuantityTv;

  public final Group shopGroup;

  public final ImageView shopInfoIv;

  public final Barrier shopPrefixBarrier;

  public final TextView shopPrefixTv;

  public final TextView shopTv;

  /**
   * This is not a child lookup: bind assigns the cast root view here, so it is identical to
   * getRoot().
   */
  public final ConstraintLayout rootLayout;

  /**
   * There are twenty-six parameters, and bind must pass them in exactly this order; most are
   * TextViews, so a swap would compile while wiring fields to the wrong views.
   */
  private ProductDetailStockInfoBinding(ConstraintLayout root, ImageView addToListIv,
      TextView availabilityTv, ConstraintLayout contentCl, MaterialCardView contentCv,
      Group depositGroup, TextView depositPriceFullKeyTv, TextView depositPriceFullValueTv,
      TextView depositPriceKeyTv, TextView depositPriceValueTv, TextView discountTv,
      TextView displayNameTv, Barrier infoBarrier, TextView otherShopsLinkTv, Group priceGroup,
      TextView priceOldTv, TextView priceTv, TextView priceUvpTv, TextView referenceTv,
      TextView relativeQuantityTv, Group shopGroup, ImageView shopInfoIv, Barrier shopPrefixBarrier,
      TextView shopPrefixTv, TextView shopTv, ConstraintLayout rootLayout) {
    this.root = root;
    this.addToListIv = addToListIv;
    this.availabilityTv = availabilityTv;
    this.contentCl = contentCl;
    this.contentCv = contentCv;
    this.depositGroup = depositGroup;
    this.depositPriceFullKeyTv = depositPriceFullKeyTv;
    this.depositPriceFullValueTv = depositPriceFullValueTv;
    this.depositPriceKeyTv = depositPriceKeyTv;
    this.depositPriceValueTv = depositPriceValueTv;
    this.discountTv = discountTv;
    this.displayNameTv = displayNameTv;
    this.infoBarrier = infoBarrier;
    this.otherShopsLinkTv = otherShopsLinkTv;
    this.priceGroup = priceGroup;
    this.priceOldTv = priceOldTv;
    this.priceTv = priceTv;
    this.priceUvpTv = priceUvpTv;
    this.referenceTv = referenceTv;
    this.relativeQuantityTv = relativeQuantityTv;
    this.shopGroup = shopGroup;
    this.shopInfoIv = shopInfoIv;
    this.shopPrefixBarrier = shopPrefixBarrier;
    this.shopPrefixTv = shopPrefixTv;
    this.shopTv = shopTv;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ProductDetailStockInfoBinding bind(View rootView) {
    int id;
    // The labeled block gives a single exit for every failed lookup: id always holds the last id
    // tried, so breaking out leaves exactly the missing one for the message after the block.
    missingId: {
      id = R.id.productDetailStockInfoAddToListIv;
      ImageView addToListIv = ViewBindings.findChildViewById(rootView, id);
      if (addToListIv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoAvailabilityTv;
      TextView availabilityTv = ViewBindings.findChildViewById(rootView, id);
      if (availabilityTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoContentCl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoContentCv;
      MaterialCardView contentCv = ViewBindings.findChildViewById(rootView, id);
      if (contentCv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoDepositGroup;
      Group depositGroup = ViewBindings.findChildViewById(rootView, id);
      if (depositGroup == null) {
        break missingId;
      }

      // The full deposit key and value and the plain deposit key and value are four separate
      // required TextViews; visibility plays no part in the lookup, so a layout lacking any of
      // them fails bind even when the deposit group is hidden.
      id = R.id.productDetailStockInfoDepositPriceFullKeyTv;
      TextView depositPriceFullKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (depositPriceFullKeyTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoDepositPriceFullValueTv;
      TextView depositPriceFullValueTv = ViewBindings.findChildViewById(rootView, id);
      if (depositPriceFullValueTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoDepositPriceKeyTv;
      TextView depositPriceKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (depositPriceKeyTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoDepositPriceValueTv;
      TextView depositPriceValueTv = ViewBindings.findChildViewById(rootView, id);
      if (depositPriceValueTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoDiscountTv;
      TextView discountTv = ViewBindings.findChildViewById(rootView, id);
      if (discountTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoDisplayNameTv;
      TextView displayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoInfoBarrier;
      Barrier infoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (infoBarrier == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoOtherShopsLinkTv;
      TextView otherShopsLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (otherShopsLinkTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoPriceGroup;
      Group priceGroup = ViewBindings.findChildViewById(rootView, id);
      if (priceGroup == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoPriceOldTv;
      TextView priceOldTv = ViewBindings.findChildViewById(rootView, id);
      if (priceOldTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoPriceTv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoPriceUvpTv;
      TextView priceUvpTv = ViewBindings.findChildViewById(rootView, id);
      if (priceUvpTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoReferenceTv;
      TextView referenceTv = ViewBindings.findChildViewById(rootView, id);
      if (referenceTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoRelativeQuantityTv;
      TextView relativeQuantityTv = ViewBindings.findChildViewById(rootView, id);
      if (relativeQuantityTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoShopGroup;
      Group shopGroup = ViewBindings.findChildViewById(rootView, id);
      if (shopGroup == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoShopInfoIv;
      ImageView shopInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (shopInfoIv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoShopPrefixBarrier;
      Barrier shopPrefixBarrier = ViewBindings.findChildViewById(rootView, id);
      if (shopPrefixBarrier == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoShopPrefixTv;
      TextView shopPrefixTv = ViewBindings.findChildViewById(rootView, id);
      if (shopPrefixTv == null) {
        break missingId;
      }

      id = R.id.productDetailStockInfoShopTv;
      TextView shopTv = ViewBindings.findChildViewById(rootView, id);
      if (shopTv == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root of the wrong type is detected only once every
      // child has been found, and it then throws ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Argument order mirrors the constructor parameters one for one; a new view needs its field,
      // parameter, lookup and argument added in matching positions.
      return new ProductDetailStockInfoBinding((ConstraintLayout) rootView, addToListIv,
          availabilityTv, contentCl, contentCv, depositGroup, depositPriceFullKeyTv,
          depositPriceFullValueTv, depositPriceKeyTv, depositPriceValueTv, discountTv,
          displayNameTv, infoBarrier, otherShopsLinkTv, priceGroup, priceOldTv, priceTv, priceUvpTv,
          referenceTv, relativeQuantityTv, shopGroup, shopInfoIv, shopPrefixBarrier, shopPrefixTv,
          shopTv, rootLayout);
    }
    // getResourceName maps the numeric id to its package-qualified name, for example one ending in
    // id/productDetailStockInfoShopTv when that is the only child absent; the NullPointerException
    // carries that text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
