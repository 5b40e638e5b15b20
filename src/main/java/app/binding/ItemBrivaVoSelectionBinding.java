/*
 * Binds a layout whose root view is itself the radio button, so no child lookup is needed. root
 * and button are the same object, typed as MaterialRadioButton.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.viewbinding.RootViewHolder;
import de.calrorix.meinbudni.R;

public final class ItemBrivaVoSelectionBinding implements RootViewHolder {

  private final MaterialRadioButton root;

  public final MaterialRadioButton button;

  private ItemBrivaVoSelectionBinding(MaterialRadioButton root, MaterialRadioButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  public MaterialRadioButton getRoot() {
    return root;
  }

  public static ItemBrivaVoSelectionBinding bind(View view) {
    // A null view fails here with a named exception instead of failing later in the cast. A
    // non-null view of any other type fails at the cast with ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    MaterialRadioButton button = (MaterialRadioButton) view;

    return new ItemBrivaVoSelectionBinding((MaterialRadioButton) view, button);
  }

  public static ItemBrivaVoSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching the view. The view is
    // attached explicitly just below, so with attachToParent true a null parent throws there.
    View root = inflater.inflate(R.layout.item_green_score_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
