/*
 * Maps one open equipment sales order from JSON, defaulting amounts to 0.0 and text to null.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class OpenSalesEquipmentBO {

    public Double amount;
    public Date deliveryDate;
    public String equipmentOffice;
    public Date orderDate;
    public String orderNo;
    public String status;
    public Double tax;
    public Double total;

    //region Methods

    public void parse(JSONObject dict) {
        amount = dict.optDouble("Amount", 0.0);
        // Both dates go through App_UI_Helper.dateFromDateString, which receives null when the key
        // is absent.
        deliveryDate = App_UI_Helper.dateFromDateString(dict.optString("DeliveryDate", null));
        equipmentOffice = dict.optString("EquipmentOffice", null);
        orderDate = App_UI_Helper.dateFromDateString(dict.optString("OrderDate", null));
        orderNo = dict.optString("OrderNo", null);
        tax = dict.optDouble("Tax", 0.0);
        total = dict.optDouble("Total", 0.0);
        // Status is read last but does not depend on the other fields, so the order of these
        // assignments does not matter.
        status = dict.optString("Status", null);
    }

    //endregion
}
