// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, whose map needs the device's
// Play services).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
