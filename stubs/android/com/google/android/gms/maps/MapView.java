// Stand-in for the Google Play services Maps SDK's MapView, which is a device service and is not
// rebuilt here: a plain light panel holding a GoogleMap that keeps what the app sets. A tap on it
// reaches the map click listener with the camera's current target.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap googleMap;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        googleMap = new GoogleMap(options.camera);
        setBackgroundColor(Color.rgb(229, 227, 223));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (googleMap.onMapClickListener != null) {
                    googleMap.onMapClickListener.onMapClick(googleMap.getCameraPosition().target);
                }
            }
        });
    }

    public GoogleMap getMap() {
        return googleMap;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }
}
