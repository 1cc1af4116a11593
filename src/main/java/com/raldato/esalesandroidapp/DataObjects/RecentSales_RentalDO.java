/*
 * Requests one page of a customer's rental recent sales, with sorting and optional order-number
 * and status filters, and parses the reply into sale objects. Callers set customerCode, the paging
 * and sorting fields and the filters before requestParameters builds the body. parse then fills
 * openSalesRentalBOs, a list of line placeholders of the same length, and the total row count used
 * for paging.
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

public class RecentSales_RentalDO extends BaseDO{
	public String customerCode;
	public ArrayList<String> filteringValues;
	public String sorting_SortBy;
	public String sorting_SortDirection;
	public long paging_PageStart;
	public long paging_RowCount;
	
	public ArrayList<OpenSalesRentalBO> openSalesRentalBOs;
	/**
	 * Total matching rows reported by the server, read from the parsed sale rows; it is zero until
	 * a reply with rows is parsed.
	 */
	public long totalNoOfRows_WRT_Paging;
	
	public ArrayList recentSales_Rental_LinesDOs; // In Rental Recent Sales, the LinesDOs should also be populated
												  // along with the salesDOs.	
	
	public RecentSales_RentalDO(){
		this.filteringValues = new ArrayList<String>();
		this.filteringValues.add(null); // Order number.
		this.filteringValues.add(null); // Status.
	}
	
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
	}
	
	public String methodName() {
		return "customer/rental/recentsales";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);
			
			jsonObject.put("customercode", customerCode);
			jsonObject.put("pagestart", paging_PageStart);
			jsonObject.put("rowcount", paging_RowCount);
			jsonObject.put("sortby", sorting_SortBy);
			jsonObject.put("sortdirection", (sorting_SortDirection));
			// Unset filters go out as empty strings, so the ordernumber and status keys are always
			// present in the body.
			jsonObject.put("ordernumber",(this.filteringValues.get(0)==null) ? "" : this.filteringValues.get(0));
			jsonObject.put("status",(this.filteringValues.get(1)==null) ? "" : this.filteringValues.get(1));
			
			jsonObject.put("companylist", companyListAsRequest);
		}catch (JSONException e) {
			Log.e("",e.toString());
		}
		return jsonObject;
	}
	
	@Override
	public void parse() {		
		openSalesRentalBOs = new ArrayList<OpenSalesRentalBO>();
		recentSales_Rental_LinesDOs = new ArrayList();
		
		JSONArray getRentalRecentSalesResultJAry =((JSONObject)jsonResponse).optJSONArray("GetRentalRecentSalesResult");
		if(getRentalRecentSalesResultJAry!=null){
			for (int i = 0; i < getRentalRecentSalesResultJAry.length(); i++) {
				JSONObject rentalRecentSalesResultJObj = getRentalRecentSalesResultJAry.optJSONObject(i);
				OpenSalesRentalBO openSalesRentalBO = new OpenSalesRentalBO();
				openSalesRentalBO.parse(rentalRecentSalesResultJObj);
				openSalesRentalBOs.add(openSalesRentalBO);
				RecentSales_Rental_LinesDO recentSales_Rental_LinesDO = null; // Currently, only populating with null values.
																				     
				// Adding one entry per sale keeps this list index-aligned with openSalesRentalBOs,
				// so sale i pairs with entry i.
				recentSales_Rental_LinesDOs.add(recentSales_Rental_LinesDO);
				// Now, setup the totalNoOfRows_WRT_Paging.
				if (this.totalNoOfRows_WRT_Paging==0) {
					// Only the first row seen while the count is still zero sets it, and parse
					// never resets the field, so a count from an earlier parse on this object is
					// kept. Example: rows reporting 0, 40 and 40 on a fresh object leave it at 40.
					this.totalNoOfRows_WRT_Paging = rentalRecentSalesResultJObj.optLong("TotalRecords",0);	
				}
			}	
		}
	}
	
	public void setTheValue_For_FilteringValues(String filterValue, int filterPosition){
		// A null value is ignored, so this method cannot clear a filter. A position other than 0
		// or 1 makes ArrayList.set throw IndexOutOfBoundsException.
		if (filterValue!=null) {
			this.filteringValues.set(filterPosition,filterValue);	
		}
	}
}
