/*
 * Fetches line-of-business options from the equipments path and splits each Key/Value pair into
 * two parallel lists. lobCodes gets Key and lobDescriptions gets Value, so the same index in both
 * lists refers to one entry. Only the shared credentials and company list are sent.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSearchOptionsLineOfBusinessDO extends BaseDO {
	
	// response props
	public ArrayList<String> lobCodes;
	public ArrayList<String> lobDescriptions;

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
		
		// Both lists are recreated first, so they are empty rather than null when the array is
		// missing.
		lobCodes = new ArrayList<String>();
		lobDescriptions = new ArrayList<String>();
		
		// One catch covers the whole loop, so a bad element stops parsing there, and entries added
		// before it stay in the lists.
		try
		{
			JSONArray lineOfBusinessArray = ((JSONObject) jsonResponse).optJSONArray("GetLineOfBusinessResult");
			if(lineOfBusinessArray != null)
			{
				for (int i = 0; i < lineOfBusinessArray.length(); i++) {
								
					JSONObject manufactureJSONObject = lineOfBusinessArray.optJSONObject(i);
	
					// getString throws when the key is absent, and optJSONObject gives null for an
					// element that is not an object; either case ends in the catch below.
					lobCodes.add(manufactureJSONObject.getString("Key"));
					lobDescriptions.add(manufactureJSONObject.getString("Value"));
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
		return "equipment/lineofbusiness";
	}
}
