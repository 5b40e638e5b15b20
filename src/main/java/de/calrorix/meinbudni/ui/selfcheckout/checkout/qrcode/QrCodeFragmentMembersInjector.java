/*
 * Writes an AnalyticsManager into the analytics field of a CheckoutQrCodeFragment through one
 * static setter.
 */
package de.calrorix.meinbudni.ui.selfcheckout.checkout.qrcode;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class QrCodeFragmentMembersInjector implements MembersInjector<CheckoutQrCodeFragment> {
  public static void injectPresenter(final CheckoutQrCodeFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }
}
