/*
 * Binds a MaterialCardView-rooted layout holding title, action and cancel texts. No inflate method
 * exists here, so callers inflate the tree themselves and pass its root to bind. bind finds the
 * three texts in order and throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class ShoppingCartRemoveProductBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView titleText;

  private ShoppingCartRemoveProductBinding(@NonNull MaterialCardView root,
      @NonNull TextView actionText, @NonNull TextView cancelText, @NonNull TextView titleText) {
    this.root = root;
    this.actionText = actionText;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingCartRemoveProductBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is action, cancel, title; when several are missing, only the first in that
    // order is named.
    missingId: {
      id = R.id.shoppingCartRemoveProductActionTv;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.shoppingCartRemoveProductCancelTv;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.shoppingCartRemoveProductTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to MaterialCardView, so binding a tree with another root type throws
      // ClassCastException.
      return new ShoppingCartRemoveProductBinding((MaterialCardView) rootView, actionText,
          cancelText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
