/*
 * Fetches the option text of one unit from equipment/optiontext on the equipments path and keeps
 * it in equipmentOptionTextResult only when the response value is a string.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentOptionTextDO extends BaseDO
{
	public String unitNumber;		// Request Parameter 
	public String equipmentOptionTextResult;		// Output Value
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS; 
	}

	@Override
	public String methodName() 
	{
		return "equipment/optiontext"; 
	}

	@Override
	public void parse()
	{
		Object returnObj = ((JSONObject)jsonResponse).opt("GetEquipmentOptionTextResult");
		
		// Only a JSON string is taken: a missing key, JSON null, number or object sets the result
		// to null. For example, {"GetEquipmentOptionTextResult": 42} gives null, and that
		// assignment also clears text from an earlier parse.
		if(returnObj != null && returnObj instanceof String )
			equipmentOptionTextResult = (String)returnObj;
		else
			equipmentOptionTextResult = null;
		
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
