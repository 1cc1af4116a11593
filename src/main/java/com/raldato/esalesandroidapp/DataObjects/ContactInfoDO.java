/*
 * Fetches one customer's information by customer code and turns the reply into a CustomerBO.
 * BaseDO posts the body from requestParameters() to the customers path plus "customer", then calls
 * parse(), which reads the GetCustomerInformationResult object.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactInfoDO extends BaseDO {

	//Request...
	public String customerCode;

	//Response...
	public CustomerBO customerBO;


	public ContactInfoDO() {
	}

	@Override
	public String baseURL() {

		String _baseURLString = CDHelper.whatsTheBaseURLString();
		String baseURLString = _baseURLString + AppConstants.PATH_CUSTOMERS;
		return baseURLString;
	}

	@Override
	public String methodName() {
		return "customer"; 
	}

	@Override
	public JSONObject requestParameters() {
		//Request...

		JSONObject requestParams = new JSONObject();
		// A failed put is only logged, and the object built so far is still returned and sent.
		try {
			requestParams.put("accesstoken", accessTokenAsRequest);
			requestParams.put("userid", userIdAsRequest);
			requestParams.put("customercode", customerCode);
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			String tag	= "";
			String log	= e.toString();
			Log.e(tag, log);
		}

		return requestParams;
	}

	@Override
	public void parse() {
		//Response...

		JSONObject dictionary = null;
		String key;

		dictionary = (JSONObject)this.jsonResponse;
		key="GetCustomerInformationResult";
		// optJSONObject yields null when the key is missing or not an object, and that null is
		// handed to CustomerBO as is.
		dictionary = dictionary.optJSONObject(key);

		customerBO = new CustomerBO();
		customerBO.parseThisDictionary(dictionary);

	}
}
