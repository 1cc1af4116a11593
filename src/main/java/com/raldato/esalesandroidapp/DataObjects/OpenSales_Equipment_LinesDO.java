/*
 * Fetches the lines of one open equipment sales order, chosen by salesOrderNo, and parses each
 * entry of GetEquipmentOpenSalesLinesResult into a QuotesEquipmentLinesBO through that object's
 * own parse.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSales_Equipment_LinesDO extends BaseDO {

	public ArrayList<QuotesEquipmentLinesBO> quotesEquipmentLinesBOs;

	/**
	 * Must be set before requestParameters runs; it is the only order-specific value sent.
	 */
	public String salesOrderNo;

	// ---------------------------------------
	@Override
	public String methodName() {
		return "customer/equipment/opensaleslines";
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
			json.put("salesorderno", salesOrderNo);
			json.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return json;
	}

	@Override
	public void parse() {

		// Replaced on every parse, so results never pile up across calls; a missing result array
		// leaves it empty.
		quotesEquipmentLinesBOs = new ArrayList<>();
		// The cast throws ClassCastException unless jsonResponse is a JSONObject.
		JSONObject jsonObject = (JSONObject) (jsonResponse);
		JSONArray jsonArr = jsonObject
				.optJSONArray("GetEquipmentOpenSalesLinesResult");

		if (jsonArr != null) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.optJSONObject(i);
				QuotesEquipmentLinesBO ceh_entity = new QuotesEquipmentLinesBO();
				ceh_entity.parse(obj);
				quotesEquipmentLinesBOs.add(ceh_entity);
			}
		}
	}
}
