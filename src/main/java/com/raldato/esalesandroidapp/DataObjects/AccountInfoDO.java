/*
 * Requests a customer's account details from the customers path and stores the reply in public
 * string fields. requestParameters sends customerCode together with the credentials and company
 * list held by BaseDO. parse runs once jsonResponse holds the reply and reads the
 * GetAccountInfoResult object inside it.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountInfoDO extends BaseDO{
	
	/**
	 * Set this before calling requestParameters, because it is sent as customercode.
	 */
	public String customerCode;
	
	// /* response properties */
	public String creditAnalyst;
	public String creditRating;
	public String currency;
	public String taxable;
	public String termsOfPayment;

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + 
			   AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject preparedParamsObject = new JSONObject();
		try {
			preparedParamsObject.put("accesstoken", accessTokenAsRequest);
			preparedParamsObject.put("userid", userIdAsRequest);
			preparedParamsObject.put("customercode", customerCode);
			preparedParamsObject.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return preparedParamsObject;
	}

	@Override
	public void parse() {
		// If the reply has no GetAccountInfoResult object, optJSONObject returns null and the next
		// line throws a NullPointerException.
		JSONObject jsonObject = ((JSONObject) jsonResponse).optJSONObject("GetAccountInfoResult");
		// The null fallback leaves the field null when the key is missing.
		creditAnalyst = jsonObject.optString("CreditAnalyst", null);
		creditRating = jsonObject.optString("CreditRating", null);
		currency = jsonObject.optString("Currency", null);
		
		// Taxable comes either as a whole number (1 = yes) or as text.
		Object optObject = jsonObject.opt("Taxable");
		// When Taxable is absent or of another type, taxable keeps its previous value. Any Long
		// or Integer other than 1 gives "No".
		if(optObject != null){
			if(optObject instanceof Long || optObject instanceof Integer){
				long myLong = ((Number) optObject).longValue();
				taxable = myLong == 1 ? "Yes" : "No";
			}
			else if(optObject instanceof String){
				taxable = optObject.toString();
			}
		}
		
		termsOfPayment = jsonObject.optString("TermsOfPayment", null);
	}

	@Override
	public String methodName() {
		return "customer/account";
	}
}
