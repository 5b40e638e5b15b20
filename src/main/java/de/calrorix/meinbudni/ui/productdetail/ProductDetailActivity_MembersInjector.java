/*
 * Static setters that each write one dependency into a field of a ProductDetailActivity and return
 * nothing. Each method writes a different field, so an injector can call them in any order.
 */
package de.calrorix.meinbudni.ui.productdetail;

import app.analytics.AnalyticsManager;
import app.analytics.FacebookAnalyticsTracker;
import app.config.UserSettings;
import app.deeplink.ShopUrls;
import app.tutorial.TutorialManager;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class ProductDetailActivity_MembersInjector implements MembersInjector {

  /**
   * The method and parameter names do not tell which field is set; the assignment line does, as
   * here, where injectFormatter fills analytics.
   */
  public static void injectFormatter(ProductDetailActivity instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }

  public static void injectProductService(ProductDetailActivity instance, FacebookAnalyticsTracker productService) {
    instance.fbAnalyticsTracking = productService;
  }

  public static void injectImageLoader(ProductDetailActivity instance, ShopUrls imageLoader) {
    instance.itsImageResizer = imageLoader;
  }

  public static void injectShoppingListStore(ProductDetailActivity instance, ShoppingListManager shoppingListStore) {
    instance.shoppingListManager = shoppingListStore;
  }

  public static void injectTracker(ProductDetailActivity instance, TutorialManager tracker) {
    instance.tutorialManager = tracker;
  }

  public static void injectRemoteApi(ProductDetailActivity instance, UserSettings remoteApi) {
    instance.userSettings = remoteApi;
  }

}
