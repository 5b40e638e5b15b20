/*
 * Runs PrefsMigration.migrate on the app's default preferences file and checks where each key ends
 * up: config URLs, user settings and the tracking id each go to their own store, unknown keys are
 * dropped, the old file is emptied and version 2 is recorded. A store already at version 2 is not
 * migrated again.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsMigrationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void legacyValuesAreSplitIntoTheirStores() {
        // The package name followed by "_preferences" is the file name of Android's default shared
        // preferences.
        SharedPreferences legacy = prefs(context.getPackageName() + "_preferences");
        legacy.edit()
                .putString("urlConfig_branch", "https://b.example")
                .putString("urlConfig_homePage", "https://home.example")
                .putLong("belrenia_card_number", 1234567L)
                .putLong("SO1_HASH", 42L)
                .putString("TRACKING_USER_ID", "abc.123.x")
                .putString("unknown", "dropped")
                .commit();

        PrefsMigration.migrate(context);

        assertEquals("https://b.example", prefs("rcm_config_store").getString("urlConfig_branch", null));
        // home page URLs only move when CLEARED_BELRENIA_HOME was true
        assertNull(prefs("rcm_config_store").getString("urlConfig_homePage", null));
        assertEquals(1234567L, prefs("usersettings").getLong("belrenia_card_number", -1));
        // The long 42 is written again as the text "42" under a new key.
        assertEquals("42", prefs("usersettings").getString("SO1_HASH_STRING", null));
        // the tracking id is cut at its first dot
        assertEquals("abc", prefs("tracking").getString("TRACKING_USER_ID", null));
        assertFalse(prefs("usersettings").contains("unknown"));
        // Every legacy key is removed, the unknown one included.
        assertTrue(legacy.getAll().isEmpty());
        assertEquals(2, prefs("preferences_meta").getInt("prefsVersion", 0));
    }

    @Test
    public void aMigratedStoreIsLeftAlone() {
        // Version 2 marks the store as migrated, so migrate must not cut "abc.123" at its dot.
        prefs("preferences_meta").edit().putInt("prefsVersion", 2).commit();
        prefs("tracking").edit().putString("TRACKING_USER_ID", "abc.123").commit();

        PrefsMigration.migrate(context);

        assertEquals("abc.123", prefs("tracking").getString("TRACKING_USER_ID", null));
    }
}
