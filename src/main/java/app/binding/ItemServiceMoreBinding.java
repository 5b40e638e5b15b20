/*
 * Holds typed references to the card, icon and label of one service item layout, obtained once
 * through inflate or bind.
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

public final class ItemServiceMoreBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView serviceIcon;

  @NonNull
  public final TextView serviceText;

  private ItemServiceMoreBinding(@NonNull MaterialCardView root,
      @NonNull MaterialCardView cardView, @NonNull ImageView serviceIcon,
      @NonNull TextView serviceText) {
    this.root = root;
    this.cardView = cardView;
    this.serviceIcon = serviceIcon;
    this.serviceText = serviceText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ItemServiceMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so bind receives the item root, then attached by hand. If
    // attachToParent is true with a null parent, addView throws.
    View root = inflater.inflate(R.layout.item_service_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemServiceMoreBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a MaterialCardView fails with
    // ClassCastException instead of the missing-view message. The same card later fills both root
    // and cardView.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    // id is set before each search, so a break leaves it naming the first absent child, icon
    // first, then text.
    missingId: {
      id = R.id.itemServiceIv;
      ImageView serviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (serviceIcon == null) {
        break missingId;
      }

      id = R.id.itemServiceTv;
      TextView serviceText = ViewBindings.findChildViewById(rootView, id);
      if (serviceText == null) {
        break missingId;
      }

      return new ItemServiceMoreBinding((MaterialCardView) rootView, cardView, serviceIcon,
          serviceText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
