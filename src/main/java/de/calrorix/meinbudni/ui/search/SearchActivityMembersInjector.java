/*
 * Static setters that fill a SearchActivity's analytics and userSettings fields with their
 * injected objects. Each call writes one field and reads nothing, so they can run in any order.
 */
package de.calrorix.meinbudni.ui.search;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  public static void injectPresenter(final SearchActivity instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectShopPreferences(final SearchActivity instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
