/*
 * Binds an alternative shopping list app bar on a ConstraintLayout with a close icon, a count text
 * and a title text. bind looks them up in that order and returns the holder, or throws with the
 * resource name of the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ShoppingListAppBarScoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView titleTv;

  /**
   * countTv and titleTv are both TextViews, so their order in the call from bind is not checked by
   * the compiler.
   */
  private ShoppingListAppBarScoBinding(@NonNull ConstraintLayout root, @NonNull ImageView closeIv,
      @NonNull TextView countTv, @NonNull TextView titleTv) {
    this.root = root;
    this.closeIv = closeIv;
    this.countTv = countTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingListAppBarScoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.shoppingListAppBarScoCloseIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.shoppingListAppBarScoCountTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.shoppingListAppBarScoTitleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ShoppingListAppBarScoBinding((ConstraintLayout) rootView, closeIv, countTv,
          titleTv);
    }
    // If the title alone is missing, id is shoppingListAppBarScoTitleTv when the break happens,
    // and getResourceName turns it into the readable name placed after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
