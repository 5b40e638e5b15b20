/*
 * injectNavigator assigns an AnalyticsManager to the analytics field of a CouponPresenter.
 */
package de.calrorix.meinbudni.ui.budnicard;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class CouponPresenterInjector implements MembersInjector {
  public static void injectNavigator(CouponPresenter presenter, AnalyticsManager analyticsManager) {
    presenter.analytics = analyticsManager;
  }
}
