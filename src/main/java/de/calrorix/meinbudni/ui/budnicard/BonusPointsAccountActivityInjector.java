/*
 * injectNavigator stores an AnalyticsManager in the analytics field of a
 * BonusPointsAccountActivity.
 */
package de.calrorix.meinbudni.ui.budnicard;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class BonusPointsAccountActivityInjector implements MembersInjector {

  public static void injectNavigator(BonusPointsAccountActivity instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }
}
