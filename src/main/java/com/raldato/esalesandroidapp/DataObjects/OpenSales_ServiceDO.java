/*
 * Fetches the open service sales of one customer. requestParameters sends customerCode with
 * BaseDO's shared credentials and company list. parse maps each entry of GetServiceOpenSalesResult
 * to an OpenSalesServiceBO. Alongside that list, parse fills openSales_Service_LinesDOs with one
 * slot per parsed row, so both lists have the same size and a row's index finds its slot.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesServiceBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSales_ServiceDO extends BaseDO
{
	public String customerCode;
	public ArrayList<OpenSalesServiceBO> openSalesServiceBOs;
	/**
	 * A raw list kept index-aligned with openSalesServiceBOs. parse puts null in every slot.
	 */
	public ArrayList openSales_Service_LinesDOs;

	@Override
	public void parse()
	{
		// Both lists are recreated on every parse, so they always start empty and grow in step.
		openSalesServiceBOs = new ArrayList<OpenSalesServiceBO>();
		openSales_Service_LinesDOs = new ArrayList();
		
		JSONObject outputObj = (JSONObject) jsonResponse;
		
		JSONArray dataArray = outputObj.optJSONArray("GetServiceOpenSalesResult");
		if(dataArray!=null)
		{
			for(int i=0;i<dataArray.length();i++)
			{
				// optJSONObject yields null for an element that is not an object, and that null is
				// passed on to parse unchanged.
				JSONObject object = dataArray.optJSONObject(i);
				
				OpenSalesServiceBO openSalesServiceBO = new OpenSalesServiceBO();
				openSalesServiceBO.parse(object);
				
				openSalesServiceBOs.add(openSalesServiceBO);
				{
					// Added once for every row, so the sizes stay equal: three rows give three BOs
					// and three null slots.
					openSales_Service_LinesDOs.add(null);
				}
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
		return "customer/service/opensales";
	}
	
	@Override
	public JSONObject requestParameters() 
	{
		JSONObject requestJson = new JSONObject();
		try
		{
			requestJson.put("accesstoken", accessTokenAsRequest);
			requestJson.put("userid", userIdAsRequest);
			// A null customerCode is dropped from the request by JSONObject.put rather than sent
			// as a value.
			requestJson.put("customercode", customerCode);
			requestJson.put("companylist", companyListAsRequest);
			
			return requestJson;
		}
		catch (JSONException e)
		{
			Log.e("", e.toString());
			return requestJson;
		}
	}
}
