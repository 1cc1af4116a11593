/*
 * Holds one line of a service quote, read from a server JSON object by parse.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import org.json.JSONObject;

public class QuotesServiceLinesBO {
    public Double amount;
    public String componentCode;
    public String customerUnit;
    public String jobDescription;
    public String manufacturer;
    public String model;
    public String segmentType;
    public String serialNo;
    public String serviceType;
    public String status;
    public String stockNo;
    public Double tax;
    public Double total;

    public String segmentNo;
    public String lineStatus;
    public String unitDescription;

    /**
     * Missing strings become null and missing amounts become 0.
     */
    public void parse(JSONObject dict)
    {
        amount = dict.optDouble("Amount", 0);
        componentCode = dict.optString("ComponentCode", null);
        customerUnit = dict.optString("CustomerUnit", null);
        jobDescription = dict.optString("JobDescription", null);
        manufacturer = dict.optString("Manufacturer", null);
        model = dict.optString("Model", null);
        segmentType = dict.optString("SegmentType", null);
        serialNo = dict.optString("SerialNo", null);
        // Only serialNo is passed through this helper; model, manufacturer and the rest keep
        // optString's raw result.
        serialNo = App_UI_Helper.returnNullIfThisStringHasNullContent(serialNo);
        serviceType = dict.optString("ServiceType", null);
        // LineStatus is read twice, into status here and into lineStatus below, so both fields
        // hold the same text after parse.
        status = dict.optString("LineStatus", null);
        stockNo = dict.optString("StockNo", null);

        tax = dict.optDouble("Tax", 0);
        total = dict.optDouble("Total", 0);

        segmentNo = dict.optString("SegmentNo", null);
        lineStatus = dict.optString("LineStatus", null);
        unitDescription=dict.optString("UnitDescription",null);
    }
}
