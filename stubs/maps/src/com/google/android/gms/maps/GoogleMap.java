// Stand-in for Google Maps' GoogleMap (play-services-maps, whose map needs the device's Play
// services): a map that draws no tiles. It keeps the camera (centre and zoom, Web Mercator with
// tiles of 256 dp), the padding and the markers; each marker is a small image view in the MapView,
// placed on its point, and a tap on it goes to the marker click listener (unless that takes the
// click, the camera then centres on the marker). Camera moves take effect at once, without
// animation; a move that fits bounds waits until the map has a size.
package com.google.android.gms.maps;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GoogleMap {
    static final int TILE_DP = 256;
    private static final float MIN_ZOOM = 2, MAX_ZOOM = 21;

    public interface OnMarkerClickListener {
        /** @return true when the listener took the click (the camera then stays) */
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final Map<Marker, ImageView> markers = new LinkedHashMap<>();
    private CameraPosition camera;
    private CameraUpdate waiting;
    private OnMarkerClickListener markerClickListener;
    private int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private boolean myLocationEnabled;

    GoogleMap(MapView view, CameraPosition camera) {
        this.view = view;
        this.camera = camera;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
        placeMarkers();
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView markerView = new ImageView(view.getContext());
        Marker marker = new Marker(options, markerView);
        markerView.setOnClickListener(v -> onMarkerTapped(marker));
        markers.put(marker, markerView);
        view.addView(markerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        for (ImageView markerView : markers.values()) view.removeView(markerView);
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        waiting = null;
        // A bounds fit made before layout is kept and applied later in placeMarkers; Google Maps
        // throws IllegalStateException for it instead.
        if (update.needsSize() && !hasSize()) {
            waiting = update;
            return;
        }
        camera = update.apply(camera, freeWidth(), freeHeight(), density());
        placeMarkers();
    }

    /** Moves at once: the stand-in draws no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The device's position is not drawn: the setting is kept. */
    public void setMyLocationEnabled(boolean enabled) {
        // Only the flag is kept; Google Maps draws the device's position and throws
        // SecurityException without location permission.
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    CameraPosition camera() {
        return camera;
    }

    private void onMarkerTapped(Marker marker) {
        // Only centres on the marker, at once; Google Maps by default animates the move and also
        // opens the marker's info window.
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(marker.getPosition(), camera.zoom)));
        }
    }

    private boolean hasSize() {
        return view.getWidth() > 0 && view.getHeight() > 0;
    }

    private int freeWidth() {
        return view.getWidth() - paddingLeft - paddingRight;
    }

    private int freeHeight() {
        return view.getHeight() - paddingTop - paddingBottom;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    /**
     * Lays each marker's view out with its bottom centre on the marker's point (the camera's target
     * in the middle of the map's area inside the padding). Called by the MapView after its layout.
     */
    void placeMarkers() {
        if (!hasSize()) return;
        if (waiting != null) {
            camera = waiting.apply(camera, freeWidth(), freeHeight(), density());
            waiting = null;
        }
        double scale = TILE_DP * density() * Math.pow(2, camera.zoom);
        double originX = paddingLeft + freeWidth() / 2.0 - worldX(camera.target.longitude) * scale;
        double originY = paddingTop + freeHeight() / 2.0 - worldY(camera.target.latitude) * scale;
        for (Map.Entry<Marker, ImageView> entry : markers.entrySet()) {
            LatLng point = entry.getKey().getPosition();
            ImageView markerView = entry.getValue();
            int w = markerView.getMeasuredWidth(), h = markerView.getMeasuredHeight();
            int left = (int) Math.round(originX + worldX(point.longitude) * scale - w / 2.0);
            int top = (int) Math.round(originY + worldY(point.latitude) * scale - h);
            markerView.layout(left, top, left + w, top + h);
        }
    }

    /** x of the longitude in the world square at zoom 0, from 0 to 1. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** y of the latitude in the world square at zoom 0 (Mercator), 0 at the top. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
