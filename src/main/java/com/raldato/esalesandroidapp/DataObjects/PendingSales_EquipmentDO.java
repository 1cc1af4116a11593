/*
 * Builds the pending equipment sales request for one customer, with paging, sorting and three
 * filter slots, and parses the reply into OpenSalesEquipmentBO rows plus a total row count.
 * Alongside the rows, parse builds a second list holding one null slot per row, so the two lists
 * share indexes. On the request side, the filter slots exist from construction,
 * setTheValue_For_FilteringValues fills them, and requestParameters reads them by index.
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

public class PendingSales_EquipmentDO extends BaseDO
{
    //Response properties
    public ArrayList<OpenSalesEquipmentBO>      openSalesEquipmentBOs;
    /**
     * Raw ArrayList; after parse it holds exactly one null entry for each row in
     * openSalesEquipmentBOs, and parse never fills those slots.
     */
    public ArrayList                            pendingSales_Equipment_LinesDOs; // Size matches openSalesEquipmentBOs

    //Request properties
    public String customerCode;
    public long paging_PageStart;
    public long paging_RowCount;
    public String sorting_SortBy;
    public String sorting_SortDirection;
    /**
     * Index 0 is the order number filter, 1 the order date and 2 the status.
     */
    public ArrayList<String> filteringValues = new ArrayList<String>();//Order No(0), Order Date(1), Status(2)

    //Response Filter properties
    public long totalNoOfRows_WRT_Paging;

    public PendingSales_EquipmentDO() {
        //this is to MaintainValuePositions in the string array list
        //Add the filtering values from here, just to say the index
        filteringValues.add(null);
        // The three slots let set(index) work later, since ArrayList.set throws on an index at or
        // beyond the current size.
        filteringValues.add(null);
        filteringValues.add(null);
    }

    @Override
    public String baseURL() {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }

    @Override
    public String methodName() {
        return "customer/equipment/pendingsales";
    }

    @Override
    public JSONObject requestParameters()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("accesstoken", accessTokenAsRequest);
            jsonObject.put("userid", userIdAsRequest);
            jsonObject.put("customercode", customerCode);
            jsonObject.put("pagestart", paging_PageStart);
            jsonObject.put("rowcount", paging_RowCount);
            jsonObject.put("sortby", sorting_SortBy);
            jsonObject.put("sortdirection", sorting_SortDirection);
            // A null slot becomes an empty string, so the ordernumber, orderdate and status keys
            // are present even when no filter is set; org.json would otherwise drop a null value.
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

        openSalesEquipmentBOs = new ArrayList<OpenSalesEquipmentBO>();
        // Both lists are reset together, which keeps their sizes equal even when the result key is
        // missing.
        pendingSales_Equipment_LinesDOs = new ArrayList<>();

        JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetEquipmentPendingSalesResult");
        if(jsonArray == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            OpenSalesEquipmentBO openSalesEquipmentBO = new OpenSalesEquipmentBO();
            openSalesEquipmentBO.parse(jsonObject);
            openSalesEquipmentBOs.add(openSalesEquipmentBO);
            pendingSales_Equipment_LinesDOs.add(null);//Placeholder keeping the same index as openSalesEquipmentBOs

            // The first row whose TotalRecords is non-zero sets the total used for paging; later
            // rows do not change it, for example a page of 10 rows reporting 64 each leaves it at
            // 64.
            if(totalNoOfRows_WRT_Paging == 0)
            {
                totalNoOfRows_WRT_Paging = jsonObject.optLong("TotalRecords",0);
            }
        }
    }

    //region Request value setter methods
    public void setTheValue_For_FilteringValues(String aStringValue, int anArrayIndex)
    {
        // Null is ignored, so a slot that has been set keeps its value; anArrayIndex must be 0 to
        // 2.
        if(aStringValue != null)
        {
            filteringValues.set(anArrayIndex,aStringValue);
        }
    }
    //endregion

}
