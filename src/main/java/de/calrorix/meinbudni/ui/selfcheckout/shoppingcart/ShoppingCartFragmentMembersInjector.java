/*
 * Static setters that write an AnalyticsManager into analytics and a UserSettings into
 * userSettings on a ShoppingCartFragment. Each call assigns one field only.
 */
package de.calrorix.meinbudni.ui.selfcheckout.shoppingcart;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

public abstract class ShoppingCartFragmentMembersInjector implements MembersInjector<ShoppingCartFragment> {
  public static void injectPresenter(final ShoppingCartFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectShopPreferences(final ShoppingCartFragment instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
