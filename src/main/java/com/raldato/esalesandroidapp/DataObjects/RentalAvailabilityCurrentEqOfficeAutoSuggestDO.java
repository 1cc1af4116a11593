/*
 * Fetches office suggestions for a typed search key and splits each suggestion into its key and
 * its value. The reply is an array of arrays of objects with Key and Value fields. parse walks
 * both levels and appends each pair in step to currentEqpOfficeKey and currentEqpOfficeValue, so
 * entry i of one belongs with entry i of the other.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalAvailabilityCurrentEqOfficeAutoSuggestDO extends BaseDO{
	public String searchKey;
	public ArrayList<String> currentEqpOfficeKey;
	public ArrayList<String> currentEqpOfficeValue;
	
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_RENTAL;
	}
	
	public String methodName() {
		return "rental/departmentsautosuggest";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);
			jsonObject.put("searchkey", searchKey);
			
			jsonObject.put("companylist", companyListAsRequest);
		}catch (JSONException e) {
			Log.e("",e.toString());
		}
		return jsonObject;
	}
	
	@Override
	public void parse() {
		this.currentEqpOfficeKey  = new ArrayList<String>();
		this.currentEqpOfficeValue = new ArrayList<String>();
		
		try{
			JSONArray getDepartmentsAutoSuggestResultJAry = ((JSONObject)jsonResponse).optJSONArray("GetDepartmentsAutoSuggestResult");
			if (getDepartmentsAutoSuggestResultJAry!=null) {
				for (int i = 0; i < getDepartmentsAutoSuggestResultJAry.length(); i++) {
					// An element that is not an array gives null here; the length call below then
					// throws, and the catch ends the parse.
					JSONArray symptomsJsonArray = getDepartmentsAutoSuggestResultJAry.optJSONArray(i);
					for (int j = 0; j < symptomsJsonArray.length(); j++) {
						JSONObject jsonObj = symptomsJsonArray.getJSONObject(j);
						// getString throws when a field is absent. The catch below logs the
						// exception and stops parsing, so only the pairs added before the failure
						// are kept.
						this.currentEqpOfficeKey.add(AppConstants.ParseNullEmptyString(jsonObj.getString("Key")));
						this.currentEqpOfficeValue.add(AppConstants.ParseNullEmptyString(jsonObj.getString("Value")));
					}
				}
			}
		}catch(Exception e){ 
			Log.e("", e.toString());
		}
	}
}
