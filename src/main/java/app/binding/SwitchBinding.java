/*
 * Wraps a view that is itself a SwitchMaterial and exposes it both through getRoot and as
 * switchView; there are no children to look up.
 */
package app.binding;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;

public final class SwitchBinding implements ViewBinding {
  private final SwitchMaterial root;

  public final SwitchMaterial switchView;

  private SwitchBinding(SwitchMaterial root, SwitchMaterial switchView) {
    this.root = root;
    this.switchView = switchView;
  }

  @Override
  public SwitchMaterial getRoot() {
    return root;
  }

  public static SwitchBinding bind(View rootView) {
    // The explicit null check makes a null root fail with the message "rootView"; a non-switch
    // view still fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SwitchMaterial switchView = (SwitchMaterial) rootView;

    return new SwitchBinding((SwitchMaterial) rootView, switchView);
  }
}
