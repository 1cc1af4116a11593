/*
 * Requests a customer's receivables aging breakdown from the customers path and splits it into two
 * parallel lists. days holds each bracket's Description, read from a nested Key object, and values
 * holds the matching Value amount at the same index.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgingAnalysisDO extends BaseDO{

	public String customerCode;
	
	// /* response properties */
	public ArrayList<String> days;
	public ArrayList<Double> values;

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
			preparedParamsObject.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return preparedParamsObject;
	}

	@Override
	public void parse() {
		// Both lists are rebuilt on each parse, so a missing result array leaves them empty.
		days = new ArrayList<String>();
		values = new ArrayList<Double>();
		JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetARAgingAnalysisResult");
		if(jsonArray != null){
			for (int i =0; i <jsonArray.length(); i++){
				JSONObject dictionary =jsonArray.optJSONObject(i);
				// Each element has the form {"Key": {"Description": ...}, "Value": number}; if Key
				// is not an object, dict is null and the next line throws.
				JSONObject dict =dictionary.optJSONObject("Key");
				days.add(dict.optString("Description"));
				// optDouble returns NaN when Value is missing or not numeric, so values may hold
				// NaN entries.
				values.add(dictionary.optDouble("Value"));
			}
		}
	}

	@Override
	public String methodName() {
		return "customer/aging";
	}	
	
}
