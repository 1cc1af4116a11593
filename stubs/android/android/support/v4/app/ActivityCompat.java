// Stand-in for the Android support library's ActivityCompat, which is not served as a jar here:
// hands on to the framework's own call.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
