/*
 * Fetches the equipment office codes from the equipments path. Only the shared credentials and
 * company list from BaseDO are sent. parse, called after jsonResponse is set, copies the
 * GetEquipmentOfficesResult array into equipmentOfficesCodes.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSearchOptionsEquipmentOfficeDO extends BaseDO {
	
	// response props
	public ArrayList<String> equipmentOfficesCodes;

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
		
		// The list is rebuilt on every parse, so earlier results are dropped, and it is empty
		// rather than null when the array is missing.
		equipmentOfficesCodes = new ArrayList<String>();
		
		JSONArray equipmentOfficesArray = ((JSONObject) jsonResponse).optJSONArray("GetEquipmentOfficesResult");
		if(equipmentOfficesArray != null)
		{
			for (int i = 0; i < equipmentOfficesArray.length(); i++) {
				
				// optString gives the text form of each element, so a number 12 is added as "12".
				String equipmentOfficeCode = equipmentOfficesArray.optString(i);
				equipmentOfficesCodes.add(equipmentOfficeCode);
			}
		}
	}

	@Override
	public String methodName() {
		return "equipment/equipmentoffice";
	}
}
