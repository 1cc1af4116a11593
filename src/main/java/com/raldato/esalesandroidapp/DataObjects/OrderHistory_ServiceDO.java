/*
 * Builds the service order history request for one customer and turns the reply into a list of
 * OpenSalesServiceBO rows plus a total row count for paging. Callers set the request fields and
 * the filter slots. The shared base code sends the JSON from requestParameters to baseURL plus
 * methodName, and parse then reads jsonResponse. The three filter slots are created in the
 * constructor, so they can be set by index at any time before the request is built.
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

public class OrderHistory_ServiceDO extends BaseDO {

    /**
     * Filled by parse in the order the rows appear in GetServiceOrderHistoryResult; it is an empty
     * list, not null, when that key is missing or not an array.
     */
    public ArrayList<OpenSalesServiceBO> openSalesServiceBOs;

    //region Request properties
    public String customerCode;
    public long paging_PageStart;
    public long paging_RowCount;
    public String sorting_SortBy;
    public String sorting_SortDirection;
    /**
     * Index 0 holds the order number filter, 1 the order date and 2 the status; a slot left null
     * is sent as an empty string.
     */
    public ArrayList<String> filteringValues = new ArrayList<String>();//Order No(0), Order Date(1), Status(2)
    //endregion

    //region Response properties
    public long totalNoOfRows_WRT_Paging;

    //endregion

    //region Init methods
    public OrderHistory_ServiceDO()
    {
        //Add the filtering values from here, just to say the index
        filteringValues.add(null);
        // Three null slots must exist up front because ArrayList.set, used by
        // setTheValue_For_FilteringValues, throws for an index at or past the current size.
        filteringValues.add(null);
        filteringValues.add(null);
    }
    //endregion

    //region Override methods
    @Override
    public String baseURL() {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }

    @Override
    public String methodName() {
        return "customer/service/orderhistory";
    }

    @Override
    public JSONObject requestParameters() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a key whose value is null, so unset string fields such as sortby are
            // left out of the request, while the three filter keys below are always present.
            jsonObject.put("accesstoken", accessTokenAsRequest);
            jsonObject.put("userid", userIdAsRequest);
            jsonObject.put("customercode", customerCode);
            jsonObject.put("pagestart", paging_PageStart);
            jsonObject.put("rowcount", paging_RowCount);
            jsonObject.put("sortby", sorting_SortBy);
            jsonObject.put("sortdirection", sorting_SortDirection);
            jsonObject.put("ordernumber", filteringValues.get(0) ==  null ? "" :  filteringValues.get(0));
            jsonObject.put("orderdate",   filteringValues.get(1) ==  null ? "" :  filteringValues.get(1));
            jsonObject.put("status",      filteringValues.get(2) ==  null ? "" :  filteringValues.get(2));
            jsonObject.put("companylist",companyListAsRequest);
        } catch (JSONException e) {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse() {

        openSalesServiceBOs = new ArrayList<OpenSalesServiceBO>();

        JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetServiceOrderHistoryResult");
        if(jsonArray == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            OpenSalesServiceBO openSalesServiceBO = new OpenSalesServiceBO();
            openSalesServiceBO.parse(jsonObject);
            openSalesServiceBOs.add(openSalesServiceBO);

            // Only the first row with a non-zero TotalRecords sets the total; for example, rows
            // that each report 42 leave it at 42, not their sum.
            if(totalNoOfRows_WRT_Paging == 0)
            {
                totalNoOfRows_WRT_Paging = jsonObject.optLong("TotalRecords",0);
            }
        }
    }
    //endregion

    //region Request actions
    public void setTheValue_For_FilteringValues(String aStringValue, int anArrayIndex)
    {
        // A null value is ignored, so this method cannot clear a slot back to empty; anArrayIndex
        // must be 0 to 2.
        if(aStringValue != null)
        {
            filteringValues.set(anArrayIndex,aStringValue);
        }
    }
    //endregion
}
