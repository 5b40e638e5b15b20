// Stand-in for the Places SDK's Places (com.google.android.libraries.places:places, not served).
// Its clients answer from a small file of places (places.json beside this class, read through the
// class loader) instead of Google's servers; the API key is kept and not used.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    /**
     * The context is ignored here, unlike the SDK, which uses it to set up its clients.
     */
    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (apiKey == null) throw new IllegalStateException("Places must be initialized first.");
        return new FilePlacesClient(Places.class.getResource("places.json"));
    }
}
