/*
 * Default fetcher: each call opens a fresh HttpURLConnection, requires status 200, buffers the
 * whole body in memory, decodes it as UTF-8 and disconnects in every case.
 */
package configfetch;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Creates the default {@link ConfigFetcher}: an HTTP GET of the configuration URL.
 */
public final class ConfigFetcherFactory {
    /**
     * Used for both the connect timeout and the read timeout, 15 seconds each.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private ConfigFetcherFactory() {
    }

    public static ConfigFetcher create(Context context) {
        return ConfigFetcherFactory::get;
    }

    static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = connection.getResponseCode();
            // Only 200 passes; other success codes such as 204 also throw.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Fetching the configuration failed: HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, and each pass copies only the n bytes
                // just read.
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
