// Stand-in for the Android support library's ContextCompat, which is not served as a jar here:
// hands on to the framework's own call.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
