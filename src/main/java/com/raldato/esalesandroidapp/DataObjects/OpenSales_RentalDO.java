/*
 * Fetches a customer's open rental sales by customerCode and parses each entry of
 * GetRentalOpenSalesResult into an OpenSalesRentalBO through that object's own parse. A second raw
 * list is filled alongside with one null per order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesRentalBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSales_RentalDO extends BaseDO {

	public ArrayList<OpenSalesRentalBO> openSalesRentalBOs;

	/**
	 * Raw list that parse keeps the same length as openSalesRentalBOs, holding only nulls after
	 * parse.
	 */
	public ArrayList openSales_Rental_LinesDOs;

	public String customerCode;

	// ---------------------------------------
	@Override
	public String methodName() {
		return "customer/rental/opensales";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject json = new JSONObject();
		try {
			json.put("accesstoken", accessTokenAsRequest);
			json.put("userid", userIdAsRequest);
			json.put("customercode", customerCode);
			json.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return json;
	}

	@Override
	public void parse() {

		openSalesRentalBOs = new ArrayList<>();
		openSales_Rental_LinesDOs = new ArrayList<>();

		// The cast throws unless jsonResponse is a JSONObject; a missing result array leaves both
		// lists empty.
		JSONObject jsonObject = (JSONObject) (jsonResponse);
		JSONArray jsonArr = jsonObject.optJSONArray("GetRentalOpenSalesResult");

		if (jsonArr != null) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.optJSONObject(i);

				OpenSalesRentalBO bo = new OpenSalesRentalBO();
				bo.parse(obj);

				openSalesRentalBOs.add(bo);

				// Added in the same pass of the loop, so index i matches across both lists.
				openSales_Rental_LinesDOs.add(null);
			}
		}
	}
}
