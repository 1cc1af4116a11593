/*
 * Requests one page of a customer's receivable invoices for a single department and turns the
 * reply into aging-analysis records. Callers first set the customer, department, paging, sorting
 * and filter fields. requestParameters then packs those fields into the request body. parse later
 * reads the inherited jsonResponse into agingAnalysisOptionsValuesBOs and records the server's
 * total row count, which stays on the instance for paging.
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

public class ReceiveablesByDepartmentValuesDO extends BaseDO{

	
	public String customerCode, department;
	public ArrayList<AgingAnalysisOptionsValuesBO> agingAnalysisOptionsValuesBOs;
	// pagination
	public long paging_PageStart, paging_RowCount, totalNoOfRows_WRT_Paging;
	public String sorting_SortBy, sorting_SortDirection;
	// ***filtering**//
	//{Invoice#, Order# }//
	public ArrayList<String> filteringValues;

	
	
	
	
	/**
	 * Pre-fills two null slots, index 0 for the invoice number and index 1 for the order number,
	 * so setTheValue_For_FilteringValues can call set on them; set would throw on a list shorter
	 * than the index.
	 */
	public ReceiveablesByDepartmentValuesDO() {
		filteringValues = new ArrayList<String>();
		filteringValues.add(null);
		filteringValues.add(null);
		
	}
	
	@Override
	public String methodName() {
		return "customer/receivableinvoices";
	};
	
	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString()+AppConstants.PATH_CUSTOMERS;
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject requestParam = new JSONObject();
		try {
			requestParam.put("accesstoken", accessTokenAsRequest);
			requestParam.put("userid", userIdAsRequest);
			requestParam.put("customercode", customerCode);
			requestParam.put("department", department);
			
			// pagination//
			requestParam.put("pagestart", paging_PageStart);			
			requestParam.put("rowcount", paging_RowCount);
			requestParam.put("sortby", sorting_SortBy);
			requestParam.put("sortdirection",sorting_SortDirection);
			
			// A filter left null goes out as an empty string, so both keys are always present;
			// e.g. with only index 1 set to "A12", invoicenumber is "" and ordernumber is "A12".
			requestParam.put("invoicenumber", (filteringValues.get(0)==null)? "": filteringValues.get(0));
			requestParam.put("ordernumber", (filteringValues.get(1)==null)? "": filteringValues.get(1));
			
			requestParam.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// Only the list is recreated here; totalNoOfRows_WRT_Paging is not reset, so a second
		// parse on the same instance keeps the count from the earlier reply, and a record whose
		// TotalRecords is missing or 0 lets a later record supply it.
		agingAnalysisOptionsValuesBOs = new ArrayList<AgingAnalysisOptionsValuesBO>();
		
		// optJSONArray yields null when the key is missing or is not an array; the result list is
		// then left empty rather than null.
		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetReceivableInvoicesByDeptResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				JSONObject _object = jsonArray.optJSONObject(i);
				
		    	AgingAnalysisOptionsValuesBO agingAnalysisOptionsValuesBO = new AgingAnalysisOptionsValuesBO();
		    	agingAnalysisOptionsValuesBO.parse(_object);
	            agingAnalysisOptionsValuesBOs.add(agingAnalysisOptionsValuesBO);
	            
	            // paging: total row count is taken from the first record
	            if(totalNoOfRows_WRT_Paging ==0)
	            	totalNoOfRows_WRT_Paging= _object.optLong("TotalRecords", 0);
	            
				
			}
		}
	}
	
	
	////filtering///
	public void setTheValue_For_FilteringValues(String value, int index){
		// Null values are ignored, so a filter cannot be put back to null through this method;
		// passing "" produces the same request as null does.
		if(value!=null)
			filteringValues.set(index, value);
	}
}
