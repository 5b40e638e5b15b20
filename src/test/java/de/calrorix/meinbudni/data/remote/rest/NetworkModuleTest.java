/*
 * Exercises the OkHttp clients and the remote config that NetworkModule provides, with a
 * MockWebServer standing in for the backend. The auth tests send bare requests and read the
 * Authorization header the server recorded, changing the stored JWT in the same preference file
 * the module reads. The config test points the remote config URL at the server through a system
 * property. It then checks that the fetched JSON changes the URLs read through ServiceUrls, and
 * that a failed fetch leaves them alone. Each test builds its own module and server.
 */
package de.calrorix.meinbudni.data.remote.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.config.RemoteConfigUrl;
import app.config.ServiceUrls;
import app.config.UserPreferences;
import config.RemoteConfig;
import configstore.ConfigSource;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HTTP stack NetworkModule builds: the auth header of the customer client and the remote config fetch. */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {
    private MockWebServer server;
    private Application app;
    private NetworkModule module;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        app = RuntimeEnvironment.getApplication();
        module = new NetworkModule();
    }

    @After
    public void tearDown() throws Exception {
        // The property is JVM-wide, so without clearing it the config URL would carry over into
        // later tests in the same run.
        System.clearProperty(RemoteConfigUrl.PROPERTY);
        server.shutdown();
    }

    /**
     * Queues an empty 200, sends the request to /customer and returns the header as the server
     * received it. Closing the response frees the connection. Each call uses exactly one queued
     * response and one recorded request, so calls and recordings stay paired.
     */
    private String authorizationOf(OkHttpClient client, Request.Builder request) throws Exception {
        server.enqueue(new MockResponse());
        client.newCall(request.url(server.url("/customer")).build()).execute().close();
        return server.takeRequest().getHeader("Authorization");
    }

    @Test
    public void authClientSendsStoredTokenElseBasicHeader_andKeepsAHeaderTheCallBrings() throws Exception {
        UserPreferences prefs = new UserPreferences(app.getSharedPreferences(NetworkModule.USER_SETTINGS, Context.MODE_PRIVATE));
        // The last argument is the header sent while no token is stored.
        OkHttpClient client = module.provideAuthOkHttpClient(app, module.provideHttpCache(app), "Basic abc");

        assertEquals("Basic abc", authorizationOf(client, new Request.Builder()));
        prefs.setJwToken("t1");
        // Once a token is stored, the client sends it as a Bearer header in place of the fallback.
        assertEquals("Bearer t1", authorizationOf(client, new Request.Builder()));
        // A header the request already carries wins over both the token and the fallback.
        assertEquals("DC-Token x", authorizationOf(client, new Request.Builder().header("Authorization", "DC-Token x")));
    }

    @Test
    public void renewedTokenIsSentOnTheNextCallOfTheSameClient() throws Exception {
        UserPreferences prefs = new UserPreferences(app.getSharedPreferences(NetworkModule.USER_SETTINGS, Context.MODE_PRIVATE));
        prefs.setJwToken("old");
        // The client is built after the first token is stored, so the renewed value showing up
        // next proves the token is read on each call, not captured when the client is built.
        OkHttpClient client = module.provideAuthOkHttpClient(app, module.provideHttpCache(app), "Basic abc");
        assertEquals("Bearer old", authorizationOf(client, new Request.Builder()));

        prefs.setJwToken("renewed");
        assertEquals("Bearer renewed", authorizationOf(client, new Request.Builder()));
    }

    @Test
    public void remoteConfigIsFetchedFromTheConfiguredUrlAndMovesTheServiceUrls() throws Exception {
        // The property is set before provideConfigSource and provideRemoteConfig, so the fetch
        // goes to this URL.
        System.setProperty(RemoteConfigUrl.PROPERTY, server.url("/config.json").toString());
        ConfigSource source = module.provideConfigSource(app);
        OkHttpClient client = module.provideOkHttpClient(app, module.provideHttpCache(app));
        RemoteConfig remoteConfig = module.provideRemoteConfig(app, source, client);
        ServiceUrls urls = module.provideServiceUrls(source);
        // The config JSON nests the URL under urlConfig.shoppingList. The repository test writes
        // the same setting directly under the flat key urlConfig_shoppingList. ServiceUrls reads
        // from the same ConfigSource that apply stores into.
        server.enqueue(new MockResponse().setBody(
                "{\"urlConfig\":{\"shoppingList\":\"" + server.url("/order/shoppinglists") + "\"}}"));

        // apply emits true once the fetched config has been stored.
        assertTrue(remoteConfig.apply().toBlocking().value());

        // The first recorded request is the config fetch at the configured path.
        assertEquals("/config.json", server.takeRequest().getPath());
        assertEquals(server.url("/order/shoppinglists").toString(), urls.getShoppingListUrl());

        // A failed fetch keeps what the last one stored.
        server.enqueue(new MockResponse().setResponseCode(500));
        try {
            remoteConfig.apply().toBlocking().value();
            fail();
        } catch (RuntimeException expected) {
            // The HTTP failure reaches the caller wrapped in a RuntimeException, with the
            // underlying error as its cause.
            assertFalse(expected.getCause() == null);
        }
        assertEquals(server.url("/order/shoppinglists").toString(), urls.getShoppingListUrl());
    }
}
