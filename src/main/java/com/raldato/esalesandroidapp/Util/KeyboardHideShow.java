/*
 * Infers whether the soft keyboard is showing by watching the activity's content view change
 * height on each layout pass. It publishes the result in the public fields and through a delegate.
 * Nothing is tracked until setUp_With_Activity runs, and each call attaches one more listener to
 * that activity's content view. getInstance lazily creates one shared instance and returns it.
 */
package com.raldato.esalesandroidapp.Util;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHideShow {

    /**
     * Set by the layout listener; stays false until the first height change after setup.
     */
    public boolean keyboardIsShown;
    /**
     * Content view height in pixels after the last detected change; zero before any change.
     */
    public int layoutHeight;
//region ---------------  KeyboardHideShowDelegate INTERFACE---------------
    private KeyboardHideShowDelegate keyboardHideShowDelegate;
//endregion

//region ---------------[SET-UP] Activity STUFF ---------------
    private Activity activity;
    public void setUp_With_Activity(
            Activity activity,
            KeyboardHideShowDelegate keyboardHideShowDelegate){
        this.activity = activity;
        //region ---------------  KeyboardHideShowDelegate INTERFACE---------------
        this.keyboardHideShowDelegate = keyboardHideShowDelegate;
        //endregion
        //region ---------------
        // Detects the keyboard by watching the content view shrink or grow.
        final View contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int mPreviousHeight;
            @Override
            public void onGlobalLayout() {
                int newHeight = contentView.getHeight();
                // The first layout pass only records a baseline height, since there is nothing to
                // compare it with yet.
                if(mPreviousHeight != 0) {
                    // A shrink is taken as the keyboard appearing: a change from 1800 to 1000
                    // pixels sets keyboardIsShown to true and layoutHeight to 1000.
                    if(mPreviousHeight > newHeight) {
                        keyboardIsShown = true;
                        layoutHeight = newHeight;
                        // This name resolves to the method parameter, not the field, so each
                        // listener keeps notifying the delegate passed with its own setup call.
                        if(keyboardHideShowDelegate != null){
                            keyboardHideShowDelegate.keyboardHideShowDelegate_KeyboardDidShow();
                        }
                    } else if(mPreviousHeight < newHeight) {
                        keyboardIsShown = false;
                        layoutHeight = newHeight;
                        if(keyboardHideShowDelegate != null){
                            keyboardHideShowDelegate.keyboardHideShowDelegate_KeyboardDidHide();
                        }
                    }
                }
                mPreviousHeight = newHeight;
            }
        });
        //endregion
    }
//endregion

//region-------------- ---------------//API STUFF//-------------- ---------------

    //region----------[API]INSTANCE-------------
    private static KeyboardHideShow myInstance;
    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static KeyboardHideShow getInstance(){
        if (KeyboardHideShow.myInstance == null) {
            KeyboardHideShow.myInstance = new KeyboardHideShow();
        }
        return  KeyboardHideShow.myInstance;	}
    //endregion

    //region----------[API]CONSTRUCTOR-------------
    public KeyboardHideShow(){
    }
    //endregion

    //endregion
}
