/*
 * Binds an existing view tree that has a NestedScrollView root, an included participant item and
 * an accept button. There is no inflate method, so callers must supply a tree that already
 * contains these views. bind wraps the participant container in its own binding before looking up
 * the button.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ShoppingListShareInviteAcceptedBinding implements ViewBinding {
  private final NestedScrollView root;

  public final ItemShoppingListParticipantBinding participant;

  public final Button acceptBtn;

  private ShoppingListShareInviteAcceptedBinding(NestedScrollView root,
      ItemShoppingListParticipantBinding participant, Button acceptBtn) {
    this.root = root;
    this.participant = participant;
    this.acceptBtn = acceptBtn;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static ShoppingListShareInviteAcceptedBinding bind(View view) {
    int id;
    // breaking out leaves id at the first missing view
    missingId: {
      id = R.id.itemShoppingListParticipant;
      View participant = ViewBindings.findChildViewById(view, id);
      if (participant == null) {
        break missingId;
      }
      // The nested bind runs before the button lookup, so a failure inside it is raised before a
      // missing button would be reported.
      ItemShoppingListParticipantBinding binding_participant = ItemShoppingListParticipantBinding.bind(participant);

      id = R.id.shoppingListShareInviteAcceptedAccceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(view, id);
      if (acceptBtn == null) {
        break missingId;
      }

      // The root is cast only here, so a root other than NestedScrollView throws
      // ClassCastException after both lookups have succeeded.
      return new ShoppingListShareInviteAcceptedBinding((NestedScrollView) view, binding_participant, acceptBtn);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
