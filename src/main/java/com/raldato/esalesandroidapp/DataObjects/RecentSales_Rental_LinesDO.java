/*
 * Fetches the rental recent-sales lines of one sales order and separates miscellaneous lines from
 * the rest. parse must run before the three query methods, because the list they scan is only
 * created there. Every query uses the same test: a line counts as miscellaneous when either
 * isMiscellaneousLine or isMiscellaneousLine_PartsRental is true.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentSales_Rental_LinesDO extends BaseDO{
	public String salesOrderNo;
	
	public ArrayList<QuotesRentalLinesBO> quotesRentalLinesBOs;
	
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}
	
	public String methodName() {
		return "customer/rental/recentsaleslines";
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
		// This list is replaced on every parse, so lines never pile up across replies.
		quotesRentalLinesBOs = new ArrayList<QuotesRentalLinesBO>();
				
		JSONArray getRentalRecentSalesLinesResultAry =((JSONObject)jsonResponse).optJSONArray("GetRentalRecentSalesLinesResult");
		if(getRentalRecentSalesLinesResultAry!=null){
			for (int i = 0; i < getRentalRecentSalesLinesResultAry.length(); i++) {
				JSONObject partsRecentSalesLinesResultJObj = getRentalRecentSalesLinesResultAry.optJSONObject(i);
				QuotesRentalLinesBO quotesRentalLinesBO = new QuotesRentalLinesBO();
				quotesRentalLinesBO.parse(partsRecentSalesLinesResultJObj);
				quotesRentalLinesBOs.add(quotesRentalLinesBO);
			}	
		}		
	}
	
	/**
	 * Returns true at the first miscellaneous line and stops scanning; an empty list gives false.
	 */
	public boolean isMiscellaneousLines(){
		boolean isMiscellaneousLines = false;
		for (QuotesRentalLinesBO quotesRentalLineObj: quotesRentalLinesBOs) {
			if (quotesRentalLineObj.isMiscellaneousLine() ||
				quotesRentalLineObj.isMiscellaneousLine_PartsRental()) {
				isMiscellaneousLines = true;
				break;
			}
		}
		return isMiscellaneousLines;
	}
	
	/**
	 * Keeps the original order. Example: lines A (miscellaneous), B and C (parts-rental
	 * miscellaneous) give [A, C].
	 */
	public ArrayList<QuotesRentalLinesBO> miscellaneousLines(){
		ArrayList<QuotesRentalLinesBO> miscellaneousLines = new ArrayList<QuotesRentalLinesBO>();
		for (QuotesRentalLinesBO quotesRentalLineObj: quotesRentalLinesBOs) {
			if (quotesRentalLineObj.isMiscellaneousLine() ||
					quotesRentalLineObj.isMiscellaneousLine_PartsRental()) {
				miscellaneousLines.add(quotesRentalLineObj);
			}
		}

		return miscellaneousLines;
	}
	
	/**
	 * This is the complement of miscellaneousLines. With the same A, B, C example it returns [B],
	 * so every line lands in exactly one of the two lists.
	 */
	public ArrayList<QuotesRentalLinesBO> notMiscellaneousLines(){
		ArrayList<QuotesRentalLinesBO> notMiscellaneousLines = new ArrayList<QuotesRentalLinesBO>();
		for (QuotesRentalLinesBO quotesRentalLineObj: quotesRentalLinesBOs) {
			if (quotesRentalLineObj.isMiscellaneousLine() ||
					quotesRentalLineObj.isMiscellaneousLine_PartsRental()) {
				
			}else{
				notMiscellaneousLines.add(quotesRentalLineObj);
			}
		}
		
		return notMiscellaneousLines;
	}
}
