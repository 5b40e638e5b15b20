/*
 * Static setters that each write one injected dependency into a SearchFragment field: the
 * AnalyticsManager, the ServiceUrls, the ShopUrls, the ShoppingListManager and the two tutorial
 * objects. Each setter only assigns its field and reads nothing else, so the calls can come in any
 * order.
 */
package de.calrorix.meinbudni.ui.search;

import app.analytics.AnalyticsManager;

import app.config.ServiceUrls;

import app.deeplink.ShopUrls;

import app.tutorial.TutorialManager;

import app.tutorial.TutorialSettings;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class SearchPresenterMembersInjector implements MembersInjector<SearchFragment> {
  public static void injectPresenter(final SearchFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectAnalytics(final SearchFragment instance,
      final ServiceUrls analytics) {
    instance.serviceUrls = analytics;
  }

  public static void injectShopRepository(final SearchFragment instance,
      final ShopUrls shopRepository) {
    instance.shopUrls = shopRepository;
  }

  public static void injectShoppingList(final SearchFragment instance,
      final ShoppingListManager shoppingList) {
    instance.shoppingListManager = shoppingList;
  }

  /**
   * Stores the TutorialManager; the next setter stores the TutorialSettings, so the two tutorial
   * fields are filled by separate calls.
   */
  public static void injectBranchSelector(final SearchFragment instance,
      final TutorialManager branchSelector) {
    instance.tutorialManager = branchSelector;
  }

  public static void injectScanHelper(final SearchFragment instance,
      final TutorialSettings scanHelper) {
    instance.tutorialSettings = scanHelper;
  }
}
