/*
 * Fetches the equipment lines of one invoice and copies each returned object, field by field, into
 * a line record. invoiceNo must be set before requestParameters builds the body. parse then fills
 * receiveablesByDepartmentValues_Equipment_LinesBOs from the GetEquipmentInvoiceLinesResult array
 * in the inherited jsonResponse.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Equipment_LinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveablesByDepartmentValues_Equipment_LinesDO extends BaseDO{

	public String invoiceNo;
	public ArrayList<ReceiveablesByDepartmentValues_Equipment_LinesBO> receiveablesByDepartmentValues_Equipment_LinesBOs;

	
	@Override
	public String methodName() {
		return "customer/equipment/invoicelines";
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
			// JSONObject.put removes the key when the value is null, so an unset invoiceNo sends
			// no invoicenumber at all.
			requestParam.put("invoicenumber", invoiceNo);

			requestParam.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// The list is replaced on each parse, so lines from an earlier reply are dropped; when the
		// result array is absent it stays empty.
		receiveablesByDepartmentValues_Equipment_LinesBOs = new ArrayList<ReceiveablesByDepartmentValues_Equipment_LinesBO>();

		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetEquipmentInvoiceLinesResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				JSONObject _object = jsonArray.optJSONObject(i);				
				
				ReceiveablesByDepartmentValues_Equipment_LinesBO receiveablesByDepartmentValues_Equipment_LinesBO = new ReceiveablesByDepartmentValues_Equipment_LinesBO();
				
				// Numeric fields fall back to 0 when missing or not numeric, so a line without Tax
				// shows 0 instead of failing; text fields fall back to null.
				receiveablesByDepartmentValues_Equipment_LinesBO.amount = _object.optDouble("Amount", 0);
				receiveablesByDepartmentValues_Equipment_LinesBO.quantity  = _object.optDouble("Quantity", 0);
				receiveablesByDepartmentValues_Equipment_LinesBO.tax  = _object.optDouble("Tax", 0);
				receiveablesByDepartmentValues_Equipment_LinesBO.unitNo  = _object.optString("UnitNo", null);
				receiveablesByDepartmentValues_Equipment_LinesBO.yourPrice  = _object.optDouble("YourPrice", 0);
				receiveablesByDepartmentValues_Equipment_LinesBO.total  = _object.optDouble("Total", 0);
				// The server's Description key fills unitDescription.
				receiveablesByDepartmentValues_Equipment_LinesBO.unitDescription  =  _object.optString("Description", null);
				
				
				
				receiveablesByDepartmentValues_Equipment_LinesBOs.add(receiveablesByDepartmentValues_Equipment_LinesBO);
				
			}
		}
	}

}
