/*
 * Builds the logout request for the user path, taking the user id and access token from the
 * LoginDO held by the App_UI_Helper singleton rather than from inherited request fields.
 */
package com.raldato.esalesandroidapp.DataObjects;

import com.raldato.esalesandroidapp.BusinessObjects.AccessControlListBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutDo extends BaseDO{

	public ArrayList<AccessControlListBO> accessControlListBOs;
	
	@Override
	public String methodName() {
		return "logout";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_USER;
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject json = new JSONObject();
		try {

			// The singleton must still hold the login reply; its accessors give null when that
			// reply lacks these values.
			json.put("userid", 
					App_UI_Helper.getInstance().loginDO.userId());
			
			json.put("accesstoken", 
					App_UI_Helper.getInstance().loginDO.accessToken());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

}
