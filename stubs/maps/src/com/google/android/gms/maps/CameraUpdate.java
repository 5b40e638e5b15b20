// Stand-in for Google Maps' CameraUpdate (play-services-maps, whose map needs the device's Play
// services): a camera move, worked out against the map's current camera and size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** Whether the move needs the map's size, so that it waits until the map is laid out. */
    boolean needsSize() {
        return false;
    }

    /** The camera after the move, for a map of width x height pixels (padding taken off). */
    abstract CameraPosition apply(CameraPosition current, int width, int height, float density);
}
