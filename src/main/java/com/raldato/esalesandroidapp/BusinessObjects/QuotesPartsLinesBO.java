/*
 * Holds one parts line of a quote, read from a server JSON object by parse.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class QuotesPartsLinesBO {
    public Double amount;
    public String partNo;
    public String quantity;
    public String status;
    public String unit;
    public Double tax;
    public Double total;


    /**
     * Quantity stays a string, status is read from the LineStatus key, and missing numbers default
     * to 0.
     */
    public void parse(JSONObject dict)
    {
        amount = dict.optDouble("Amount", 0);
        partNo = dict.optString("PartNo", null);
        quantity = dict.optString("Quantity", null);
        status = dict.optString("LineStatus", null);
        unit = dict.optString("Unit", null);

        tax = dict.optDouble("Tax", 0);
        total = dict.optDouble("Total", 0);
    }

}
