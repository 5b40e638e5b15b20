package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

/**
 * A view binding implementation for a layout with a
 * [view][androidx.constraintlayout.widget.ConstraintLayout] root, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root view of that layout.
 */
public final class ScoCheckoutBarBinding implements RootViewHolder {
  /**
   * This binding has no inflate method, so it binds a view inflated elsewhere whose root is a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /** The automatically generated reference to the view with the scoCheckoutBarBtn ID. */
  @NonNull
  public final Button button;

  /** The automatically generated reference to the view with the scoCheckoutBarTotalPriceTv ID. */
  @NonNull
  public final TextView totalPriceTv;

  /** The automatically generated reference to the view with the scoCheckoutBarTotalTv ID. */
  @NonNull
  public final TextView totalTv;

  private ScoCheckoutBarBinding(@NonNull ConstraintLayout root, @NonNull Button button,
      @NonNull TextView totalPriceTv, @NonNull TextView totalTv) {
    this.root = root;
    this.button = button;
    this.totalPriceTv = totalPriceTv;
    this.totalTv = totalTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * All three children are required. The first absent one ends binding and is named in the
   * exception.
   */
  @NonNull
  public static ScoCheckoutBarBinding bind(@NonNull View view) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      id = R.id.scoCheckoutBarBtn;
      Button button = ViewBindings.findChildViewById(view, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scoCheckoutBarTotalPriceTv;
      TextView totalPriceTv = ViewBindings.findChildViewById(view, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      id = R.id.scoCheckoutBarTotalTv;
      TextView totalTv = ViewBindings.findChildViewById(view, id);
      if (totalTv == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a wrong root type
      // would be.
      return new ScoCheckoutBarBinding((ConstraintLayout) view, button, totalPriceTv, totalTv);
    }
    // The id still holds the ID of the failed lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
