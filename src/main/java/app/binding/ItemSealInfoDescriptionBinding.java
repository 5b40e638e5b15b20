/*
 * Binds a list item made of a LinearLayout root holding an icon and a description text. inflate
 * creates the view and optionally adds it to the parent. bind looks up both children by id, icon
 * first, and throws when either one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemSealInfoDescriptionBinding implements RootViewHolder {
  private final LinearLayout root;

  public final ImageView icon;

  public final TextView description;

  private ItemSealInfoDescriptionBinding(LinearLayout root, ImageView icon, TextView description) {
    this.root = root;
    this.icon = icon;
    this.description = description;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemSealInfoDescriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean addToParent) {
    // Inflated without attaching, so inflate returns the item root; the parent only sets its
    // layout params.
    View view = inflater.inflate(R.layout.item_seal_info_description, parent, false);
    if (addToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ItemSealInfoDescriptionBinding bind(View view) {
    int i;
    i = R.id.itemSealInfoDescriptionIv;
    ImageView icon = (ImageView) ViewBindings.findChildViewById(view, i);
    if (icon != null) {
      i = R.id.itemSealInfoDescriptionTv;
      TextView description = (TextView) ViewBindings.findChildViewById(view, i);
      if (description != null) {
        return new ItemSealInfoDescriptionBinding((LinearLayout) view, icon, description);
      }
    }
    // i holds whichever id was searched last, so a missing icon names itemSealInfoDescriptionIv
    // and a missing text names itemSealInfoDescriptionTv.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
