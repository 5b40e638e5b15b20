// Stand-in for Google Maps' Marker (play-services-maps, whose map needs the device's Play
// services): a marker on the map, shown by a small image view that the MapView places on its
// point. Markers are told apart by identity.
package com.google.android.gms.maps.model;

import android.widget.ImageView;

public final class Marker {
    private final LatLng position;
    private final ImageView view;

    /** Made by the map only, with the view that shows the marker. */
    public Marker(MarkerOptions options, ImageView view) {
        this.position = options.position;
        this.view = view;
        setIcon(options.icon);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        // A null icon shows nothing here; Google Maps draws its default marker instead.
        view.setImageBitmap(icon == null ? null : icon.bitmap);
    }
}
