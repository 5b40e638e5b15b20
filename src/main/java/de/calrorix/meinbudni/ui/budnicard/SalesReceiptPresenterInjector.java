/*
 * injectNavigator writes an AnalyticsManager into the analytics field of a MyDataFragment.
 */
package de.calrorix.meinbudni.ui.budnicard;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class SalesReceiptPresenterInjector implements MembersInjector {

  public static void injectNavigator(MyDataFragment instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }

}
