/*
 * Fetches the unit numbers for a model code and manufacturer from the equipment service and lists
 * them as strings. parse fills unitNumbers, and indexOfUnitNumber looks a number up in that list,
 * so parse must run first.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitNumbersDO extends BaseDO {

	public String modelCode, manufacturer;
	public ArrayList<String> unitNumbers;
	
	@Override
	public String methodName() {
		return "equipment/unitnumbers";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();
		
		try {
			jsonRequest.put("accesstoken",accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			jsonRequest.put("modelcode", modelCode);
			jsonRequest.put("manufacturer", manufacturer);
			jsonRequest.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}
	
	@Override
	public void parse(){
		unitNumbers = new ArrayList<String>();
		
		// Any exception, including the String cast failing on a non-string entry, is logged and
		// ends parsing; numbers added before it stay in the list.
		try {
			JSONObject jsonObject = (JSONObject) jsonResponse;
			
			JSONArray jsonUnitNumbers = jsonObject.optJSONArray("GetUnitNumbersByModelResult");
			if (jsonUnitNumbers != null)
				for (int x = 0; x < jsonUnitNumbers.length(); x++) {
					String unitNumber = (String) jsonUnitNumbers.get(x);
					unitNumbers.add(unitNumber);
				}
		} catch (Exception e) {
			Log.e("", e.toString());
		}
	}
	
	// Returns 0 when the unit number is not in the list
	public int indexOfUnitNumber(String unitNumber) {
		// For the list U1, U2, U3, looking up U3 gives 2, and both U1 and U9 give 0. When a number
		// repeats, the first match wins.
		int retVal = 0;
		for (int i = 0; i < unitNumbers.size(); i++) {
			if (unitNumbers.get(i).equals(unitNumber)) {
				retVal = i;
				break;
			}
		}
		return retVal;
	}

}
