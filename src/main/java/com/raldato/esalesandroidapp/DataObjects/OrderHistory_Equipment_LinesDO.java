/*
 * Fetches the equipment lines of one order from the order history and splits them by whether each
 * QuotesEquipmentLinesBO reports a miscellaneous line. requestParameters sends salesOrderNo with
 * BaseDO's shared credentials and company list. parse fills quotesEquipmentLinesBOs from
 * GetEquipmentOrderHistoryLinesResult. The three query methods read that list, so they work only
 * after parse has run.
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

public class OrderHistory_Equipment_LinesDO extends BaseDO
{
	public String salesOrderNo;
	
	public ArrayList<QuotesEquipmentLinesBO> quotesEquipmentLinesBOs;

	@Override
	public void parse() 
	{
		// Recreated on each parse, so an empty or missing result array yields an empty list.
		quotesEquipmentLinesBOs = new ArrayList<QuotesEquipmentLinesBO>();
		
		JSONObject outputObj = (JSONObject) jsonResponse;
		
		JSONArray dataArray = outputObj.optJSONArray("GetEquipmentOrderHistoryLinesResult");
		if(dataArray!=null)
		{
			for(int i=0;i<dataArray.length();i++)
			{
				JSONObject object = dataArray.optJSONObject(i);
				
				QuotesEquipmentLinesBO quotesEquipmentLinesBO = new QuotesEquipmentLinesBO();
				quotesEquipmentLinesBO.parse(object);
				
				quotesEquipmentLinesBOs.add(quotesEquipmentLinesBO);
			}
		}
	}

	@Override
	public String baseURL() 
	{
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public String methodName() 
	{
		return "customer/equipment/orderhistorylines";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject requestJson = new JSONObject();
		try
		{
			requestJson.put("accesstoken", accessTokenAsRequest);
			requestJson.put("userid", userIdAsRequest);
			// A null salesOrderNo is removed by put instead of being sent.
			requestJson.put("salesorderno", salesOrderNo);
			requestJson.put("companylist", companyListAsRequest);
			
			return requestJson;
		}
		catch (JSONException e)
		{
			Log.e("", e.toString());
			return requestJson;
		}
	}

	/**
	 * Stops at the first miscellaneous line. An empty list returns false. Before parse the list is
	 * null, so the loop throws NullPointerException.
	 */
	public boolean isMiscellaneousLines()
	{
		for (QuotesEquipmentLinesBO aQuotesEquipmentLinesBO : quotesEquipmentLinesBOs)
		{
			if(aQuotesEquipmentLinesBO.isMiscellaneousLine())
				return true;
		}
		
		return false;
	}

	/**
	 * Returns a new list in the original order. Flags true, false, true put the first and third
	 * lines here and the second in notMiscellaneousLines.
	 */
	public ArrayList<QuotesEquipmentLinesBO> miscellaneousLines()
	{
		ArrayList<QuotesEquipmentLinesBO> theMiscellaneousLines = new ArrayList<QuotesEquipmentLinesBO>();
		
		for (QuotesEquipmentLinesBO aQuotesEquipmentLinesBO : quotesEquipmentLinesBOs)
		{
			if(aQuotesEquipmentLinesBO.isMiscellaneousLine())
				theMiscellaneousLines.add(aQuotesEquipmentLinesBO);
		}
		
		return theMiscellaneousLines;
	}

	/**
	 * Uses the negated test of miscellaneousLines, so the two lists together hold every line
	 * exactly once.
	 */
	public ArrayList<QuotesEquipmentLinesBO> notMiscellaneousLines()
	{
		ArrayList<QuotesEquipmentLinesBO> theNotMiscellaneousLines = new ArrayList<QuotesEquipmentLinesBO>();

		for (QuotesEquipmentLinesBO aQuotesEquipmentLinesBO : quotesEquipmentLinesBOs)
		{
			if(! aQuotesEquipmentLinesBO.isMiscellaneousLine())
				theNotMiscellaneousLines.add(aQuotesEquipmentLinesBO);
		}

		return theNotMiscellaneousLines;
	}
}
