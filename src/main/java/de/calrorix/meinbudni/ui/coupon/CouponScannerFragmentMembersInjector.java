/*
 * Two static setters write CouponCardFragment's analytics and userSettings fields directly, so
 * neither field can be private; the two writes are independent of each other.
 */
package de.calrorix.meinbudni.ui.coupon;

import app.analytics.AnalyticsManager;
import app.config.UserSettings;
import dagger.MembersInjector;

/**
 * Sets the injected fields of CouponCardFragment; each method writes one field.
 */
public abstract class CouponScannerFragmentMembersInjector implements MembersInjector<CouponCardFragment> {
    public static void injectAnalyticsManager(CouponCardFragment instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }

    public static void injectUserSettings(CouponCardFragment instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }
}
