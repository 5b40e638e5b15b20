/*
 * Static setters for Dagger's members injection into OnBoardingActivity. Each one writes an
 * AnalyticsManager, a ServiceUrls or a UserSettings into the activity's matching package-visible
 * field, as a plain assignment with no checks.
 */
package de.calrorix.meinbudni.ui.onboarding;

import app.analytics.AnalyticsManager;

import app.config.ServiceUrls;
import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class OnBoardingActivityMembersInjector implements MembersInjector<OnBoardingActivity> {
  public static void injectSettings(OnBoardingActivity instance, AnalyticsManager settings) {
    instance.analytics = settings;
  }

  public static void injectUserPreferences(OnBoardingActivity instance, ServiceUrls userPreferences) {
    instance.configSettings = userPreferences;
  }

  public static void injectUserSession(OnBoardingActivity instance, UserSettings userSession) {
    instance.userSettings = userSession;
  }
}
