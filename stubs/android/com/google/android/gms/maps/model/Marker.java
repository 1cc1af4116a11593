// Stand-in for the Google Play services Maps SDK's Marker, which is not rebuilt here: a marker
// the GoogleMap stand-in has added.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
