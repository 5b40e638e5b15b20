/*
 * Static setters that write three fields of a SealGroupInfoDialogFragment, analytics,
 * configSettings and itsImageResizer, one per method. They share no state, so their order does not
 * matter.
 */
package de.calrorix.meinbudni.ui.productdetail.sealgroup;

import app.analytics.AnalyticsManager;
import app.config.ServiceUrls;
import app.deeplink.ShopUrls;

import dagger.MembersInjector;

public abstract class SealGroupActivity_MembersInjector implements MembersInjector {

  public static void injectFormatter(SealGroupInfoDialogFragment instance, AnalyticsManager analyticsManager) {
    instance.analytics = analyticsManager;
  }

  public static void injectSettings(SealGroupInfoDialogFragment instance, ServiceUrls settings) {
    instance.configSettings = settings;
  }

  public static void injectImageLoader(SealGroupInfoDialogFragment instance, ShopUrls imageLoader) {
    instance.itsImageResizer = imageLoader;
  }

}
