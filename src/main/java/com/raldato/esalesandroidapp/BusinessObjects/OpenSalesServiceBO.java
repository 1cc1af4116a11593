/*
 * Maps one open service order from JSON. Amounts default to 0.0, text fields default to null, and
 * the order and promise dates are parsed into Date values.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class OpenSalesServiceBO {
    public Double amount;
    public String model;
    public Date orderDate;
    public String orderNo;
    public Date promiseDate;
    public String segmentNo;
    public String serviceCenter;
    public String status;
    public String stockNo;
    public Double tax;
    public Double total;

    //region Methods

    public void parse(JSONObject dict) {
        amount = dict.optDouble("Amount", 0.0);
        model = dict.optString("Model", null);
        orderDate = App_UI_Helper.dateFromDateString(dict.optString("OrderDate", null));
        promiseDate = App_UI_Helper.dateFromDateString(dict.optString("PromiseDate", null));
        orderNo = dict.optString("OrderNo", null);
        tax = dict.optDouble("Tax", 0.0);
        total = dict.optDouble("Total", 0.0);
        serviceCenter = dict.optString("ServiceCenter", null);
        stockNo = dict.optString("StockNo", null);
        status = dict.optString("Status", null);
        // SegmentNo and StockNo are kept as strings even when the JSON holds numbers, because
        // optString converts any value to text.
        segmentNo = dict.optString("SegmentNo", null);
    }

    //endregion
}
