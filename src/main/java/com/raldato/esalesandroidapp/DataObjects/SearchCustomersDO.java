/*
 * Runs one of two paged customer searches, chosen by isThisInitiated_By_AppsBottomBar, and parses
 * the matches into customer business objects. The same flag picks the endpoint in methodName, the
 * fields sent in requestParameters and the result key read in parse, so it must not change between
 * building the request and parsing the reply. parse also records the total row count for paging.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCustomersDO extends BaseDO {
	public String searchKey, customerCode, customerName, city, zipCode,
			telephone, contact;
	/**
	 * paging_PageStart and paging_RowCount are sent as numbers; totalNoOfRows_WRT_Paging is an
	 * output of parse.
	 */
	public long paging_PageStart, paging_RowCount, totalNoOfRows_WRT_Paging;
	public ArrayList<CustomerBO> customerBOs;

	/**
	 * True selects customer/findcustomer with only the search key; false selects
	 * customer/advancedsearch with all search fields.
	 */
	public boolean isThisInitiated_By_AppsBottomBar;
	
	@Override
	public String methodName() {
		return isThisInitiated_By_AppsBottomBar ? "customer/findcustomer" : "customer/advancedsearch";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();

		try {			
			// The quick search sends only searchKey; customerCode, customerName, city, zipCode,
			// telephone and contact are ignored in this branch.
			if (isThisInitiated_By_AppsBottomBar) {
				jsonRequest.put("accesstoken", accessTokenAsRequest);
				jsonRequest.put("userid", userIdAsRequest);
				jsonRequest.put("searchkey", searchKey);
				jsonRequest.put("pagestart", paging_PageStart);
				jsonRequest.put("rowcount", paging_RowCount);
				jsonRequest.put("companylist", companyListAsRequest);
				
			} else {
				jsonRequest.put("accesstoken", accessTokenAsRequest);
				jsonRequest.put("userid", userIdAsRequest);
				jsonRequest.put("customercode", customerCode);
				jsonRequest.put("customername", customerName);
				jsonRequest.put("searchkey", searchKey);
				jsonRequest.put("city", city);
				jsonRequest.put("zipcode", zipCode);
				jsonRequest.put("telephone", telephone);
				jsonRequest.put("contactname", contact);
				
				jsonRequest.put("pagestart", paging_PageStart);
				jsonRequest.put("rowcount", paging_RowCount);
				jsonRequest.put("companylist", companyListAsRequest);
			}
		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return jsonRequest;
	}

	@Override
	public void parse() {
		customerBOs = new ArrayList<CustomerBO>();
		
		JSONObject jsonObject = (JSONObject) jsonResponse;
		// With the flag true the reply is read from FindCustomersResult, otherwise from
		// CustomerAdvancedSearchResult; if the flag does not match the reply, the list comes out
		// empty.
		JSONArray jsonArrCustomersResult = jsonObject.optJSONArray(isThisInitiated_By_AppsBottomBar ? "FindCustomersResult" : "CustomerAdvancedSearchResult");
		
		if (jsonArrCustomersResult!=null) {
			for (int i=0; i<jsonArrCustomersResult.length(); i++){
				JSONObject jsonObjCustomersResult = jsonArrCustomersResult.optJSONObject(i);
				
				CustomerBO customerBO = new CustomerBO();
				customerBO.parseThisDictionary(jsonObjCustomersResult);
				customerBOs.add(customerBO);
				
				// Every row carries the total count; take it from the first one
				if (totalNoOfRows_WRT_Paging == 0) {
					totalNoOfRows_WRT_Paging = jsonObjCustomersResult.optLong("TotalRecords", 0);
				}
			}
		}
	}

}
