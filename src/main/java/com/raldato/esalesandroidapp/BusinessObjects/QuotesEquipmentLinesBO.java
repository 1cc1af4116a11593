/*
 * Holds one line of an equipment quote, filled from a server JSON object by parse and classified
 * by isMiscellaneousLine.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import org.json.JSONObject;

public class QuotesEquipmentLinesBO {
    public Double amount;
    public String manufacturer;
    public String model;
    public String serialNo;
    public String stockNo;
    public Double tax;
    public Double total;
    public String lineType;
    public String chargeCode;
    public String theDescription;
    public String unitDescription;


    public void parse(JSONObject dict)
    {
        amount = dict.optDouble("Amount", 0);
        manufacturer = dict.optString("Manufacturer", null);
        model = dict.optString("Model", null);
        // Only model is passed through this helper; the other strings keep whatever optString
        // returned.
        model = App_UI_Helper.returnNullIfThisStringHasNullContent(model);
        serialNo = dict.optString("SerialNo", null);
        stockNo = dict.optString("StockNo", null);
        tax = dict.optDouble("Tax", 0);
        total = dict.optDouble("Total", 0);
        lineType = dict.optString("LineType", null);
        chargeCode = dict.optString("ChargeCode", null);
        theDescription = dict.optString("Description", null);
         unitDescription= dict.optString("UnitDescription",null);
        
    }

    /**
     * True only for an exact, case-sensitive LineType of Others, Warranty or Service. A null or
     * any other value, such as "others", gives false.
     */
    public boolean isMiscellaneousLine()
    {
        return (lineType != null && (lineType.equals("Others") || lineType.equals("Warranty") || lineType.equals("Service")));
    }

}
