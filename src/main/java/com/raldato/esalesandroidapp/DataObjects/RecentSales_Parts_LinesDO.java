/*
 * Builds the request for the parts recent-sales lines of one sales order and turns the reply into
 * line objects. requestParameters sends the base class access token, user id and company list plus
 * salesOrderNo, which must be set first. parse then reads the JSON response stored in the base
 * class.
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

public class RecentSales_Parts_LinesDO extends BaseDO{
	public String salesOrderNo;
	
	public ArrayList<QuotesPartsLinesBO> quotesPartsLinesBOs;
	
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}
	
	public String methodName() {
		return "customer/parts/recentsaleslines";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);
			
			// A null salesOrderNo makes org.json drop the key instead of sending null.
			jsonObject.put("salesorderno", salesOrderNo);
			
			jsonObject.put("companylist", companyListAsRequest);
		}catch(JSONException e){
			Log.e("", e.toString());
		}
		return jsonObject;
	}
	
	
	@Override
	public void parse() {
		// A new list is made on each parse, so a missing or non-array result leaves it empty
		// rather than holding earlier lines.
		quotesPartsLinesBOs = new ArrayList<QuotesPartsLinesBO>();
		
		JSONArray getPartsRecentSalesLinesResultJAry =((JSONObject)jsonResponse).optJSONArray("GetPartsRecentSalesLinesResult");
		if(getPartsRecentSalesLinesResultJAry!=null){
			for (int i = 0; i < getPartsRecentSalesLinesResultJAry.length(); i++) {
				JSONObject partsRecentSalesLinesResultJObj = getPartsRecentSalesLinesResultJAry.optJSONObject(i);
				QuotesPartsLinesBO quotesPartsLinesBO = new QuotesPartsLinesBO();
				quotesPartsLinesBO.parse(partsRecentSalesLinesResultJObj);
				quotesPartsLinesBOs.add(quotesPartsLinesBO);
			}	
		}
	}
}
