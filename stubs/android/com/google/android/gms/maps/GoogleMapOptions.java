// Stand-in for the Google Play services Maps SDK's GoogleMapOptions, which is not rebuilt here:
// keeps the starting camera for the MapView stand-in.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class GoogleMapOptions {

    CameraPosition camera;

    public GoogleMapOptions camera(CameraPosition camera) {
        this.camera = camera;
        return this;
    }
}
