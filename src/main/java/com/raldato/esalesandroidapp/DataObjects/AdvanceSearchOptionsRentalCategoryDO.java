/*
 * Fetches rental category options from the equipments path, sending only the shared credentials
 * and company list. parse copies each Key of the GetRentalCategoryResult array into
 * rentalCategoryCode and each Value into rentalCategoryDescription, so one index in both lists
 * refers to one category.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSearchOptionsRentalCategoryDO extends BaseDO {
	
	// response props
	public ArrayList<String> rentalCategoryCode;
	public ArrayList<String> rentalCategoryDescription;
	

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + 
				   AppConstants.PATH_EQUIPMENTS;
	}

	@Override
	public JSONObject requestParameters() {

		JSONObject preparedParamsObject = new JSONObject();
		try {
			preparedParamsObject.put("accesstoken", accessTokenAsRequest);
			preparedParamsObject.put("userid", userIdAsRequest);
			preparedParamsObject.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return preparedParamsObject;
	}

	@Override
	public void parse() {
		
		// Both lists are recreated before parsing, so they are never null afterwards, and a
		// missing array leaves them empty.
		rentalCategoryCode = new ArrayList<String>();
		rentalCategoryDescription = new ArrayList<String>();

	
		try
		{
			JSONArray rentalCategoryArray;
			rentalCategoryArray = ((JSONObject) jsonResponse).optJSONArray("GetRentalCategoryResult");
				
				if(rentalCategoryArray != null)
				{
					for (int i = 0; i < rentalCategoryArray.length(); i++) {
						
						JSONObject rentalCategorytJSONObject = rentalCategoryArray.optJSONObject(i);
		
						// getString throws when Key or Value is absent, and a non-object element
						// arrives here as null; both cases jump to the catch, which keeps the
						// entries already added.
						rentalCategoryCode.add(rentalCategorytJSONObject.getString("Key"));
						rentalCategoryDescription.add(rentalCategorytJSONObject.getString("Value"));
					}
				}
			
		}
		 catch (Exception e)
		{
			Log.e("", e.toString());
		}
	}

	@Override
	public String methodName() {
		return "equipment/rentalCategory";
	}
}
