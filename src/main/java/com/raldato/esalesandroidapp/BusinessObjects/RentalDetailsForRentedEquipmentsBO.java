/*
 * Holds the bookings of a rented unit: parse turns the server arrays of unavailable-from and
 * unavailable-to dates, customers, customer codes and contract numbers into five lists. Dates go
 * through App_UI_Helper.dateFromDateString and then CalendarHelper.dateBySettingItsTimeToAllZero,
 * as in the unit-number availability object. Unlike that object, there are no descriptive fields,
 * no status list and no available-date computation.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentalDetailsForRentedEquipmentsBO {

    public ArrayList<Date> unAvailableStartDates;//UnAvailableFrom
    public ArrayList<Date> unAvailableEndDates;//UnAvailableTo
    public ArrayList<String> customerNames;//Customer
    public ArrayList<String> customerCodes;//CustomerCode
    public ArrayList<String> rentalContractNos;//RentalContractNo


    /**
     * Every list is recreated on each call. A list ends up empty, never null, when its key is
     * absent or not an array. List lengths are not checked against one another.
     */
    public void parse(JSONObject dict) {
        JSONArray jsonArray = dict.optJSONArray("UnAvailableTo");
        unAvailableEndDates = new ArrayList<Date>();
        if(jsonArray!=null && jsonArray instanceof JSONArray)
            for(int i=0;i<jsonArray.length();i++) {
                String dateStr = (String) jsonArray.optString(i,null);
                // The converted date is added without a check, keeping server order.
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

        // The name, code and contract blocks copy strings without conversion, each reading only
        // its own key.
        jsonArray = dict.optJSONArray("Customer");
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

    }

}
