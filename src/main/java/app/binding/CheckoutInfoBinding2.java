/*
 * Wraps a checkout info view tree rooted at a ConstraintLayout in an object of final, typed
 * references to its nine required children: buttons, headline and description texts, a linear
 * layout, a swipe control and an image. bind is the only way to build it. It finds each child in a
 * fixed order and either returns a complete holder or throws, so no field is ever left null.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.ui.common.SwipeToActionButton;

public final class CheckoutInfoBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView currentStepTv;

  @NonNull
  public final TextView descriptionConfirmationTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView headlineConfirmationTv;

  @NonNull
  public final TextView headlineTv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final SwipeToActionButton swipeButton;

  /**
   * Several parameters share the TextView type, so swapping two of them in the call from bind
   * would compile and silently bind the wrong views. swipeButton also comes before qrCodeIv here,
   * unlike the field order.
   */
  private CheckoutInfoBinding2(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull TextView currentStepTv, @NonNull TextView descriptionConfirmationTv,
      @NonNull TextView descriptionTv, @NonNull TextView headlineConfirmationTv,
      @NonNull TextView headlineTv, @NonNull LinearLayout infoLayout,
      @NonNull SwipeToActionButton swipeButton, @NonNull ImageView qrCodeIv) {
    this.root = root;
    this.actionButton = actionButton;
    this.currentStepTv = currentStepTv;
    this.descriptionConfirmationTv = descriptionConfirmationTv;
    this.descriptionTv = descriptionTv;
    this.headlineConfirmationTv = headlineConfirmationTv;
    this.headlineTv = headlineTv;
    this.infoLayout = infoLayout;
    this.swipeButton = swipeButton;
    this.qrCodeIv = qrCodeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutInfoBinding2 bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id set to the lookup that just failed, skipping the return
    // and reaching the throw below. For example, if only the headline confirmation text is absent,
    // the four earlier lookups succeed, id is checkoutInfoHeadlineConfirmationTv, and that name
    // ends up in the message.
    missingId: {
      id = R.id.checkoutInfoActionBtn;
      // The lookup is generic, so the result is assigned straight to the declared type. A view
      // with this id but of another type would fail with a cast error instead of the missing-view
      // exception.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.checkoutInfoCurrentStepTv;
      TextView currentStepTv = ViewBindings.findChildViewById(rootView, id);
      if (currentStepTv == null) {
        break missingId;
      }

      id = R.id.checkoutInfoDescriptionConfirmationTv;
      TextView descriptionConfirmationTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionConfirmationTv == null) {
        break missingId;
      }

      id = R.id.checkoutInfoDescriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.checkoutInfoHeadlineConfirmationTv;
      TextView headlineConfirmationTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineConfirmationTv == null) {
        break missingId;
      }

      id = R.id.checkoutInfoHeadlineTv;
      TextView headlineTv = ViewBindings.findChildViewById(rootView, id);
      if (headlineTv == null) {
        break missingId;
      }

      id = R.id.checkoutInfoLl;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.checkoutInfoSwipeToActionButton;
      SwipeToActionButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.checkoutQrCodeIv;
      ImageView qrCodeIv = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIv == null) {
        break missingId;
      }

      return new CheckoutInfoBinding2((ConstraintLayout) rootView, actionButton, currentStepTv,
          descriptionConfirmationTv, descriptionTv, headlineConfirmationTv, headlineTv, infoLayout,
          swipeButton, qrCodeIv);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message shows
    // a readable resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
