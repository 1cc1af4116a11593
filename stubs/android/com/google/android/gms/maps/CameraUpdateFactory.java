// Stand-in for the Google Play services Maps SDK's CameraUpdateFactory, which is not rebuilt
// here: builds the CameraUpdate stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng);
    }
}
