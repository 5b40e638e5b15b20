/*
 * Binds an existing view tree with a NestedScrollView root that holds an included participant
 * item, an accept button and four text views, one of them named as a decline control. Only bind
 * exists: it wraps the participant container in its own binding, then looks up the remaining views
 * in order and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ShoppingListShareInviteReceiveBinding implements ViewBinding {
  private final NestedScrollView root;

  public final ItemShoppingListParticipantBinding participant;

  public final Button acceptBtn;

  /**
   * Typed as TextView although named as a button, so the lookup accepts any TextView subclass,
   * Button included.
   */
  public final TextView declineBtn;

  public final TextView descriptionTv;

  public final TextView subtitleTv;

  public final TextView warningTv;

  private ShoppingListShareInviteReceiveBinding(NestedScrollView root,
      ItemShoppingListParticipantBinding participant, Button acceptBtn, TextView declineBtn,
      TextView descriptionTv, TextView subtitleTv, TextView warningTv) {
    this.root = root;
    this.participant = participant;
    this.acceptBtn = acceptBtn;
    this.declineBtn = declineBtn;
    this.descriptionTv = descriptionTv;
    this.subtitleTv = subtitleTv;
    this.warningTv = warningTv;
  }

  @Override
  public NestedScrollView getRoot() {
    return root;
  }

  public static ShoppingListShareInviteReceiveBinding bind(View view) {
    int id;
    // breaking out leaves id at the first missing view
    missingId: {
      id = R.id.itemShoppingListParticipant;
      // Searches the same participant id as the accepted-invite binding, so both layouts must
      // include the participant item under that id.
      View participant = ViewBindings.findChildViewById(view, id);
      if (participant == null) {
        break missingId;
      }
      ItemShoppingListParticipantBinding binding_participant = ItemShoppingListParticipantBinding.bind(participant);

      id = R.id.shoppingListShareInviteReceiveAccceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(view, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.shoppingListShareInviteReceiveDeclineBtn;
      // Declared as TextView, so the implicit cast of the lookup result fails only if the view
      // under this id is not a TextView.
      TextView declineBtn = ViewBindings.findChildViewById(view, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.shoppingListShareInviteReceiveDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(view, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.shoppingListShareInviteReceiveSubtitleTv;
      TextView subtitleTv = ViewBindings.findChildViewById(view, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.shoppingListShareInviteReceiveWarningTv;
      TextView warningTv = ViewBindings.findChildViewById(view, id);
      if (warningTv == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only here, after all six lookups, so a wrong root type
      // surfaces as ClassCastException rather than a missing-id error.
      return new ShoppingListShareInviteReceiveBinding((NestedScrollView) view, binding_participant,
          acceptBtn, declineBtn, descriptionTv, subtitleTv, warningTv);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
