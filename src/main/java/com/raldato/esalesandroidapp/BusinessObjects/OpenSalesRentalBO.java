/*
 * Maps one open rental contract from JSON. It parses three planned dates and defaults amounts to
 * 0.0 and text to null.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class OpenSalesRentalBO {
    public Date plannedStartDate;
    public Date plannedEndDate;
    public Date plannedDate;
    public String contractNo;
    public Double amount;
    public Double insurance;
    public String status;
    public Double tax;
    public Double total;

    public void parse(JSONObject dict) {
        // Insurance is a separate amount; nothing here adds it to tax or total, which are read as
        // given.
        amount = dict.optDouble("Amount", 0.0);
        insurance = dict.optDouble("Insurance", 0.0);
        contractNo = dict.optString("ContractNo", null);
        plannedStartDate = App_UI_Helper.dateFromDateString(dict.optString("PlannedStartDate", null));
        plannedEndDate = App_UI_Helper.dateFromDateString(dict.optString("PlannedEndDate", null));
        // Example: with no PlannedDate but a PlannedStartDate, plannedDate ends up holding the
        // start date; with neither key, both lookups pass null to the helper.
        plannedDate = App_UI_Helper.dateFromDateString(dict.optString("PlannedDate", null));
        // Fall back to the planned start date when no planned date is given
        if (plannedDate == null)
            plannedDate = App_UI_Helper.dateFromDateString(dict.optString("PlannedStartDate", null));
        status = dict.optString("Status", null);
        tax = dict.optDouble("Tax", 0.0);
        total = dict.optDouble("Total", 0.0);
    }
}
