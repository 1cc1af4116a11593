/*
 * Requests the sales representatives for one customer and parses each into a contact business
 * object. customerCode must be set before the request is built, and parse replaces contactPersons
 * with a list in reply order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ContactPersonsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesRepsDO extends BaseDO {
	public String customerCode;
	public ArrayList<ContactPersonsBO> contactPersons;

	@Override
	public String methodName() {
		return "customer/salesreps";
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
		// A fresh list on each parse means a missing or non-array result leaves an empty list and
		// no earlier reps.
		contactPersons = new ArrayList<ContactPersonsBO>();

		// The cast requires jsonResponse to hold a JSONObject when parse runs.
		JSONObject jsonObject = (JSONObject) jsonResponse;
		JSONArray jsonArrSalesRepsResult = jsonObject
				.optJSONArray("GetSalesRepsResult");

		if (jsonArrSalesRepsResult != null) {
			for (int i = 0; i < jsonArrSalesRepsResult.length(); i++) {
				JSONObject jsonObjSalesRepsResult = jsonArrSalesRepsResult
						.optJSONObject(i);

				ContactPersonsBO contactPersonsBO = new ContactPersonsBO();
				// Each representative is built by the BO from its own JSON object; an item that is
				// not an object reaches it as null from optJSONObject.
				contactPersonsBO.parseThisDictionary(jsonObjSalesRepsResult);

				contactPersons.add(contactPersonsBO);
			}
		}
	}
}
