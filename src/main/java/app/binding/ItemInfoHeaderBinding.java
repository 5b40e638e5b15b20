/*
 * Binds a LinearLayout-rooted header item with top, subline and bottom text views. bind resolves
 * the three texts and exposes the root twice, as headerLayout and through getRoot, both the same
 * object. inflate inflates R.layout.item_info_header and binds the result.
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

/** Binding for R.layout.item_info_header */
public final class ItemInfoHeaderBinding implements RootViewHolder {
  private final LinearLayout rootLayout;

  /** R.id.itemInfoHeaderBottomTv */
  public final TextView bottomTv;

  /** The root layout */
  public final LinearLayout headerLayout;

  /** R.id.itemInfoHeaderSublineTv */
  public final TextView sublineTv;

  /** R.id.itemInfoHeaderTopTv */
  public final TextView topTv;

  private ItemInfoHeaderBinding(
      LinearLayout rootLayout,
      TextView bottomTv,
      LinearLayout headerLayout,
      TextView sublineTv,
      TextView topTv) {
    this.rootLayout = rootLayout;
    this.bottomTv = bottomTv;
    this.headerLayout = headerLayout;
    this.sublineTv = sublineTv;
    this.topTv = topTv;
  }

  /**
   * The bottom text comes first, then the root is cast, then subline and top are checked. A root
   * that is not a LinearLayout therefore fails with ClassCastException once the bottom text is
   * found, before the other two are checked.
   */
  public static ItemInfoHeaderBinding bind(final View view) {
    int id = R.id.itemInfoHeaderBottomTv;
    TextView bottomTv = (TextView) ViewBindings.findChildViewById(view, id);
    if (bottomTv != null) {
      LinearLayout headerLayout = (LinearLayout) view;
      id = R.id.itemInfoHeaderSublineTv;
      TextView sublineTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (sublineTv != null) {
        id = R.id.itemInfoHeaderTopTv;
        TextView topTv = (TextView) ViewBindings.findChildViewById(view, id);
        if (topTv != null) {
          return new ItemInfoHeaderBinding(
              headerLayout, bottomTv, headerLayout, sublineTv, topTv);
        }
      }
    }
    // Example: with only itemInfoHeaderTopTv missing, the first two checks pass and the message
    // names that id.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ItemInfoHeaderBinding inflate(
      LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
    // false means the item root, not the container, goes to bind; container must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(/* resource= */ R.layout.item_info_header, container, false);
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
