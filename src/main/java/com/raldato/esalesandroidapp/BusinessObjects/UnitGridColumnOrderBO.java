/*
 * Holds one unit-grid column setting read from a JSON object: name, order, value and visibility,
 * all kept as strings, with null for any key the object lacks.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class UnitGridColumnOrderBO {

    public String columnName;
    public String columnOrder;
    public String columnValue;
    public String visibility;

    public void parse(JSONObject dict) {
        columnName = dict.optString("ColumnName",null);
        columnOrder = dict.optString("ColumnOrder",null);
        columnValue = dict.optString("ColumnValue",null);
        visibility = dict.optString("Visibility",null);
    }
}
