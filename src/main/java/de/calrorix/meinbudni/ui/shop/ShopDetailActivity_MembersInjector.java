/*
 * Static helpers write injected dependencies straight into a ShopDetailActivity's fields, one per
 * method: an AnalyticsManager into analytics and a ShopUrls into itsImageResizer, replacing any
 * earlier value.
 */
package de.calrorix.meinbudni.ui.shop;

import app.analytics.AnalyticsManager;
import app.deeplink.ShopUrls;

import dagger.MembersInjector;

public abstract class ShopDetailActivity_MembersInjector implements MembersInjector<ShopDetailActivity> {
    public static void injectDetailAnalytics(ShopDetailActivity shopDetailActivity, AnalyticsManager analyticsManager) {
        shopDetailActivity.analytics = analyticsManager;
    }

    public static void injectDetailTracker(ShopDetailActivity shopDetailActivity, ShopUrls shopUrls) {
        shopDetailActivity.itsImageResizer = shopUrls;
    }
}
