/*
 * Fetches the equipment text of one unit from equipment/equipmenttext on the equipments path and
 * keeps it only when the response value is a string.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentTextDO extends BaseDO
{
	public String unitNumber;		// Request Parameter 
	/**
	 * Null until parse runs, and reset to null whenever the result is not a JSON string.
	 */
	public String equipmentTextResult;
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS; 
	}

	@Override
	public String methodName() 
	{
		return "equipment/equipmenttext"; 
	}

	@Override
	public void parse()
	{
		Object equipmentTextResultObj = ((JSONObject)jsonResponse).opt("GetEquipmentTextResult");
		// A missing key, JSON null or non-string value such as an object fails the instanceof test
		// and sets the text to null; a response that is not a JSONObject throws
		// ClassCastException.
		if(equipmentTextResultObj != null && equipmentTextResultObj instanceof String)
			equipmentTextResult = (String)equipmentTextResultObj;
		else
			equipmentTextResult = null;
	}

	@Override
	public JSONObject requestParameters() 
	{			
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("accesstoken", accessTokenAsRequest);
			requestParams.put("userid", userIdAsRequest);
			requestParams.put("unitnumber", unitNumber);
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("",e.toString());
		}
		return requestParams;		
	}
}
