/*
 * Fetches a customer's receivables totals as key/value pairs and splits them into two parallel
 * lists, types and values, where index i of each list belongs to the same entry.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveablesByDepartmentsDO extends BaseDO{

	public String customerCode;
	public ArrayList<String> types;
	public ArrayList<Double> values;

	
	@Override
	public String methodName() {
		return "customer/receivables";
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
			
			requestParam.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// Both lists are recreated together, so after parse they are non-null and of equal size.
		types = new ArrayList<String>();
		values = new ArrayList<Double>();
		
		
		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetReceivablesResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				// Without a fallback, optString gives "" for a missing Key and optDouble gives NaN
				// for a missing or non-numeric Value, so every entry still adds to both lists;
				// e.g. {"Key":"Current"} yields "Current" and NaN.
				types.add(jsonObject.optString("Key"));
				values.add(jsonObject.optDouble("Value"));
			}
		}
	}
}
