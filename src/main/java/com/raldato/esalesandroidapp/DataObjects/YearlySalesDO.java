/*
 * Requests a customer's sales per year and stores them as two parallel lists. customerCode is set
 * before the request, and parse rebuilds years and values so that index i of each belongs to the
 * same result entry.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearlySalesDO extends BaseDO {
	/**
	 * Paired by index with values; after parse both lists always have the same length.
	 */
	public ArrayList<Integer> years;
	public ArrayList<Double> values;
	public String customerCode;

	@Override
	public String methodName() {
		return "customer/yearlysales";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("accesstoken", accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			jsonRequest.put("customercode", customerCode);
			jsonRequest.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	@Override
	public void parse() {
		years = new ArrayList<Integer>();
		values = new ArrayList<Double>();

		JSONObject jsonObject = (JSONObject) jsonResponse;
		JSONArray jsonArrGetYearlySalesResult = jsonObject.optJSONArray("GetYearlySalesResult");

		if (jsonArrGetYearlySalesResult != null) {
			for (int i = 0; i < jsonArrGetYearlySalesResult.length(); i++) {
				JSONObject jsonObjGetYearlySalesResult = jsonArrGetYearlySalesResult.optJSONObject(i);
				// A missing Key gives 0 and a missing Value gives NaN, so a partial entry still
				// adds one item to each list and keeps them aligned.
				years.add(jsonObjGetYearlySalesResult.optInt("Key"));
				values.add(jsonObjGetYearlySalesResult.optDouble("Value"));
			}
		}
	}

}
