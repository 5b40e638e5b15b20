/*
 * Static setters that write three injected objects into a ScoScannerFragment: the AnalyticsManager
 * into analytics, the ShoppingListManager into shoppingListManager and the UserSettings into
 * userSettings. Each setter only assigns its own field, so the calls can come in any order.
 */
package de.calrorix.meinbudni.ui.selfcheckout.scanner;

import app.analytics.AnalyticsManager;

import app.config.UserSettings;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class ScoScannerActivityMembersInjector implements MembersInjector<ScoScannerFragment> {
  public static void injectPresenter(final ScoScannerFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectShoppingList(final ScoScannerFragment instance,
      final ShoppingListManager shoppingList) {
    instance.shoppingListManager = shoppingList;
  }

  public static void injectShopPreferences(final ScoScannerFragment instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
