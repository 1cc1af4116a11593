/*
 * Holds the header of one rental quote, read from a server JSON object by parse.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class QuotesRentalBO {
    public Double amount;
    public Double insurance;
    public Date plannedEndDate;
    public Date plannedStartDate;
    public Date quotationDate;
    public Date quotationExpiryDate;
    public String quoteNo;
    public Double tax;
    public Double total;

    /**
     * Amount, insurance, tax and total default to 0 when missing. The planned period and quotation
     * dates are each converted from text by App_UI_Helper.dateFromDateString, and a missing date
     * key hands null to that helper.
     */
    public void parse(JSONObject dict)
    {
        amount = dict.optDouble("Amount", 0);
        insurance = dict.optDouble("Insurance", 0);
        plannedEndDate = App_UI_Helper.dateFromDateString(dict.optString("PlannedEndDate", null));
        plannedStartDate = App_UI_Helper.dateFromDateString(dict.optString("PlannedStartDate", null));

        quotationDate = App_UI_Helper.dateFromDateString(dict.optString("QuotationDate", null));
        quotationExpiryDate = App_UI_Helper.dateFromDateString(dict.optString("QuotationExpiryDate", null));
        quoteNo = dict.optString("QuoteNo", null);

        tax = dict.optDouble("Tax", 0);
        total = dict.optDouble("Total", 0);

    }

}
