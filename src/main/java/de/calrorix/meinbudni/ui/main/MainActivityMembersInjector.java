/*
 * Sets four dependencies on a MainActivity, with one static method per field, each assigning its
 * argument directly without a null check. The body decides the target: the ServiceUrls goes into
 * settingsStore, and the UserSettings goes into userSettings. The calls are independent and may
 * come in any order.
 */
package de.calrorix.meinbudni.ui.main;

import app.analytics.AnalyticsManager;
import app.config.ServiceUrls;
import app.config.UserSettings;
import app.tutorial.TutorialSettings;

import dagger.MembersInjector;

public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    
    public static void injectPreferences(final MainActivity instance,  final AnalyticsManager preferences) {
        
        instance.analytics = preferences;
    }
    
    public static void injectApiClient(final MainActivity instance,  final ServiceUrls apiClient) {
        
        instance.settingsStore = apiClient;
    }
    
    public static void injectConfigProvider(final MainActivity instance,  final TutorialSettings configProvider) {
        
        instance.tutorialSettings = configProvider;
    }
    
    public static void injectErrorReporter(final MainActivity instance,  final UserSettings errorReporter) {
        
        instance.userSettings = errorReporter;
    }
}
