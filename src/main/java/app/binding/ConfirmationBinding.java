/*
 * Wraps a confirmation screen built on a CoordinatorLayout in an object of typed final references.
 * The screen has a collapsing app bar, a header image, a headline, a description and two buttons.
 * bind checks eight child ids in a fixed order and casts the root, returning a full holder only
 * when all are present. The first absent id ends the search and is reported by name in the thrown
 * exception.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class ConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headlineTv;

  @NonNull
  public final Button subactionButton;

  /**
   * Refers to the same object as root: bind casts rootView once and passes that value for both
   * parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final Toolbar toolbar;

  private ConfirmationBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button actionButton,
      @NonNull TextView descriptionTv, @NonNull TextView headlineTv,
      @NonNull Button subactionButton, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView headerIv,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.actionButton = actionButton;
    this.descriptionTv = descriptionTv;
    this.headlineTv = headlineTv;
    this.subactionButton = subactionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.headerLayout = headerLayout;
    this.headerIv = headerIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // A break from anywhere inside jumps past the return straight to the throw, with id still
    // naming the lookup that failed.
    missingId: {
      id = R.id.confirmationAppbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.confirmationCollapsing;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.confirmationContentActionBtn;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.confirmationContentDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.confirmationContentHeadlineTv;
      TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineTv == null) {
        break missingId;
      }

      id = R.id.confirmationContentSubactionBtn;
      Button subactionButton = ViewBindings.findChildViewById(rootView, id);
      if (subactionButton == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after the six lookups above have all found their views. If one of
      // those fails first, the missing-view exception is thrown instead.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.confirmationHeaderCl;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.confirmationHeaderIv;
      ImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.confirmationToolbar;
      // The Toolbar type here is the AndroidX AppCompat widget, so the view with this id must be
      // that class or a subclass, or the assignment fails with a cast error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // coordinatorLayout appears twice because the holder exposes the root both through getRoot
      // and through a public field.
      return new ConfirmationBinding(coordinatorLayout, appBar, collapsingToolbar, actionButton,
          descriptionTv, headlineTv, subactionButton, coordinatorLayout, headerLayout, headerIv,
          toolbar);
    }
    // For example, if confirmationHeaderIv is absent, id was last set to that value before the
    // break, and its full resource name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
