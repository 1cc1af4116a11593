/*
 * Holds the availability of one rental model read from a server JSON object, and works out its
 * free periods within a requested date range. parse fills the text fields and rebuilds the
 * unavailable-date, customer, contract and status lists. computeAvailableStartEndDates needs parse
 * to have run, so that the unavailable lists exist; it passes them to
 * CalendarHelper.computeAvailableStartEndDates along with new output lists for the available
 * dates.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class RentalAvailabilityModelsBO {
    public String manufacturer, modelCode, modelDescription, currentEquipmentOffice, ownerEquipmentOffice,unitNumber;
    public ArrayList<Date> unAvailableEndDates, unAvailableStartDates,availableStartDates,availableEndDates;
    public ArrayList<String> customerNames, customerCodes, rentalContractNos,statusList;


    /**
     * Each list is replaced by a new one on every call, and stays empty when its key is missing or
     * not a JSON array. unitNumber is read last but does not depend on the lists.
     */
    public void parse(JSONObject dict)
    {
        modelCode = dict.optString("ModelCode", null);
        modelDescription = dict.optString("ModelDescription", null);
        manufacturer = dict.optString("Manufacturer", null);

        currentEquipmentOffice = dict.optString("CurrentEquipmentOffice", null);
        ownerEquipmentOffice = dict.optString("OwnerEquipmentOffice", null);

        // Start and end lists are read separately, so their sizes follow the server arrays and are
        // not checked against each other.
        JSONArray unavailableEndDateList = dict.optJSONArray("UnavailableEndDate");
        unAvailableEndDates = new ArrayList<>();
        if (unavailableEndDateList != null && unavailableEndDateList instanceof JSONArray)
        {
            for (int i = 0; i < unavailableEndDateList.length(); i++)
            {
                String dateStr =  unavailableEndDateList.optString(i, null);
                // Text is turned into a Date and then normalised by
                // CalendarHelper.dateBySettingItsTimeToAllZero; the index in the list matches the
                // index in the JSON array.
                Date dateObj = App_UI_Helper.dateFromDateString(dateStr);
                dateObj=CalendarHelper.dateBySettingItsTimeToAllZero(dateObj);
                unAvailableEndDates.add(dateObj);
            }
        }

        JSONArray unavailableStartDateList = dict.optJSONArray("UnavailableStartDate");
        unAvailableStartDates = new ArrayList<>();
        if (unavailableStartDateList != null && unavailableStartDateList instanceof JSONArray)
        {
            for (int i = 0; i < unavailableStartDateList.length(); i++)
            {
                String dateStr =  unavailableStartDateList.optString(i,null);
                Date dateObj = App_UI_Helper.dateFromDateString(dateStr);
                dateObj=CalendarHelper.dateBySettingItsTimeToAllZero(dateObj);
                unAvailableStartDates.add(dateObj);
            }
        }

        JSONArray customerList = dict.optJSONArray("Customer");
        customerNames = new ArrayList<>();
        if (customerList != null && customerList instanceof JSONArray) {
            for (int i = 0; i < customerList.length(); i++) {
                // A JSON null element arrives from Android's org.json as the text "null", not as
                // the null fallback.
                String theVal = customerList.optString(i, null);
                customerNames.add(theVal);
            }
        }

        JSONArray customerCodeList = dict.optJSONArray("CustomerCode");
        customerCodes = new ArrayList<>();
        if (customerCodeList != null && customerCodeList instanceof JSONArray) {
            for (int i = 0; i < customerCodeList.length(); i++) {
                String theVal = customerCodeList.optString(i, null);
                customerCodes.add(theVal);
            }
        }

        JSONArray rentalContractNoList = dict.optJSONArray("RentalContractNo");
        rentalContractNos = new ArrayList<>();
        if (rentalContractNoList != null && rentalContractNoList instanceof JSONArray) {
            for (int i = 0; i < rentalContractNoList.length(); i++) {
                String theVal = rentalContractNoList.optString(i, null);
                rentalContractNos.add(theVal);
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
        unitNumber = dict.optString("UnitNumber", null);
    }


    /**
     * New availableStartDates and availableEndDates lists are created on each call, so a second
     * call with another range does not add to the first call's results.
     */
    public void computeAvailableStartEndDates(Date requestedStartDate, Date requestedEndDate)
    {
        availableStartDates = new ArrayList<Date>();
        availableEndDates = new ArrayList<Date>();

        CalendarHelper.computeAvailableStartEndDates(requestedStartDate, requestedEndDate, unAvailableStartDates,unAvailableEndDates, availableStartDates, availableEndDates);
	
    }
}
