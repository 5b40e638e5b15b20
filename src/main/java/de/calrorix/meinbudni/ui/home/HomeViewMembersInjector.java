/*
 * Sets eight dependencies on a HomeFragment, with one static method per field. Each method assigns
 * its argument directly, with no null check. The body, not the name, decides where a value goes:
 * the AnalyticsManager lands in tracker, the ServiceUrls in appConfig, the ShopUrls in imageLoader
 * and the TrackingPrefs in settingsStore. No method reads another's field, so they can run in any
 * order.
 */
package de.calrorix.meinbudni.ui.home;

import app.analytics.AnalyticsManager;
import app.analytics.FacebookAnalyticsTracker;
import app.config.ServiceUrls;
import app.config.TrackingPrefs;
import app.config.UserSettings;
import app.deeplink.ShopUrls;
import app.tutorial.TutorialManager;

import dagger.MembersInjector;

import de.calrorix.meinbudni.data.local.shoppinglist.ShoppingListManager;

public abstract class HomeViewMembersInjector implements MembersInjector<HomeFragment> {
    
    public static void injectPreferences(final HomeFragment instance,  final AnalyticsManager preferences) {
        
        instance.tracker = preferences;
    }
    
    public static void injectApiClient(final HomeFragment instance,  final ServiceUrls apiClient) {
        
        instance.appConfig = apiClient;
    }
    
    /**
     * The parameter type is FacebookAnalyticsTracker, so the productRepository field holds that
     * tracker.
     */
    public static void injectProductRepository(final HomeFragment instance,  final FacebookAnalyticsTracker productRepository) {
        
        instance.productRepository = productRepository;
    }
    
    public static void injectShopRepository(final HomeFragment instance,  final ShopUrls shopRepository) {
        
        instance.imageLoader = shopRepository;
    }
    
    public static void injectShoppingListDao(final HomeFragment instance,  final ShoppingListManager shoppingListDao) {
        
        instance.shoppingListStore = shoppingListDao;
    }
    
    public static void injectSessionManager(final HomeFragment instance,  final TrackingPrefs sessionManager) {
        
        instance.settingsStore = sessionManager;
    }
    
    public static void injectAnalyticsTracker(final HomeFragment instance,  final TutorialManager analyticsTracker) {
        
        instance.tutorialManager = analyticsTracker;
    }
    
    /**
     * Calling any of these twice keeps only the last value given for that field.
     */
    public static void injectErrorReporter(final HomeFragment instance,  final UserSettings errorReporter) {
        
        instance.userSession = errorReporter;
    }
}
