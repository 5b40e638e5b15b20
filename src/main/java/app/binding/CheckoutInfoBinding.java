package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.common.SwipeToActionButton;

/**
 * A view binding implementation for a layout with a
 * [view][com.google.android.material.card.MaterialCardView] root, which exposes
 * member variables for each of the views included with an ID in that layout. The
 * binding holds strong references to these views and provides an [.getRoot] function that
 * returns the root view of that layout.
 */
public final class CheckoutInfoBinding implements RootViewHolder {
  /**
   * This binding has no inflate method, so callers must pass a view that already holds this layout
   * to bind.
   */
  @NonNull
  private final MaterialCardView root;

  /** The automatically generated reference to the view with the checkoutInfoActionBtn ID. */
  @NonNull
  public final Button actionBtn;

  /** The automatically generated reference to the view with the checkoutInfoCurrentStepTv ID. */
  @NonNull
  public final TextView currentStepTv;

  /** The automatically generated reference to the view with the checkoutInfoDescriptionTv ID. */
  @NonNull
  public final TextView descriptionTv;

  /** The automatically generated reference to the view with the checkoutInfoHeadlineTv ID. */
  @NonNull
  public final TextView headlineTv;

  /** The automatically generated reference to the view with the checkoutInfoLl ID. */
  @NonNull
  public final LinearLayout infoLayout;

  /** The automatically generated reference to the view with the checkoutInfoSwipeToActionButton ID. */
  @NonNull
  public final SwipeToActionButton swipeButton;

  private CheckoutInfoBinding(@NonNull MaterialCardView root, @NonNull Button actionBtn,
      @NonNull TextView currentStepTv, @NonNull TextView descriptionTv,
      @NonNull TextView headlineTv, @NonNull LinearLayout infoLayout,
      @NonNull SwipeToActionButton swipeButton) {
    this.root = root;
    this.actionBtn = actionBtn;
    this.currentStepTv = currentStepTv;
    this.descriptionTv = descriptionTv;
    this.headlineTv = headlineTv;
    this.infoLayout = infoLayout;
    this.swipeButton = swipeButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * Each required child is checked in field order, and the first absent one ends the lookup. The
   * root must be a MaterialCardView for the final cast.
   */
  @NonNull
  public static CheckoutInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported below.
    int id;
    missingId:
    {
      id = R.id.checkoutInfoActionBtn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.checkoutInfoCurrentStepTv;
      TextView currentStepTv = ViewBindings.findChildViewById(rootView, id);
      if (currentStepTv == null) {
        break missingId;
      }

      id = R.id.checkoutInfoDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.checkoutInfoHeadlineTv;
      TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineTv == null) {
        break missingId;
      }

      // This view is stored as infoLayout, so its ID and its field name differ.
      id = R.id.checkoutInfoLl;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      // The custom SwipeToActionButton type must match the view under this ID, or the generic
      // lookup fails with a ClassCastException rather than returning null.
      id = R.id.checkoutInfoSwipeToActionButton;
      SwipeToActionButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      return new CheckoutInfoBinding((MaterialCardView) rootView, actionBtn, currentStepTv,
          descriptionTv, headlineTv, infoLayout, swipeButton);
    }
    // The id names the lookup that failed, because each ID is assigned right before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
