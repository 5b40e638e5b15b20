/*
 * Binds a shopping list item layout, rooted in a ConstraintLayout, to fourteen typed child views:
 * several texts, three MaterialCardView containers, image, divider and indicator views, and a
 * GuidanceSystemLayout. Only bind is offered, so the caller inflates the tree and passes its root
 * in. bind looks up each child in a fixed order and builds the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.common.GuidanceSystemLayout;

public final class ShoppingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialCardView amountCard;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView brandText;

  /**
   * Unlike the root, this card is a child found by id, so the root and card fields are distinct
   * views.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView fab;

  /**
   * The view under this id must be a GuidanceSystemLayout, since findChildViewById casts to the
   * declared type and a mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final GuidanceSystemLayout guidanceLayout;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final MaterialCardView labelCard;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View offerDivider;

  @NonNull
  public final TextView offerText;

  private ShoppingListItemBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialCardView amountCard, @NonNull TextView amountText,
      @NonNull TextView brandText, @NonNull MaterialCardView card,
      @NonNull TextView descriptionText, @NonNull ImageView fab,
      @NonNull GuidanceSystemLayout guidanceLayout, @NonNull ImageView imageIcon,
      @NonNull View indicatorView, @NonNull MaterialCardView labelCard,
      @NonNull TextView labelText, @NonNull TextView nameText, @NonNull View offerDivider,
      @NonNull TextView offerText) {
    this.root = root;
    this.amountCard = amountCard;
    this.amountText = amountText;
    this.brandText = brandText;
    this.card = card;
    this.descriptionText = descriptionText;
    this.fab = fab;
    this.guidanceLayout = guidanceLayout;
    this.imageIcon = imageIcon;
    this.indicatorView = indicatorView;
    this.labelCard = labelCard;
    this.labelText = labelText;
    this.nameText = nameText;
    this.offerDivider = offerDivider;
    this.offerText = offerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so breaking out leaves id on the view that was not found,
    // and all lookups after it are skipped.
    missingId: {
      // findChildViewById searches the root's descendants, not the root itself, so none of these
      // ids may belong to the root view.
      id = R.id.teaserShoppingListItemAmountCv;
      MaterialCardView amountCard = ViewBindings.findChildViewById(rootView, id);
      if (amountCard == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemAmountTv;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemBrandTv;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemCv;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemDescriptionTv;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // fab is typed as ImageView, so the view with this id must be an ImageView or a subclass of
      // it.
      id = R.id.teaserShoppingListItemFab;
      ImageView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemGsl;
      GuidanceSystemLayout guidanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (guidanceLayout == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemImageIv;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      // indicatorView and offerDivider are plain View fields, so any widget type under these ids
      // binds without a cast failure.
      id = R.id.teaserShoppingListItemIndicatorV;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemLabelCv;
      MaterialCardView labelCard = ViewBindings.findChildViewById(rootView, id);
      if (labelCard == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemLabelTv;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemNameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemOfferDividerV;
      View offerDivider = ViewBindings.findChildViewById(rootView, id);
      if (offerDivider == null) {
        break missingId;
      }

      id = R.id.teaserShoppingListItemOfferTv;
      TextView offerText = ViewBindings.findChildViewById(rootView, id);
      if (offerText == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ShoppingListItemBinding((ConstraintLayout) rootView, amountCard, amountText,
          brandText, card, descriptionText, fab, guidanceLayout, imageIcon, indicatorView,
          labelCard, labelText, nameText, offerDivider, offerText);
    }
    // The message carries the resource name of the failed id, resolved through the root's
    // Resources; an unknown id makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
