/*
 * Two static setters write CouponDetailFragment's userSettings and analytics fields directly, so
 * neither field can be private; the writes are independent and may run in either order.
 */
package de.calrorix.meinbudni.ui.coupon;

import app.analytics.AnalyticsManager;
import app.config.UserSettings;
import dagger.MembersInjector;

/**
 * Sets the injected fields of CouponDetailFragment; each method writes one field.
 */
public abstract class CouponDetailFragmentMembersInjector implements MembersInjector<CouponDetailFragment> {
    public static void injectUserSettings(CouponDetailFragment instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }

    public static void injectAnalyticsManager(CouponDetailFragment instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
