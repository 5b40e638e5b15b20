/*
 * Wraps a layout that consists of a single TextView, exposing it both as the root and as
 * descriptionTv. inflate builds the tree and bind only casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import de.calrorix.meinbudni.R;

public final class ItemDetailDescriptionBinding implements ViewBinding {
  @NonNull
  private final TextView root;

  @NonNull
  public final TextView descriptionTv;

  private ItemDetailDescriptionBinding(@NonNull TextView root, @NonNull TextView descriptionTv) {
    this.root = root;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemDetailDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailDescriptionBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below, which accepts null, and produce a
    // holder with null fields. Here it fails at once with a NullPointerException carrying the text
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView descriptionTv = (TextView) rootView;

    return new ItemDetailDescriptionBinding((TextView) rootView, descriptionTv);
  }
}
