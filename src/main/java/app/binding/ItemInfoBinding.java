/*
 * Binds a LinearLayout-rooted item with a title and a text view. inflate inflates
 * R.layout.item_info and hands its root to bind, which throws naming whichever of the two ids it
 * fails to find first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

/** Binding for R.layout.item_info */
public final class ItemInfoBinding implements RootViewHolder {
  private final LinearLayout rootLayout;

  /** R.id.itemInfoTextTv */
  public final TextView textTv;

  /** R.id.itemInfoTitleTv */
  public final TextView titleTv;

  private ItemInfoBinding(LinearLayout rootLayout, TextView textTv, TextView titleTv) {
    this.rootLayout = rootLayout;
    this.textTv = textTv;
    this.titleTv = titleTv;
  }

  /**
   * The text view is checked before the title, so a layout missing both reports itemInfoTextTv.
   */
  public static ItemInfoBinding bind(final View view) {
    int id = R.id.itemInfoTextTv;
    TextView textTv = (TextView) ViewBindings.findChildViewById(view, id);
    if (textTv != null) {
      id = R.id.itemInfoTitleTv;
      TextView titleTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (titleTv != null) {
        return new ItemInfoBinding((LinearLayout) view, textTv, titleTv);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemInfoBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
    // The view is not attached during inflation, so bind receives the item root. Attaching happens
    // next if requested, which needs a non-null container.
    View root = inflater.inflate(/* resource= */ R.layout.item_info, container, false);
    if (attachToParent) {
      container.addView(root);
    }
    return bind(root);
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }
}
