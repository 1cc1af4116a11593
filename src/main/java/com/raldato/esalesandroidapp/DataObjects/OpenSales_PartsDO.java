/*
 * Fetches a customer's open parts sales by customerCode. Each entry of GetPartsOpenSalesResult is
 * parsed with OpenSalesEquipmentBO, the same type used for equipment, and a parallel raw list
 * receives one null per entry.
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

public class OpenSales_PartsDO extends BaseDO {

	public ArrayList<OpenSalesEquipmentBO> openSalesEquipmentBOs;

	/**
	 * Raw list that parse keeps the same length as openSalesEquipmentBOs, holding only nulls after
	 * parse.
	 */
	public ArrayList openSales_Parts_LinesDOs;

	public String customerCode;

	// ---------------------------------------
	@Override
	public String methodName() {
		return "customer/parts/opensales";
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
		openSales_Parts_LinesDOs = new ArrayList<>();

		// The cast fails unless jsonResponse is a JSONObject; with no result array, both lists end
		// empty.
		JSONObject jsonObject = (JSONObject) (jsonResponse);
		JSONArray jsonArr = jsonObject.optJSONArray("GetPartsOpenSalesResult");

		if (jsonArr != null) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.optJSONObject(i);

				OpenSalesEquipmentBO ceh_entity = new OpenSalesEquipmentBO();
				ceh_entity.parse(obj);
				openSalesEquipmentBOs.add(ceh_entity);

				// Added in the same pass of the loop, so index i lines up in both lists.
				openSales_Parts_LinesDOs.add(null);
			}
		}
	}
}
