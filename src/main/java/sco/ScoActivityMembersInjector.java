/*
 * Static setters, one per injected dependency of ScoActivity, each assigning its argument to the
 * matching field of the given instance, with no checks and no order between them.
 */
package sco;

import app.analytics.AnalyticsManager;
import app.config.UserSettings;
import dagger.MembersInjector;
import de.calrorix.meinbudni.ui.selfcheckout.ScoActivity;

/**
 * Sets the injected fields of ScoActivity; each method writes one field.
 */
public abstract class ScoActivityMembersInjector implements MembersInjector<ScoActivity> {
    /**
     * The value is written as given, null included, replacing whatever the field held.
     */
    public static void injectUserSettings(ScoActivity instance, UserSettings userSettings) {
        instance.userSettings = userSettings;
    }

    public static void injectAnalyticsManager(ScoActivity instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
