/*
 * Checks that AppConstants.getLocalisedString maps server messages to string resources whatever
 * their case, returns unknown words as they are, and turns null into an empty string.
 */
package com.raldato.esalesandroidapp.UI.Constants;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.raldato.esalesandroidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AppConstantsTest {

    /**
     * The Robolectric application, so the expected strings resolve in the same locale that
     * getLocalisedString uses.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void serverWordsBecomeTheirStringResourcesIgnoringCase() {
        assertEquals(context.getString(R.string.text317),
                AppConstants.getLocalisedString(context, "Invalid Username Or Password. Please Try Again !"));
        assertEquals(context.getString(R.string.text248), AppConstants.getLocalisedString(context, "daily"));
        assertEquals(context.getString(R.string.text466), AppConstants.getLocalisedString(context, "DAYS"));
        assertEquals("Blocked", AppConstants.getLocalisedString(context, "Blocked"));
        // null gives an empty string rather than null.
        assertEquals("", AppConstants.getLocalisedString(context, null));
    }
}
