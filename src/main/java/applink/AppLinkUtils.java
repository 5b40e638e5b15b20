package applink;

import android.content.Intent;
import android.os.Bundle;

/**
 * A utility class that exposes helper methods for accessing App Link data.
 */
public final class AppLinkUtils {
    private static final String APPLINK_BUNDLE_KEY = "al_applink_data";

    /**
     * Get the App Link data bundle for an intent that has been raised from clicking on an App Link
     * @param intent the intent for which to get the App Link data
     * @return the intent's App Link data, or null if none can be found
     */
    public static Bundle getAppLinkData(final Intent intent) {
        // Null when the intent has no bundle under this key; a null intent throws
        // NullPointerException.
        final Bundle applinkDataBundle = intent.getBundleExtra(APPLINK_BUNDLE_KEY);
        return applinkDataBundle;
    }
}
