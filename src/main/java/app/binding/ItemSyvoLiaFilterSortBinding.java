/*
 * Binds a card row whose root is a MaterialCardView holding one required text view. inflate
 * creates the row detached, optionally adds it to the parent, and passes it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;

public final class ItemSyvoLiaFilterSortBinding implements ViewBinding {
  private final MaterialCardView root;

  public final MaterialCardView card;

  public final TextView nameTv;

  private ItemSyvoLiaFilterSortBinding(MaterialCardView root, MaterialCardView card,
      TextView nameTv) {
    this.root = root;
    this.card = card;
    this.nameTv = nameTv;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  public static ItemSyvoLiaFilterSortBinding bind(View rootView) {
    // card is the root view itself, so card and getRoot() return the same object; a root of
    // another type throws ClassCastException here.
    MaterialCardView card = (MaterialCardView) rootView;

    int id = R.id.itemSyvoLiaFilterSortNameTv;
    TextView nameTv = ViewBindings.findChildViewById(rootView, id);
    // With a single required child no labeled block is needed; the failing id is reported directly
    // through its resource name.
    if (nameTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemSyvoLiaFilterSortBinding((MaterialCardView) rootView, card, nameTv);
  }

  public static ItemSyvoLiaFilterSortBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fact_finder_filter_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
