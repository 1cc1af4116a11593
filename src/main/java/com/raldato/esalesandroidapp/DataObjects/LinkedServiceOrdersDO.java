/*
 * Requests one page of the service orders linked to an equipment unit and parses them into
 * LinkedServiceOrdersBO objects plus the server's total record count. Callers set unitNumber, the
 * paging and sorting fields and any filters before requestParameters builds the body; parse then
 * fills linkedServiceOrdersBOs from the inherited jsonResponse.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.LinkedServiceOrdersBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkedServiceOrdersDO extends BaseDO {

	public ArrayList<LinkedServiceOrdersBO> linkedServiceOrdersBOs;

	public String unitNumber;

	/**
	 * Row count across all pages, taken from the TotalRecords of the first parsed row. parse
	 * writes it only while it is 0, so reusing this object for another page keeps the earlier
	 * total.
	 */
	public long totalNoOfRows_WRT_Paging;

	// ------------- start----------------------

	public long paging_PageStart;
	public long paging_RowCount;

	public String sorting_SortBy;
	public String sorting_SortDirection;

	/**
	 * Four positional filter slots: 0 customer code, 1 order number, 2 order date, 3 status.
	 */
	public ArrayList<String> filteringValues;

	// ------------- end----------------------

	public LinkedServiceOrdersDO() {
		// The list must hold four entries, or the get(0) to get(3) calls in requestParameters
		// would throw.
		filteringValues = new ArrayList<>();
		filteringValues.add(null);
		filteringValues.add(null);
		filteringValues.add(null);
		filteringValues.add(null);
	}

	@Override
	public String methodName() {
		return "equipment/linkedserviceorders";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject json = new JSONObject();
		try {
			json.put("accesstoken", accessTokenAsRequest);
			json.put("userid", userIdAsRequest);
			json.put("unitnumber", unitNumber);

			json.put("pagestart", paging_PageStart);
			json.put("rowcount", paging_RowCount);

			json.put("sortby", sorting_SortBy);
			json.put("sortdirection", sorting_SortDirection);

			// A null filter is sent as an empty string, so every filter key is present in the
			// body.
			json.put("customercode",
					(filteringValues.get(0)) == null ? ""
							: filteringValues.get(0));
			json.put("ordernumber",
					(filteringValues.get(1)) == null ? ""
							: filteringValues.get(1));
			json.put("orderdate", (filteringValues.get(2)) == null ? ""
					: filteringValues.get(2));
			json.put("status", (filteringValues.get(3)) == null ? ""
					: filteringValues.get(3));

			json.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return json;
	}

	@Override
	public void parse() {
		linkedServiceOrdersBOs = new ArrayList<>();
		JSONObject jsonObject = (JSONObject) (jsonResponse);
		JSONArray jsonArr = jsonObject
				.optJSONArray("GetEquipmentLinkedServiceOrdersResult");

		if (jsonArr != null) {

			for (int i = 0; i < jsonArr.length(); i++) {
				JSONObject obj = jsonArr.optJSONObject(i);
				LinkedServiceOrdersBO bo = new LinkedServiceOrdersBO();

				// Amount, tax and total are numbers here, 0 when missing or not numeric.
				bo.amount = obj.optDouble("Amount", 0);
				bo.businessPartnerId = obj
						.optString("BusinessPartnerID", null);
				bo.orderDate = App_UI_Helper.dateFromDateString(obj
						.optString("OrderDate", null));
				bo.promiseDate = App_UI_Helper.dateFromDateString(obj
						.optString("PromiseDate", null));
				bo.serviceCenter = obj.optString("ServiceCenter", null);
				bo.serviceOrderNo = obj.optString("ServiceOrderNo", null);
				bo.status = obj.optString("Status", null);
				bo.tax = obj.optDouble("Tax", 0);
				bo.total = obj.optDouble("Total", 0);

				linkedServiceOrdersBOs.add(bo);

				if (totalNoOfRows_WRT_Paging == 0) {
					totalNoOfRows_WRT_Paging = obj.optLong("TotalRecords", 0);
				}
			}
		}

	}

	/**
	 * A null value leaves the slot unchanged, so this cannot clear a filter; an index outside 0 to
	 * 3 throws IndexOutOfBoundsException. Example: ("OPEN", 3) sets the status filter.
	 */
	public void setTheValue_For_FilteringValues(String value, int index) {

		if (value != null) {
			filteringValues.set(index, value);
		}
	}

}
