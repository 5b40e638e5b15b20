/*
 * Static helpers that write an AnalyticsManager and UserSettings into a
 * TorteNiaBirthDetailsFragment's fields; each call overwrites the earlier value.
 */
package de.calrorix.meinbudni.ui.tortenia.registration;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class RegistrationPresenterInjector implements MembersInjector {

  public static void injectNavigator(TorteNiaBirthDetailsFragment instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }

  public static void injectPreferences(TorteNiaBirthDetailsFragment instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
