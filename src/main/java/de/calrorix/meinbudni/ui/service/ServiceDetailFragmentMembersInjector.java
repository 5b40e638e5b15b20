/*
 * Static setters that write three injected objects into a ServiceDetailFragment: the
 * AnalyticsManager into analytics, the CustomerRepository into nexloyRepository and the
 * UserSettings into userSettings. Each assigns one field only.
 */
package de.calrorix.meinbudni.ui.service;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.remote.CustomerRepository;

public abstract class ServiceDetailFragmentMembersInjector implements MembersInjector<ServiceDetailFragment> {
  public static void injectPresenter(final ServiceDetailFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectRemoteData(final ServiceDetailFragment instance,
      final CustomerRepository remoteData) {
    instance.nexloyRepository = remoteData;
  }

  public static void injectShopPreferences(final ServiceDetailFragment instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
