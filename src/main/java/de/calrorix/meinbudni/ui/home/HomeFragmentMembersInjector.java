/*
 * Sets four dependencies on an ArticleBarcodeFragment, with one static method per field. Each
 * method writes its argument straight into one fragment field, with no null check. The body, not
 * the method name, decides the target: the AnalyticsManager goes into priceFormatter and the
 * ShopUrls into itsImageResizer. The calls do not depend on each other, so they can run in any
 * order.
 */
package de.calrorix.meinbudni.ui.home;

import app.analytics.AnalyticsManager;
import app.deeplink.ShopUrls;
import app.tutorial.TutorialManager;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class HomeFragmentMembersInjector implements MembersInjector<ArticleBarcodeFragment> {
    
    public static void injectPreferences(final ArticleBarcodeFragment instance,  final AnalyticsManager preferences) {
        
        instance.priceFormatter = preferences;
    }
    
    public static void injectShopRepository(final ArticleBarcodeFragment instance,  final ShopUrls shopRepository) {
        
        instance.itsImageResizer = shopRepository;
    }
    
    public static void injectShoppingListDao(final ArticleBarcodeFragment instance,  final ShoppingListManager shoppingListDao) {
        
        instance.shoppingListManager = shoppingListDao;
    }
    
    /**
     * The TutorialManager passed as analyticsTracker is stored in tutorialManager, and a later
     * call replaces it.
     */
    public static void injectAnalyticsTracker(final ArticleBarcodeFragment instance,  final TutorialManager analyticsTracker) {
        
        instance.tutorialManager = analyticsTracker;
    }
}
