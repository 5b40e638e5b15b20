/*
 * Static helpers that fill a TorteNiaBirthdayFragment's analytics, clock, date presenter and user
 * settings fields. Each helper writes one field directly and overwrites any prior value.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

import org.threeten.bp.Clock;

public abstract class DateFragmentInjector implements MembersInjector {

  public static void injectNavigator(TorteNiaBirthdayFragment instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }

  /**
   * The fragment gets its Clock from outside, so the source of the current time depends on which
   * Clock is passed in.
   */
  public static void injectClock(TorteNiaBirthdayFragment instance, Clock clock) {
    instance.clock = clock;
  }

  public static void injectDatePresenter(TorteNiaBirthdayFragment instance, TorteNiaDatePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(TorteNiaBirthdayFragment instance, UserSettings userSettings) {
    instance.userSettings = userSettings;
  }
}
