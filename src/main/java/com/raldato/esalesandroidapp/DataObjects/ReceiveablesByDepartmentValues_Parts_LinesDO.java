/*
 * Fetches the parts lines of one invoice and maps each object in GetPartsInvoiceLinesResult onto a
 * parts line record. The caller sets invoiceNo, the request body is built from it and from the
 * inherited credentials and company list, and parse rebuilds
 * receiveablesByDepartmentValues_Parts_LinesBOs from the inherited jsonResponse.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Parts_LinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveablesByDepartmentValues_Parts_LinesDO extends BaseDO{

	public String invoiceNo;
	public ArrayList<ReceiveablesByDepartmentValues_Parts_LinesBO> receiveablesByDepartmentValues_Parts_LinesBOs;

	
	@Override
	public String methodName() {
		return "customer/parts/invoicelines";
	};
	
	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString()+AppConstants.PATH_CUSTOMERS;
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject requestParam = new JSONObject();
		try {
			requestParam.put("accesstoken", accessTokenAsRequest);
			requestParam.put("userid", userIdAsRequest);
			// With invoiceNo still null, put drops the invoicenumber key instead of sending a null
			// value.
			requestParam.put("invoicenumber", invoiceNo);
			
			requestParam.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// A fresh list on each parse; with no result array it is empty, never null, after parse.
		receiveablesByDepartmentValues_Parts_LinesBOs = new ArrayList<ReceiveablesByDepartmentValues_Parts_LinesBO>();
		
		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetPartsInvoiceLinesResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				JSONObject _object = jsonArray.optJSONObject(i);				
				
				ReceiveablesByDepartmentValues_Parts_LinesBO receiveablesByDepartmentValues_Parts_LinesBO = new ReceiveablesByDepartmentValues_Parts_LinesBO();
				
				// ItemAmount, ItemTax and ItemTotal are read as numbers defaulting to 0, while
				// ItemECAmount, ItemPrice and ItemQuantity keep the server's text, or null when
				// missing, so those three need converting before any arithmetic.
				receiveablesByDepartmentValues_Parts_LinesBO.itemAmount =_object.optDouble("ItemAmount", 0);
				receiveablesByDepartmentValues_Parts_LinesBO.itemCode = _object.optString("ItemCode", null);
				receiveablesByDepartmentValues_Parts_LinesBO.itemECAmount = _object.optString("ItemECAmount", null);
				receiveablesByDepartmentValues_Parts_LinesBO.itemPrice =_object.optString("ItemPrice", null);
				receiveablesByDepartmentValues_Parts_LinesBO.itemQuantity = _object.optString("ItemQuantity", null);
				receiveablesByDepartmentValues_Parts_LinesBO.itemTax = _object.optDouble("ItemTax", 0);
				// The ItemTotal key feeds the total field.
				receiveablesByDepartmentValues_Parts_LinesBO.total = _object.optDouble("ItemTotal", 0);
				
				
				
				receiveablesByDepartmentValues_Parts_LinesBOs.add(receiveablesByDepartmentValues_Parts_LinesBO);
				
			}
		}
	}
}
