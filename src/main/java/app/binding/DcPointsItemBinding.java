/*
 * Binds the points item layout, whose root is a MaterialCardView, to typed fields for a
 * current-value text, a divider, a logo, a progress circle and a title. inflate builds the layout
 * and hands its root to bind. bind looks up each child in a fixed order and throws a
 * NullPointerException naming the first id it does not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.view.CircularProgressView;

public final class DcPointsItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView currentText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final CircularProgressView overviewCircle;

  @NonNull
  public final TextView titleText;

  private DcPointsItemBinding(@NonNull MaterialCardView root, @NonNull TextView currentText,
      @NonNull MaterialCardView card, @NonNull View divider, @NonNull ImageView logo,
      @NonNull CircularProgressView overviewCircle, @NonNull TextView titleText) {
    this.root = root;
    this.currentText = currentText;
    this.card = card;
    this.divider = divider;
    this.logo = logo;
    this.overviewCircle = overviewCircle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static DcPointsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; attachToParent then adds it
    // explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_service_dc_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DcPointsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's descendants but not the root itself, which is why
      // card is taken by casting rootView rather than by lookup. That cast throws
      // ClassCastException if the layout root is not a MaterialCardView.
      id = R.id.itemServiceDcPointsCurrent;
      TextView currentText = ViewBindings.findChildViewById(rootView, id);
      if (currentText == null) {
        break missingId;
      }

      // The card is the root view itself.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.itemServiceDcPointsDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemServiceDcPointsLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.itemServiceDcPointsOverviewCircleCpv;
      CircularProgressView overviewCircle = ViewBindings.findChildViewById(rootView, id);
      if (overviewCircle == null) {
        break missingId;
      }

      id = R.id.itemServiceDcPointsTitleTv;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView and card are the same object, so the root and card fields hold one view.
      return new DcPointsItemBinding((MaterialCardView) rootView, currentText, card, divider, logo,
          overviewCircle, titleText);
    }
    // getResourceName turns the failed numeric id into its resource name for the message; it
    // throws Resources.NotFoundException itself if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
