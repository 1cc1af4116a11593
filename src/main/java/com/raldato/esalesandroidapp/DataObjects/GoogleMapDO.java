/*
 * Reads a JSON reply from a URL the caller gives and, when its status is "OK", stores
 * formatted_address from the first entry of results.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleMapDO extends BaseDO
{
	public String baseURL;			//	Request Parameter 
	public String formatted_address;		// Output Parameter
	
	/**
	 * Private, so every instance is built with a URL; methodName is empty and baseURL returns that
	 * URL unchanged.
	 */
	private GoogleMapDO()
	{
	}
	
	public GoogleMapDO(String baseURL)
	{
		this.baseURL = baseURL;
	}
	@Override
	public String baseURL() 
	{
		return baseURL; 
	}

	@Override
	public String methodName() 
	{
		return ""; 
	}

	@Override
	public void parse()
	{
		try 
		{
			// get throws JSONException when status is missing; it is caught below and leaves
			// formatted_address unchanged.
			Object status = ((JSONObject)jsonResponse).get("status");
			if("OK".equals(status))
			{
				JSONArray result = (JSONArray) ((JSONObject)jsonResponse).get("results");
				if(result != null && result.length() > 0)
				{
					JSONObject data = (JSONObject) result.get(0);
					formatted_address = data.optString("formatted_address", null);
				}
			}
		} catch (JSONException e) {
			Log.e("",e.toString());
		}
	}

	@Override
	public JSONObject requestParameters() 
	{			
		JSONObject requestParams = new JSONObject();
		return requestParams;		
	}	
}
