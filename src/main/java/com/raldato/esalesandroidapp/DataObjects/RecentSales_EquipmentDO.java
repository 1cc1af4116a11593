/*
 * Requests one page of a customer's recent equipment sales orders with paging, sorting and three
 * filters, and parses each order into an OpenSalesEquipmentBO. Callers set customerCode, the
 * paging and sorting fields, and filters through setTheValue_For_FilteringValues before the
 * request is built. parse fills openSalesEquipmentBOs and a same-sized list of null placeholders,
 * and keeps the total row count for paging.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesEquipmentBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecentSales_EquipmentDO extends BaseDO{


	public String customerCode;
	public ArrayList<OpenSalesEquipmentBO> openSalesEquipmentBOs;
	/**
	 * Raw list with one null per parsed order at the same index as in openSalesEquipmentBOs, so
	 * each order has a slot that can later be filled with set(i, ...).
	 */
	public ArrayList recentSales_Equipment_LinesDOs;
	
	/////////////filtering////////
	// {orderNo, orderDate, status}//
	public ArrayList<String> filteringValues;

	// pagination
	public long paging_PageStart, paging_RowCount, totalNoOfRows_WRT_Paging;
	public String sorting_SortBy, sorting_SortDirection;
	
	
	

	/**
	 * Three null slots: 0 order number, 1 order date, 2 status; they must exist before set can
	 * write them.
	 */
	public RecentSales_EquipmentDO() {
		filteringValues = new ArrayList<String>();
		filteringValues.add(null);
		filteringValues.add(null);
		filteringValues.add(null);
	}
	
	
	
	@Override
	public String methodName() {
		return "customer/equipment/recentsales";
	};
	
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
			requestParam.put("customercode", customerCode);
			// pagination//
			requestParam.put("pagestart", paging_PageStart);			
			requestParam.put("rowcount", paging_RowCount);			
			requestParam.put("sortby", sorting_SortBy);			
			requestParam.put("sortdirection",sorting_SortDirection);
			// filtering//
			requestParam.put("ordernumber", (filteringValues.get(0)==null)? "": filteringValues.get(0));			
			requestParam.put("orderdate", (filteringValues.get(1)==null)? "": filteringValues.get(1));			
			requestParam.put("status", (filteringValues.get(2)==null)? "": filteringValues.get(2));
			
			requestParam.put("companylist", companyListAsRequest);
			
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return requestParam;
	}

	@Override
	public void parse() {
		// Both lists are rebuilt together so their sizes match, but totalNoOfRows_WRT_Paging is
		// not reset and keeps a value from an earlier parse on this instance.
		openSalesEquipmentBOs = new ArrayList<OpenSalesEquipmentBO>();
		recentSales_Equipment_LinesDOs = new ArrayList();
		
		// With no GetEquipmentRecentSalesResult array, both lists stay empty.
		JSONArray jsonArray = ((JSONObject)jsonResponse).optJSONArray("GetEquipmentRecentSalesResult");
		if (jsonArray != null) {
			for (int i = 0; i < jsonArray.length(); i++) {
				
				JSONObject _object = jsonArray.optJSONObject(i);				
				
				OpenSalesEquipmentBO openSalesEquipmentBO = new OpenSalesEquipmentBO();
				openSalesEquipmentBO.parse(_object);
				openSalesEquipmentBOs.add(openSalesEquipmentBO);
				
				// to initial size //
				recentSales_Equipment_LinesDOs.add(null);
				
				
				// paging: total row count is taken from the first record
	            if(totalNoOfRows_WRT_Paging ==0)
	            	totalNoOfRows_WRT_Paging= _object.optLong("TotalRecords", 0);
	            
				
			}
		}
	}
	
	
	////filtering///
	public void setTheValue_For_FilteringValues(String value, int index){
		// Null is ignored, and an index above 2 throws, since the list only has three slots.
		if(value!=null)
		filteringValues.set(index, value);
	}

}
