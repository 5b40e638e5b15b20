/*
 * Binds the item_shopping_list_participant layout, whose root card doubles as the card field, plus
 * two floating buttons and a text view found by ID. inflate creates the tree and hands it to bind.
 * bind stops at the first missing child and throws a NullPointerException with its resource name,
 * so a binding exists only with all views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ItemShoppingListParticipantBinding implements RootViewHolder {
  private final MaterialCardView root;

  /**
   * Refers to the same MaterialCardView as root, because bind passes rootView for both.
   */
  public final MaterialCardView card;

  public final FloatingActionButton itemShoppingListParticipantFab;

  public final FloatingActionButton itemShoppingListParticipantInfoFab;

  public final TextView itemShoppingListParticipantTv;

  private ItemShoppingListParticipantBinding(MaterialCardView root,
      MaterialCardView card, FloatingActionButton itemShoppingListParticipantFab,
      FloatingActionButton itemShoppingListParticipantInfoFab,
      TextView itemShoppingListParticipantTv) {
    this.root = root;
    this.card = card;
    this.itemShoppingListParticipantFab = itemShoppingListParticipantFab;
    this.itemShoppingListParticipantInfoFab = itemShoppingListParticipantInfoFab;
    this.itemShoppingListParticipantTv = itemShoppingListParticipantTv;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static ItemShoppingListParticipantBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; adding is done in the next step when asked for.
    View root = inflater.inflate(R.layout.item_shopping_list_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemShoppingListParticipantBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and no null check. The cast runs before
      // any ID is set, so a root of another type fails with ClassCastException before any child is
      // searched.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.itemShoppingListParticipantFab;
      FloatingActionButton itemShoppingListParticipantFab = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingListParticipantFab == null) {
        break missingId;
      }

      id = R.id.itemShoppingListParticipantInfoFab;
      FloatingActionButton itemShoppingListParticipantInfoFab = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingListParticipantInfoFab == null) {
        break missingId;
      }

      id = R.id.itemShoppingListParticipantTv;
      TextView itemShoppingListParticipantTv = ViewBindings.findChildViewById(rootView, id);
      if (itemShoppingListParticipantTv == null) {
        break missingId;
      }

      return new ItemShoppingListParticipantBinding((MaterialCardView) rootView, card,
          itemShoppingListParticipantFab, itemShoppingListParticipantInfoFab,
          itemShoppingListParticipantTv);
    }
    // Only a break gets here, and every break comes after id was assigned, so the name always
    // belongs to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
