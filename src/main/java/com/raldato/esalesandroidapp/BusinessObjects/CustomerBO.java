/*
 * Holds a customer record parsed from JSON and can resolve its address to coordinates.
 * forwardGeoCodeAddress stores the caller's delegate. It then either answers at once from cached
 * coordinates or hands the address to a ForwardGeoCodingHelper, with this object as that helper's
 * delegate. The helper's success or error callback reports back through the stored
 * CustomerBODelegate, and a null error text means success.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import android.content.Context;

import com.raldato.esalesandroidapp.GeneralObjects.AddressForForwardGeoCoding;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.ForwardGeoCodingHelper;
import com.raldato.esalesandroidapp.UI.Helpers.ForwardGeoCodingHelperDelegate;

import org.json.JSONObject;

public class CustomerBO implements ForwardGeoCodingHelperDelegate {

    public String addressText_PipeSeperated;
    public String code;
    public String contact;
    public String customerSince;
    public String email;
    public String fax;
    public String name;
    public String status;
    public String telephone;
    public String website;

    // Computed Properties
    public double coordinates_Latitude;
    /**
     * Both coordinates stay 0.0 until a geocode succeeds.
     */
    public double coordinates_Longitude;

    // ForwardGeocoding
    public int helperIndex;

    // Others

    private CustomerBODelegate customerBODelegate;
    /**
     * Set only by the success callback. Once it is true, later requests skip geocoding; an error
     * leaves it false, so the next call tries again.
     */
    private boolean isCoordinatesFetchedOnceSuccessfully;

    //Methods

    public void parseThisDictionary(JSONObject dict) {

        addressText_PipeSeperated = dict.optString("Address", null);
        // An empty or missing address is replaced by App_UI_Helper's default pipe-separated
        // address.
        if (addressText_PipeSeperated == null || addressText_PipeSeperated.length() == 0)
            addressText_PipeSeperated = App_UI_Helper.defaultAddressPipeSeperated();
        code = dict.optString("Code", null);
        contact = dict.optString("Contact", null);
        customerSince = dict.optString("CustomerSince", null);
        email = dict.optString("Email", null);
        fax = dict.optString("Fax", null);
        name = dict.optString("Name", null);
        status = dict.optString("Status", null);
        telephone = dict.optString("Telephone", null);
        website = dict.optString("Website", null);
    }

    public void forwardGeoCodeAddress(Context context, CustomerBODelegate customerBODelegate) {

        CustomerBO THIS = this;

        // The delegate is overwritten on each call, so a result from an earlier pending request
        // goes to the most recent caller.
        this.customerBODelegate = customerBODelegate;

        if (isCoordinatesFetchedOnceSuccessfully) {
            // Cached coordinates are reported synchronously, before this method returns.
            customerBODelegate.customerBODelegate_DoneFetching_Coordinates(null, THIS);
        } else {
            AddressForForwardGeoCoding addressObj = App_UI_Helper.buildAddressForForwardGeoCoding(addressText_PipeSeperated);
            new ForwardGeoCodingHelper(context, addressObj, THIS);
        }
    }

    //region ForwardGeoCodingHelperDelegate

    @Override
    public void forwardGeoCodingHelperDelegate_CLPlacemark(double theCoordinates_Latitude, double theCoordinates_Longitude) {
        isCoordinatesFetchedOnceSuccessfully = true;

        coordinates_Latitude = theCoordinates_Latitude;
        coordinates_Longitude = theCoordinates_Longitude;

        customerBODelegate.customerBODelegate_DoneFetching_Coordinates(null, this);
    }

    @Override
    public void forwardGeoCodingHelperDelegate_Error(String errorText) {
        customerBODelegate.customerBODelegate_DoneFetching_Coordinates(errorText, this);
    }

    //endregion
}
