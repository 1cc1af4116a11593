/*
 * Sends the user's name, search radius and distance unit to the user update endpoint, along with
 * the token, user id and company list. parse reads nothing back, so no reply data is kept on this
 * object.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveSettingsDO extends BaseDO {
	
	/**
	 * All three are sent as strings; any left null is dropped from the request by JSONObject.put.
	 */
	public String userName, searchRadius, distanceUnit;
	
	@Override
	public String methodName() {
		return "user/update";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_USER;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("accesstoken", accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			jsonRequest.put("username", userName);
			jsonRequest.put("searchradius", searchRadius);
			jsonRequest.put("distanceunit", distanceUnit);
			jsonRequest.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	/**
	 * Keeps nothing from the reply; jsonResponse is not read at all.
	 */
	@Override
	public void parse() {
		
	}

}
