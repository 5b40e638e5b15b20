package de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon;

/**
 * Sub-graph of the application graph for the CheckoutCoupon screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface CheckoutCouponComponent {
}
