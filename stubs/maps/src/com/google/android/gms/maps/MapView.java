// Stand-in for Google Maps' MapView (play-services-maps, whose map is rendered by the device's
// Play services, which no machine here has): a plain FrameLayout holding the GoogleMap stand-in.
// It draws no tiles; the markers are its child views. getMapAsync hands the map to the callback
// on the main thread once onCreate has made it, unless the view was destroyed first. The camera
// (centre and zoom) is kept in the saved state.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private static final String STATE_LAT = "com.google.android.gms.maps.camera.lat";
    private static final String STATE_LNG = "com.google.android.gms.maps.camera.lng";
    private static final String STATE_ZOOM = "com.google.android.gms.maps.camera.zoom";

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        CameraPosition camera = savedInstanceState != null && savedInstanceState.containsKey(STATE_ZOOM)
                ? new CameraPosition(new LatLng(savedInstanceState.getDouble(STATE_LAT), savedInstanceState.getDouble(STATE_LNG)),
                        savedInstanceState.getFloat(STATE_ZOOM))
                : new CameraPosition(new LatLng(0, 0), 2);
        map = new GoogleMap(this, camera);
        for (OnMapReadyCallback callback : waiting) handOver(callback);
        waiting.clear();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            waiting.add(callback);
        } else {
            handOver(callback);
        }
    }

    private void handOver(OnMapReadyCallback callback) {
        mainThread.post(() -> {
            if (!destroyed) callback.onMapReady(map);
        });
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
        waiting.clear();
        if (map != null) map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map == null) return;
        CameraPosition camera = map.camera();
        outState.putDouble(STATE_LAT, camera.target.latitude);
        outState.putDouble(STATE_LNG, camera.target.longitude);
        outState.putFloat(STATE_ZOOM, camera.zoom);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (map != null) map.placeMarkers();
    }
}
