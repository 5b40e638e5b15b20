// Stand-in for the Places SDK's client (com.google.android.libraries.places:places, not served):
// answers autocomplete and place lookups from a file of places instead of Google's servers.
// A place is predicted when every word of the query begins a word of its name or area (case
// ignored) and it reaches into the location restriction (a place is an area of about a district's
// radius around its point); names that begin with the query come first, at most five.
package com.google.android.libraries.places.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class FilePlacesClient implements PlacesClient {
    private static final int MAX_PREDICTIONS = 5;
    private static final double RADIUS_KM = 1.0;

    private final URL file;
    private List<Entry> entries;

    private static final class Entry {
        final String id;
        final String name;
        final String area;
        final LatLng latLng;

        Entry(String id, String name, String area, LatLng latLng) {
            this.id = id;
            this.name = name;
            this.area = area;
            this.latLng = latLng;
        }
    }

    FilePlacesClient(URL file) {
        this.file = file;
    }

    /**
     * Reads and parses the whole file on the calling thread at first use, so the tasks handed back
     * are already complete, unlike the Places SDK, whose tasks complete later after a request to
     * Google's servers.
     */
    private synchronized List<Entry> entries() throws IOException, JSONException {
        if (entries == null) {
            if (file == null) throw new IOException("places.json not found");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = file.openStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            List<Entry> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new Entry(o.getString("id"), o.getString("name"), o.getString("area"),
                        new LatLng(o.getDouble("lat"), o.getDouble("lng"))));
            }
            entries = list;
        }
        return entries;
    }

    @Override
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.GERMANY);
        List<Entry> found = new ArrayList<>();
        try {
            if (!query.isEmpty()) {
                for (Entry e : entries()) {
                    if (request.getLocationRestriction() != null
                            && !reaches(request.getLocationRestriction().getBounds(), e.latLng)) continue;
                    if (matches(query, e)) found.add(e);
                }
            }
        } catch (IOException | JSONException ex) {
            return Tasks.forException(ex);
        }
        // names that begin with the query first, then by name
        Collections.sort(found, (a, b) -> {
            boolean pa = a.name.toLowerCase(Locale.GERMANY).startsWith(query);
            boolean pb = b.name.toLowerCase(Locale.GERMANY).startsWith(query);
            return pa != pb ? (pa ? -1 : 1) : a.name.compareTo(b.name);
        });
        List<AutocompletePrediction> predictions = new ArrayList<>();
        for (Entry e : found.subList(0, Math.min(MAX_PREDICTIONS, found.size())))
            predictions.add(new AutocompletePrediction(e.id, e.name, e.area));
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    // whether the area of RADIUS_KM around a place's point reaches into the bounds
    private static boolean reaches(LatLngBounds bounds, LatLng p) {
        double dLat = RADIUS_KM / 111.2, dLng = dLat / Math.cos(Math.toRadians(p.latitude));
        return p.latitude + dLat >= bounds.southwest.latitude && p.latitude - dLat <= bounds.northeast.latitude
                && p.longitude + dLng >= bounds.southwest.longitude && p.longitude - dLng <= bounds.northeast.longitude;
    }

    private static boolean matches(String query, Entry e) {
        String[] words = (e.name + " " + e.area).toLowerCase(Locale.GERMANY).split("[\\s,./-]+");
        for (String q : query.split("[\\s,./-]+")) {
            if (q.isEmpty()) continue;
            boolean begins = false;
            for (String w : words) {
                if (w.startsWith(q)) {
                    begins = true;
                    break;
                }
            }
            if (!begins) return false;
        }
        return true;
    }

    @Override
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            for (Entry e : entries()) {
                if (e.id.equals(request.getPlaceId())) {
                    // Only the name and the position can be filled; any other requested field
                    // stays unset, unlike the Places SDK, which returns every field asked for.
                    List<Place.Field> fields = request.getPlaceFields();
                    return Tasks.forResult(FetchPlaceResponse.newInstance(new Place(
                            fields.contains(Place.Field.NAME) ? e.name : null,
                            fields.contains(Place.Field.LAT_LNG) ? e.latLng : null)));
                }
            }
        } catch (IOException | JSONException ex) {
            return Tasks.forException(ex);
        }
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No place with id " + request.getPlaceId())));
    }
}
