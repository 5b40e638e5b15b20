/*
 * Gives typed access to the item_account_customer layout. inflate creates the view tree under an
 * optional parent and forwards it to bind, which resolves eight child views by ID and stores them
 * with the ConstraintLayout root. The constructor is private, so bind is the only way in, and bind
 * calls the constructor only after every lookup returned a view; callers can therefore read each
 * public field without a null check. A missing child stops the lookups at that point and surfaces
 * as a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ItemAccountCustomerBinding implements RootViewHolder {
  /**
   * Same object as the view handed to bind, held as a ConstraintLayout so getRoot can return that
   * type.
   */
  private final ConstraintLayout root;

  public final ImageView itemAccountCustomerArrowIv;

  public final TextView itemAccountCustomerCityTv;

  public final MaterialCardView itemAccountCustomerCv;

  public final FloatingActionButton itemAccountCustomerFab;

  public final ImageView itemAccountCustomerIv;

  public final TextView itemAccountCustomerMailTv;

  public final TextView itemAccountCustomerNameTv;

  public final TextView itemAccountCustomerStreetTv;

  private ItemAccountCustomerBinding(ConstraintLayout root,
      ImageView itemAccountCustomerArrowIv, TextView itemAccountCustomerCityTv,
      MaterialCardView itemAccountCustomerCv,
      FloatingActionButton itemAccountCustomerFab, ImageView itemAccountCustomerIv,
      TextView itemAccountCustomerMailTv, TextView itemAccountCustomerNameTv,
      TextView itemAccountCustomerStreetTv) {
    this.root = root;
    this.itemAccountCustomerArrowIv = itemAccountCustomerArrowIv;
    this.itemAccountCustomerCityTv = itemAccountCustomerCityTv;
    this.itemAccountCustomerCv = itemAccountCustomerCv;
    this.itemAccountCustomerFab = itemAccountCustomerFab;
    this.itemAccountCustomerIv = itemAccountCustomerIv;
    this.itemAccountCustomerMailTv = itemAccountCustomerMailTv;
    this.itemAccountCustomerNameTv = itemAccountCustomerNameTv;
    this.itemAccountCustomerStreetTv = itemAccountCustomerStreetTv;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemAccountCustomerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here. Attaching happens in the next step, so
    // one path serves both flag values, and a null parent with the flag set fails at addView.
    View root = inflater.inflate(R.layout.item_account_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAccountCustomerBinding bind(View rootView) {
    // On a missing view, id keeps the ID that was not found.
    int id;
    // Lookups follow the order below, so when several views are absent the message names only the
    // first one. With both itemAccountCustomerCv and itemAccountCustomerMailTv missing, the third
    // check breaks and the mail view is never searched.
    missingId: {
      id = R.id.itemAccountCustomerArrowIv;
      ImageView itemAccountCustomerArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerArrowIv == null) {
        break missingId;
      }

      id = R.id.itemAccountCustomerCityTv;
      TextView itemAccountCustomerCityTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerCityTv == null) {
        break missingId;
      }

      id = R.id.itemAccountCustomerCv;
      MaterialCardView itemAccountCustomerCv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerCv == null) {
        break missingId;
      }

      id = R.id.itemAccountCustomerFab;
      FloatingActionButton itemAccountCustomerFab = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerFab == null) {
        break missingId;
      }

      id = R.id.itemAccountCustomerIv;
      ImageView itemAccountCustomerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerIv == null) {
        break missingId;
      }

      id = R.id.itemAccountCustomerMailTv;
      TextView itemAccountCustomerMailTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerMailTv == null) {
        break missingId;
      }

      id = R.id.itemAccountCustomerNameTv;
      TextView itemAccountCustomerNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerNameTv == null) {
        break missingId;
      }

      id = R.id.itemAccountCustomerStreetTv;
      TextView itemAccountCustomerStreetTv = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountCustomerStreetTv == null) {
        break missingId;
      }

      // A ClassCastException here means the children were all present but the root of the layout
      // is not a ConstraintLayout.
      return new ItemAccountCustomerBinding((ConstraintLayout) rootView, itemAccountCustomerArrowIv,
          itemAccountCustomerCityTv, itemAccountCustomerCv, itemAccountCustomerFab, itemAccountCustomerIv,
          itemAccountCustomerMailTv, itemAccountCustomerNameTv, itemAccountCustomerStreetTv);
    }
    // Only a break reaches this point, so id holds an assigned value; getResourceName maps it to
    // the full name, or throws if these resources do not know it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
