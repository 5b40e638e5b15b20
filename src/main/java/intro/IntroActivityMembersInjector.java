/*
 * A static setter that assigns the given AnalyticsManager straight to the activity's analytics
 * field, so that field must be accessible from this class.
 */
package intro;

import app.analytics.AnalyticsManager;
import dagger.MembersInjector;
import de.calrorix.meinbudni.ui.intro.IntroActivity;

/**
 * Sets the injected fields of IntroActivity; each method writes one field.
 */
public abstract class IntroActivityMembersInjector implements MembersInjector<IntroActivity> {
    public static void injectAnalyticsManager(IntroActivity instance, AnalyticsManager analytics) {
        instance.analytics = analytics;
    }
}
