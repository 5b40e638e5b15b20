package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for the `item_category_tag` layout, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root [view][android.widget.Button] of that layout.
 */
public final class CategoryTagBinding implements RootViewHolder {
  /**
   * The whole layout is a single Button, so root and button are the same object.
   */
  @NonNull
  private final Button root;

  /** The same view as the root. */
  @NonNull
  public final Button button;

  private CategoryTagBinding(@NonNull Button root, @NonNull Button button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return root;
  }

  /**
   * Inflates detached and attaches afterwards, so bind always receives the Button itself. A null
   * parent with attachToParent true throws.
   */
  @NonNull
  public static CategoryTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTagBinding bind(@NonNull View view) {
    // Reports a null argument. There is no child ID that could be missing.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the layout root is not a Button.
    Button button = (Button) view;
    return new CategoryTagBinding((Button) view, button);
  }
}
