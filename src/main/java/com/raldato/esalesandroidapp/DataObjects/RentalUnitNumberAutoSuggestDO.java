/*
 * Fetches unit number suggestions for a search key from the rental service and keeps them as plain
 * strings. The caller sets searchKey, requestParameters sends it with the token, user id and
 * company list, and parse rebuilds unitNumbers from the reply.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalUnitNumberAutoSuggestDO extends BaseDO {
	public String searchKey;
	public ArrayList<String> unitNumbers;

	@Override
	public String methodName() {
		return "rental/unitautosuggest";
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
			jsonRequest.put("searchkey", searchKey);
			jsonRequest.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	@Override
	public void parse() {
		// Rebuilt each time, so a reply without the array gives an empty list, not null.
		unitNumbers = new ArrayList<String>();

		JSONObject jsonObject = (JSONObject) jsonResponse;
		JSONArray jsonArrGetSuggestionsForUnitResult = jsonObject.optJSONArray("GetSuggestionsForUnitResult");
		if (jsonArrGetSuggestionsForUnitResult!=null){
			for (int i=0; i < jsonArrGetSuggestionsForUnitResult.length();i++){
				// optString turns a non-string entry into its text instead of failing, so every
				// array item yields one list entry, in order.
				String str = jsonArrGetSuggestionsForUnitResult.optString(i);
				unitNumbers.add(str);
			}
		}
	}

}
