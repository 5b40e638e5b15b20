/*
 * Binds a filter list cell whose root is a MaterialCardView holding one required CheckBox. inflate
 * builds the cell from its layout, optionally attaches it and delegates to bind, which finds the
 * checkbox and either returns a holder or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemSyvoLiaFilterBrandBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final CheckBox brandCheckBox;

  /**
   * Root view of the cell
   */
  @NonNull
  public final MaterialCardView card;

  private ItemSyvoLiaFilterBrandBinding(@NonNull MaterialCardView root,
      @NonNull CheckBox brandCheckBox, @NonNull MaterialCardView card) {
    this.root = root;
    this.brandCheckBox = brandCheckBox;
    this.card = card;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemSyvoLiaFilterBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created unattached and then added with addView, so the bound root is the card
    // itself even when attachToParent is true. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_fact_finder_filter_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSyvoLiaFilterBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemSyvoLiaFilterBrandCb;
      CheckBox brandCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (brandCheckBox == null) {
        break missingId;
      }

      // card and root are the same cast object, stored under both names.
      MaterialCardView card = (MaterialCardView) rootView;

      return new ItemSyvoLiaFilterBrandBinding((MaterialCardView) rootView, brandCheckBox, card);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
