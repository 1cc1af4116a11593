/*
 * Fetches the parts lines of one order from the order history. requestParameters sends
 * salesOrderNo with BaseDO's access token, user id and company list. parse turns each entry under
 * GetPartsOrderHistoryLinesResult into a QuotesPartsLinesBO. Set salesOrderNo first, and read
 * quotesPartsLinesBOs only after parse.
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

public class OrderHistory_Parts_LinesDO extends BaseDO
{
	public String salesOrderNo;
	
	public ArrayList<QuotesPartsLinesBO> quotesPartsLinesBOs;

	@Override
	public void parse()
	{
		// Rebuilt per parse, so a missing or empty array leaves an empty list and no rows from a
		// prior call.
		quotesPartsLinesBOs = new ArrayList<QuotesPartsLinesBO>();
		
		JSONObject outputObj = (JSONObject) jsonResponse;
		
		JSONArray dataArray = outputObj.optJSONArray("GetPartsOrderHistoryLinesResult");
		if(dataArray!=null)
		{
			for(int i=0;i<dataArray.length();i++)
			{
				// optJSONObject returns null for a non-object element, and that null goes straight
				// to parse.
				JSONObject object = dataArray.optJSONObject(i);
				
				QuotesPartsLinesBO quotesPartsLinesBO = new QuotesPartsLinesBO();
				quotesPartsLinesBO.parse(object);
				
				quotesPartsLinesBOs.add(quotesPartsLinesBO);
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
		return "customer/parts/orderhistorylines";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject requestJson = new JSONObject();
		try
		{
			requestJson.put("accesstoken", accessTokenAsRequest);
			requestJson.put("userid", userIdAsRequest);
			// put with a null salesOrderNo drops the key rather than sending a null.
			requestJson.put("salesorderno", salesOrderNo);
			requestJson.put("companylist", companyListAsRequest);
			
			return requestJson;
		}
		catch (JSONException e)
		{
			// After a JSONException the caller still gets an object, containing only the keys set
			// before the failure.
			Log.e("", e.toString());
			return requestJson;
		}
	}
}
