/*
 * Static setters that fill a ServiceFragment with five injected objects: AnalyticsManager,
 * ServiceUrls, InAppReviewManager, NotificationPermissionHelper and UserSettings, each into its
 * own field. Each setter only assigns, so they can be called in any order.
 */
package de.calrorix.meinbudni.ui.service;

import app.analytics.AnalyticsManager;

import app.config.ServiceUrls;

import app.config.UserSettings;

import app.deeplink.InAppReviewManager;

import app.deeplink.NotificationPermissionHelper;

import dagger.MembersInjector;

public abstract class ServiceActivityMembersInjector implements MembersInjector<ServiceFragment> {
  public static void injectPresenter(final ServiceFragment instance,
      final AnalyticsManager presenter) {
    instance.analytics = presenter;
  }

  public static void injectAnalytics(final ServiceFragment instance,
      final ServiceUrls analytics) {
    instance.configSettings = analytics;
  }

  /**
   * The parameter types, not the method names, tell what is stored: here an InAppReviewManager
   * goes into inAppReview.
   */
  public static void injectServiceRepository(final ServiceFragment instance,
      final InAppReviewManager serviceRepository) {
    instance.inAppReview = serviceRepository;
  }

  public static void injectBasketRepository(final ServiceFragment instance,
      final NotificationPermissionHelper basketRepository) {
    instance.notificationPermissionHelper = basketRepository;
  }

  public static void injectShopPreferences(final ServiceFragment instance,
      final UserSettings shopPreferences) {
    instance.userSettings = shopPreferences;
  }
}
