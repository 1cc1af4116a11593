/*
 * Holds one line of a rental quote, read from a server JSON object by parse and classified by its
 * item type. Every string field here goes through
 * App_UI_Helper.returnNullIfThisStringHasNullContent after being read, unlike the equipment, parts
 * and service lines. Both classifier methods look only at itemType.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;

import java.util.Date;

import org.json.JSONObject;

public class QuotesRentalLinesBO {
    public Double amount;
    public Double insurance;
    public Date plannedDeliveryDate;
    public String manufacturer;
    public String model;
    public String serialNo;
    public String status;
    public String stockNo;
    public Double tax;
    public Double total;
    public String itemType;
    public String lineType;
    public String chargeCode;
    public String theDescription;
    public String unitDescription;


    /**
     * Each string is read and then at once replaced by the helper's result, so any new string
     * field needs the same read-then-filter pair to behave like the rest.
     */
    public void parse(JSONObject dict)
    {
        amount = dict.optDouble("Amount", 0);
        insurance = dict.optDouble("Insurance", 0);
        plannedDeliveryDate = App_UI_Helper.dateFromDateString(dict.optString("PlannedDeliveryDate", null));
        manufacturer = dict.optString("Manufacturer", null);
        manufacturer = App_UI_Helper.returnNullIfThisStringHasNullContent(manufacturer);
        model = dict.optString("Model", null);
        model = App_UI_Helper.returnNullIfThisStringHasNullContent(model);

        serialNo = dict.optString("SerialNo", null);
        serialNo = App_UI_Helper.returnNullIfThisStringHasNullContent(serialNo);
        // The status field comes from the LineStatus key.
        status = dict.optString("LineStatus", null);
        status = App_UI_Helper.returnNullIfThisStringHasNullContent(status);
        stockNo = dict.optString("StockNo", null);
        stockNo = App_UI_Helper.returnNullIfThisStringHasNullContent(stockNo);
        tax = dict.optDouble("Tax", 0);
        total = dict.optDouble("Total", 0);

        itemType = dict.optString("ItemType", null);
        itemType = App_UI_Helper.returnNullIfThisStringHasNullContent(itemType);

        lineType = dict.optString("LineType", null);
        lineType = App_UI_Helper.returnNullIfThisStringHasNullContent(lineType);

        chargeCode = dict.optString("ChargeCode", null);
        chargeCode = App_UI_Helper.returnNullIfThisStringHasNullContent(chargeCode);
        theDescription = dict.optString("Description", null);
        theDescription = App_UI_Helper.returnNullIfThisStringHasNullContent(theDescription);
        unitDescription= dict.optString("UnitDescription",null);
        unitDescription=App_UI_Helper.returnNullIfThisStringHasNullContent(unitDescription);

    }

    /**
     * True only when itemType is exactly Misc. Charges; a null itemType gives false.
     */
    public boolean isMiscellaneousLine()
    {
        if (itemType != null && itemType instanceof String)
        {
            return itemType.equals("Misc. Charges");

        }
        else{
            return false;
        }
    }


    /**
     * Same test as isMiscellaneousLine but for Parts Rental, so at most one of the two is true for
     * a line. For example, an itemType of Misc. Charges gives false here and true there.
     */
    public boolean isMiscellaneousLine_PartsRental()
    {
        if (itemType != null && itemType instanceof String) {
            return itemType.equals("Parts Rental");

        }else{
            return false;
        }
    }

}
