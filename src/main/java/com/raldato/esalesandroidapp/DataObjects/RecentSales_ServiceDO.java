/*
 * Requests one page of a customer's service recent sales, with sorting and optional order-number,
 * order-date and status filters, then parses the reply. Callers set customerCode, paging, sorting
 * and filters before requestParameters runs. parse fills openSalesServiceBOs, a list of null
 * placeholders of the same length for each sale's lines, and the total row count for paging. It
 * mirrors the rental recent-sales request apart from the order-date filter and the endpoint.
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

public class RecentSales_ServiceDO extends BaseDO{
	public String customerCode;
	public ArrayList<String> filteringValues;
	public String sorting_SortBy;
	public String sorting_SortDirection;
	public long paging_PageStart;
	public long paging_RowCount;
	
	public ArrayList<OpenSalesServiceBO> openSalesServiceBOs;
	/**
	 * Taken from the parsed rows' TotalRecords; it stays zero when no rows come back.
	 */
	public long totalNoOfRows_WRT_Paging;
	
	public ArrayList recentSales_Service_LinesDOs; // This array is parallel to the openSalesServiceBOs array.
													// Each 'openSalesServiceBO' has its corresponding 'recentSalesLinesDO'.
	
	public RecentSales_ServiceDO(){
		this.filteringValues = new ArrayList<String>();
		this.filteringValues.add(null); // Order number.
		this.filteringValues.add(null); // Order date.
		this.filteringValues.add(null); // Status.
	}
	
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}
	
	public String methodName() {
		return "customer/service/recentsales";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);
			
			jsonObject.put("customercode", this.customerCode);
			jsonObject.put("pagestart", this.paging_PageStart);
			jsonObject.put("rowcount", this.paging_RowCount);
			jsonObject.put("sortby", this.sorting_SortBy);
			jsonObject.put("sortdirection", (this.sorting_SortDirection));
			// Each unset slot is sent as an empty string, so all three filter keys always appear.
			// A null customerCode or sortby, by contrast, is left out by org.json.
			jsonObject.put("ordernumber",(this.filteringValues.get(0)==null) ? "" : this.filteringValues.get(0));
			jsonObject.put("orderdate",(this.filteringValues.get(1)==null) ? "" : this.filteringValues.get(1));
			jsonObject.put("status",(this.filteringValues.get(2)==null) ? "" : this.filteringValues.get(2));
			
			jsonObject.put("companylist", companyListAsRequest);
		}catch (JSONException e) {
			Log.e("",e.toString());
		}
		return jsonObject;
	}
	
	@Override
	public void parse() {
		this.openSalesServiceBOs = new ArrayList<OpenSalesServiceBO>();
		// Both lists are replaced together at the start of parse so their lengths stay equal.
		this.recentSales_Service_LinesDOs = new ArrayList();
		JSONArray getServiceRecentSalesResultAry =((JSONObject)jsonResponse).optJSONArray("GetServiceRecentSalesResult");
		if(getServiceRecentSalesResultAry!=null){
			for (int i = 0; i < getServiceRecentSalesResultAry.length(); i++) {
				JSONObject serviceRecentSalesResultJObj = getServiceRecentSalesResultAry.optJSONObject(i);
				OpenSalesServiceBO openSalesServiceBO = new OpenSalesServiceBO();
				openSalesServiceBO.parse(serviceRecentSalesResultJObj);
				this.openSalesServiceBOs.add(openSalesServiceBO);
				RecentSales_Service_LinesDO recentSales_Service_LinesDO = null; // Currently, only populating with null values.
																				          
				this.recentSales_Service_LinesDOs.add(recentSales_Service_LinesDO);
				// parse never resets this field, so a count from an earlier parse on the same
				// object is kept. Example: a first reply with 25 total records followed by one
				// with 10 leaves 25.
				if (this.totalNoOfRows_WRT_Paging==0) {
					this.totalNoOfRows_WRT_Paging = serviceRecentSalesResultJObj.optLong("TotalRecords",0);	
				}
			}	
		}
	}
	
	public void setTheValue_For_FilteringValues(String filterValue, int filterPosition){
		// A null value is ignored, so a set filter cannot be cleared through this method.
		// Positions other than 0, 1 or 2 throw IndexOutOfBoundsException from ArrayList.set.
		if (filterValue!=null) {
			this.filteringValues.set(filterPosition,filterValue);	
		}
	}
}
