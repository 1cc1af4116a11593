/*
 * Requests one page of a customer's aged invoices from the customers path. The request carries a
 * min/max value range, paging, sort settings and optional invoice-number and order-number filters.
 * Callers set the public fields, fill filter slots through setTheValue_For_FilteringValues, then
 * build the request. parse turns GetAgedInvoicesResult into AgingAnalysisOptionsValuesBO objects
 * and records the server's total row count for paging.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.AgingAnalysisOptionsValuesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgingAnalysisOptionsValuesDO extends BaseDO{

	/**
	 * Exactly two slots are created, so requestParameters can always call get(0) and get(1); a
	 * null slot means that filter is unused.
	 */
	public AgingAnalysisOptionsValuesDO()
	{
		filteringValues = new ArrayList<String>();
		filteringValues.add(null);
		// 0 for invoiceNo
		filteringValues.add(null);
		// 1 for orderNo
	}
	
	public String customerCode;
	public String minValue;
	public String maxValue;
	public long paging_PageStart;
	public long paging_RowCount;
	/**
	 * parse writes this only while it is 0, so later pages keep the first total unless the field
	 * is reset to 0.
	 */
	public long totalNoOfRows_WRT_Paging;
	public String sorting_SortBy;
	public String sorting_SortDirection;
	public ArrayList<String> filteringValues;
	
	/* response properties */
	public ArrayList<AgingAnalysisOptionsValuesBO> agingAnalysisOptionsValuesBOs;

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + 
			   AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject preparedParamsObject = new JSONObject();
		try {
			preparedParamsObject.put("accesstoken", accessTokenAsRequest);
			preparedParamsObject.put("userid", userIdAsRequest);
			preparedParamsObject.put("customercode", customerCode);
			preparedParamsObject.put("minvalue", minValue);
			preparedParamsObject.put("maxvalue", maxValue);
			preparedParamsObject.put("pagestart", paging_PageStart);
			preparedParamsObject.put("rowcount", paging_RowCount);
			preparedParamsObject.put("sortby", sorting_SortBy);
			preparedParamsObject.put("sortdirection", sorting_SortDirection);
			// An empty slot is sent as an empty string rather than dropped, so both filter keys
			// are always present in the request.
			preparedParamsObject.put("invoicenumber", filteringValues.get(0) == null ? "" : filteringValues.get(0));
			preparedParamsObject.put("ordernumber", filteringValues.get(1) == null ? "" : filteringValues.get(1));
			preparedParamsObject.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return preparedParamsObject;
	}

	@Override
	public void parse() {
		agingAnalysisOptionsValuesBOs = new ArrayList<AgingAnalysisOptionsValuesBO>();
		JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetAgedInvoicesResult");
		if(jsonArray != null){
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				AgingAnalysisOptionsValuesBO agingAnalysisOptionsValuesBO = new AgingAnalysisOptionsValuesBO();
				agingAnalysisOptionsValuesBO.parse(jsonObject);
				agingAnalysisOptionsValuesBOs.add(agingAnalysisOptionsValuesBO);
				
				// total no of rows for page
				if(totalNoOfRows_WRT_Paging == 0){
					// The first row with a nonzero TotalRecords sets the value; if every row
					// reports 57, it ends at 57 after the loop.
					totalNoOfRows_WRT_Paging = jsonObject.optLong("TotalRecords", 0);
				}
				
			}
		}
	}

	/**
	 * A null value is ignored, so this method cannot clear a slot back to unused; indexOfCell must
	 * be 0 or 1, or set throws IndexOutOfBoundsException.
	 */
	public void setTheValue_For_FilteringValues(String theValue,int indexOfCell)
	{	
		if(theValue != null){
			filteringValues.set(indexOfCell, theValue);
		}
	}
	
	@Override
	public String methodName() {
		return "customer/overdueinvoices";
	}
}
