/*
 * Writes an AnalyticsManager into the analytics field of a CheckoutCouponFragment through one
 * static setter.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.coupon;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class CouponFragmentMembersInjector implements MembersInjector<CheckoutCouponFragment> {
  public static void injectPresenter(final CheckoutCouponFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }
}
