/*
 * Fetches equipment model options from the equipments path using only the shared credentials and
 * company list. parse reads the GetModelsResult array of Key/Value pairs into two parallel lists
 * that are rebuilt on every call.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdvanceSearchOptionsModelCodesDO extends BaseDO {
	
	// response props
	public ArrayList<String> modelCodes;
	public ArrayList<String> modelDescriptions;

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
		
		modelCodes = new ArrayList<String>();
		modelDescriptions = new ArrayList<String>();

		try
		{
			// A missing or non-array GetModelsResult leaves both lists empty.
			JSONArray modelArray = ((JSONObject) jsonResponse).optJSONArray("GetModelsResult");
				if(modelArray != null)
				{
					for (int i = 0; i < modelArray.length(); i++) {
	
						JSONObject modelJSONObject = modelArray.optJSONObject(i);
	
						// In this class Key fills modelDescriptions and Value fills modelCodes, so
						// index i of both lists still names the same model.
						modelDescriptions.add(modelJSONObject.getString("Key"));
						modelCodes.add(modelJSONObject.getString("Value"));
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
		return "equipment/models";
	}
}
