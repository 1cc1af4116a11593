/*
 * Maps one part record from JSON, including a nested Price object and two flag values that may
 * arrive in different shapes. Blank alternate-part fields become null, Replaced is normalized to
 * text, and DisplayDetail becomes a boolean.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

import org.json.JSONObject;

public class PartsBO {

    public String abcClass;
    public String alternatePartCode;
    public String alternatePartCount;
    public String availability;
    public String currency;
    public String customerPartCode;
    public String manufacturerCode;
    public String manufaturerDescription;
    public String partCode;
    public String partDescription;
    public String partGroup;
    public String replaced;
    public String replacedPartCode;
    public String stockStatus;
    public String unitCode;
    public String unitDescription;
    public String type;
    public String weight;
    public String weightUnit;
    /**
     * True only when the JSON DisplayDetail reads as the integer 1; see parse.
     */
    public boolean displayDetail;

    /**
     * List price from the nested Price object; it stays 0.0 when Price is absent.
     */
    public double price_ListPrice;

    //region Methods

    public void parse(JSONObject dict) {
        abcClass = dict.optString("ABCClass", null);
        alternatePartCode = dict.optString("AlternatePartCode", null);
        // Empty strings become null, so callers need only a null check to know that no alternate
        // part exists.
        if (alternatePartCode == null || alternatePartCode.length() == 0)
            alternatePartCode = null;
        alternatePartCount = dict.optString("AlternatePartCount", null);
        if (alternatePartCount == null || alternatePartCount.length() == 0)
            alternatePartCount = null;
        availability = dict.optString("Availability", null);
        customerPartCode = dict.optString("CustomerPartCode", null);
        manufacturerCode = dict.optString("ManufacturerCode", null);
        manufaturerDescription = dict.optString("ManufacturerDescription", null);
        partCode = dict.optString("PartCode", null);
        partDescription = dict.optString("PartDescription", null);
        partGroup = dict.optString("PartGroup", null);
        Object replacedObject = dict.opt("Replaced");
        if (replacedObject != null) {
            if (replacedObject instanceof String) { // IF THIS IS A STRING THEN WE KEEP IT SAME WHATEVER AS IT IS AS OF NOW
                replaced = (String) replacedObject;
            } else {
                // Any non-string type is read as a double, with INVALID_INDEX as the fallback when
                // it cannot be converted. A value of 1 gives YES and, for example, 0 gives NO. A
                // missing key skips this block and leaves replaced unchanged.
                Double replacedDouble = dict.optDouble("Replaced", AppConstants.INVALID_INDEX);
                replaced = ((replacedDouble == 1.0) ? "YES" : "NO");
            }
        }
        replacedPartCode = dict.optString("ReplacedPartCode", null);
        stockStatus = dict.optString("StockStatus", null);
        unitCode = dict.optString("UnitCode", null);
        unitDescription = dict.optString("UnitDescription", null);
        weight = dict.optString("Weight", null);
        weightUnit = dict.optString("WeightUnit", null);
        currency = dict.optString("Currency", null);
        type = dict.optString("Type", null);

        JSONObject priceObject = dict.optJSONObject("Price");
        if (priceObject != null)
            price_ListPrice = priceObject.optDouble("ListPrice", 0.0);

        // Example: DisplayDetail 1 gives true, while 0 or a missing key, which yields
        // INVALID_INDEX, gives false.
        int displayDetailDouble = dict.optInt("DisplayDetail", AppConstants.INVALID_INDEX);
        displayDetail = ((displayDetailDouble != AppConstants.INVALID_INDEX) && (displayDetailDouble == 1));
    }

    //endregion
}
