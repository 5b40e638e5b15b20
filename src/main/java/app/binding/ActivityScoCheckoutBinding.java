/*
 * Turns the activity_sco_checkout layout, whose root is a CoordinatorLayout, into an object
 * holding its three required children as fields. inflate creates the tree and hands its root to
 * bind, which looks the children up in a fixed order. bind throws on the first child it cannot
 * find, so a binding either holds all three views or is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.viewbinding.RootViewHolder;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ActivityScoCheckoutBinding implements RootViewHolder {
  /**
   * Private root, returned by getRoot; bind's cast to CoordinatorLayout fails with
   * ClassCastException if the layout root is another type.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final FrameLayout stepContainer;

  @NonNull
  public final ProgressBar stepIndicator;

  @NonNull
  public final Toolbar toolbar;

  private ActivityScoCheckoutBinding(@NonNull CoordinatorLayout root,
      @NonNull FrameLayout stepContainer, @NonNull ProgressBar stepIndicator,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.stepContainer = stepContainer;
    this.stepIndicator = stepIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScoCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind expects; the
    // optional attach happens on the following lines.
    View root = inflater.inflate(R.layout.activity_sco_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoCheckoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its id.
    int id;
    // A break leaves id set to the child that was not found, which the message after the block
    // then names.
    missingId: {
      id = R.id.scoCheckoutStepContainerFl;
      FrameLayout stepContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.scoCheckoutStepIndicatorPb;
      ProgressBar stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.scoCheckoutTb;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityScoCheckoutBinding((CoordinatorLayout) rootView, stepContainer,
          stepIndicator, toolbar);
    }
    // Builds the message from the resource name of the failing id. If stepContainer were missing,
    // toolbar would not be checked at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
