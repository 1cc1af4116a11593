/*
 * Holds the availability of one rental equipment unit read from a server JSON object, and works
 * out its free periods within a requested date range. parse must run first: it fills the text
 * fields and rebuilds the customer, contract, status and unavailable-date lists.
 * computeAvailableStartEndDates then passes the unavailable start and end lists to
 * CalendarHelper.computeAvailableStartEndDates, together with new output lists for the available
 * dates.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentalAvailabilityCategoryBO {
    /**
     * TotalRecords keeps the raw text of its JSON value, not a number.
     */
    public String Manufacturer,ModelCode,ModelDescription,currentEquipmentOffice,ownerEquipmentOffice,UnitNumber,TotalRecords;
    public ArrayList<String> Customer,CustomerCode,RentalContractNo,statusList;
    public ArrayList<Date> UnavailableEndDate,UnavailableStartDate,availableStartDates,availableEndDates;

    /**
     * Every list field is replaced by a new list on each call, so none is null after parse. A key
     * that is missing or not a JSON array leaves its list empty.
     */
    public void parse(JSONObject dict)
    {
        Manufacturer = dict.optString("Manufacturer", null);
        ModelCode = dict.optString("ModelCode", null);
        ModelDescription = dict.optString("ModelDescription", null);
        currentEquipmentOffice = dict.optString("CurrentEquipmentOffice", null);
        ownerEquipmentOffice = dict.optString("OwnerEquipmentOffice", null);
        UnitNumber = dict.optString("UnitNumber", null);
        TotalRecords = dict.optString("TotalRecords", null);

        JSONArray customerList = dict.optJSONArray("Customer");
        Customer = new ArrayList<>();
        if (customerList != null && customerList instanceof JSONArray)
        {
            for (int i = 0; i < customerList.length(); i++)
            {
                // Element order follows the server array. A JSON null element comes back from
                // Android's org.json as the text "null", not as the null fallback.
                String theVal =  customerList.optString(i,null);
                Customer.add(theVal);
            }
        }

        JSONArray customerCodeList = dict.optJSONArray("CustomerCode");
        CustomerCode = new ArrayList<>();
        if (customerCodeList != null && customerCodeList instanceof JSONArray)
        {
            for (int i = 0; i < customerCodeList.length(); i++)
            {
                String theVal =  customerCodeList.optString(i,null);
                CustomerCode.add(theVal);
            }
        }

        JSONArray rentalContractNoList = dict.optJSONArray("RentalContractNo");
        RentalContractNo = new ArrayList<>();
        if (rentalContractNoList != null && rentalContractNoList instanceof JSONArray)
        {
            for (int i = 0; i < rentalContractNoList.length(); i++)
            {
                String theVal =  rentalContractNoList.optString(i,null);
                RentalContractNo.add(theVal);
            }
        }

        // The end and start lists are filled independently, so their sizes match only if the
        // server arrays do; nothing here checks that they pair up.
        JSONArray unavailableEndDateList = dict.optJSONArray("UnavailableEndDate");
        UnavailableEndDate = new ArrayList<>();
        if (unavailableEndDateList != null && unavailableEndDateList instanceof JSONArray)
        {
            for (int i = 0; i < unavailableEndDateList.length(); i++)
            {
                String dateStr =  unavailableEndDateList.optString(i,null);
                // Each entry is converted from text, then passed through
                // CalendarHelper.dateBySettingItsTimeToAllZero, and stored at the same index it
                // had in the JSON array.
                Date dateObj = App_UI_Helper.dateFromDateString(dateStr);
                dateObj=CalendarHelper.dateBySettingItsTimeToAllZero(dateObj);
                UnavailableEndDate.add(dateObj);
            }
        }

        JSONArray unavailableStartDateList = dict.optJSONArray("UnavailableStartDate");
        UnavailableStartDate = new ArrayList<>();
        if (unavailableStartDateList != null && unavailableStartDateList instanceof JSONArray)
        {
            for (int i = 0; i < unavailableStartDateList.length(); i++)
            {
                String dateStr =  unavailableStartDateList.optString(i,null);
                Date dateObj = App_UI_Helper.dateFromDateString(dateStr);
                dateObj=CalendarHelper.dateBySettingItsTimeToAllZero(dateObj);
                UnavailableStartDate.add(dateObj);
            }
        }

        JSONArray statusListA = dict.optJSONArray("Status");
        statusList = new ArrayList<>();
        if (statusListA != null && statusListA instanceof JSONArray)
        {
            for (int i = 0; i < statusListA.length(); i++)
            {
                String theVal =  statusListA.optString(i,null);
                statusList.add(theVal);
            }
        }

    }
    /**
     * Replaces availableStartDates and availableEndDates with new empty lists on every call, so
     * results from an earlier requested range never mix with the new one.
     */
    public void computeAvailableStartEndDates(Date requestedStartDate, Date requestedEndDate)
    {
        availableStartDates = new ArrayList<Date>();
        availableEndDates = new ArrayList<Date>();

        CalendarHelper.computeAvailableStartEndDates(requestedStartDate, requestedEndDate, UnavailableStartDate, UnavailableEndDate, availableStartDates, availableEndDates);
	
    }
}
