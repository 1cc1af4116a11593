/*
 * Builds a paged, sorted and filtered request for equipment sold to one customer, sent to
 * customer/soldequipment on the customers path, and parses GetEquipmentsSoldToCustomerResult into
 * EquipmentsSoldBO rows. Request fields and filters must be set before requestParameters is
 * called. parse refills equipmentsSoldBOs and may set totalNoOfRows_WRT_Paging.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.EquipmentsSoldBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentsSoldDO extends BaseDO
{
	public String customerCode;		// Request Parameter 
	public long paging_PageStart;		// Request Parameter
	public long paging_RowCount;		// Request Parameter
	public String sorting_SortBy;		// Request Parameter
	public String sorting_SortDirection;	// Request Parameter
	/**
	 * Four slots, by index: 0 unit number, 1 model, 2 description, 3 serial number. Slot 2 differs
	 * from the rented-equipment request, which uses rental contract there.
	 */
	public ArrayList<String> filteringValues; // Rquest Parameters
	
	/**
	 * The total record count reported by the server; parse writes it only while it is still 0.
	 */
	public long totalNoOfRows_WRT_Paging;
	
	public ArrayList<EquipmentsSoldBO> equipmentsSoldBOs;
	/**
	 * Fills four null slots, so filter indexes 0 to 3 exist before any setter or request call.
	 */
	public EquipmentsSoldDO()
	{
		// init the filteringValues
		filteringValues = new ArrayList<String>();
		filteringValues.add(null);
		filteringValues.add(null);
		filteringValues.add(null);
		filteringValues.add(null);
	}
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS; 
	}

	@Override
	public String methodName() 
	{
		return "customer/soldequipment"; 
	}

	@Override
	public void parse()
	{
		equipmentsSoldBOs = new ArrayList<EquipmentsSoldBO>();
		JSONArray theArray = ((JSONObject)jsonResponse).optJSONArray("GetEquipmentsSoldToCustomerResult");
		if(theArray != null)
		{
			for(int index = 0; index < theArray.length(); index++)
			{
				JSONObject tmpJSONObject = theArray.optJSONObject(index);
				EquipmentsSoldBO equipmentsSoldBO = new EquipmentsSoldBO();
				
				equipmentsSoldBO.theDescription = tmpJSONObject.optString("Description", null);
				equipmentsSoldBO.equipmentType = tmpJSONObject.optString("EquipmentType", null);
				equipmentsSoldBO.meterSequence = tmpJSONObject.optString("MeterSequence", null);
				equipmentsSoldBO.meterType = tmpJSONObject.optString("MeterType", null);
				equipmentsSoldBO.model = tmpJSONObject.optString("Model", null);
				equipmentsSoldBO.serialNo = tmpJSONObject.optString("SerialNo", null);
				// TotalMeterReading defaults to 0 when it is missing.
				equipmentsSoldBO.totalMeterReading = tmpJSONObject.optDouble("TotalMeterReading", 0);
				equipmentsSoldBO.unitNo = tmpJSONObject.optString("UnitNo", null);
				equipmentsSoldBO.physicalStatus = tmpJSONObject.optString("PhysicalStatus", null);
				// A missing TotalServiceOrder falls back to AppConstants.INVALID_INDEX instead of
				// the 0 used for the meter reading.
				equipmentsSoldBO.totalServiceOrder = tmpJSONObject.optDouble("TotalServiceOrder", AppConstants.INVALID_INDEX);
								
				equipmentsSoldBOs.add(equipmentsSoldBO);
				// The count comes from the first row whose TotalRecords is non-zero: rows
				// reporting 120, 120, 120 set it once to 120. It is not cleared between parses.
				if(this.totalNoOfRows_WRT_Paging == 0)
					this.totalNoOfRows_WRT_Paging = tmpJSONObject.optLong("TotalRecords", 0);
			}
		}
	}

	@Override
	public JSONObject requestParameters() 
	{			
		JSONObject requestParams = new JSONObject();
		
		try {
			requestParams.put("accesstoken", accessTokenAsRequest);
			requestParams.put("userid", userIdAsRequest);
			requestParams.put("customercode", customerCode);
			requestParams.put("pagestart", paging_PageStart);
			requestParams.put("rowcount", paging_RowCount);
			requestParams.put("sortby", sorting_SortBy);
			requestParams.put("sortdirection", sorting_SortDirection);
			// Null filters are sent as empty strings, which keeps all four keys in the body.
			requestParams.put("unitno", ((filteringValues.get(0) == null) ? "" : filteringValues.get(0)));
			requestParams.put("model", ((filteringValues.get(1) == null) ? "" : filteringValues.get(1)));
			requestParams.put("description", ((filteringValues.get(2) == null) ? "" : filteringValues.get(2)));
			requestParams.put("serialnumber", ((filteringValues.get(3) == null) ? "" : filteringValues.get(3)));
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("",e.toString());
		}
		
		return requestParams;		
	}
	
	/**
	 * Ignores null, so a set filter stays until it is overwritten with another string; indexes
	 * beyond 3 throw IndexOutOfBoundsException.
	 */
	public void setTheValue_For_FilteringValues(String val, int index)
	{
		if(val != null)
			filteringValues.set(index, val);
	}
	
	
}
