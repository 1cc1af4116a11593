/*
 * Reads one key/value option entry whose details sit in a nested Value object, and flattens it
 * into five string fields.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class AgingAnalysisOptionsBO {

    public String key;
    public String maxValue;
    public String minValue;
    public String theDescription;
    public String unit;

    //region Methods

    public void parse(JSONObject dict) {
        key = dict.optString("Key", null);
        JSONObject valueObject = dict.optJSONObject("Value");
        // A missing or non-object Value is replaced by an empty object, so the four lookups below
        // give null instead of throwing.
        if (valueObject == null) valueObject = new JSONObject();
        theDescription = valueObject.optString("Description", null);
        maxValue = valueObject.optString("MaxValue", null);
        minValue = valueObject.optString("MinValue", null);
        unit = valueObject.optString("Unit", null);
    }

    //endregion
}
