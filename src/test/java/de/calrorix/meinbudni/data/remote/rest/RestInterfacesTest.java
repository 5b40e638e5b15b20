/*
 * Checks the Retrofit interfaces ShoppingListApi and MeinBelreniaApi on their own, using a plain
 * Retrofit with Gson and the RxJava call adapter whose base URL is a local MockWebServer. Every
 * method takes a full URL, so the tests pass server URLs and then read the verb, header, path and
 * body from the recorded requests. The error cases separate two kinds of method. Where a method
 * returns a bare body type, an HTTP error surfaces as HttpException. Where it returns Response, a
 * 401 or 404 arrives as an ordinary value.
 */
package de.calrorix.meinbudni.data.remote.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import de.calrorix.meinbudni.model.authentication.remote.AuthData;
import de.calrorix.meinbudni.model.common.Coupon;
import de.calrorix.meinbudni.model.shoppinglist.FreeTextPayLoad;
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListFreeTextEntry;
import de.calrorix.meinbudni.model.shoppinglist.ShoppingListItem;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The Retrofit interfaces against a local server: verbs, headers, bodies and error paths. */
public class RestInterfacesTest {
    private MockWebServer server;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Retrofit requires a base URL even though each call here passes its own full URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void shoppingListCallsCarryAuthHeaderVerbAndBody_andA404Fails() throws Exception {
        ShoppingListApi api = retrofit.create(ShoppingListApi.class);
        ShoppingListItem item = new ShoppingListItem(new ShoppingListFreeTextEntry(new FreeTextPayLoad("Milch", 2, null)));
        // Responses are used in call order: two 204s for add and remove, then a 404 for the list
        // fetch.
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(204));
        server.enqueue(new MockResponse().setResponseCode(404));

        api.addItem(server.url("/shoppinglists/items").toString(), "Bearer t1", item).await();
        api.removeItem(server.url("/shoppinglists/items").toString(), "Bearer t1", item).await();

        RecordedRequest add = server.takeRequest();
        assertEquals("POST", add.getMethod());
        assertEquals("Bearer t1", add.getHeader("Authorization"));
        assertTrue(add.getBody().readUtf8().contains("Milch"));
        RecordedRequest remove = server.takeRequest();
        // The removal is a DELETE that still carries the item as a JSON body.
        assertEquals("DELETE", remove.getMethod());
        assertTrue(remove.getBody().readUtf8().contains("Milch"));

        // The repository uploads the local list and retries on exactly this error.
        try {
            // The list fetch yields a Single of the body, so a 404 fails the Single and toBlocking
            // rethrows the HttpException.
            api.getShoppingLists(server.url("/shoppinglists").toString(), "Bearer t1").toBlocking().value();
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
        }
    }

    @Test
    public void tokenRenewalSendsSourceAndReadsNewToken_401StaysAResponse() throws Exception {
        MeinBelreniaApi api = retrofit.create(MeinBelreniaApi.class);
        server.enqueue(new MockResponse().setBody("{\"token\":\"new\",\"customerId\":\"4711\"}"));
        server.enqueue(new MockResponse().setResponseCode(401));

        // single() waits for the one Response the observable emits.
        Response<AuthData> renewed = api.getAuthDataBySource(server.url("/renew-token").toString(), 2)
                .toBlocking().single();
        assertEquals("new", renewed.body().getToken());
        // The source id goes out as the query parameter sourceId, appended to the URL the caller
        // passed.
        assertEquals("/renew-token?sourceId=2", server.takeRequest().getPath());

        // A 401 arrives as a response (not an error), so the data source can emit it as unauthorized.
        Response<AuthData> expired = api.getAuthDataBySource(server.url("/renew-token").toString(), 2)
                .toBlocking().single();
        assertEquals(401, expired.code());
    }

    @Test
    public void missingCouponIsAResponseNotAnError() throws Exception {
        MeinBelreniaApi api = retrofit.create(MeinBelreniaApi.class);
        server.enqueue(new MockResponse().setResponseCode(404));

        // getCoupon is a suspend function, which Java sees as a method taking a Continuation.
        // runBlocking drives it to completion, and its Object result is cast back to the Response.
        @SuppressWarnings("unchecked")
        Response<Coupon> response = (Response<Coupon>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> api.getCoupon(server.url("/coupon").toString(), continuation));

        assertEquals(404, response.code());
        // A 404 response has no body; its content would sit in the separate error body.
        assertNull(response.body());
    }
}
