/*
 * Fetches the unit grid column order for the user from the equipment service. parse keeps the
 * reply two ways: as the raw JSON text of the result array, and as a list of parsed column order
 * business objects in reply order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.UnitGridColumnOrderBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnitGridColumnOrderDO extends BaseDO {
	/**
	 * Holds the result array serialized back to text. It is set only when the reply contains the
	 * array; otherwise it keeps its earlier value, which is null on a fresh instance.
	 */
	public String jsonUnitGridColumnOrders;
	public ArrayList<UnitGridColumnOrderBO> unitGridColumnOrders;

	@Override
	public String methodName() {
		return "equipment/getunitgridcolumnorder";
	}

	
	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("accesstoken", accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			// Only the inherited token, user id and company list are sent; this request has no
			// inputs of its own.
			jsonRequest.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	@Override
	public void parse() {
		// Unlike jsonUnitGridColumnOrders, the list is reset on every parse, so a reply without
		// the array leaves it empty.
		unitGridColumnOrders = new ArrayList<UnitGridColumnOrderBO>();

		JSONObject jsonObject = (JSONObject) jsonResponse;
		JSONArray jsonArrGetunitGridColumnOrderResult = jsonObject.optJSONArray("GetunitGridColumnOrderResult");
		if (jsonArrGetunitGridColumnOrderResult!=null) {
			jsonUnitGridColumnOrders = jsonArrGetunitGridColumnOrderResult.toString();
			
			for (int i=0; i<jsonArrGetunitGridColumnOrderResult.length(); i++){
				JSONObject jsonObjGetunitGridColumnOrderResult = jsonArrGetunitGridColumnOrderResult.optJSONObject(i);
				
				UnitGridColumnOrderBO unitGridColumnOrderBO = new UnitGridColumnOrderBO();
				unitGridColumnOrderBO.parse(jsonObjGetunitGridColumnOrderResult);
				
				unitGridColumnOrders.add(unitGridColumnOrderBO);
			}
		}
	}

}
