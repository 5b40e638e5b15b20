/*
 * Static setters that give a ProductStockActivity its two analytics trackers and its presenter.
 * Each writes one field, and injectStockRepository fills analytics.
 */
package de.calrorix.meinbudni.ui.productdetail;

import app.analytics.AnalyticsManager;
import app.analytics.FacebookAnalyticsTracker;

import dagger.MembersInjector;

public abstract class ProductStockActivity_MembersInjector implements MembersInjector {

  public static void injectStockRepository(ProductStockActivity instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }

  public static void injectProductService(ProductStockActivity instance, FacebookAnalyticsTracker productService) {
    instance.fbAnalytics = productService;
  }

  public static void injectPresenter(ProductStockActivity instance, ProductStockPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
