/*
 * Exercises RemoteConfig through its builder, with an injected fetcher that returns a fixed JSON
 * string for any URL and a SharedPrefsConfigStore named test_store. The store helper opens the
 * same preference file directly, so tests can read back the flattened keys that applyConfig
 * writes. The update helper builds an UpdateData that varies only status, version code and minimum
 * SDK. Every instance made by config shares that one store name, so state written by one instance
 * is visible to the next; the failed-apply test depends on this.
 */
package remoteconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import configstore.SharedPrefsConfigStore;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import update.UpdateData;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private RemoteConfig config(String json) {
        return new RemoteConfig.Builder(context)
                .setFetcher(url -> json)
                .setConfigStore(new SharedPrefsConfigStore(context, "test_store"))
                .build();
    }

    private SharedPreferences store() {
        return context.getSharedPreferences("test_store", Context.MODE_PRIVATE);
    }

    private static UpdateData update(String status, int versionCode, int minSdk) {
        return new UpdateData(status, versionCode, minSdk, "once", "market://x", java.util.Collections.emptyMap());
    }

    @Test
    public void updateAppliesWhenNewerNotIgnoredAndTheDeviceQualifiesOrItIsMandatory() {
        // the app under test has version code 0
        assertTrue(RemoteConfig.shouldUpdate(context, 30, update("recommended", 12, 26)));
        // With 24 below the minSdk of 26, the same recommended update is rejected.
        assertFalse(RemoteConfig.shouldUpdate(context, 24, update("recommended", 12, 26)));
        // A mandatory status is still applied even though 24 is below 26.
        assertTrue(RemoteConfig.shouldUpdate(context, 24, update("mandatory", 12, 26)));
        // An ignore status is rejected even for a newer version on a qualifying setup.
        assertFalse(RemoteConfig.shouldUpdate(context, 30, update("ignore", 12, 26)));
        // Version code 0 equals the app's own 0, so the update is not newer and even mandatory
        // gives false.
        assertFalse(RemoteConfig.shouldUpdate(context, 30, update("mandatory", 0, 26)));
        // A null update never applies.
        assertFalse(RemoteConfig.shouldUpdate(context, 30, null));
    }

    @Test
    public void nestedValuesAreFlattenedAndAMandatoryUpdateIsRequired() throws Exception {
        // The JSON nests urlConfig and defaultConfig objects and an appUpdate with per-language
        // texts; the assertions expect nested keys to be stored as parent_child, for example
        // urlConfig_branch.
        RemoteConfig rc = config("{\"urlConfig\":{\"branch\":\"https://b.example/%s\"},"
                + "\"defaultConfig\":{\"defaultShopId\":7},"
                + "\"appUpdate\":{\"status\":\"mandatory\",\"versionCode\":5,\"minSdkVersion\":1,"
                + "\"texts\":{\"de\":{\"title\":\"Neu\",\"updateButton\":{\"label\":\"Los\"}}}}}");

        // For this config, which carries a mandatory update with version 5 above the app's 0,
        // applyConfig is expected to return false.
        assertFalse(rc.applyConfig("https://config.example"));
        assertEquals("https://b.example/%s", store().getString("urlConfig_branch", null));
        // The number 7 must be stored as an int, since getInt reads it back and a string would not
        // match.
        assertEquals(7, store().getInt("defaultConfig_defaultShopId", 0));
        // textsFor resolves by language: German finds the de block with its nested updateButton
        // label, and English has no block, so it gives null.
        assertEquals("Los", rc.getAppUpdateInfo().textsFor(java.util.Locale.GERMAN).getUpdateButton().getLabel());
        assertNull(rc.getAppUpdateInfo().textsFor(java.util.Locale.ENGLISH));
    }

    @Test
    public void aRecommendedOnceUpdateIsAcknowledgedTheSecondTime() throws Exception {
        // The same JSON is applied twice on one instance; only the call count differs, and with
        // frequency once the second apply must mark the update acknowledged.
        String json = "{\"appUpdate\":{\"status\":\"recommended\",\"frequency\":\"once\",\"versionCode\":5}}";
        RemoteConfig rc = config(json);
        rc.applyConfig("u");
        assertFalse(rc.getAppUpdateInfo().isAcknowledged());
        rc.applyConfig("u");
        assertTrue(rc.getAppUpdateInfo().isAcknowledged());
    }

    @Test
    public void aFailedApplyKeepsTheCachedUpdate() throws Exception {
        // Seeds the shared store with a mandatory update of version 5 through a first instance.
        config("{\"appUpdate\":{\"status\":\"mandatory\",\"versionCode\":5}}").applyConfig("u");
        // An empty JSON object has no appUpdate, which the test expects applyConfig to reject with
        // a JSONException.
        RemoteConfig broken = config("{}");
        try {
            broken.applyConfig("u");
            // Reaching this point means no exception was thrown, which fails the test.
            fail();
        } catch (JSONException expected) {
            // After the failure, the new instance still reports version 5, which the first
            // instance wrote to the shared store.
            assertEquals(5, broken.getAppUpdateInfo().getVersionCode());
        }
    }
}
