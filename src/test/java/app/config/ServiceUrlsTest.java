/*
 * Builds ServiceUrls on a PrefsConfigStore over the "rcm_config_store" preferences and checks that
 * built-in default URLs apply until a value is put and committed, after which the configured
 * template wins and is filled in. It also covers URL encoding, reading numbers from text, joining
 * with a slash, the wipe when the config URL changes, and two threads committing at once without
 * losing a value.
 */
package app.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceUrlsTest {
    private SharedPreferences prefs;
    private PrefsConfigStore store;
    private ServiceUrls urls;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("rcm_config_store", Context.MODE_PRIVATE);
        // The second argument is the config URL; a later store on the same preferences with a
        // different one clears them.
        store = new PrefsConfigStore(prefs, "https://config.example/v1");
        urls = new ServiceUrls(store);
    }

    @Test
    public void imageUrlsScaleTheEncodedSourceByWidthOrHeight() {
        app.deeplink.ShopUrls shopUrls = new app.deeplink.ShopUrls(urls);
        // The source URL is form-encoded as a query value: ':' becomes %3A, '/' becomes %2F and
        // the space becomes '+'.
        assertEquals("https://its.shop-backend.example/?src=https%3A%2F%2Fimg.example%2Fa+b.jpg&width=320",
                shopUrls.buildStoreUrl("https://img.example/a b.jpg", 320));
        // A configured template takes the source and then the size through its two %s
        // placeholders.
        store.putString("urlConfig_itsResizeByHeight", "http://127.0.0.1:8787/its/?src=%s&height=%s");
        store.commit();
        assertEquals("http://127.0.0.1:8787/its/?src=x.png&height=90", shopUrls.buildProductUrl("x.png", 90));
    }

    @Test
    public void configuredUrlReplacesTheDefaultAndTemplatesAreFilled() {
        assertEquals("https://infra.shop-backend.example/branches/5", urls.getBranchUrl(5));
        store.putString("urlConfig_branch", "https://other.example/b/%s");
        store.commit();
        assertEquals("https://other.example/b/5", urls.getBranchUrl(5));
        // The ids are joined with commas; the LinkedHashSet keeps the order 1, 2 so the expected
        // text is fixed.
        assertEquals("https://content.shop-backend.example/articles/v3/multiple/id/1,2",
                urls.getMultipleProductsUrl(new java.util.LinkedHashSet<>(Arrays.asList(1L, 2L))));
    }

    @Test
    public void branchListsAreTheDigitGroupsOfTheConfiguredText() {
        assertEquals(Collections.emptyList(), urls.getClickAndCollectBranches());
        // Each run of digits becomes one number, so the brackets, comma and space are ignored.
        store.putString("defaultConfig_clickAndCollectBranches", "[12, 34]");
        store.commit();
        assertEquals(Arrays.asList(12, 34), urls.getClickAndCollectBranches());
    }

    @Test
    public void pushSubscribeUrlGetsExactlyOneSlash() {
        assertEquals("https://push.shop-backend.example/v2/api/device/abc", urls.getPushSubscribeUrlFor("abc"));
        store.putString("urlConfig_pushSubscribe", "https://push.example/device/");
        store.commit();
        // The configured URL already ends in a slash, so none is added before the id.
        assertEquals("https://push.example/device/abc", urls.getPushSubscribeUrlFor("abc"));
    }

    @Test
    public void aNewConfigUrlWipesTheStore() {
        store.putString("urlConfig_branch", "https://other.example/b/%s");
        store.commit();
        // The same config URL leaves the stored values in place.
        new PrefsConfigStore(prefs, "https://config.example/v1");
        assertEquals("https://other.example/b/%s", prefs.getString("urlConfig_branch", null));
        new PrefsConfigStore(prefs, "https://config.example/v2");
        assertEquals(null, prefs.getString("urlConfig_branch", null));
    }

    /** The app's start and a screen may apply the configuration at once: neither's commit drops the other's values. */
    @Test
    public void concurrentAppliesLoseNoValue() throws Exception {
        Thread screen = new Thread(() -> apply("urlConfig_s"));
        screen.start();
        apply("urlConfig_u");
        screen.join();
        // Each thread writes 500 distinct keys, so all 1000 must be present once both are done.
        assertEquals(1000, prefs.getAll().keySet().stream().filter(k -> k.startsWith("urlConfig_")).count());
    }

    private void apply(String prefix) {
        for (int i = 0; i < 500; i++) {
            store.putString(prefix + i, "https://u.example/" + i);
            store.commit();
        }
    }
}
