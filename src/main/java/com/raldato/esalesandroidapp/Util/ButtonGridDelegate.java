/*
 * Callback through which grid buttons report the zero-based index of the button clicked.
 */
package com.raldato.esalesandroidapp.Util;

public interface ButtonGridDelegate  {
    void clickedGridButton(int gridButtonIndex);
}
