/*
 * Binds an already-inflated scrollable layout that shows a title, name, brand and amount with
 * increase and decrease icons, an accept button and a cancel label inside a card, and gives
 * callers typed fields for each. There is no inflate method, so the tree must come from elsewhere
 * and be passed to bind. bind resolves all nine children once before the constructor stores them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class ShoppingListChangeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  /**
   * The fields are final and set once, so they always point into the tree given to bind, and a
   * different tree needs a new instance.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView brandText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final MaterialCardView changeCard;

  @NonNull
  public final ImageView decreaseIcon;

  @NonNull
  public final ImageView increaseIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  private ShoppingListChangeBinding(@NonNull NestedScrollView root, @NonNull Button acceptButton,
      @NonNull TextView amountText, @NonNull TextView brandText, @NonNull TextView cancelText,
      @NonNull MaterialCardView changeCard, @NonNull ImageView decreaseIcon,
      @NonNull ImageView increaseIcon, @NonNull TextView nameText, @NonNull TextView titleText) {
    this.root = root;
    this.acceptButton = acceptButton;
    this.amountText = amountText;
    this.brandText = brandText;
    this.cancelText = cancelText;
    this.changeCard = changeCard;
    this.decreaseIcon = decreaseIcon;
    this.increaseIcon = increaseIcon;
    this.nameText = nameText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingListChangeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical id order and id is updated before each one, so a break reports
    // the first absent view in that order: accept, amount, brand, cancel, card, decrease,
    // increase, name, title.
    missingId: {
      id = R.id.shoppingListChangeAcceptBtn;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeAmountTv;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeBrandTv;
      TextView brandText = ViewBindings.findChildViewById(rootView, id);
      if (brandText == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeCancelTv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeCv;
      MaterialCardView changeCard = ViewBindings.findChildViewById(rootView, id);
      if (changeCard == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeDecreaseIv;
      ImageView decreaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (decreaseIcon == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeIncreaseIv;
      ImageView increaseIcon = ViewBindings.findChildViewById(rootView, id);
      if (increaseIcon == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeNameTv;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.shoppingListChangeTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type, which throws ClassCastException here.
      return new ShoppingListChangeBinding((NestedScrollView) rootView, acceptButton, amountText,
          brandText, cancelText, changeCard, decreaseIcon, increaseIcon, nameText, titleText);
    }
    // Reached only by break, when id still holds the value assigned just before the failed search,
    // which is the missing view's id.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
