/*
 * Three static setters write CouponsFragment's userSettings, configSettings and analytics fields
 * directly, so none of these fields can be private.
 */
package de.calrorix.meinbudni.ui.coupon;

import app.analytics.AnalyticsManager;
import app.config.ServiceUrls;
import app.config.UserSettings;
import dagger.MembersInjector;

/**
 * Sets the injected fields of CouponsFragment; each method writes one field.
 */
public abstract class CouponsFragmentMembersInjector implements MembersInjector<CouponsFragment> {
    public static void injectUserSettings(CouponsFragment instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }

    /**
     * This setter takes a ServiceUrls and stores it in the field configSettings.
     */
    public static void injectConfigService(CouponsFragment instance, ServiceUrls configSettings) {
        instance.configSettings = configSettings;
    }

    public static void injectAnalyticsManager(CouponsFragment instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
