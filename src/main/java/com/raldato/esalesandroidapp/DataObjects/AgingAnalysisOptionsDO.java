/*
 * Loads the available aging brackets from the customers path, sending only the shared credentials
 * and company list. parse wraps each element of GetAgingBracketsResult in a new
 * AgingAnalysisOptionsBO and lets that object read its own fields through its parse method. The
 * list keeps the server's order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.AgingAnalysisOptionsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgingAnalysisOptionsDO extends BaseDO {

	// /* response properties */
	public ArrayList<AgingAnalysisOptionsBO> agingAnalysisOptionsBOs;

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
			preparedParamsObject.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return preparedParamsObject;
	}

	@Override
	public void parse() {
		// The list is rebuilt on every call, so a reply without the array leaves it empty rather
		// than holding stale brackets.
		agingAnalysisOptionsBOs = new ArrayList<AgingAnalysisOptionsBO>();
		JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetAgingBracketsResult");
		if(jsonArray != null){
			for (int i = 0; i < jsonArray.length(); i++) {
				// A non-object element yields null here, and that null is handed to the business
				// object's parse.
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				AgingAnalysisOptionsBO agingAnalysisOptionsBO = new AgingAnalysisOptionsBO();
				agingAnalysisOptionsBO.parse(jsonObject);
				agingAnalysisOptionsBOs.add(agingAnalysisOptionsBO);
			}
		}
	}

	@Override
	public String methodName() {
		return "customer/agingbracket";
	}
}
