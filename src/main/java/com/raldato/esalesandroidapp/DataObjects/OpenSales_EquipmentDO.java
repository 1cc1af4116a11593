/*
 * Fetches a customer's open equipment sales, chosen by customerCode, and parses each entry of
 * GetEquipmentOpenSalesResult into an OpenSalesEquipmentBO through that object's own parse. parse
 * also fills a second list to the same size, holding one null per order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesEquipmentBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSales_EquipmentDO extends BaseDO {

	public ArrayList<OpenSalesEquipmentBO> openSalesEquipmentBOs;
	/**
	 * Raw list that parse keeps the same length as openSalesEquipmentBOs, filled with nulls only.
	 */
	public ArrayList openSales_Equipment_LinesDOs;

	public String customerCode;

	// ---------------------------------------
	@Override
	public String methodName() {
		return "customer/equipment/opensales";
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

		openSalesEquipmentBOs = new ArrayList<>();
		openSales_Equipment_LinesDOs = new ArrayList<>();

		// The cast throws unless jsonResponse holds a JSONObject; a missing result array leaves
		// both lists empty.
		JSONObject jsonObject = (JSONObject) (jsonResponse);
		JSONArray jsonArr = jsonObject
				.optJSONArray("GetEquipmentOpenSalesResult");

		if (jsonArr != null) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.optJSONObject(i);

				OpenSalesEquipmentBO bo = new OpenSalesEquipmentBO();
				bo.parse(obj);

				openSalesEquipmentBOs.add(bo);

				// Adding the null in the same pass of the loop keeps index i aligned in both
				// lists.
				openSales_Equipment_LinesDOs.add(null);
			}
		}
	}
}
