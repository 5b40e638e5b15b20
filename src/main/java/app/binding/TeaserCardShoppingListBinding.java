/*
 * Binds a card item whose root MaterialCardView contains a ConstraintLayout background, two images
 * and two text views, resolving them from an already inflated root. bind is the only factory: it
 * checks the children in order and throws naming the first missing id. The root is exposed twice,
 * through getRoot and the public cardView field, both the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class TeaserCardShoppingListBinding implements RootViewHolder {
  private final MaterialCardView rootCard;

  /** R.id.teaserCardShoppingListBg */
  public final ConstraintLayout bgLayout;

  /** The root card view */
  public final MaterialCardView cardView;

  /** R.id.teaserCardShoppingListInfoIv */
  public final ImageView infoIv;

  /** R.id.teaserCardShoppingListLogoIv */
  public final ImageView logoIv;

  /** R.id.teaserCardShoppingListTitleTv */
  public final TextView titleTv;

  /** R.id.teaserCardShoppingListTv */
  public final TextView tv;

  private TeaserCardShoppingListBinding(
      MaterialCardView rootCard,
      ConstraintLayout bgLayout,
      MaterialCardView cardView,
      ImageView infoIv,
      ImageView logoIv,
      TextView titleTv,
      TextView tv) {
    this.rootCard = rootCard;
    this.bgLayout = bgLayout;
    this.cardView = cardView;
    this.infoIv = infoIv;
    this.logoIv = logoIv;
    this.titleTv = titleTv;
    this.tv = tv;
  }

  /**
   * The background layout is checked before the root is cast. The cast, and any
   * ClassCastException, therefore happens before the images and texts are looked up.
   */
  public static TeaserCardShoppingListBinding bind(final View view) {
    int id = R.id.teaserCardShoppingListBg;
    ConstraintLayout bgLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
    if (bgLayout != null) {
      MaterialCardView cardView = (MaterialCardView) view;
      id = R.id.teaserCardShoppingListInfoIv;
      ImageView infoIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (infoIv != null) {
        id = R.id.teaserCardShoppingListLogoIv;
        ImageView logoIv = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logoIv != null) {
          id = R.id.teaserCardShoppingListTitleTv;
          TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
          if (titleTv != null) {
            id = R.id.teaserCardShoppingListTv;
            TextView tv = (TextView) ViewBindings.findChildViewById(view, id);
            if (tv != null) {
              return new TeaserCardShoppingListBinding(
                  cardView, bgLayout, cardView, infoIv, logoIv, titleTv, tv);
            }
          }
        }
      }
    }
    // Example: if teaserCardShoppingListTitleTv is missing, the background and both images are
    // found first, and the message names the title id.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public MaterialCardView getRoot() {
    return rootCard;
  }
}
