/*
 * Binds the item_service_belrenia_points_green_score_category layout, a LinearLayout holding two
 * text views, to final fields. inflate lets the parent supply layout params but keeps the inflater
 * from attaching, adds the root by hand if asked, then calls bind. bind looks up percentText and
 * then valueText, and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ItemServiceBelreniaPointsBrivaVoCategoryBinding implements RootViewHolder {
  /**
   * Private root, returned by getRoot; bind casts to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView valueText;

  private ItemServiceBelreniaPointsBrivaVoCategoryBinding(@NonNull LinearLayout root,
      @NonNull TextView percentText, @NonNull TextView valueText) {
    this.root = root;
    this.percentText = percentText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceBelreniaPointsBrivaVoCategoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the item's own root rather than the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_service_belrenia_points_green_score_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceBelreniaPointsBrivaVoCategoryBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // The id variable tracks the current lookup, so after a break it names the absent child.
    missingId: {
      id = R.id.itemServiceBelreniaPointsBrivaVoCategoryPercentTv;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.itemServiceBelreniaPointsBrivaVoCategoryValueTv;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new ItemServiceBelreniaPointsBrivaVoCategoryBinding((LinearLayout) rootView,
          percentText, valueText);
    }
    // Names the failing id by resource name; if both text views were missing, the percent id is
    // the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
