/*
 * Binds the item_single_contact layout, a LinearLayout holding two text views and two material
 * buttons. inflate builds the tree and forwards it to bind, which looks the four children up by ID
 * in order. bind constructs the binding only if none is missing; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ItemSingleContactBinding implements RootViewHolder {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot with that type.
   */
  private final LinearLayout root;

  public final TextView itemSingleContactHeadlineTv;

  public final MaterialButton itemSingleContactPrimaryBtn;

  public final MaterialButton itemSingleContactSecondaryBtn;

  public final TextView itemSingleContactSublineTv;

  private ItemSingleContactBinding(LinearLayout root,
      TextView itemSingleContactHeadlineTv,
      MaterialButton itemSingleContactPrimaryBtn,
      MaterialButton itemSingleContactSecondaryBtn,
      TextView itemSingleContactSublineTv) {
    this.root = root;
    this.itemSingleContactHeadlineTv = itemSingleContactHeadlineTv;
    this.itemSingleContactPrimaryBtn = itemSingleContactPrimaryBtn;
    this.itemSingleContactSecondaryBtn = itemSingleContactSecondaryBtn;
    this.itemSingleContactSublineTv = itemSingleContactSublineTv;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemSingleContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only lends layout parameters. attachToParent then decides
    // whether the view is added, and a null parent with the flag set fails at addView.
    View root = inflater.inflate(R.layout.item_single_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSingleContactBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // If only itemSingleContactSecondaryBtn is absent, two checks pass, the third breaks with id
    // holding its ID, and the subline view is not searched.
    missingId: {
      id = R.id.itemSingleContactHeadlineTv;
      TextView itemSingleContactHeadlineTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleContactHeadlineTv == null) {
        break missingId;
      }

      id = R.id.itemSingleContactPrimaryBtn;
      MaterialButton itemSingleContactPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleContactPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.itemSingleContactSecondaryBtn;
      MaterialButton itemSingleContactSecondaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleContactSecondaryBtn == null) {
        break missingId;
      }

      id = R.id.itemSingleContactSublineTv;
      TextView itemSingleContactSublineTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleContactSublineTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup but fails this cast with
      // ClassCastException.
      return new ItemSingleContactBinding((LinearLayout) rootView, itemSingleContactHeadlineTv,
          itemSingleContactPrimaryBtn, itemSingleContactSecondaryBtn, itemSingleContactSublineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
