// Stand-in for the Android support library's AppCompatEditText, which is not served as a jar
// here: a plain framework EditText.
package android.support.v7.widget;

import android.content.Context;
import android.widget.EditText;

public class AppCompatEditText extends EditText {

    public AppCompatEditText(Context context) {
        super(context);
    }
}
