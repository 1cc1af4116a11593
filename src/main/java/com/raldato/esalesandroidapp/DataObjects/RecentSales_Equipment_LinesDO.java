/*
 * Fetches the lines of one recent equipment sales order and parses each one through
 * QuotesEquipmentLinesBO.parse. The lines can then be queried by isMiscellaneousLine: whether any
 * line is miscellaneous, only the miscellaneous lines, or only the others. Those three helpers
 * read quotesEquipmentLinesBOs, which exists only after parse has run.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentSales_Equipment_LinesDO extends BaseDO{

	public String salesOrderNo;
	public ArrayList<QuotesEquipmentLinesBO> quotesEquipmentLinesBOs;
	
	@Override
	public String methodName() {
		return "customer/equipment/recentsaleslines";
	}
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
			// The order is identified by salesorderno; a null salesOrderNo removes the key from
			// the body.
			requestParam.put("salesorderno", salesOrderNo);
			
			requestParam.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// The list is created only here, so calling the helpers below before parse dereferences
		// null.
		quotesEquipmentLinesBOs = new ArrayList<QuotesEquipmentLinesBO>();
		
		// A missing GetEquipmentRecentSalesLinesResult array leaves the list empty, and every
		// helper then reports no lines.
		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetEquipmentRecentSalesLinesResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				
				QuotesEquipmentLinesBO quotesEquipmentLinesBO = new QuotesEquipmentLinesBO();
				quotesEquipmentLinesBO.parse(jsonObject);
				quotesEquipmentLinesBOs.add(quotesEquipmentLinesBO);
				
			}
		}
	}
	
	/**
	 * Stops at the first miscellaneous line; an empty list returns false.
	 */
	public boolean isMiscellaneousLines(){
		boolean isMisc= false;

		for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : quotesEquipmentLinesBOs) {
			if (quotesEquipmentLinesBO.isMiscellaneousLine()) {
				isMisc = true;
				break;
			}
		}
		return isMisc;
	}
	
	/**
	 * Keeps the original order, and together with notMiscellaneousLines splits every line exactly
	 * once; e.g. [A misc, B, C misc] gives [A, C] here and [B] there.
	 */
	public ArrayList<QuotesEquipmentLinesBO> miscellaneousLines() {
		ArrayList<QuotesEquipmentLinesBO> miscetrue_quotesEquipmentLinesBOs = new ArrayList<QuotesEquipmentLinesBO>();
		
		for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : quotesEquipmentLinesBOs) {
			if (quotesEquipmentLinesBO.isMiscellaneousLine())
				miscetrue_quotesEquipmentLinesBOs.add(quotesEquipmentLinesBO);
		}
		return miscetrue_quotesEquipmentLinesBOs;
	}
	
	/**
	 * A new list on each call, so changing it does not alter quotesEquipmentLinesBOs.
	 */
	public ArrayList<QuotesEquipmentLinesBO> notMiscellaneousLines() {
		ArrayList<QuotesEquipmentLinesBO> miscefalse_quotesEquipmentLinesBOs = new ArrayList<QuotesEquipmentLinesBO>();

		for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : quotesEquipmentLinesBOs) {
			if ( ! quotesEquipmentLinesBO.isMiscellaneousLine())
				miscefalse_quotesEquipmentLinesBOs.add(quotesEquipmentLinesBO);
		}
		return miscefalse_quotesEquipmentLinesBOs;
	}

}
