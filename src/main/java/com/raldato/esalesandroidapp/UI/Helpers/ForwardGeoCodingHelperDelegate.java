/*
 * Receives the result of a forward geocoding lookup: either coordinates or an error text.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

public interface ForwardGeoCodingHelperDelegate {

    void forwardGeoCodingHelperDelegate_CLPlacemark(double latitude, double longitude);
    void forwardGeoCodingHelperDelegate_Error(String errorMessage);
}
