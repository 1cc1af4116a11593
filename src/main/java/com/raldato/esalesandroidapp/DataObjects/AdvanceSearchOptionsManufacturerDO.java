/*
 * Fetches the manufacturer options from the equipments path with only the shared credentials and
 * company list. parse fills manufacturerCodes from each element's Key and manufacturerDescriptions
 * from its Value, so index i in both lists belongs to the same manufacturer.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSearchOptionsManufacturerDO extends BaseDO {
	
	// response props
	public ArrayList<String> manufacturerCodes;
	public ArrayList<String> manufacturerDescriptions;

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
		
		// The lists are rebuilt on each parse, so results from an earlier reply never mix with the
		// new one, and a missing array leaves them empty.
		manufacturerCodes = new ArrayList<String>();
		manufacturerDescriptions = new ArrayList<String>();
		
		try
		{
			
				// optJSONArray returns null when the key is missing or is not an array, which the
				// null check below treats as no manufacturers.
				JSONArray manufacturersArray = ((JSONObject) jsonResponse).optJSONArray("GetManufacturersResult");
	
				if(manufacturersArray != null)
				{
					for (int i = 0; i < manufacturersArray.length(); i++) {
						
						// A non-object element gives null here; getString on it throws, and the
						// catch ends the loop with the entries read so far kept.
						JSONObject manufactureJSONObject = manufacturersArray.optJSONObject(i);
		
						manufacturerCodes.add(manufactureJSONObject.getString("Key"));
						manufacturerDescriptions.add(manufactureJSONObject.getString("Value"));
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
		return "equipment/manufacturers";
	}
}
