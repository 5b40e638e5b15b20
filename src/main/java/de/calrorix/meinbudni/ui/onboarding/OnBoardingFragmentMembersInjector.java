/*
 * Static setters for Dagger's members injection into WelcomeFragment. They write the
 * AnalyticsManager into analytics and the UserSettings into userSettings.
 */
package de.calrorix.meinbudni.ui.onboarding;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class OnBoardingFragmentMembersInjector implements MembersInjector<WelcomeFragment> {
  public static void injectSettings(WelcomeFragment instance, AnalyticsManager settings) {
    instance.analytics = settings;
  }

  public static void injectUserSession(WelcomeFragment instance, UserSettings userSession) {
    instance.userSettings = userSession;
  }
}
