/*
 * Full-screen activity that hosts an EntryRelativeLayout and passes each lifecycle event,
 * save-state request, low-memory event and back press on to it. It also resets the shared idle
 * time-out timer on creation and on every user interaction, and checks for an idle time-out each
 * time it resumes.
 */
package com.raldato.esalesandroidapp.UI.Activitys;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.WindowManager;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;

/**
 * The Class EntryActivity.
 */
public class EntryActivity extends Activity {
    
    /** The entry relative layout. */
    private EntryRelativeLayout entryRelativeLayout;
    
    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Starts the idle timer fresh when this screen is created.
        App_UI_Helper.resetIdleTimeOutTimer(EntryActivity.this);
        
        // Keeps the soft keyboard hidden when the window first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        
        // The layout is given a rectangle the size of the screen and this activity, and the field
        // must be set here because every later lifecycle callback dereferences it.
        entryRelativeLayout = new EntryRelativeLayout(EntryActivity.this, new Rect(0, 0, App_UI_Helper.screenWidth(EntryActivity.this), App_UI_Helper.screenHeight(EntryActivity.this)), EntryActivity.this);
        setContentView(entryRelativeLayout);
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the layout resumes only once the activity itself has resumed.
        entryRelativeLayout.onResume();
        // On returning to the foreground, checks whether the idle time-out has passed while the
        // app was inactive.
        App_UI_Helper.appHasBecomeActive_CheckForIdleTimeOut_Scenario();
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        entryRelativeLayout.onPause();
    }
    
    /*
     * (non-Javadoc)
     * @see android.app.Activity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        entryRelativeLayout.onDestroy();
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        entryRelativeLayout.onSaveInstanceState(outState);
    }
    
    /* (non-Javadoc)
     * @see android.app.Activity#onLowMemory()
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        entryRelativeLayout.onLowMemory();
    }
    
    @Override
    public void onBackPressed() {
        // super is not called, so the default finish-on-back does not happen and the layout alone
        // decides what the back button does.
        entryRelativeLayout.backButtonClicked();
    }
    
    //To track user interaction and reset the timer
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key event restarts the idle countdown.
        App_UI_Helper.resetIdleTimeOutTimer(EntryActivity.this);
    }
}
