/*
 * Builds a paged, sorted and filtered request for the equipment rented by one customer, sent to
 * customer/rentedequipment on the customers path. It turns the GetEquipmentsRentedByCustomerResult
 * array into EquipmentsRentedBO rows. The caller fills customerCode and the paging and sorting
 * fields, and sets filters through setTheValue_For_FilteringValues, before requestParameters runs.
 * parse also records the server's total record count.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.EquipmentsRentedBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentsRentedDO extends BaseDO
{
	public String customerCode;		// Request Parameter 
	public long paging_PageStart;		// Request Parameter
	public long paging_RowCount;		// Request Parameter
	public String sorting_SortBy;		// Request Parameter
	public String sorting_SortDirection;	// Request Parameter
	/**
	 * Always four slots, by index: 0 unit number, 1 model, 2 rental contract, 3 serial number,
	 * matching the order in which requestParameters reads them.
	 */
	public ArrayList<String> filteringValues; // Rquest Parameters
	
	//to keep and pass to AdapterView
	public long totalNoOfRows_WRT_Paging;
	
	public ArrayList<EquipmentsRentedBO> equipmentRentedBOs;
	
	/**
	 * The four null entries let set and get on indexes 0 to 3 work from the start; without them,
	 * ArrayList.set would throw IndexOutOfBoundsException.
	 */
	public EquipmentsRentedDO()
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
		return "customer/rentedequipment"; 
	}

	@Override
	public void parse()
	{
		equipmentRentedBOs = new ArrayList<EquipmentsRentedBO>();
		JSONArray theArray = ((JSONObject)jsonResponse).optJSONArray("GetEquipmentsRentedByCustomerResult");
		if(theArray != null)
		{
			for(int index = 0; index < theArray.length(); index++)
			{
				JSONObject tmpJSONObject = theArray.optJSONObject(index);
				EquipmentsRentedBO equipmentRentedBO = new EquipmentsRentedBO();
				// Missing numeric fields become 0 and missing string fields become null.
				equipmentRentedBO.duration = tmpJSONObject.optDouble("Duration", 0);
				equipmentRentedBO.equipmentType = tmpJSONObject.optString("EquipmentType", null);
				equipmentRentedBO.model = tmpJSONObject.optString("Model", null);
				equipmentRentedBO.rentalContract = tmpJSONObject.optString("RentalContract", null);
				equipmentRentedBO.rentalOffice = tmpJSONObject.optString("RentalOffice", null);
				equipmentRentedBO.rentalRate = tmpJSONObject.optDouble("RentalRate", 0);
				equipmentRentedBO.unitNo = tmpJSONObject.optString("UnitNo", null);
				equipmentRentedBO.serialNo = tmpJSONObject.optString("SerialNo", null);
				equipmentRentedBO.unitDescription = tmpJSONObject.optString("Description", null);
				
				equipmentRentedBOs.add(equipmentRentedBO);
				
				// The first row with a non-zero TotalRecords sets the count, and later rows are
				// skipped by this check. The field is not reset in parse, so a count of 57 from an
				// earlier parse on this object stays even if a later reply reports 60.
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
			// Empty filter slots are sent as empty strings, so all four filter keys are always
			// present.
			requestParams.put("unitno", ((filteringValues.get(0) == null) ? "" : filteringValues.get(0)));
			requestParams.put("model", ((filteringValues.get(1) == null) ? "" : filteringValues.get(1)));
			requestParams.put("rentalcontract", ((filteringValues.get(2) == null) ? "" : filteringValues.get(2)));
			requestParams.put("serialnumber", ((filteringValues.get(3) == null) ? "" : filteringValues.get(3)));
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("",e.toString());
		}
		
		return requestParams;		
	}
	
	/**
	 * A null val is ignored, so this cannot clear a slot, and an index outside 0 to 3 throws
	 * IndexOutOfBoundsException. For example, ("A12", 1) makes requestParameters send model A12.
	 */
	public void setTheValue_For_FilteringValues(String val, int index)
	{
		if(val != null)
			filteringValues.set(index, val);
	}
	
	
}
