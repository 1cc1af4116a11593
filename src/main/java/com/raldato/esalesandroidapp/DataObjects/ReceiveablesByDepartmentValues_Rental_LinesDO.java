/*
 * Fetches the rental lines of one invoice, including each line's rental start and end dates, and
 * maps every object in GetRentalInvoiceLinesResult onto a rental line record. invoiceNo must be
 * set before the request is built. parse rebuilds receiveablesByDepartmentValues_Rental_LinesBOs
 * from the inherited jsonResponse each time it runs.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Rental_LinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveablesByDepartmentValues_Rental_LinesDO extends BaseDO{

	
	public String invoiceNo;
	public ArrayList<ReceiveablesByDepartmentValues_Rental_LinesBO> receiveablesByDepartmentValues_Rental_LinesBOs;
	
		
	@Override
	public String methodName() {
		return "customer/rental/invoicelines";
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
			// put with a null invoiceNo removes the key, so the body then carries only the
			// credentials and company list.
			requestParam.put("invoicenumber", invoiceNo);
			
			requestParam.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// Replacing the list drops any lines from a previous reply; if the result array is
		// missing, the list ends up empty.
		receiveablesByDepartmentValues_Rental_LinesBOs = new ArrayList<ReceiveablesByDepartmentValues_Rental_LinesBO>();

		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetRentalInvoiceLinesResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				JSONObject _object = jsonArray.optJSONObject(i);				
				
				ReceiveablesByDepartmentValues_Rental_LinesBO receiveablesByDepartmentValues_Rental_LinesBO = new ReceiveablesByDepartmentValues_Rental_LinesBO();
				
				// Amount, quantity, tax, price and total default to 0 when absent or not numeric.
				receiveablesByDepartmentValues_Rental_LinesBO.amount = _object.optDouble("Amount", 0);
				receiveablesByDepartmentValues_Rental_LinesBO.quantity  =_object.optDouble("Quantity", 0);
				// Dates come from App_UI_Helper.dateFromDateString; for a missing key, null is
				// what it receives, since optString is given null as the fallback.
				receiveablesByDepartmentValues_Rental_LinesBO.rentalEndDate  = App_UI_Helper.dateFromDateString((_object.optString("RentalEndDate", null)));
				receiveablesByDepartmentValues_Rental_LinesBO.rentalStartDate  = App_UI_Helper.dateFromDateString((_object.optString("RentalStartDate", null)));
				receiveablesByDepartmentValues_Rental_LinesBO.tax  = _object.optDouble("Tax", 0);
				receiveablesByDepartmentValues_Rental_LinesBO.unitNo  = _object.optString("UnitNo", null);
				receiveablesByDepartmentValues_Rental_LinesBO.yourPrice  = _object.optDouble("YourPrice", 0);
				receiveablesByDepartmentValues_Rental_LinesBO.total  = _object.optDouble("Total", 0);
				// The Description key fills unitDescription, and a missing one leaves it null.
				receiveablesByDepartmentValues_Rental_LinesBO.unitDescription  = _object.optString("Description", null);
				
				
				
				receiveablesByDepartmentValues_Rental_LinesBOs.add(receiveablesByDepartmentValues_Rental_LinesBO);
				
			}
		}
	}

}
