// Stand-in for the Google Play services Maps SDK's GoogleMap, which is not rebuilt here: it only
// keeps the camera, the markers and the click listener the app sets, so they can be read back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private CameraPosition cameraPosition;
    private final List<Marker> markers = new ArrayList<Marker>();
    OnMapClickListener onMapClickListener;

    GoogleMap(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        // Only a new target is ever asked for; zoom, tilt and bearing stay as they were.
        cameraPosition = new CameraPosition(update.target, cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /**
     * Not in the real SDK: the markers added since the last clear, for tests.
     */
    public List<Marker> getMarkers() {
        return markers;
    }
}
