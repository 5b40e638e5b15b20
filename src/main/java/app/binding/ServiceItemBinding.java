/*
 * Wraps the item_service layout, whose root is a single Button: inflate creates it under an
 * optional parent and bind casts it, so button and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.viewbinding.RootViewHolder;

import de.calrorix.meinbudni.R;

public final class ServiceItemBinding implements RootViewHolder {
  private final Button rootView;

  public final Button button;

  private ServiceItemBinding(Button rootView, Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_service, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceItemBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView before the cast; a non-null view that
    // is not a Button fails with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    Button button = (Button) rootView;

    return new ServiceItemBinding((Button) rootView, button);
  }
}
