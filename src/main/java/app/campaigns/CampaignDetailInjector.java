/*
 * Static helpers that each copy one dependency into a field of a CampaignDetailActivity,
 * overwriting any earlier value without a null check. The method names don't match the fields they
 * set: injectPresenter sets analytics, injectAnalytics sets resourceProvider, injectSettings sets
 * iTSImageResizer.
 */
package app.campaigns;

import app.analytics.AnalyticsManager;
import app.config.ServiceUrls;
import app.deeplink.ShopUrls;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;
import de.calrorix.meinbudni.ui.campaign.CampaignDetailActivity;

public abstract class CampaignDetailInjector implements MembersInjector<CampaignDetailActivity> {
    /**
     * Receives an AnalyticsManager even though the parameter is named presenter.
     */
    public static void injectPresenter(CampaignDetailActivity instance, AnalyticsManager presenter) {
        instance.analytics = presenter;
    }

    public static void injectAnalytics(CampaignDetailActivity instance, ServiceUrls analytics) {
        instance.resourceProvider = analytics;
    }

    public static void injectSettings(CampaignDetailActivity instance, ShopUrls settings) {
        instance.iTSImageResizer = settings;
    }

    public static void injectShoppingList(CampaignDetailActivity instance, ShoppingListManager shoppingList) {
        instance.shoppingListManager = shoppingList;
    }
}
