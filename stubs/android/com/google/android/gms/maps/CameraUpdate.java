// Stand-in for the Google Play services Maps SDK's CameraUpdate, which is not rebuilt here: the
// new camera target handed to GoogleMap.moveCamera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
