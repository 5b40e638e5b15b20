package de.calrorix.meinbudni.ui.coupon;

/**
 * Sub-graph of the application graph for the Coupon screens (AppComponent hands it out); it shares
 * every object the application graph provides.
 */
public interface CouponComponent {
}
