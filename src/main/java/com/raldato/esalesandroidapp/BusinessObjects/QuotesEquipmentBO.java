/*
 * Holds the header of one equipment quote, filled from a server JSON object by parse.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class QuotesEquipmentBO {
    public Double amount;
    public String equipmentOffice;
    public String linkedOrder;
    public Date quotationDate;
    public Date quotationExpiryDate;
    public String quoteNo;
    public String salesOffice;
    public Double tax;
    public Double total;

    /**
     * Numeric fields fall back to 0 when missing or not numeric, and string fields fall back to
     * null. The two date strings are converted by App_UI_Helper.dateFromDateString.
     */
    public void parse(JSONObject dict)
    {
        amount = dict.optDouble("Amount", 0);
        equipmentOffice = dict.optString("EquipmentOffice", null);
        salesOffice = dict.optString("SalesOffice", null);
        linkedOrder = dict.optString("LinkedOrder", null);
        quotationDate = App_UI_Helper.dateFromDateString(dict.optString("QuotationDate", null));
        quotationExpiryDate = App_UI_Helper.dateFromDateString(dict.optString("QuotationExpiryDate", null));
        quoteNo = dict.optString("QuoteNo", null);

        tax = dict.optDouble("Tax", 0);
        total = dict.optDouble("Total", 0);
    }
}
