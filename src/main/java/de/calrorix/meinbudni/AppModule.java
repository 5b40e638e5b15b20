/*
 * Defines how the app's shared objects are built from one Application and a debug flag. Each
 * factory class in this package wraps one of its @Provides methods. Several methods take values
 * that other methods here produce; for example, UserSettings feeds TrackingPrefs, PushManager and
 * AppController. The debug flag switches the two settings stores from SharedPreferences-backed
 * classes to InMemorySettings and SessionState, which are built without any preferences file.
 */
package de.calrorix.meinbudni;

import app.analytics.AppController;
import app.analytics.AnalyticsManager;
import app.analytics.CleverPushAttributes;
import app.analytics.DefaultConfig;
import app.analytics.FacebookAnalyticsTracker;
import app.config.ServiceUrls;
import app.config.TrackingPrefs;
import app.config.UserPreferences;
import app.config.UserSettings;
import app.config.SessionState;
import app.deeplink.ShopUrls;
import resources.ResourceHelper;
import resources.ResourceHelperImpl;
import app.store.DbMigrationSettings;
import app.store.InMemorySettings;
import app.store.PreferencesSettings;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.Provides;

import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;

public class AppModule {
    private final Application application;
    /**
     * Read only by provideSettings and provideUserSettings; it is fixed at construction, so one
     * module instance cannot change mode.
     */
    private final boolean debug;

    public AppModule(Application application, boolean debug) {
        this.application = application;
        this.debug = debug;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    Context provideContext() {
        // Uses getApplicationContext, so the Context handed out belongs to the application rather
        // than to any activity.
        return application.getApplicationContext();
    }

    @Provides
    DefaultConfig provideDefaultConfig() {
        return new DefaultConfig();
    }


    @Provides
    DbMigrationSettings provideSettings(Application application) {
        // In debug mode the settings live in an InMemorySettings instead of the "db_settings"
        // preferences file.
        if (debug)
            return new InMemorySettings();


        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        return new PreferencesSettings(application.getSharedPreferences("db_settings", 0));

    }

    @Provides
    ShopUrls provideApiClient(ServiceUrls helper) {
        return new ShopUrls(helper);
    }

    @Provides
    synchronized PlacesClient providePlacesClient(Application application) {
        if (!Places.isInitialized()) {
            Places.initialize(application, "YOUR_PLACES_API_KEY");
        }
        // A new PlacesClient is created on every call, including after initialization has already
        // happened.
        return Places.createClient(application);
    }

    @Provides
    AppController provideAppController(
            Application application,
            FacebookAnalyticsTracker tracker,
            AnalyticsManager manager,
            DefaultConfig defaultConfig,
            CleverPushAttributes cleverPushAttributes,
            UserSettings userSettings
    ) {
        return new AppController(
                application,
                tracker,
                manager,
                defaultConfig,
                cleverPushAttributes,
                userSettings
        );
    }

    @Provides
    PushManager providePushService(BelreniaRepository shoppingListProductRepository, UserSettings userSettings) {
        return new PushManager(shoppingListProductRepository, userSettings);
    }

    @Provides
    org.threeten.bp.Clock provideClock() {
        return org.threeten.bp.Clock.systemDefaultZone();
    }

    @Provides
    Resources provideResources() {
        return application.getResources();
    }

    @Provides
    ResourceHelper provideResourceHelper(Resources resources) {
        return new ResourceHelperImpl(
                resources
        );
    }

    @Provides
    TrackingPrefs provideTracker(Application application, UserSettings userSettings) {
        // Pairs the injected UserSettings with a separate private "tracking" preferences file.
        return new TrackingPrefs(
                userSettings,
                application.getSharedPreferences("tracking", Context.MODE_PRIVATE)
        );
    }

    @Provides
    UserSettings provideUserSettings(Application application) {
        // Debug mode returns a SessionState built without SharedPreferences; otherwise user
        // settings are backed by the private "usersettings" file.
        if (debug)
            return new SessionState();
        UserSettings userSettings = new UserPreferences(
                application.getSharedPreferences("usersettings", Context.MODE_PRIVATE)
        );
        return userSettings;
    }

    @Provides
    FacebookAnalyticsTracker provideConfigStore(Application application) {
        // The second constructor argument is always false here, whatever the build mode.
        return new FacebookAnalyticsTracker(application,false);
    }


}
