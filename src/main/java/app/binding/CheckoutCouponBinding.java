/*
 * Turns an already-inflated checkout coupon view tree into one object holding its root and two
 * nested bindings for its sub-layouts. bind looks up each child by id in a fixed order and binds
 * it, building the holder only when every lookup succeeded; otherwise it throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calrorix.meinbudni.R;

public final class CheckoutCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TeaserCouponBinding couponCv;

  @NonNull
  public final CheckoutInfoBinding couponInfo;

  private CheckoutCouponBinding(@NonNull ConstraintLayout root,
      @NonNull TeaserCouponBinding couponCv, @NonNull CheckoutInfoBinding couponInfo) {
    this.root = root;
    this.couponCv = couponCv;
    this.couponInfo = couponInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CheckoutCouponBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkoutCouponCv;
      View couponCv = ViewBindings.findChildViewById(rootView, id);
      if (couponCv == null) {
        break missingId;
      }
      // The nested bind runs immediately, so a view missing inside the coupon subtree throws from
      // there before the info lookup is tried.
      TeaserCouponBinding binding_couponCv = TeaserCouponBinding.bind(couponCv);

      id = R.id.checkoutCouponInfoLayout;
      View couponInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponInfo == null) {
        break missingId;
      }
      CheckoutInfoBinding binding_couponInfo = CheckoutInfoBinding.bind(couponInfo);

      return new CheckoutCouponBinding((ConstraintLayout) rootView, binding_couponCv,
          binding_couponInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
