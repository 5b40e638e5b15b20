/*
 * Binds a shopping list app bar laid out in a ConstraintLayout, with two floating action buttons,
 * an edit text view, a title text and a RecyclerView. bind finds the five children in a fixed
 * order and returns a holder of final references, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ShoppingListAppBarDefaultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FloatingActionButton addFab;

  @NonNull
  public final TextView editTv;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTv;

  /**
   * addFab and fab share a type, as do editTv and titleTv, so swapping either pair in the call
   * from bind would compile and silently bind the wrong views.
   */
  private ShoppingListAppBarDefaultBinding(@NonNull ConstraintLayout root,
      @NonNull FloatingActionButton addFab, @NonNull TextView editTv,
      @NonNull FloatingActionButton fab, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleTv) {
    this.root = root;
    this.addFab = addFab;
    this.editTv = editTv;
    this.fab = fab;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShoppingListAppBarDefaultBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks here, leaving id at the failed value. For example, if the list is
    // missing, the two buttons and the edit text view were found, id is
    // shoppingListAppBarDefaultRv, and that name is reported.
    missingId: {
      id = R.id.shoppingListAppBarDefaultAddFab;
      FloatingActionButton addFab = ViewBindings.findChildViewById(rootView, id);
      if (addFab == null) {
        break missingId;
      }

      id = R.id.shoppingListAppBarDefaultEditTv;
      TextView editTv = ViewBindings.findChildViewById(rootView, id);
      if (editTv == null) {
        break missingId;
      }

      id = R.id.shoppingListAppBarDefaultFab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.shoppingListAppBarDefaultRv;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shoppingListAppBarDefaultTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new ShoppingListAppBarDefaultBinding((ConstraintLayout) rootView, addFab, editTv, fab,
          recyclerView, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
