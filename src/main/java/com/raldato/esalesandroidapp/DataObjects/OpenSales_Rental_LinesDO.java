/*
 * Fetches the rental lines of one open sales order. requestParameters sends salesOrderNo together
 * with BaseDO's access token, user id and company list. parse turns each entry under
 * GetRentalOpenSalesLinesResult into a QuotesRentalLinesBO. Set salesOrderNo before the request is
 * built, and read the list only after parse has run on a response.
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

public class OpenSales_Rental_LinesDO extends BaseDO
{
	public String salesOrderNo;
	
	public ArrayList<QuotesRentalLinesBO> quotesRentalLinesBOs;

	@Override
	public void parse() 
	{
		// The list is rebuilt on every parse. A missing or empty result array therefore leaves it
		// empty, not null and not holding rows from an earlier call.
		quotesRentalLinesBOs = new ArrayList<QuotesRentalLinesBO>();
		
		// parse expects jsonResponse to hold a JSONObject. Any other type fails the cast, and null
		// fails at optJSONArray.
		JSONObject outputObj = (JSONObject) jsonResponse;
		
		JSONArray dataArray = outputObj.optJSONArray("GetRentalOpenSalesLinesResult");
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
		return "customer/rental/opensaleslines";
	}
	
	@Override
	public JSONObject requestParameters() 
	{
		JSONObject requestJson = new JSONObject();
		try
		{
			requestJson.put("accesstoken", accessTokenAsRequest);
			requestJson.put("userid", userIdAsRequest);
			// JSONObject.put with a null value removes the key, so an unset salesOrderNo leaves no
			// salesorderno entry in the request.
			requestJson.put("salesorderno", salesOrderNo);
			requestJson.put("companylist", companyListAsRequest);
			
			return requestJson;
		}
		catch (JSONException e)
		{
			// On a JSONException the partly filled object is still returned, holding only the keys
			// put before the failure.
			Log.e("", e.toString());
			return requestJson;
		}
	}
}
