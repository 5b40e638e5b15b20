/*
 * Static setters that write three injected objects into a ScoOnboardingActivity: the
 * AnalyticsManager into analytics, the CustomerRepository into nexloyRepository and the
 * UserSettings into userSettings. Each setter writes a single field and reads nothing, so the
 * calls can come in any order.
 */
package de.calrorix.meinbudni.ui.selfcheckout.onboarding;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.remote.CustomerRepository;

public abstract class ScoOnboardingActivityMembersInjector implements MembersInjector<ScoOnboardingActivity> {
  public static void injectPresenter(final ScoOnboardingActivity instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectRemoteData(final ScoOnboardingActivity instance,
      final CustomerRepository remoteData) {
    instance.nexloyRepository = remoteData;
  }

  public static void injectShopPreferences(final ScoOnboardingActivity instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
