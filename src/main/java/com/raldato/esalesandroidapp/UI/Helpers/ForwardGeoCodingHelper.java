/*
 * Turns a postal address into a latitude and longitude with Android's Geocoder, and reports
 * exactly one outcome to the delegate: the coordinates on success, otherwise an error message. All
 * the work happens inside the constructor, which blocks the calling thread while the lookup runs.
 */
package com.raldato.esalesandroidapp.UI.Helpers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import com.raldato.esalesandroidapp.GeneralObjects.AddressForForwardGeoCoding;

import java.io.IOException;
import java.util.List;

public class ForwardGeoCodingHelper {

    private Geocoder geocoder;

    public ForwardGeoCodingHelper(Context context, AddressForForwardGeoCoding addressToFindLatAndLong,
                                  final ForwardGeoCodingHelperDelegate delegate) {

        geocoder = new Geocoder(context);

        String addressString = null;

        // The fields are joined with spaces; a null field becomes the text "null" in the query.
        addressString = addressToFindLatAndLong.street + " " +
                addressToFindLatAndLong.city + " " + addressToFindLatAndLong.state + " " +
                addressToFindLatAndLong.country;

        try {
            // Asks for at most one match and uses only the first.
            List<Address> addresses = geocoder.getFromLocationName(addressString, 1);

            if (addresses != null && addresses.size() > 0) {

                Address address = addresses.get(0);
                // A match can lack coordinates, which is reported with the same error as finding
                // no match.
                if (address.hasLatitude() && address.hasLongitude()) {
                    delegate.forwardGeoCodingHelperDelegate_CLPlacemark(address.getLatitude(), address.getLongitude());
                } else {
                    delegate.forwardGeoCodingHelperDelegate_Error("No Lat Long");
                }


            } else {
                delegate.forwardGeoCodingHelperDelegate_Error("No Lat Long");
            }


        } catch (IOException e) {
            Log.e("", e.toString());
            // getMessage may return null, so the delegate can receive a null message.
            delegate.forwardGeoCodingHelperDelegate_Error(e.getMessage());
        }

    }
}
