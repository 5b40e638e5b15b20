/*
 * injectNavigator stores an AnalyticsManager, not a navigator, in the analytics field of a
 * SalesReceiptScannerFragment.
 */
package de.calrorix.meinbudni.ui.budnicard;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class BelreniaCardSummaryPresenterInjector implements MembersInjector {

  public static void injectNavigator(SalesReceiptScannerFragment instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }
}
