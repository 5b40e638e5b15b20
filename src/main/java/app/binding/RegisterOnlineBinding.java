/*
 * Binds the online-registration layout: email and two password inputs with their layouts,
 * headline, error text, proceed button, header images, skip image and toolbar. As with the reset
 * screen, the caller inflates the layout and passes the root to bind, which looks up each child in
 * turn. bind either returns a holder with all seventeen fields set or throws, naming the first id
 * it could not find. getRoot and coordinator both return that root.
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

public final class RegisterOnlineBinding implements ViewBinding {
  /**
   * Same object as coordinator; both come from the rootView given to bind.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextInputEditText contentEmailEt;

  @NonNull
  public final TextInputLayout contentEmailTil;

  @NonNull
  public final TextView contentErrorTv;

  @NonNull
  public final TextView contentHeadlineTv;

  @NonNull
  public final TextInputEditText contentPasswordEt;

  @NonNull
  public final TextInputEditText contentPasswordRepeatEt;

  @NonNull
  public final TextInputLayout contentPasswordRepeatTil;

  @NonNull
  public final TextInputLayout contentPasswordTil;

  @NonNull
  public final Button contentProceedBtn;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView headerIv;

  @NonNull
  public final ImageView skipIv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that construction happens only in bind once every lookup has succeeded; the
   * parameter order must match the argument order used there.
   */
  private RegisterOnlineBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TextInputEditText contentEmailEt, @NonNull TextInputLayout contentEmailTil,
      @NonNull TextView contentErrorTv, @NonNull TextView contentHeadlineTv,
      @NonNull TextInputEditText contentPasswordEt,
      @NonNull TextInputEditText contentPasswordRepeatEt,
      @NonNull TextInputLayout contentPasswordRepeatTil,
      @NonNull TextInputLayout contentPasswordTil, @NonNull Button contentProceedBtn,
      @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView headerIv, @NonNull ImageView skipIv, @NonNull Toolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentEmailEt = contentEmailEt;
    this.contentEmailTil = contentEmailTil;
    this.contentErrorTv = contentErrorTv;
    this.contentHeadlineTv = contentHeadlineTv;
    this.contentPasswordEt = contentPasswordEt;
    this.contentPasswordRepeatEt = contentPasswordRepeatEt;
    this.contentPasswordRepeatTil = contentPasswordRepeatTil;
    this.contentPasswordTil = contentPasswordTil;
    this.contentProceedBtn = contentProceedBtn;
    this.coordinator = coordinator;
    this.headerLayout = headerLayout;
    this.headerIv = headerIv;
    this.skipIv = skipIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  /**
   * Expects a root already inflated by the caller whose top element is a CoordinatorLayout; any
   * other type fails at the casts with ClassCastException.
   */
  @NonNull
  public static RegisterOnlineBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing child view.
    int id;
    missingId: {
      // Lookups proceed top to bottom and stop at the first null, so the order here decides which
      // id the error reports when several views are absent.
      id = R.id.registerOnlineAppbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.registerOnlineCollapsing;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.registerOnlineContentEmailEt;
      TextInputEditText contentEmailEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (contentEmailEt == null) {
        break missingId;
      }

      // The input field and its TextInputLayout have separate ids and are checked separately; both
      // must be present for bind to succeed.
      id = R.id.registerOnlineContentEmailTil;
      TextInputLayout contentEmailTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentEmailTil == null) {
        break missingId;
      }

      id = R.id.registerOnlineContentErrorTv;
      TextView contentErrorTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentErrorTv == null) {
        break missingId;
      }

      id = R.id.registerOnlineContentHeadlineTv;
      TextView contentHeadlineTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentHeadlineTv == null) {
        break missingId;
      }

      id = R.id.registerOnlineContentPasswordEt;
      TextInputEditText contentPasswordEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (contentPasswordEt == null) {
        break missingId;
      }

      // The repeat field is a separate required view, so a layout with only one password field
      // fails here.
      id = R.id.registerOnlineContentPasswordRepeatEt;
      TextInputEditText contentPasswordRepeatEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (contentPasswordRepeatEt == null) {
        break missingId;
      }

      id = R.id.registerOnlineContentPasswordRepeatTil;
      TextInputLayout contentPasswordRepeatTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentPasswordRepeatTil == null) {
        break missingId;
      }

      id = R.id.registerOnlineContentPasswordTil;
      TextInputLayout contentPasswordTil = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentPasswordTil == null) {
        break missingId;
      }

      id = R.id.registerOnlineContentProceedBtn;
      Button contentProceedBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (contentProceedBtn == null) {
        break missingId;
      }

      // Placed among the lookups but needs no id or null check, since it is the root itself; id
      // still holds the last checked id, which does not matter because only failed lookups reach
      // the exception.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.registerOnlineHeaderCl;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.registerOnlineHeaderIv;
      ImageView headerIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      // The skip image is required like the rest: if it is absent, bind fails even though every
      // input was found.
      id = R.id.registerOnlineSkipIv;
      ImageView skipIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (skipIv == null) {
        break missingId;
      }

      id = R.id.registerOnlineToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Several arguments share a type, such as the three TextInputEditText values, so the
      // compiler cannot catch two of them being swapped; the order must follow the constructor
      // exactly.
      return new RegisterOnlineBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          contentEmailEt, contentEmailTil, contentErrorTv, contentHeadlineTv, contentPasswordEt,
          contentPasswordRepeatEt, contentPasswordRepeatTil, contentPasswordTil, contentProceedBtn,
          coordinator, headerLayout, headerIv, skipIv, toolbar);
    }
    // Turns the id of the failed lookup into its resource name for the message, e.g. naming
    // registerOnlineSkipIv when that lookup alone came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
