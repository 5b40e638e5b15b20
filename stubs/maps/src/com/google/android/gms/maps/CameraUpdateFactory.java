// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps, whose map needs the device's
// Play services): moves to a position, and moves that fit bounds into the map (Web Mercator, tiles
// of 256 dp, zoom 2 to 21).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return new CameraPosition(position.target, GoogleMap.clampZoom(position.zoom));
            }
        };
    }

    /** Fits the bounds into the map, padding pixels kept free on each side; waits for the map's size. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            boolean needsSize() {
                return true;
            }

            @Override
            CameraPosition apply(CameraPosition current, int width, int height, float density) {
                return fit(bounds, width - 2 * padding, height - 2 * padding, density);
            }
        };
    }

    /** Fits the bounds into an area of width x height pixels, padding pixels kept free on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int mapWidth, int mapHeight, float density) {
                return fit(bounds, width - 2 * padding, height - 2 * padding, density);
            }
        };
    }

    private static CameraPosition fit(LatLngBounds bounds, int width, int height, float density) {
        double west = GoogleMap.worldX(bounds.southwest.longitude), east = GoogleMap.worldX(bounds.northeast.longitude);
        double north = GoogleMap.worldY(bounds.northeast.latitude), south = GoogleMap.worldY(bounds.southwest.latitude);
        // the bounds' size at zoom 0 in pixels, and the zoom at which it fills the free area
        double tile = GoogleMap.TILE_DP * density;
        double zoomX = Math.log(Math.max(width, 1) / Math.max((east - west) * tile, 1e-9)) / Math.log(2);
        double zoomY = Math.log(Math.max(height, 1) / Math.max((south - north) * tile, 1e-9)) / Math.log(2);
        LatLng centre = new LatLng(GoogleMap.latitude((north + south) / 2), GoogleMap.longitude((west + east) / 2));
        return new CameraPosition(centre, GoogleMap.clampZoom((float) Math.min(zoomX, zoomY)));
    }
}
