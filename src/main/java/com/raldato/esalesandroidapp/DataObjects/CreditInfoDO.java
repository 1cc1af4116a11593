/*
 * Fetches a customer's credit information and sums it. After BaseDO posts the request, parse()
 * turns each GetCreditInfoResult entry into a CreditInfoBO, and totalValue() and markingValue()
 * add up the limit and available fields of that list.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.CreditInfoBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditInfoDO extends BaseDO {

	//Request...
	public String customerCode;

	//Response...
	public ArrayList<CreditInfoBO> creditInfoBOs;


	public CreditInfoDO() {
	}

	@Override
	public String baseURL() {

		String _baseURLString	= CDHelper.whatsTheBaseURLString();
		String baseURLString	= _baseURLString + AppConstants.PATH_CUSTOMERS;
		return baseURLString;
	}

	@Override
	public String methodName() {
		return "customer/creditinfo"; 
	}

	@Override
	public JSONObject requestParameters() {
		
		//Request...
		JSONObject requestParams = new JSONObject();
		
		// Each key carries the field set before queryTheServer; a failed put is only logged.
		try {
			requestParams.put("accesstoken"	, accessTokenAsRequest	);
			requestParams.put("userid"		, userIdAsRequest		);
			requestParams.put("customercode", customerCode			);
			requestParams.put("companylist"	, companyListAsRequest	);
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

		creditInfoBOs = new ArrayList<CreditInfoBO>();
		
		JSONObject dictionary		= null;
		JSONArray creditInfoArray	= null;
		String key;

		dictionary		= (JSONObject)this.jsonResponse;
		key				= "GetCreditInfoResult";
		// A missing array leaves creditInfoBOs empty, so both sums then return 0.
		creditInfoArray = dictionary.optJSONArray(key);

		if(creditInfoArray!=null){
			for (int i=0; i<creditInfoArray.length(); i++) {
				dictionary = (JSONObject)creditInfoArray.optJSONObject(i);
				CreditInfoBO creditInfoBO = new CreditInfoBO();
				creditInfoBO.parse(dictionary);
				creditInfoBOs.add(creditInfoBO);
			}
		}
	}



	//Helper Methods...
	public double totalValue(){
		// Sums limit over every parsed entry; e.g. limits 1000 and 500 give 1500. Needs parse()
		// first, since creditInfoBOs is only created there.
		double _totalValue	= 0;
		
		for(int i=0; i<creditInfoBOs.size(); i++){
			CreditInfoBO creditInfoBO = creditInfoBOs.get(i);
			_totalValue += creditInfoBO.limit;
		}

		return _totalValue;
	}

	public double markingValue(){
		// Same loop over available, so available amounts 200 and 50 give 250.
		double _markingValue	= 0;
		
		for(int i=0; i<creditInfoBOs.size(); i++){
			CreditInfoBO creditInfoBO = creditInfoBOs.get(i);
			_markingValue += creditInfoBO.available;
		}

		return _markingValue;
	}
}
