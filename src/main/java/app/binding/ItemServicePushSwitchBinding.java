/*
 * Binds the item_service_push_switch layout, whose root view is the switch itself, so bind needs
 * no child lookups and only casts the view it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import de.calrorix.meinbudni.R;

public final class ItemServicePushSwitchBinding implements ViewBinding {
  private final SwitchMaterial root;

  public final SwitchMaterial pushSwitch;

  private ItemServicePushSwitchBinding(SwitchMaterial root, SwitchMaterial pushSwitch) {
    this.root = root;
    this.pushSwitch = pushSwitch;
  }

  @Override
  @NonNull
  public SwitchMaterial getRoot() {
    return root;
  }

  @NonNull
  public static ItemServicePushSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.item_service_push_switch, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemServicePushSwitchBinding bind(@NonNull View view) {
    // Reached only when a caller ignores the NonNull contract; the message names the parameter,
    // not a resource id.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    SwitchMaterial pushSwitch = (SwitchMaterial) view;
    // The same SwitchMaterial object is stored as both root and pushSwitch.
    return new ItemServicePushSwitchBinding(pushSwitch, pushSwitch);
  }
}
