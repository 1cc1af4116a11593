/*
 * Asks the rental service for a unit's price over a date range and rate type, and stores the rate
 * labels and amounts as strings. requestParameters sends the four inputs with the token, user id
 * and company list. parse reads only the first element of the result array and pairs RateBasis and
 * RentalRate entries by position.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalPricingDO extends BaseDO {

	/**
	 * The first four are inputs; the key and value pairs are outputs filled by parse and are left
	 * untouched when the reply lacks them.
	 */
	public String unitNumber, startDate, endDate, rateType, dailyKey,
			dailyValue, weeklyKey, weeklyValue, monthlyKey, monthlyValue;
	
	@Override
	public String methodName() {
		return "rental/price";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_RENTAL;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("accesstoken", accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			jsonRequest.put("unitnumber", unitNumber);
			jsonRequest.put("startdate", startDate);
			jsonRequest.put("enddate", endDate);
			jsonRequest.put("ratetype", rateType);
			jsonRequest.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	@Override
	public void parse() {
		JSONObject jsonObject = (JSONObject) jsonResponse;
		
		JSONArray getRentalPricingResult = jsonObject.optJSONArray("GetRentalPricingResult");
		// An empty or missing result leaves every output field as it was.
		if (getRentalPricingResult!=null && getRentalPricingResult.length() > 0) {
			JSONObject jsonObjRes = getRentalPricingResult.optJSONObject(0);
			
			JSONArray arrRateBasis = jsonObjRes.optJSONArray("RateBasis");
			JSONArray arrRentalRate = jsonObjRes.optJSONArray("RentalRate");
			
			// Positions 0, 1 and 2 hold the daily, weekly and monthly rates
			if (arrRateBasis!=null && arrRentalRate!=null){
				// Each tier needs both arrays to be long enough. For example, RateBasis of length
				// 2 and RentalRate of length 3 set daily and weekly but not monthly.
				if (arrRateBasis.length() >= 1 && arrRentalRate.length() >= 1){
					dailyKey = arrRateBasis.optString(0);
					dailyValue = arrRentalRate.optString(0);
				}
				if (arrRateBasis.length() >= 2 && arrRentalRate.length() >= 2){
					weeklyKey = arrRateBasis.optString(1);
					weeklyValue = arrRentalRate.optString(1);
				}
				if (arrRateBasis.length() >= 3 && arrRentalRate.length() >= 3){
					monthlyKey = arrRateBasis.optString(2);
					monthlyValue = arrRentalRate.optString(2);
				}
			}
		}
	}
}
