// Stand-in for the Google Play services Maps SDK's MapsInitializer, which is not rebuilt here:
// there is nothing to set up, so it reports success (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static int initialize(Context context) {
        return 0;
    }
}
