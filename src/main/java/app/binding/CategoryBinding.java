package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for the `item_category` layout, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root [layout][com.google.android.material.card.MaterialCardView] of that layout.
 */
public final class CategoryBinding implements RootViewHolder {
  /**
   * The root and labelCv are both MaterialCardView objects but are different views: only labelCv
   * is found by ID.
   */
  @NonNull
  private final MaterialCardView root;

  /** The automatically generated reference to the view with the categoryIconIv ID. */
  @NonNull
  public final ImageView iconIv;

  /** The automatically generated reference to the view with the categoryIv ID. */
  @NonNull
  public final ImageView imageIv;

  /** The automatically generated reference to the view with the categoryLabelCv ID. */
  @NonNull
  public final MaterialCardView labelCv;

  /** The automatically generated reference to the view with the categoryLabelTv ID. */
  @NonNull
  public final TextView labelTv;

  private CategoryBinding(@NonNull MaterialCardView root, @NonNull ImageView iconIv,
      @NonNull ImageView imageIv, @NonNull MaterialCardView labelCv, @NonNull TextView labelTv) {
    this.root = root;
    this.iconIv = iconIv;
    this.imageIv = imageIv;
    this.labelCv = labelCv;
    this.labelTv = labelTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * Inflates detached and then attaches on request, so the return value wraps the card itself. A
   * null parent combined with attachToParent true throws.
   */
  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires all four children. The root must be a MaterialCardView, and this cast is checked only
   * after every lookup succeeds.
   */
  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      id = R.id.categoryIconIv;
      ImageView iconIv = ViewBindings.findChildViewById(rootView, id);
      if (iconIv == null) {
        break missingId;
      }

      // Although this is an ImageView, it is stored as imageIv, separate from iconIv.
      id = R.id.categoryIv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.categoryLabelCv;
      MaterialCardView labelCv = ViewBindings.findChildViewById(rootView, id);
      if (labelCv == null) {
        break missingId;
      }

      id = R.id.categoryLabelTv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      return new CategoryBinding((MaterialCardView) rootView, iconIv, imageIv, labelCv, labelTv);
    }
    // The message reports the first ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
