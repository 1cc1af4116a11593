/*
 * Reads one department's credit figures from JSON.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class CreditInfoBO {

    public Double allocated;
    public Double available;
    public Double consumed;
    public String department;
    public Double limit;

    //region Methods

    public void parse(JSONObject dict) {
        // Each amount falls back to 0.0, so after parse these Double fields are never null and can
        // be unboxed directly; only department can be null.
        allocated = dict.optDouble("Allocated", 0.0);
        available = dict.optDouble("Available", 0.0);
        consumed = dict.optDouble("Consumed", 0.0);
        department = dict.optString("Department", null);
        limit = dict.optDouble("Limit", 0.0);
    }

    //endregion
}
