/*
 * Fetches the service lines of one invoice and maps each object in GetServiceInvoiceLinesResult
 * onto a service line record. Each record carries both unit and model details. invoiceNo is set
 * first and sent as invoicenumber. parse rebuilds receiveablesByDepartmentValues_Service_LinesBOs
 * from the inherited jsonResponse.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Service_LinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveablesByDepartmentValues_Service_LinesDO extends BaseDO{

	public String invoiceNo;
	public ArrayList<ReceiveablesByDepartmentValues_Service_LinesBO> receiveablesByDepartmentValues_Service_LinesBOs;

	
	@Override
	public String methodName() {
		return "customer/service/invoicelines";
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
			// A null invoiceNo leaves invoicenumber out of the body, because put removes a key
			// whose value is null.
			requestParam.put("invoicenumber", invoiceNo);
			
			requestParam.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// Recreated on each parse, so the list holds only the latest reply's lines and is empty
		// when the array is missing.
		receiveablesByDepartmentValues_Service_LinesBOs = new ArrayList<ReceiveablesByDepartmentValues_Service_LinesBO>();

		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetServiceInvoiceLinesResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				JSONObject _object = jsonArray.optJSONObject(i);				
				
				ReceiveablesByDepartmentValues_Service_LinesBO receiveablesByDepartmentValues_Service_LinesBO = new ReceiveablesByDepartmentValues_Service_LinesBO();
				
				// Keys and fields do not share names: Model fills modelCode, Description fills
				// serviceDescription and UnitDescription fills unitDescription, so the two
				// description keys must not be swapped; missing text becomes null.
				receiveablesByDepartmentValues_Service_LinesBO.segmentNo = _object.optString("SegmentNo", null);
				receiveablesByDepartmentValues_Service_LinesBO.modelCode  = _object.optString("Model", null);
				receiveablesByDepartmentValues_Service_LinesBO.unitNo  = _object.optString("UnitNo", null);
				receiveablesByDepartmentValues_Service_LinesBO.modelDescription  = _object.optString("ModelDescription", null);
				
				// Money fields default to 0 when absent or not numeric.
				receiveablesByDepartmentValues_Service_LinesBO.total  = _object.optDouble("Total", 0);
				receiveablesByDepartmentValues_Service_LinesBO.tax  = _object.optDouble("Tax", 0);
				receiveablesByDepartmentValues_Service_LinesBO.amount  = _object.optDouble("Amount", 0);
				receiveablesByDepartmentValues_Service_LinesBO.serviceDescription  = _object.optString("Description", null);
				// ServiceLineType is stored as the raw text the server sends.
				receiveablesByDepartmentValues_Service_LinesBO.serviceLineType  = _object.optString("ServiceLineType", null);
				receiveablesByDepartmentValues_Service_LinesBO.unitDescription  = _object.optString("UnitDescription", null);
				
				
				
				receiveablesByDepartmentValues_Service_LinesBOs.add(receiveablesByDepartmentValues_Service_LinesBO);
				
			}
		}
	}

}
