/*
 * Fetches app configuration from config/getappconfig on the user path. It then picks the string
 * resource for the user-name label from ADAuthentication and ValidationBy.
 */
package com.raldato.esalesandroidapp.DataObjects;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONObject;

public class GetAppConfigDO extends BaseDO {

	public boolean adAuthentication = false;
	public String forgotPasswordLink;
	public String changePasswordLink;
	public String validationBy = "";
	public int userNameResId = R.string.text1;

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_USER;
	}

	@Override
	public String methodName() {
		return "config/getappconfig";
	}

	@Override
	public void parse() {
		JSONObject links = ((JSONObject) jsonResponse).optJSONObject("GetApplicationConfigurationResult");
		if (links != null) {
			// optBoolean is false when the key is missing, which leads to the R.string.text1
			// branch below.
			adAuthentication = links.optBoolean("ADAuthentication");
			forgotPasswordLink = links.optString("ForgotPwdLink", null);
			changePasswordLink = links.optString("ChangePwdLink", null);
			// The empty-string fallback keeps validationBy non-null, so the equals calls cannot
			// throw.
			validationBy = links.optString("ValidationBy", "");
			// For example, ADAuthentication true with ValidationBy "userPrincipalName" picks
			// text475; any other value, or a false flag, picks text1.
			if (adAuthentication && validationBy.equals("sAMAccountName")) {
				userNameResId = R.string.text476;
			} else if (adAuthentication && validationBy.equals("userPrincipalName")) {
				userNameResId = R.string.text475;
			} else {
				userNameResId = R.string.text1;
			}
		}

	}

	@Override
	public JSONObject requestParameters() {
		JSONObject requestParams = new JSONObject();
		return requestParams;
	}

}
