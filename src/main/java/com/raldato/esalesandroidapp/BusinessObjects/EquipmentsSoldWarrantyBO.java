/*
 * Reads one warranty entry from JSON and turns its start and expiry strings into Date values
 * through App_UI_Helper.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class EquipmentsSoldWarrantyBO {

    public Date expiryDate;
    public Date startDate;
    public String status;
    public String theDescription;
    public String warrantyCode;

    //region Methods

    public void parse(JSONObject dict) {
        theDescription = dict.optString("Description", null);
        status = dict.optString("Status", null);
        warrantyCode = dict.optString("WarrantyCode", null);

        // The expiry date comes from the ExpDate key. Both date strings are null when absent and
        // are passed to dateFromDateString unchanged.
        String expiryDateStr = dict.optString("ExpDate", null);
        String startDateStr = dict.optString("StartDate", null);

        expiryDate = App_UI_Helper.dateFromDateString(expiryDateStr);
        startDate = App_UI_Helper.dateFromDateString(startDateStr);
    }

    //endregion
}
