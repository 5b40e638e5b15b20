/*
 * Writes the given AnalyticsManager straight into the analytics field of DonateActivity, so that
 * field must be visible from this package.
 */
package donate;

import app.analytics.AnalyticsManager;
import dagger.MembersInjector;
import de.calrorix.meinbudni.ui.donate.DonateActivity;

/**
 * Sets the injected fields of DonateActivity; each method writes one field.
 */
public abstract class DonateActivityMembersInjector implements MembersInjector<DonateActivity> {
    public static void injectAnalyticsManager(DonateActivity instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
