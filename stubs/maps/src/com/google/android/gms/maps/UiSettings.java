// Stand-in for Google Maps' UiSettings (play-services-maps, whose map needs the device's Play
// services): the map's own controls, kept as settings; the stand-in draws none of them.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean mapToolbarEnabled = true;
    boolean compassEnabled = true;
    boolean myLocationButtonEnabled = true;
    boolean zoomControlsEnabled;

    public void setMapToolbarEnabled(boolean enabled) {
        mapToolbarEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
