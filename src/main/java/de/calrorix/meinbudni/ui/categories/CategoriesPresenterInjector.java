/*
 * injectNavigator assigns an AnalyticsManager to the analytics field of a CategoriesFragment.
 */
package de.calrorix.meinbudni.ui.categories;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class CategoriesPresenterInjector implements MembersInjector {

  public static void injectNavigator(CategoriesFragment instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }
}
