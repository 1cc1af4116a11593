/*
 * Holds one rental unit's details and its booked periods as read from a server JSON object, and
 * works out the unit's free periods within a requested date range. parse must run first: it fills
 * the descriptive strings and the six booking lists. computeAvailableStartEndDates then hands the
 * two unavailable-date lists to CalendarHelper, which writes its results into two available-date
 * lists that this object creates for it.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentalAvailabilityUnitNumberBO {

    public String unitNumber;
    public String manufacturer;
    public String modelCode;
    public String rateType;
    public String grossAmount;
    public String currentEquipmentOffice;
    public String ownerEquipmentOffice;
    public String theDescription;

    /**
     * Filled by parse in server array order; each of the six booking lists takes its length from
     * its own JSON array, and parse does not compare their lengths.
     */
    public ArrayList<Date> unAvailableStartDates;//UnAvailableFrom
    public ArrayList<Date> unAvailableEndDates;//UnAvailableTo
    public ArrayList<String> customerNames;//Customer
    public ArrayList<String> customerCodes;//CustomerCode
    public ArrayList<String> rentalContractNos;//RentalContractNo
    public ArrayList<String> statusList;//Status

    //not from server
    public ArrayList<Date> availableStartDates;
    /**
     * Both available-date lists stay null until computeAvailableStartEndDates creates and fills
     * them.
     */
    public ArrayList<Date> availableEndDates;
    /**
     * Not assigned by parse or computeAvailableStartEndDates, so it keeps whatever is stored in it
     * directly, false by default.
     */
    public boolean isConfiguration;


    /**
     * A key missing from dict leaves its string field null. A missing or non-array list key leaves
     * an empty list, so all six booking lists are non-null after this call.
     */
    public void parse(JSONObject dict) {
        theDescription = dict.optString("Description",null);
        grossAmount = dict.optString("GrossAmount",null);
        modelCode = dict.optString("ModelCode",null);
        rateType = dict.optString("RateType",null);
        unitNumber = dict.optString("UnitNumber",null);
        manufacturer = dict.optString("Manufacturer",null);
        currentEquipmentOffice = dict.optString("CurrentEquipmentOffice",null);
        ownerEquipmentOffice = dict.optString("OwnerEquipmentOffice",null);

        JSONArray jsonArray = dict.optJSONArray("UnAvailableTo");
        // A new list is made on every call, so parsing again replaces earlier entries rather than
        // appending to them.
        unAvailableEndDates = new ArrayList<Date>();
        if(jsonArray!=null && jsonArray instanceof JSONArray)
            for(int i=0;i<jsonArray.length();i++) {
                String dateStr = (String) jsonArray.optString(i,null);
                // Each string is converted by App_UI_Helper, then passed through CalendarHelper,
                // and whatever that returns is added as is.
                Date date = App_UI_Helper.dateFromDateString(dateStr);
                date = CalendarHelper.dateBySettingItsTimeToAllZero(date);
                unAvailableEndDates.add(date);
            }

        jsonArray = dict.optJSONArray("UnAvailableFrom");
        unAvailableStartDates = new ArrayList<Date>();
        if(jsonArray!=null && jsonArray instanceof JSONArray)
            for(int i=0;i<jsonArray.length();i++) {
                String dateStr = (String) jsonArray.optString(i,null);
                Date date = App_UI_Helper.dateFromDateString(dateStr);
                date = CalendarHelper.dateBySettingItsTimeToAllZero(date);
                unAvailableStartDates.add(date);
            }

        jsonArray = dict.optJSONArray("Customer");
        // String lists copy each entry without conversion, in array order.
        customerNames = new ArrayList<String>();
        if(jsonArray!=null && jsonArray instanceof JSONArray)
            for(int i=0;i<jsonArray.length();i++) {
                String dateStr = (String) jsonArray.optString(i,null);
                customerNames.add(dateStr);
            }

        jsonArray = dict.optJSONArray("CustomerCode");
        customerCodes = new ArrayList<String>();
        if(jsonArray!=null && jsonArray instanceof JSONArray)
            for(int i=0;i<jsonArray.length();i++) {
                String dateStr = (String) jsonArray.optString(i,null);
                customerCodes.add(dateStr);
            }

        jsonArray = dict.optJSONArray("RentalContractNo");
        rentalContractNos = new ArrayList<String>();
        if(jsonArray!=null && jsonArray instanceof JSONArray)
            for(int i=0;i<jsonArray.length();i++) {
                String dateStr = (String) jsonArray.optString(i,null);
                rentalContractNos.add(dateStr);
            }

        jsonArray = dict.optJSONArray("Status");
        statusList = new ArrayList<String>();
        if(jsonArray!=null && jsonArray instanceof JSONArray)
            for(int i=0;i<jsonArray.length();i++) {
                String dateStr = (String) jsonArray.optString(i,null);
                statusList.add(dateStr);
            }
    }

    /**
     * Rebuilds both available lists from scratch for the range startDate to endDate. The fresh
     * lists are passed to CalendarHelper as outputs, so these fields hold the result once the call
     * returns. Needs parse to have run first, since the unavailable lists are null before that.
     */
    public void computeAvailableStartEndDates(Date startDate, Date endDate) {
        availableStartDates =  new ArrayList<Date>();
        availableEndDates =  new ArrayList<Date>();
        CalendarHelper.computeAvailableStartEndDates(startDate,endDate,unAvailableStartDates,unAvailableEndDates,availableStartDates,availableEndDates);
    }

}
