/*
 * Describes one call to the equipment linked-sales-orders service and turns its reply into
 * LinkedSalesOrdersBO objects. requestParameters sends the inherited access token, user id and
 * company list together with unitNumber, which must be set beforehand; parse then reads the
 * inherited jsonResponse into linkedSalesOrdersBOs.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.LinkedSalesOrdersBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkedSalesOrdersDO extends BaseDO {

	/**
	 * Rebuilt from scratch on each parse, and left empty when the reply has no result array.
	 */
	public ArrayList<LinkedSalesOrdersBO> linkedSalesOrdersBOs;
	
	public String unitNumber;
	
	@Override
	public String methodName() {
		return "equipment/linkedsalesorders";
	}
	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS;
	}
	@Override
	public JSONObject requestParameters() {
		JSONObject json = new JSONObject();
		try {
			json.put("accesstoken", accessTokenAsRequest);
			json.put("userid", userIdAsRequest);
			json.put("unitnumber", unitNumber);
			json.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return json;
	}
	@Override
	public void parse() {
		linkedSalesOrdersBOs = new ArrayList<>();
		// The cast throws ClassCastException unless jsonResponse holds a JSONObject.
		JSONObject jsonObject = (JSONObject) (jsonResponse);
		JSONArray jsonArr = jsonObject.optJSONArray("GetEquipmentLinkedSalesOrdersResult");
		if (jsonArr != null) {
			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.optJSONObject(i);
				LinkedSalesOrdersBO bo = new LinkedSalesOrdersBO();
				// Money fields stay as strings here; a missing key gives null.
				bo.amount = obj.optString("Amount",null);
				bo.businessPartnerID = obj.optString("BusinessPartnerID",null);
				// Dates go through App_UI_Helper.dateFromDateString; a missing key passes null to
				// it.
				bo.deliveryDate = App_UI_Helper.dateFromDateString(obj.optString("DeliveryDate",null));
				bo.equipmentOffice = obj.optString("EquipmentOffice",null);
				bo.orderDate = App_UI_Helper.dateFromDateString(obj.optString("OrderDate",null));
				bo.salesOrderNo = obj.optString("SalesOrderNo",null);
				bo.tax = obj.optString("Tax",null);
				bo.total = obj.optString("Total",null);
				linkedSalesOrdersBOs.add(bo);
			}
		}
		
	}
	
	
	

}
