/*
 * Drives ShoppingListRepository.loadItems against a MockWebServer through the same NetworkModule
 * providers the app uses, with the shopping list URL in the config source pointed at that server.
 * MockWebServer answers queued responses in order, so each test scripts the backend. A 404 on the
 * first GET makes the repository PUT the local items and then GET again. The tests check both the
 * parsed result and the recorded requests. Robolectric supplies the Application that the shared
 * preferences, HTTP cache and config source need.
 */
package de.calrorix.meinbudni.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import app.config.ServiceUrls;
import app.config.UserPreferences;
import configstore.ConfigSource;

import de.calrorix.meinbudni.data.remote.rest.NetworkModule;
import de.calrorix.meinbudni.model.shoppinglist.FreeTextPayLoad;
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListEntry;
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFetchContainer;
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFreeTextEntry;

import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;
import rx.Single;

/** The shopping list repository against a local backend: the JSON it reads and its answer to a 404. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListRepositoryTest {
    private MockWebServer server;
    private ShoppingListRepository repository;
    /**
     * This is the local list the repository uploads when the backend has none; its single
     * free-text entry lets the test find "Milch" in the PUT body.
     */
    private final Single<List<ShoppingListEntry<?>>> localItems = Single.just(
            Collections.singletonList(new ShoppingListFreeTextEntry(new FreeTextPayLoad("Milch", 2, null))));

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        NetworkModule module = new NetworkModule();
        ConfigSource source = module.provideConfigSource(app);
        // The key is written inside an edit and committed, so ServiceUrls built from this same
        // source returns the server's URL.
        source.startEdit();
        source.putString("urlConfig_shoppingList", server.url("/shoppinglists").toString());
        source.commit();
        // This reads the same preference file name that NetworkModule uses.
        UserPreferences settings = new UserPreferences(app.getSharedPreferences(NetworkModule.USER_SETTINGS, Context.MODE_PRIVATE));
        // The repository is assembled from the module's provider chain by hand: cache, OkHttp
        // client, Retrofit with the module's Gson, remote API, then the repository.
        repository = module.provideShoppingListRepository(
                module.provideRemoteApi(module.provideRetrofit(module.provideOkHttpClient(app, module.provideHttpCache(app)), NetworkModule.provideGson())),
                module.provideServiceUrls(source), settings);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void missingRemoteListIsUploadedOnceThenReadFromTheBackendJson() throws Exception {
        // The three answers are used in order: not found, an upload accepted with no body, then
        // the list JSON.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setBody("{\"shoppingLists\":[{\"id\":7,\"items\":[]}]}"));

        // toBlocking().value() waits for the Single and rethrows its error, which is how the
        // second test catches HttpException.
        ShoppingListFetchContainer container = repository.loadItems(localItems).toBlocking().value();

        assertEquals(1, container.getLists().size());
        assertEquals(7, container.getLists().get(0).getId());
        // takeRequest returns requests in the order they arrived, so these checks pin the sequence
        // GET, PUT, GET.
        assertEquals("GET", server.takeRequest().getMethod());
        RecordedRequest upload = server.takeRequest();
        assertEquals("PUT", upload.getMethod());
        assertTrue(upload.getBody().readUtf8().contains("Milch"));
        assertEquals("GET", server.takeRequest().getMethod());
    }

    @Test
    public void secondNotFoundAndOtherErrorsReachTheCaller() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setResponseCode(204));
        // The retry GET also gets a 404, and this one is passed on instead of starting another
        // upload.
        server.enqueue(new MockResponse().setResponseCode(404));
        try {
            repository.loadItems(localItems).toBlocking().value();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
        // Three requests show that the list was uploaded once and the repository stopped after the
        // second 404.
        assertEquals(3, server.getRequestCount());

        // Only a 404 uploads the list: a server error fails at once.
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            repository.loadItems(localItems).toBlocking().value();
            fail();
        } catch (HttpException e) {
            assertEquals(500, e.code());
        }
        // Only one more request arrives, so the 500 caused neither an upload nor a retry.
        assertEquals(4, server.getRequestCount());
    }
}
