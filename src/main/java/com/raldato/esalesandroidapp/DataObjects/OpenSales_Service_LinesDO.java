/*
 * Fetches the service lines of one open sales order. requestParameters sends salesOrderNo with
 * BaseDO's access token, user id and company list. parse maps the GetServiceOpenSalesLinesResult
 * array to QuotesServiceLinesBO objects. Set salesOrderNo before building the request, and read
 * quotesServiceLinesBOs only after parse.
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

public class OpenSales_Service_LinesDO extends BaseDO
{
	public String salesOrderNo;
	
	public ArrayList<QuotesServiceLinesBO> quotesServiceLinesBOs;

	@Override
	public void parse() 
	{
		// Recreated on each parse, so an absent result array leaves an empty list instead of stale
		// rows.
		quotesServiceLinesBOs = new ArrayList<QuotesServiceLinesBO>();
		
		JSONObject outputObj = (JSONObject) jsonResponse;
		
		JSONArray dataArray = outputObj.optJSONArray("GetServiceOpenSalesLinesResult");
		if(dataArray!=null)
		{
			for(int i=0;i<dataArray.length();i++)
			{
				// An element that is not a JSON object comes back as null from optJSONObject and
				// is still handed to parse.
				JSONObject object = dataArray.optJSONObject(i);
				
				QuotesServiceLinesBO quotesServiceLinesBO = new QuotesServiceLinesBO();
				quotesServiceLinesBO.parse(object);
				
				quotesServiceLinesBOs.add(quotesServiceLinesBO);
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
		return "customer/service/opensaleslines";
	}
	
	@Override
	public JSONObject requestParameters() 
	{
		JSONObject requestJson = new JSONObject();
		try
		{
			requestJson.put("accesstoken", accessTokenAsRequest);
			requestJson.put("userid", userIdAsRequest);
			// If salesOrderNo is null, put removes the key, and the request carries no
			// salesorderno at all.
			requestJson.put("salesorderno", salesOrderNo);
			requestJson.put("companylist", companyListAsRequest);
			
			return requestJson;
		}
		catch (JSONException e)
		{
			// The object returned after a failure holds only the keys added before the exception.
			Log.e("", e.toString());
			return requestJson;
		}
	}
}
