/*
 * Builds Retrofit responses with and without a Cache-Control max-age and checks what
 * NetworkUtils.parseMaxAge returns for each.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;

import retrofit2.Response;

/** The cache lifetime of a response comes from the max-age directive of its Cache-Control header. */
public class NetworkUtilsTest {

    @Test
    public void maxAgeIsReadFromSuccessfulResponsesOnly() {
        Response<String> cached =
                Response.success("{}", Headers.of("Cache-Control", "public, max-age=300"));
        Response<String> noMaxAge = Response.success("{}", Headers.of("Cache-Control", "no-cache"));
        Response<String> noHeader = Response.success("{}");
        Response<String> failed = Response.error(500,
                ResponseBody.create(MediaType.get("application/json"), "{}"));

        // The directive is found after another one in the comma-separated header value, giving 300
        // seconds.
        assertEquals(300L, NetworkUtils.parseMaxAge(cached));
        // -1 means no lifetime, whether the directive, the header or a successful status is
        // missing.
        assertEquals(-1L, NetworkUtils.parseMaxAge(noMaxAge));
        assertEquals(-1L, NetworkUtils.parseMaxAge(noHeader));
        assertEquals(-1L, NetworkUtils.parseMaxAge(failed));
    }
}
