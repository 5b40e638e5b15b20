/*
 * Binds the item_account_deutschland_card layout. inflate builds the tree and passes it to bind,
 * which finds three child views by ID in a fixed order and wraps them with the ConstraintLayout
 * root. If a view is not found, bind raises a NullPointerException that names the first missing
 * ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ItemAccountDeutschlandCardBinding implements RootViewHolder {
  private final ConstraintLayout root;

  public final TextView itemAccountInfo;

  public final ImageView itemAccountLogo;

  public final TextView itemAccountMyCard;

  private ItemAccountDeutschlandCardBinding(ConstraintLayout root,
      TextView itemAccountInfo, ImageView itemAccountLogo,
      TextView itemAccountMyCard) {
    this.root = root;
    this.itemAccountInfo = itemAccountInfo;
    this.itemAccountLogo = itemAccountLogo;
    this.itemAccountMyCard = itemAccountMyCard;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemAccountDeutschlandCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout parameters. The add below happens only
    // when attachToParent is true, and in that case a null parent fails.
    View root = inflater.inflate(R.layout.item_account_deutschland_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAccountDeutschlandCardBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Each lookup sets id first, so if only itemAccountLogo is absent the second check breaks and
    // itemAccountMyCard is never searched.
    missingId: {
      id = R.id.itemAccountInfo;
      TextView itemAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountInfo == null) {
        break missingId;
      }

      id = R.id.itemAccountLogo;
      ImageView itemAccountLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountLogo == null) {
        break missingId;
      }

      id = R.id.itemAccountMyCard;
      TextView itemAccountMyCard = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountMyCard == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; a root that is not a ConstraintLayout fails
      // this cast.
      return new ItemAccountDeutschlandCardBinding((ConstraintLayout) rootView, itemAccountInfo,
          itemAccountLogo, itemAccountMyCard);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
