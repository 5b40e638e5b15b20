/*
 * Maps the children of a shop card layout, whose root is a MaterialCardView, onto typed public
 * fields. The only way to build it is bind, which receives an already inflated root view and looks
 * up eleven required children by id in a fixed order. It calls the private constructor only when
 * every child is found. A missing child stops the lookups and raises a NullPointerException naming
 * its id. The root itself is stored twice, as rootView and as shopCardView, and getRoot returns
 * it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.TopCropImageView;

public final class MyBelreniaShopCardBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to MaterialCardView, so callers must
   * pass the card's root and not an inner view.
   */
  private final MaterialCardView rootView;

  public final TextView itemMyBelreniaShopCardAddressTv;

  /**
   * If the view with this id is not a TopCropImageView, the assignment in bind fails with a
   * ClassCastException rather than the missing-view exception.
   */
  public final TopCropImageView itemMyBelreniaShopCardBgIv;

  /**
   * A Guideline is a View inside the ConstraintLayout, so it is found by id like the other
   * children even though it draws nothing.
   */
  public final Guideline itemMyBelreniaShopCardBottomGuideline;

  public final TextView itemMyBelreniaShopCardChangeTv;

  public final TextView itemMyBelreniaShopCardCityTv;

  public final ConstraintLayout itemMyBelreniaShopCardCl;

  /**
   * Not a child view: bind fills it from the root cast, so it is the same object that getRoot
   * returns.
   */
  public final MaterialCardView shopCardView;

  public final TextView itemMyBelreniaShopCardDistanceTv;

  public final ImageView itemMyBelreniaShopCardHouseIv;

  public final TextView itemMyBelreniaShopCardNameTv;

  public final TextView itemMyBelreniaShopCardOperatorAddressTv;

  public final TextView itemMyBelreniaShopCardOperatorNameTv;

  private MyBelreniaShopCardBinding(MaterialCardView rootView, TextView itemMyBelreniaShopCardAddressTv,
      TopCropImageView itemMyBelreniaShopCardBgIv, Guideline itemMyBelreniaShopCardBottomGuideline,
      TextView itemMyBelreniaShopCardChangeTv, TextView itemMyBelreniaShopCardCityTv,
      ConstraintLayout itemMyBelreniaShopCardCl, MaterialCardView shopCardView,
      TextView itemMyBelreniaShopCardDistanceTv, ImageView itemMyBelreniaShopCardHouseIv,
      TextView itemMyBelreniaShopCardNameTv, TextView itemMyBelreniaShopCardOperatorAddressTv,
      TextView itemMyBelreniaShopCardOperatorNameTv) {
    this.rootView = rootView;
    this.itemMyBelreniaShopCardAddressTv = itemMyBelreniaShopCardAddressTv;
    this.itemMyBelreniaShopCardBgIv = itemMyBelreniaShopCardBgIv;
    this.itemMyBelreniaShopCardBottomGuideline = itemMyBelreniaShopCardBottomGuideline;
    this.itemMyBelreniaShopCardChangeTv = itemMyBelreniaShopCardChangeTv;
    this.itemMyBelreniaShopCardCityTv = itemMyBelreniaShopCardCityTv;
    this.itemMyBelreniaShopCardCl = itemMyBelreniaShopCardCl;
    this.shopCardView = shopCardView;
    this.itemMyBelreniaShopCardDistanceTv = itemMyBelreniaShopCardDistanceTv;
    this.itemMyBelreniaShopCardHouseIv = itemMyBelreniaShopCardHouseIv;
    this.itemMyBelreniaShopCardNameTv = itemMyBelreniaShopCardNameTv;
    this.itemMyBelreniaShopCardOperatorAddressTv = itemMyBelreniaShopCardOperatorAddressTv;
    this.itemMyBelreniaShopCardOperatorNameTv = itemMyBelreniaShopCardOperatorNameTv;
  }

  /**
   * Expects a view inflated elsewhere, as this class has no inflate method. Lookups run in field
   * order, and the first null ends them.
   */
  public static MyBelreniaShopCardBinding bind(View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Leaving this block early keeps the id of the first view that was not found
    missingId: {
      id = R.id.itemMyBelreniaShopCardAddressTv;
      TextView itemMyBelreniaShopCardAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardAddressTv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardBgIv;
      TopCropImageView itemMyBelreniaShopCardBgIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardBgIv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardBottomGuideline;
      Guideline itemMyBelreniaShopCardBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardBottomGuideline == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardChangeTv;
      TextView itemMyBelreniaShopCardChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardChangeTv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardCityTv;
      TextView itemMyBelreniaShopCardCityTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardCityTv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardCl;
      ConstraintLayout itemMyBelreniaShopCardCl = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardCl == null) {
        break missingId;
      }

      // The cast comes after six lookups. If one of those six fails, a root that is not a
      // MaterialCardView is reported as a missing child. Otherwise it fails here with a
      // ClassCastException before the last five lookups run.
      MaterialCardView shopCardView = (MaterialCardView) rootView;

      id = R.id.itemMyBelreniaShopCardDistanceTv;
      TextView itemMyBelreniaShopCardDistanceTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardDistanceTv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardHouseIv;
      ImageView itemMyBelreniaShopCardHouseIv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardHouseIv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardNameTv;
      TextView itemMyBelreniaShopCardNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardNameTv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardOperatorAddressTv;
      TextView itemMyBelreniaShopCardOperatorAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardOperatorAddressTv == null) {
        break missingId;
      }

      id = R.id.itemMyBelreniaShopCardOperatorNameTv;
      TextView itemMyBelreniaShopCardOperatorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMyBelreniaShopCardOperatorNameTv == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as shopCardView. All eleven
      // looked-up views are non-null at this point.
      return new MyBelreniaShopCardBinding((MaterialCardView) rootView, itemMyBelreniaShopCardAddressTv,
          itemMyBelreniaShopCardBgIv, itemMyBelreniaShopCardBottomGuideline, itemMyBelreniaShopCardChangeTv,
          itemMyBelreniaShopCardCityTv, itemMyBelreniaShopCardCl, shopCardView,
          itemMyBelreniaShopCardDistanceTv, itemMyBelreniaShopCardHouseIv, itemMyBelreniaShopCardNameTv,
          itemMyBelreniaShopCardOperatorAddressTv, itemMyBelreniaShopCardOperatorNameTv);
    }
    // For example, with R.id.itemMyBelreniaShopCardCityTv absent, the block is left after the
    // fifth lookup, id still holds that value, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same card object as shopCardView.
   */
  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }
}
