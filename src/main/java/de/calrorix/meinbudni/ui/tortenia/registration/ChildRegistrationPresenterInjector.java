/*
 * injectNavigator assigns an AnalyticsManager to the analytics field of a CountSelectionFragment.
 */
package de.calrorix.meinbudni.ui.tortenia.registration;

import app.analytics.AnalyticsManager;

import dagger.MembersInjector;

public abstract class ChildRegistrationPresenterInjector implements MembersInjector {

  public static void injectNavigator(CountSelectionFragment instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }
}
