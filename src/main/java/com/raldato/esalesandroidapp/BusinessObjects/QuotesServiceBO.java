/*
 * Holds the header of one service quote, read from a server JSON object by parse, including its
 * service centre, stock number and segment number.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class QuotesServiceBO {
    public Double amount;
    public String model;
    public String linkedOrder;
    public Date quotationDate;
    public Date quotationExpiryDate;
    public String quoteNo;
    public  String serviceCenter;
    public  String stockNo;
    public  String segmentNo;
    public Double tax;
    public Double total;

    /**
     * Amount, tax and total default to 0. Every string, model included, is taken straight from
     * optString with a null fallback and no further filtering. The two quotation dates go through
     * App_UI_Helper.dateFromDateString.
     */
    public void parse(JSONObject dict)
    {
        amount = dict.optDouble("Amount", 0);
        model = dict.optString("Model", null);
        linkedOrder = dict.optString("LinkedOrder", null);

        quotationDate = App_UI_Helper.dateFromDateString(dict.optString("QuotationDate", null));
        quotationExpiryDate = App_UI_Helper.dateFromDateString(dict.optString("QuotationExpiryDate", null));

        quoteNo = dict.optString("QuoteNo", null);

        tax = dict.optDouble("Tax", 0);
        total = dict.optDouble("Total", 0);

        serviceCenter = dict.optString("ServiceCenter", null);
        stockNo = dict.optString("StockNo", null);

        segmentNo = dict.optString("SegmentNo", null);



    }

}
