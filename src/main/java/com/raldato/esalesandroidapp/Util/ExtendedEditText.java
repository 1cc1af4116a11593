/*
 * Edit text that intercepts the back key before the input method handles it, so a registered
 * delegate can either keep the keyboard from being dismissed or be told that back was pressed.
 * Without a delegate it behaves like a plain AppCompatEditText.
 */
package com.raldato.esalesandroidapp.Util;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.view.KeyEvent;

public class ExtendedEditText extends AppCompatEditText {


    //region----- [SET-UP] ExtendedEditText DELEGATE:
    private ExtendedEditTextDelegate extendedEditTextDelegate;
    /**
     * Both callbacks run only when the back key is released. The yes/no question is asked first,
     * and the notification follows only a yes.
     */
    public interface ExtendedEditTextDelegate{
        void extendedEditTextDelegate_BackPressed();
        boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen();
    }
    //endregion

//region ---------------[METHOD]EXTENDED-EDIT-TEXT-------------
    public ExtendedEditText(Context context) {
        super(context);
    }
//endregion

    //region-----
    @Override public boolean onKeyPreIme(
            int keyCode, KeyEvent event){
        // Lets the delegate veto or react to the back key that would dismiss the keyboard.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP){
            // With no delegate the event goes straight to the superclass, so the usual keyboard
            // dismissal happens.
            if(this.extendedEditTextDelegate != null){
                if(!this.extendedEditTextDelegate.extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen()) {
                    // Returning true consumes the event before the input method sees it, which
                    // keeps the keyboard open; BackPressed is not called in this case.
                    return true;
                }
                this.extendedEditTextDelegate.extendedEditTextDelegate_BackPressed();
            }
        }
        // Key-down events and every other key reach this line untouched.
        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Passing null removes the delegate and restores the normal back-key behaviour.
     */
    public void setExtendedEditTextDelegate(ExtendedEditTextDelegate extendedEditTextDelegate){
        this.extendedEditTextDelegate = extendedEditTextDelegate;
    }
    //endregion
}
