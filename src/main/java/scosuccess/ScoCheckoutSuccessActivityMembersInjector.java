/*
 * Static setters, one per injected dependency of ScoCheckoutSuccessActivity, each assigning its
 * argument straight to the matching field of the given instance; the two are independent and can
 * be called in either order.
 */
package scosuccess;

import app.analytics.AnalyticsManager;
import app.config.UserSettings;
import dagger.MembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.checkout.success.ScoCheckoutSuccessActivity;

/**
 * Sets the injected fields of ScoCheckoutSuccessActivity; each method writes one field.
 */
public abstract class ScoCheckoutSuccessActivityMembersInjector implements MembersInjector<ScoCheckoutSuccessActivity> {
    /**
     * The value is written as given, null included, replacing whatever the field held.
     */
    public static void injectUserSettings(ScoCheckoutSuccessActivity instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }

    public static void injectAnalyticsManager(ScoCheckoutSuccessActivity instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
