/*
 * Callbacks fired by KeyboardHideShow when the content view shrinks (shown) or grows (hidden).
 */
package com.raldato.esalesandroidapp.Util;

//region--------- INTERFACE------------------
public interface KeyboardHideShowDelegate  {
    void keyboardHideShowDelegate_KeyboardDidShow();
    void keyboardHideShowDelegate_KeyboardDidHide();
}
//endregion
