/*
 * Static network helpers for rebuilding a Retrofit Response around a new body, reading max-age
 * from Cache-Control, and checking whether the device has a connected network.
 */
package app.deeplink;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Response;

public final class NetworkUtils {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json");
    private static final MediaType ERROR_BODY_MEDIA_TYPE = MediaType.get("application/json");

    private NetworkUtils() {
        // empty constructor
    }

    /**
     * The raw response, with its status and headers, is kept; a successful one carries the given
     * body, a failed one gets the JSON body "{}" in place of its error body.
     */
    public static Response wrapResponse(Object body, Response response) {
        if (response.isSuccessful()) {
            return Response.success(body, response.raw());
        } else {
            return Response.error(ResponseBody.create(ERROR_BODY_MEDIA_TYPE, "{}"), response.raw());
        }
    }

    public static long parseMaxAge(Response response) {
        if (response.isSuccessful()) {
            final String cacheControl = response.headers().get("Cache-Control");
            if (StringChecks.isNullOrEmpty(cacheControl)) {
                return -1L;
            }
            // find takes the first match, so "public, max-age=600" gives 600; -1 means an
            // unsuccessful response, no header or no max-age, and digits beyond the long range
            // make parseLong throw.
            final Pattern pattern = Pattern.compile("(max-age=)\\d+");
            final Matcher matcher = pattern.matcher(cacheControl);
            if (matcher.find()) {
                return Long.parseLong(matcher.group()
                    .split("=")[1]);
            }
        }
        return -1L;
    }

    public static boolean isNetworkConnected(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network counts as not connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
