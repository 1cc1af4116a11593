/*
 * Callback type that passes back one untyped result, which the receiver must cast.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

public interface CallBackHelper
{
    public void callBack(Object param);
}
