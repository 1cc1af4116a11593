/*
 * Reads one warehouse's stock figures for a part from JSON.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class Parts_AvailableStockBO {

    public String allocated;
    public String available;
    public String onHand;
    public String onOrder;
    public String wareHouseCode;
    public String wareHouseType;

    //region Methods

    public void parse(JSONObject dict) {
        // Quantities are kept as strings: optString converts numbers in the JSON to text, and a
        // missing key gives null.
        allocated = dict.optString("Allocated", null);
        available = dict.optString("Available", null);
        onHand = dict.optString("OnHand", null);
        onOrder = dict.optString("OnOrder", null);
        wareHouseCode = dict.optString("WarehouseCode", null);
        wareHouseType = dict.optString("WarehouseType", null);
    }

    //endregion
}
