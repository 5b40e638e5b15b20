/*
 * Wraps a layout whose only view is a Space, so the binding exposes nothing but that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

public final class ItemServiceMoreSpaceBinding implements ViewBinding {
  @NonNull
  private final Space root;

  private ItemServiceMoreSpaceBinding(@NonNull Space root) {
    this.root = root;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceMoreSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service_more_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceMoreSpaceBinding bind(@NonNull View rootView) {
    // The null check is explicit despite the annotation: no child lookup touches rootView before
    // the cast, and a cast of null succeeds, so a null root would otherwise be stored without
    // error.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException.
    return new ItemServiceMoreSpaceBinding((Space) rootView);
  }
}
