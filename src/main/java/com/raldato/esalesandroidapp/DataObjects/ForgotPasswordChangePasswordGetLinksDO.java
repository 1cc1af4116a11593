/*
 * Fetches the forgot-password and change-password links from config/links on the user path; the
 * request body is an empty JSON object.
 */
package com.raldato.esalesandroidapp.DataObjects;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONObject;

public class ForgotPasswordChangePasswordGetLinksDO extends BaseDO
{
	public String forgotPasswordLink;		// Output Parameter
	public String changePasswordLink;		// Output Parameter
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_USER; 
	}

	@Override
	public String methodName() 
	{
		return "config/links"; 
	}

	@Override
	public void parse()
	{
		JSONObject links = ((JSONObject)jsonResponse).optJSONObject("GetLinksResult");
		// When GetLinksResult is absent, both links keep their earlier values; a missing key
		// inside it sets that link to null.
		if(links != null)
		{
			forgotPasswordLink = links.optString("ForgotPwdLink", null);
			changePasswordLink = links.optString("ChangePwdLink", null);
		}
	}

	@Override
	public JSONObject requestParameters() 
	{			
		JSONObject requestParams = new JSONObject();
		return requestParams;		
	}	
}
