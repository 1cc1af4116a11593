/*
 * Fetches the lines of one open parts sales order, chosen by salesOrderNo, and parses each entry
 * of GetPartsOpenSalesLinesResult into a QuotesPartsLinesBO through that object's own parse.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesPartsLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSales_Parts_LinesDO extends BaseDO {

	public ArrayList<QuotesPartsLinesBO> quotesPartsLinesBOs;

	/**
	 * Must be set before requestParameters runs; it is the only order-specific value sent.
	 */
	public String salesOrderNo;

	// ---------------------------------------
	@Override
	public String methodName() {
		return "customer/parts/opensaleslines";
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

		// Replaced on every parse, so earlier results are dropped; a missing result array leaves
		// it empty.
		quotesPartsLinesBOs = new ArrayList<>();
		// The cast throws ClassCastException unless jsonResponse is a JSONObject.
		JSONObject jsonObject = (JSONObject) (jsonResponse);
		JSONArray jsonArr = jsonObject
				.optJSONArray("GetPartsOpenSalesLinesResult");

		if (jsonArr != null) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.optJSONObject(i);
				QuotesPartsLinesBO ceh_entity = new QuotesPartsLinesBO();
				ceh_entity.parse(obj);
				quotesPartsLinesBOs.add(ceh_entity);
			}
		}
	}
}
