/*
 * Fetches one page of a customer's rental order history. Callers set customerCode, page start and
 * row count, sort field and direction, and up to three filters before requestParameters builds the
 * request. parse maps GetRentalOrderHistoryResult entries to OpenSalesRentalBO objects. It also
 * stores the overall row count that the rows report in TotalRecords.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesRentalBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderHistory_RentalDO extends BaseDO
{
	public String customerCode;

	public long paging_PageStart;
	public long paging_RowCount;
	/**
	 * Total rows across pages, read from TotalRecords. It is 0 until a row reports a non-zero
	 * count.
	 */
	public long totalNoOfRows_WRT_Paging;

	public String sorting_SortBy;
	public String sorting_SortDirection;

	/**
	 * Three fixed slots: 0 order number, 1 order date, 2 status. null means unused.
	 */
	public ArrayList<String> filteringValues;

	public ArrayList<OpenSalesRentalBO> openSalesRentalBOs;

	public OrderHistory_RentalDO()
	{
		// The slots must exist up front, since ArrayList get and set throw for any index at or
		// past the size.
		filteringValues = new ArrayList<String>();
		filteringValues.add(null);
		filteringValues.add(null);
		filteringValues.add(null);
	}

	@Override
	public void parse() 
	{
		openSalesRentalBOs = new ArrayList<OpenSalesRentalBO>();
		
		JSONObject outputObj = (JSONObject) jsonResponse;
		
		JSONArray dataArray = outputObj.optJSONArray("GetRentalOrderHistoryResult");
		if(dataArray!=null)
		{
			for(int i=0;i<dataArray.length();i++)
			{
				JSONObject object = dataArray.optJSONObject(i);
				
				OpenSalesRentalBO openSalesRentalBO = new OpenSalesRentalBO();
				openSalesRentalBO.parse(object);
				
				openSalesRentalBOs.add(openSalesRentalBO);
				
				// The first non-zero TotalRecords wins: rows with 0, 7 and 9 leave 7. The field is
				// not cleared in parse, so a count from an earlier parse on this object stays.
				if(totalNoOfRows_WRT_Paging == 0)
					totalNoOfRows_WRT_Paging = object.optLong("TotalRecords", 0);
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
		return "customer/rental/orderhistory";
	}

	@Override
	public JSONObject requestParameters() 
	{
		JSONObject requestJson = new JSONObject();
		try
		{
			requestJson.put("accesstoken", accessTokenAsRequest);
			requestJson.put("userid", userIdAsRequest);
			requestJson.put("customercode", customerCode);

			requestJson.put("pagestart", paging_PageStart);
			requestJson.put("rowcount", paging_RowCount);
			
			requestJson.put("sortby", sorting_SortBy);
			requestJson.put("sortdirection", sorting_SortDirection);

			// Null filters become empty strings, so the three filter keys are always sent.
			requestJson.put("ordernumber", (filteringValues.get(0)==null)? "" : filteringValues.get(0));
			requestJson.put("orderdate", (filteringValues.get(1)==null)? "" : filteringValues.get(1));
			requestJson.put("status", (filteringValues.get(2)==null)? "" : filteringValues.get(2));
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
	 * Ignores null, so a set filter cannot be cleared through this method. An index outside 0 to 2
	 * throws IndexOutOfBoundsException.
	 */
	public void setTheValue_For_FilteringValues(String theFilterValue, int index) 
	{
		if(theFilterValue!=null)
			filteringValues.set(index, theFilterValue);
	}
}
