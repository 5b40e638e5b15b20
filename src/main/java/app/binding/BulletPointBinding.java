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

/**
 * A view binding implementation for the `item_bullet_point` layout, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root [view][android.widget.LinearLayout] of that layout.
 */
public final class BulletPointBinding implements RootViewHolder {
  /**
   * A single required child; the root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  /** The automatically generated reference to the view with the itemBulletPointTextTv ID. */
  @NonNull
  public final TextView textTv;

  private BulletPointBinding(@NonNull LinearLayout root, @NonNull TextView textTv) {
    this.root = root;
    this.textTv = textTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached and then adds to the parent when asked, so bind always receives the layout
   * root. A null parent with attachToParent true throws.
   */
  @NonNull
  public static BulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bullet_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException naming the ID if the text view is absent. The cast throws if
   * the root is not a LinearLayout.
   */
  @NonNull
  public static BulletPointBinding bind(@NonNull View view) {
    // The lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      id = R.id.itemBulletPointTextTv;
      TextView textTv = ViewBindings.findChildViewById(view, id);
      if (textTv == null) {
        break missingId;
      }

      return new BulletPointBinding((LinearLayout) view, textTv);
    }
    // Runs only when the break above is taken.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
