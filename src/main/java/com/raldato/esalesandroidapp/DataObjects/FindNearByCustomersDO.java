/*
 * Sends a latitude and longitude to customer/search/nearby on the customers path. It keeps at most
 * the first four customers from FindNearbyCustomersResult, each filled by
 * CustomerBO.parseThisDictionary.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FindNearByCustomersDO extends BaseDO
{
	public double coordinates_Latitude;
	public double coordinates_Longitude;
	/**
	 * A raw ArrayList; parse puts only CustomerBO objects into it.
	 */
	public ArrayList customerBOs;
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}

	@Override
	public String methodName() 
	{
		return "customer/search/nearby";
	}

	@Override
	public void parse() 
	{
		customerBOs = new ArrayList();
		int i = 0;
		JSONArray theArray = ((JSONObject)jsonResponse).optJSONArray("FindNearbyCustomersResult");
		if(theArray != null)
		{
			for(int index = 0; index < theArray.length(); index++)
			{
				JSONObject tmpJSONObject = theArray.optJSONObject(index);
				CustomerBO customer = new CustomerBO();
				customer.parseThisDictionary(tmpJSONObject);
				customerBOs.add(customer);
				
				// keep at most four customers
				i++;
				// i equals the number of customers added, so with ten results the loop stops after
				// index 3 and keeps results 0 to 3; with three results, all three stay.
				if(i == 4)
					break;
			}
		}
	}

	@Override
	public JSONObject requestParameters() 
	{
		JSONObject requestParams = new JSONObject();
		try
		{
			requestParams.put("accesstoken", accessTokenAsRequest);
			requestParams.put("userid", userIdAsRequest);
			// put with a double throws JSONException for NaN or infinity. The catch then logs it,
			// and the body goes out without the keys that come after the bad value.
			requestParams.put("latitude", coordinates_Latitude);
			requestParams.put("longitude", coordinates_Longitude);
			requestParams.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return requestParams;
	}
}
