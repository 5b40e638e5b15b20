/*
 * Binds the login screen's views to typed final fields: the collapsing app bar with header and
 * toolbar, the birthday, ZIP and password inputs, three checkboxes, the proceed button and several
 * text views. bind resolves twenty-three IDs in a fixed order inside a labelled block and exits at
 * the first one not found. That exit reaches a NullPointerException naming the missing ID.
 * Otherwise the private constructor receives every view, with the root passed twice: once as
 * rootView and once as loginCoordinator. Instances come only from bind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.calrorix.meinbudni.R;

/** View binding. */
public final class LoginBinding implements ViewBinding {
  /**
   * Holds the same object as loginCoordinator; getRoot returns this one.
   */
  private final CoordinatorLayout rootView;

  /** @id R.id.loginAppbar */
  public final AppBarLayout loginAppbar;

  /** @id R.id.loginCollapsing */
  public final CollapsingToolbarLayout loginCollapsing;

  /** @id R.id.loginContentAdsCb */
  public final CheckBox loginContentAdsCb;

  /** @id R.id.loginContentBirthdayEt */
  public final TextInputEditText loginContentBirthdayEt;

  /** @id R.id.loginContentBirthdayTil */
  public final TextInputLayout loginContentBirthdayTil;

  /** @id R.id.loginContentDescriptionTv */
  public final TextView loginContentDescriptionTv;

  /** @id R.id.loginContentErrorTv */
  public final TextView loginContentErrorTv;

  /** @id R.id.loginContentHeadlineTv */
  public final TextView loginContentHeadlineTv;

  /** @id R.id.loginContentOtherTv */
  public final TextView loginContentOtherTv;

  /** @id R.id.loginContentPasswordEt */
  public final TextInputEditText loginContentPasswordEt;

  /** @id R.id.loginContentPasswordForgotTv */
  public final TextView loginContentPasswordForgotTv;

  /** @id R.id.loginContentPasswordTil */
  public final TextInputLayout loginContentPasswordTil;

  /** @id R.id.loginContentPersonalizationTv */
  public final TextView loginContentPersonalizationTv;

  /** @id R.id.loginContentPrivacyCb */
  public final CheckBox loginContentPrivacyCb;

  /** @id R.id.loginContentProceedBtn */
  public final Button loginContentProceedBtn;

  /** @id R.id.loginContentSublineTv */
  public final TextView loginContentSublineTv;

  /** @id R.id.loginContentTermsCb */
  public final CheckBox loginContentTermsCb;

  /** @id R.id.loginContentZipEt */
  public final TextInputEditText loginContentZipEt;

  /** @id R.id.loginContentZipTil */
  public final TextInputLayout loginContentZipTil;

  /** The root view itself. */
  public final CoordinatorLayout loginCoordinator;

  /** @id R.id.loginHeaderCl */
  public final ConstraintLayout loginHeaderCl;

  /** @id R.id.loginHeaderIv */
  public final ImageView loginHeaderIv;

  /** @id R.id.loginToolbar */
  public final Toolbar loginToolbar;

  /**
   * Twenty-four parameters, filled positionally from bind. Many share a type (TextView, CheckBox,
   * TextInputEditText, TextInputLayout), so reordering either list without the other still
   * compiles but wires fields to the wrong views.
   */
  private LoginBinding(CoordinatorLayout rootView, AppBarLayout loginAppbar,
                       CollapsingToolbarLayout loginCollapsing, CheckBox loginContentAdsCb,
                       TextInputEditText loginContentBirthdayEt, TextInputLayout loginContentBirthdayTil,
                       TextView loginContentDescriptionTv, TextView loginContentErrorTv,
                       TextView loginContentHeadlineTv, TextView loginContentOtherTv,
                       TextInputEditText loginContentPasswordEt, TextView loginContentPasswordForgotTv,
                       TextInputLayout loginContentPasswordTil, TextView loginContentPersonalizationTv,
                       CheckBox loginContentPrivacyCb, Button loginContentProceedBtn,
                       TextView loginContentSublineTv, CheckBox loginContentTermsCb,
                       TextInputEditText loginContentZipEt, TextInputLayout loginContentZipTil,
                       CoordinatorLayout loginCoordinator, ConstraintLayout loginHeaderCl, ImageView loginHeaderIv,
                       Toolbar loginToolbar) {
    // All fields are final and assigned only here, so a binding never changes which views it
    // points to.
    this.rootView = rootView;
    this.loginAppbar = loginAppbar;
    this.loginCollapsing = loginCollapsing;
    this.loginContentAdsCb = loginContentAdsCb;
    this.loginContentBirthdayEt = loginContentBirthdayEt;
    this.loginContentBirthdayTil = loginContentBirthdayTil;
    this.loginContentDescriptionTv = loginContentDescriptionTv;
    this.loginContentErrorTv = loginContentErrorTv;
    this.loginContentHeadlineTv = loginContentHeadlineTv;
    this.loginContentOtherTv = loginContentOtherTv;
    this.loginContentPasswordEt = loginContentPasswordEt;
    this.loginContentPasswordForgotTv = loginContentPasswordForgotTv;
    this.loginContentPasswordTil = loginContentPasswordTil;
    this.loginContentPersonalizationTv = loginContentPersonalizationTv;
    this.loginContentPrivacyCb = loginContentPrivacyCb;
    this.loginContentProceedBtn = loginContentProceedBtn;
    this.loginContentSublineTv = loginContentSublineTv;
    this.loginContentTermsCb = loginContentTermsCb;
    this.loginContentZipEt = loginContentZipEt;
    this.loginContentZipTil = loginContentZipTil;
    // Receives the same CoordinatorLayout as rootView, giving callers a named field for the root
    // besides getRoot.
    this.loginCoordinator = loginCoordinator;
    this.loginHeaderCl = loginHeaderCl;
    this.loginHeaderIv = loginHeaderIv;
    this.loginToolbar = loginToolbar;
  }

  /**
   * Returns the root typed as CoordinatorLayout rather than plain View.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Bind view from {@code view}. */
  public static LoginBinding bind(View view) {
    // Reassigned before every lookup, so after a break it identifies the first view that was not
    // found.
    int id;
    missingId: {
      // The local is called appbar, but it is stored in the loginAppbar field through the first
      // constructor argument after the root.
      id = R.id.loginAppbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(view, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.loginCollapsing;
      CollapsingToolbarLayout loginCollapsing = ViewBindings.findChildViewById(view, id);
      if (loginCollapsing == null) {
        break missingId;
      }

      // Each lookup follows the same pattern. If the result is null, control breaks out of the
      // block, and later lookups are skipped.
      id = R.id.loginContentAdsCb;
      CheckBox loginContentAdsCb = ViewBindings.findChildViewById(view, id);
      if (loginContentAdsCb == null) {
        break missingId;
      }

      id = R.id.loginContentBirthdayEt;
      TextInputEditText loginContentBirthdayEt = ViewBindings.findChildViewById(view, id);
      if (loginContentBirthdayEt == null) {
        break missingId;
      }

      id = R.id.loginContentBirthdayTil;
      TextInputLayout loginContentBirthdayTil = ViewBindings.findChildViewById(view, id);
      if (loginContentBirthdayTil == null) {
        break missingId;
      }

      id = R.id.loginContentDescriptionTv;
      TextView loginContentDescriptionTv = ViewBindings.findChildViewById(view, id);
      if (loginContentDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loginContentErrorTv;
      TextView loginContentErrorTv = ViewBindings.findChildViewById(view, id);
      if (loginContentErrorTv == null) {
        break missingId;
      }

      id = R.id.loginContentHeadlineTv;
      TextView loginContentHeadlineTv = ViewBindings.findChildViewById(view, id);
      if (loginContentHeadlineTv == null) {
        break missingId;
      }

      id = R.id.loginContentOtherTv;
      TextView loginContentOtherTv = ViewBindings.findChildViewById(view, id);
      if (loginContentOtherTv == null) {
        break missingId;
      }

      id = R.id.loginContentPasswordEt;
      TextInputEditText loginContentPasswordEt = ViewBindings.findChildViewById(view, id);
      if (loginContentPasswordEt == null) {
        break missingId;
      }

      id = R.id.loginContentPasswordForgotTv;
      TextView loginContentPasswordForgotTv = ViewBindings.findChildViewById(view, id);
      if (loginContentPasswordForgotTv == null) {
        break missingId;
      }

      id = R.id.loginContentPasswordTil;
      TextInputLayout loginContentPasswordTil = ViewBindings.findChildViewById(view, id);
      if (loginContentPasswordTil == null) {
        break missingId;
      }

      // The local personalizationTv becomes the loginContentPersonalizationTv field; in the
      // constructor call it sits between loginContentPasswordTil and loginContentPrivacyCb.
      id = R.id.loginContentPersonalizationTv;
      TextView personalizationTv = ViewBindings.findChildViewById(view, id);
      if (personalizationTv == null) {
        break missingId;
      }

      id = R.id.loginContentPrivacyCb;
      CheckBox loginContentPrivacyCb = ViewBindings.findChildViewById(view, id);
      if (loginContentPrivacyCb == null) {
        break missingId;
      }

      id = R.id.loginContentProceedBtn;
      Button loginContentProceedBtn = ViewBindings.findChildViewById(view, id);
      if (loginContentProceedBtn == null) {
        break missingId;
      }

      id = R.id.loginContentSublineTv;
      TextView loginContentSublineTv = ViewBindings.findChildViewById(view, id);
      if (loginContentSublineTv == null) {
        break missingId;
      }

      id = R.id.loginContentTermsCb;
      CheckBox loginContentTermsCb = ViewBindings.findChildViewById(view, id);
      if (loginContentTermsCb == null) {
        break missingId;
      }

      id = R.id.loginContentZipEt;
      TextInputEditText loginContentZipEt = ViewBindings.findChildViewById(view, id);
      if (loginContentZipEt == null) {
        break missingId;
      }

      id = R.id.loginContentZipTil;
      TextInputLayout loginContentZipTil = ViewBindings.findChildViewById(view, id);
      if (loginContentZipTil == null) {
        break missingId;
      }

      // The root needs no lookup and is simply cast. Because this happens between lookups, a root
      // that is not a CoordinatorLayout throws ClassCastException here, before the header and
      // toolbar IDs are checked.
      CoordinatorLayout loginCoordinator = (CoordinatorLayout) view;

      // Header and toolbar lookups run after the cast, so they are only checked for a
      // CoordinatorLayout root.
      id = R.id.loginHeaderCl;
      ConstraintLayout loginHeaderCl = ViewBindings.findChildViewById(view, id);
      if (loginHeaderCl == null) {
        break missingId;
      }

      id = R.id.loginHeaderIv;
      ImageView loginHeaderIv = ViewBindings.findChildViewById(view, id);
      if (loginHeaderIv == null) {
        break missingId;
      }

      id = R.id.loginToolbar;
      Toolbar loginToolbar = ViewBindings.findChildViewById(view, id);
      if (loginToolbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. loginCoordinator appears twice, as rootView
      // first and again as the loginCoordinator field.
      return new LoginBinding(loginCoordinator, appbar, loginCollapsing, loginContentAdsCb,
          loginContentBirthdayEt, loginContentBirthdayTil, loginContentDescriptionTv,
          loginContentErrorTv, loginContentHeadlineTv, loginContentOtherTv, loginContentPasswordEt,
          loginContentPasswordForgotTv, loginContentPasswordTil, personalizationTv, loginContentPrivacyCb,
          loginContentProceedBtn, loginContentSublineTv, loginContentTermsCb, loginContentZipEt,
          loginContentZipTil, loginCoordinator, loginHeaderCl, loginHeaderIv, loginToolbar);
    }
    // Builds the message from the resource name of the ID held when the block was left. For
    // example, if the privacy and terms checkboxes are both absent, only the privacy checkbox's ID
    // is named.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
