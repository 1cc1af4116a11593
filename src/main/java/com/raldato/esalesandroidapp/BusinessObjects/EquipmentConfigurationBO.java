/*
 * Reads one equipment unit's configuration and valuation fields from a JSON object in a single
 * parse call.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import org.json.JSONObject;

public class EquipmentConfigurationBO {

    public Double bookValue;
    public String currency;
    public String equipmentType;
    public Double lcc;
    public String manufacturer;
    public String modelCode;
    public String modelYear;
    public String ownerEquipmentOffice;
    public String physicalStatus;
    public Double salesPrice;
    public String serialNo;
    public String unitNumberResponse;
    public String unitDescription;

    //region Methods

    public void parse(JSONObject dict) {
        // Unlike most parsers here, these opt calls have no fallback. A missing number becomes NaN
        // rather than 0.0, and a missing string becomes empty rather than null, so test with isNaN
        // rather than a null check.
        bookValue = dict.optDouble("BookValue");
        currency = dict.optString("Currency");
        equipmentType = dict.optString("EquipmentType");
        lcc = dict.optDouble("LCC");
        manufacturer = dict.optString("Manufacturer");
        modelCode = dict.optString("ModelCode");
        modelYear = dict.optString("ModelYear");
        ownerEquipmentOffice = dict.optString("OwnerEquipmentOffice");
        physicalStatus = dict.optString("PhysicalStatus");
        salesPrice = dict.optDouble("SalesPrice");
        serialNo = dict.optString("SerialNo");
        // Two keys map to differently named fields: UnitNumber fills unitNumberResponse and
        // Description fills unitDescription.
        unitNumberResponse = dict.optString("UnitNumber");
        unitDescription = dict.optString("Description");
    }

    //endregion
}
