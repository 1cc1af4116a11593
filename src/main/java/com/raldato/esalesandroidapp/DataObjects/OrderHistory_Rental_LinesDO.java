/*
 * Fetches the rental lines of one order from the order history and splits them into miscellaneous
 * and other lines. requestParameters sends salesOrderNo with BaseDO's shared credentials and
 * company list. parse fills quotesRentalLinesBOs from GetRentalOrderHistoryLinesResult. The three
 * query methods read that list, so they must run only after parse. Unlike the equipment lines, a
 * rental line counts as miscellaneous when either of its two QuotesRentalLinesBO flags is true.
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

public class OrderHistory_Rental_LinesDO extends BaseDO
{
	public String salesOrderNo;
	
	public ArrayList<QuotesRentalLinesBO> quotesRentalLinesBOs;

	@Override
	public void parse() 
	{
		// Recreated on every parse, so an absent or empty result array leaves an empty list.
		quotesRentalLinesBOs = new ArrayList<QuotesRentalLinesBO>();
		
		JSONObject outputObj = (JSONObject) jsonResponse;
		
		JSONArray dataArray = outputObj.optJSONArray("GetRentalOrderHistoryLinesResult");
		if(dataArray!=null)
		{
			for(int i=0;i<dataArray.length();i++)
			{
				JSONObject object = dataArray.optJSONObject(i);
				
				QuotesRentalLinesBO quotesRentalLinesBO = new QuotesRentalLinesBO();
				quotesRentalLinesBO.parse(object);
				
				quotesRentalLinesBOs.add(quotesRentalLinesBO);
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
		return "customer/rental/orderhistorylines";
	}
	
	@Override
	public JSONObject requestParameters() {
		
		JSONObject requestJson = new JSONObject();
		try
		{
			requestJson.put("accesstoken", accessTokenAsRequest);
			requestJson.put("userid", userIdAsRequest);
			// put removes the key when salesOrderNo is null, so no salesorderno is sent.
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
	 * Returns true at the first line with either flag set. It returns false for an empty list, and
	 * throws NullPointerException if parse has not filled the list.
	 */
	public boolean isMiscellaneousLines()
	{
		for (QuotesRentalLinesBO aQuotesRentalLinesBO : quotesRentalLinesBOs)
		{
			if(aQuotesRentalLinesBO.isMiscellaneousLine() || aQuotesRentalLinesBO.isMiscellaneousLine_PartsRental())
				return true;
		}
		
		return false;
	}

	/**
	 * Keeps a line if either flag is true, preserving order. Lines flagged (true,false),
	 * (false,false) and (false,true) put the first and third here.
	 */
	public ArrayList<QuotesRentalLinesBO> miscellaneousLines()
	{
		ArrayList<QuotesRentalLinesBO> theMiscellaneousLines = new ArrayList<QuotesRentalLinesBO>();
		
		for (QuotesRentalLinesBO aQuotesRentalLinesBO : quotesRentalLinesBOs)
		{
			if(aQuotesRentalLinesBO.isMiscellaneousLine() || aQuotesRentalLinesBO.isMiscellaneousLine_PartsRental())
				theMiscellaneousLines.add(aQuotesRentalLinesBO);
		}
		
		return theMiscellaneousLines;
	}

	public ArrayList<QuotesRentalLinesBO> notMiscellaneousLines()
	{
		ArrayList<QuotesRentalLinesBO> theNotMiscellaneousLines = new ArrayList<QuotesRentalLinesBO>();

		for (QuotesRentalLinesBO aQuotesRentalLinesBO : quotesRentalLinesBOs)
		{
			// Both flags must be false, the exact negation of the test above. Every line therefore
			// lands in exactly one of the two lists; in the example, only the second line comes
			// here.
			if(! aQuotesRentalLinesBO.isMiscellaneousLine() && ! aQuotesRentalLinesBO.isMiscellaneousLine_PartsRental())
				theNotMiscellaneousLines.add(aQuotesRentalLinesBO);
		}

		return theNotMiscellaneousLines;
	}
}
