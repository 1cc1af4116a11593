/*
 * Requests a customer's balances and credit limits per department from the customers path, sending
 * customerCode plus the shared credentials and company list. parse copies each element of
 * GetCreditLimitByDepartmentResult into a BalancesAndLimitsBO and rebuilds the list on every call,
 * so a missing array leaves it empty.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.BalancesAndLimitsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalancesAndLimitsDO extends BaseDO {

	public String customerCode;

	// /* response properties */
	public ArrayList<BalancesAndLimitsBO> balancesAndLimits;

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
		balancesAndLimits = new ArrayList<BalancesAndLimitsBO>();

		JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetCreditLimitByDepartmentResult");
		if(jsonArray !=null){
			for (int i =0; i<jsonArray.length();i++){
				// An element that is not an object gives null here, and the reads below then
				// throw.
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				BalancesAndLimitsBO balancesAndLimitsBO = new BalancesAndLimitsBO();
				// The numeric fields fall back to 0 when missing or not numeric, so a department
				// without Limits shows a limit of 0 rather than NaN; department stays null when
				// absent.
				balancesAndLimitsBO.balance = jsonObject.optDouble("Balance", 0);
				balancesAndLimitsBO.department = jsonObject.optString("Department", null);
				balancesAndLimitsBO.limits = jsonObject.optDouble("Limits",0);
				balancesAndLimitsBO.allocated = jsonObject.optDouble("Allocated", 0);
				balancesAndLimitsBO.available = jsonObject.optDouble("Available", 0);
				balancesAndLimitsBO.consumed = jsonObject.optDouble("Consumed", 0);
				balancesAndLimits.add(balancesAndLimitsBO);
			}
		}
	}

	@Override
	public String methodName() {
		return "customer/balancesandlimits";
	}
}
