/*
 * Searches customers by contact first and last name and parses the matches into customer business
 * objects. The caller sets the two names, requestParameters adds the token, user id and company
 * list, and parse fills customerBOs in reply order.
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

public class SearchCustomersByContactDO extends BaseDO{
	public String firstName, lastName;
	/**
	 * Declared without a type argument, but parse only adds CustomerBO instances, so readers can
	 * cast each element to CustomerBO.
	 */
	public ArrayList customerBOs;
	
	@Override
	public String methodName() {
		return "customer/search/contact";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();
		
		try {
			jsonRequest.put("accesstoken",accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			jsonRequest.put("firstname", firstName);
			jsonRequest.put("lastname", lastName);
			jsonRequest.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}
	
	@Override
	public void parse(){
		// Recreated on each parse, so a missing result gives an empty list rather than stale
		// matches.
		customerBOs = new ArrayList();
		
		JSONObject jsonObject = (JSONObject) jsonResponse;
		
		JSONArray jsonArrFindCustomersByContactsResult = jsonObject.optJSONArray("FindCustomersByContactsResult");
		if (jsonArrFindCustomersByContactsResult!=null) {
			for (int i=0; i < jsonArrFindCustomersByContactsResult.length(); i++){
				// A non-object item comes back as null here and is passed on to the BO unchanged.
				JSONObject jsonObjFindCustomersByContactResult = jsonArrFindCustomersByContactsResult.optJSONObject(i);

				CustomerBO customerBO = new CustomerBO();
				customerBO.parseThisDictionary(jsonObjFindCustomersByContactResult);
				customerBOs.add(customerBO);
			}
		}
	}
}
