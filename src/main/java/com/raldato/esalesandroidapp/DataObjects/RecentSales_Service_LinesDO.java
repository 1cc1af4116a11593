/*
 * Requests the service recent-sales lines of one sales order and parses them into
 * QuotesServiceLinesBO objects. Set salesOrderNo before requestParameters builds the body with the
 * base class credentials and company list; parse reads the stored response afterwards.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentSales_Service_LinesDO extends BaseDO{
	public String salesOrderNo;
	
	public ArrayList<QuotesServiceLinesBO> quotesServiceLinesBOs;
	
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}
	
	public String methodName() {
		return "customer/service/recentsaleslines";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);
			
			jsonObject.put("salesorderno", salesOrderNo);
			
			jsonObject.put("companylist", companyListAsRequest);
		}catch(JSONException e){
			Log.e("", e.toString());
		}
		return jsonObject;
	}
	
	@Override
	public void parse() {
		// Created anew on each parse. If GetServiceRecentSalesLinesResult is missing or not an
		// array, the list stays empty instead of null.
		quotesServiceLinesBOs = new ArrayList<QuotesServiceLinesBO>();
		
		JSONArray getServiceRecentSalesLinesResultAry =((JSONObject)jsonResponse).optJSONArray("GetServiceRecentSalesLinesResult");
		if(getServiceRecentSalesLinesResultAry!=null){
			for (int i = 0; i < getServiceRecentSalesLinesResultAry.length(); i++) {
				// optJSONObject returns null for an element that is not an object, and that null
				// is passed on to the line object's parse.
				JSONObject serviceRecentSalesLinesResultJObj = getServiceRecentSalesLinesResultAry.optJSONObject(i);
				QuotesServiceLinesBO quotesServiceLinesBO = new QuotesServiceLinesBO();
				quotesServiceLinesBO.parse(serviceRecentSalesLinesResultJObj);
				quotesServiceLinesBOs.add(quotesServiceLinesBO);
			}	
		}
	}
}
