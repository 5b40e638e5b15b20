/*
 * Binds the views of an already inflated reset-password layout to typed fields: three text inputs,
 * each with its own layout, plus header, title, error, forgot and proceed views. Unlike the other
 * screen bindings, it offers no inflate method, so the caller inflates the layout and passes the
 * root to bind. bind looks up each child in a fixed order and either returns a fully populated
 * holder or throws, naming the first id it could not find. getRoot and the coordinator field both
 * return the root passed to bind.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import de.calrorix.meinbudni.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  /**
   * The rootView given to bind, cast to CoordinatorLayout; it is the same object as coordinator.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextInputEditText newPasswordEt;

  @NonNull
  public final TextInputEditText newPasswordRepeatEt;

  @NonNull
  public final TextInputLayout newPasswordRepeatTil;

  @NonNull
  public final TextInputLayout newPasswordTil;

  @NonNull
  public final TextInputEditText oldPasswordEt;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextInputLayout oldPasswordTil;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and reached only from bind after all sixteen child views have been found, so no field
   * is ever null.
   */
  private ActivityResetPasswordBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView errorText,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView headerImage,
      @NonNull TextInputEditText newPasswordEt, @NonNull TextInputEditText newPasswordRepeatEt,
      @NonNull TextInputLayout newPasswordRepeatTil, @NonNull TextInputLayout newPasswordTil,
      @NonNull TextInputEditText oldPasswordEt, @NonNull TextView forgotText,
      @NonNull TextInputLayout oldPasswordTil, @NonNull Button proceedButton,
      @NonNull TextView titleText, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinator = coordinator;
    this.errorText = errorText;
    this.headerLayout = headerLayout;
    this.headerImage = headerImage;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordRepeatEt = newPasswordRepeatEt;
    this.newPasswordRepeatTil = newPasswordRepeatTil;
    this.newPasswordTil = newPasswordTil;
    this.oldPasswordEt = oldPasswordEt;
    this.forgotText = forgotText;
    this.oldPasswordTil = oldPasswordTil;
    this.proceedButton = proceedButton;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Takes a root the caller has already inflated, since this class has no inflate method. The cast
   * at the end throws ClassCastException if that root is not a CoordinatorLayout.
   */
  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first failure, so when several views are
      // absent only the earliest one in this sequence is reported.
      id = R.id.resetPasswordAppbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.resetPasswordCollapsing;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is reused instead of searched for, so no id is set here and a later failure still
      // reports its own id.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.resetPasswordErrorTv;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.resetPasswordHeaderCl;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.resetPasswordHeaderIv;
      ImageView headerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.resetPasswordNewEt;
      // Each text field and its TextInputLayout are looked up separately by their own ids. Finding
      // one does not guarantee the other is present; both must be present for bind to succeed.
      TextInputEditText newPasswordEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.resetPasswordNewRepeatEt;
      TextInputEditText newPasswordRepeatEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordRepeatEt == null) {
        break missingId;
      }

      id = R.id.resetPasswordNewRepeatTil;
      TextInputLayout newPasswordRepeatTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordRepeatTil == null) {
        break missingId;
      }

      id = R.id.resetPasswordNewTil;
      TextInputLayout newPasswordTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTil == null) {
        break missingId;
      }

      id = R.id.resetPasswordOldEt;
      TextInputEditText oldPasswordEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordEt == null) {
        break missingId;
      }

      // The view for the forgotten-password text is required in the same way as the input fields:
      // if it is absent, the whole bind fails.
      id = R.id.resetPasswordOldForgotTv;
      TextView forgotText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (forgotText == null) {
        break missingId;
      }

      id = R.id.resetPasswordOldTil;
      TextInputLayout oldPasswordTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTil == null) {
        break missingId;
      }

      id = R.id.resetPasswordProceedBtn;
      Button proceedButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.resetPasswordTitleTv;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.resetPasswordToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameters exactly. Several
      // arguments share a type, such as the three TextInputEditText fields, so swapping two of
      // them would still compile but fill the wrong fields.
      return new ActivityResetPasswordBinding((CoordinatorLayout) rootView, appBar,
          collapsingToolbar, coordinator, errorText, headerLayout, headerImage, newPasswordEt,
          newPasswordRepeatEt, newPasswordRepeatTil, newPasswordTil, oldPasswordEt, forgotText,
          oldPasswordTil, proceedButton, titleText, toolbar);
    }
    // Only reached by a break, so id is the id of the lookup that returned null; getResourceName
    // turns it into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
