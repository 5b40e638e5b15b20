/*
 * Binds a shopping cart section layout, rooted in a ConstraintLayout, to typed fields for its
 * header icons and texts, a divider, a RecyclerView, an empty-state icon and text, and the
 * ConstraintLayout Group and Barrier helpers. Only bind is offered, so the tree must be inflated
 * elsewhere. bind resolves all eleven children in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ShoppingCartSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView cardIcon;

  /**
   * A Barrier is a ConstraintLayout helper view, but it is still looked up by id like the others,
   * so it must exist in the layout for bind to succeed.
   */
  @NonNull
  public final Barrier countEndBarrier;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final ImageView editIcon;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references, so changing this
   * one's visibility affects every member view at once.
   */
  @NonNull
  public final Group emptyStateGroup;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final TextView emptyStateText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  private ShoppingCartSectionBinding(@NonNull ConstraintLayout root, @NonNull ImageView cardIcon,
      @NonNull Barrier countEndBarrier, @NonNull TextView countText, @NonNull View dividerTop,
      @NonNull ImageView editIcon, @NonNull Group emptyStateGroup, @NonNull ImageView emptyStateIcon,
      @NonNull TextView emptyStateText, @NonNull TextView labelText,
      @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
    this.root = root;
    this.cardIcon = cardIcon;
    this.countEndBarrier = countEndBarrier;
    this.countText = countText;
    this.dividerTop = dividerTop;
    this.editIcon = editIcon;
    this.emptyStateGroup = emptyStateGroup;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateText = emptyStateText;
    this.labelText = labelText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingCartSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing.
    missingId: {
      id = R.id.shoppingCartBelreniaCardIconIv;
      ImageView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.shoppingCartCountEndBarrier;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException rather than a missing-view error.
      Barrier countEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (countEndBarrier == null) {
        break missingId;
      }

      id = R.id.shoppingCartCountTv;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.shoppingCartDividerTopV;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.shoppingCartEditIconIv;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.shoppingCartEmptyStateGroup;
      // Likewise for the Group: the id must resolve to a Group, not to one of the views it
      // references.
      Group emptyStateGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateGroup == null) {
        break missingId;
      }

      id = R.id.shoppingCartEmptyStateIv;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.shoppingCartEmptyStateTv;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      id = R.id.shoppingCartLabelTv;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.shoppingCartRv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shoppingCartTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; casting the root throws ClassCastException
      // if it is not a ConstraintLayout.
      return new ShoppingCartSectionBinding((ConstraintLayout) rootView, cardIcon,
          countEndBarrier, countText, dividerTop, editIcon, emptyStateGroup, emptyStateIcon,
          emptyStateText, labelText, recyclerView, titleText);
    }
    // getResourceName turns the failed numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
