/*
 * Requests one page of a customer's pending service sales orders with sorting and three optional
 * filters, and returns the rows plus the total count used for paging. The constructor prepares
 * three null filter slots, the setter fills them, and requestParameters turns null into an empty
 * string when building the body. parse builds openSalesServiceBOs from the result array. It also
 * grows pendingSales_Service_LinesDOs by one null per row, keeping the two lists the same size.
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

public class PendingSales_ServiceDO extends BaseDO
{
    //Internal Members
    public ArrayList pendingSales_Service_LinesDOs;
    /**
     * Total of matching rows over all pages, read in parse from the first row with a nonzero
     * TotalRecords. It stays 0 for an empty result.
     */
    public long totalNoOfRows_WRT_Paging;
    //Request Members
    public String customerCode;
    public long paging_PageStart;
    public long paging_RowCount;
    public String sorting_SortBy;
    public String sorting_SortDirection;

    //Filtering Values Here
    public ArrayList<String> filteringValues;//Three filtering values
    //Response Members
    public ArrayList<OpenSalesServiceBO> openSalesServiceBOs;

    /**
     * requestParameters and the setter read and write slots 0 to 2 by index, so all three must be
     * present from construction.
     */
    public PendingSales_ServiceDO()
    {
        this.filteringValues = new ArrayList<String>();
        this.filteringValues.add(null);//Order Number
        this.filteringValues.add(null);//Order Date
        this.filteringValues.add(null);//Status
    }

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
    @Override
    public String methodName()
    {
        return "customer/service/pendingsales";
    }
    @Override
    public JSONObject requestParameters()
    {
        JSONObject RPJsonObject = new JSONObject();
        try
        {
            RPJsonObject.put("accesstoken", this.accessTokenAsRequest);
            RPJsonObject.put("userid", this.userIdAsRequest);

            RPJsonObject.put("customercode", this.customerCode);
            // Paging and sorting values go out as set; nothing here checks them.
            RPJsonObject.put("pagestart", this.paging_PageStart);
            RPJsonObject.put("rowcount", this.paging_RowCount);
            RPJsonObject.put("sortby", this.sorting_SortBy);
            RPJsonObject.put("sortdirection", this.sorting_SortDirection);

            // An unset slot is sent as an empty string. Slots [null, a date, null] send an empty
            // ordernumber, that date as orderdate and an empty status.
            RPJsonObject.put("ordernumber", ((this.filteringValues.get(0) == null) ? "" : this.filteringValues.get(0)));//Order Number
            RPJsonObject.put("orderdate", ((this.filteringValues.get(1) == null) ? "" : this.filteringValues.get(1)));//Order Date
            RPJsonObject.put("status", ((this.filteringValues.get(2) == null) ? "" : this.filteringValues.get(2)));//Status

            RPJsonObject.put("companylist", this.companyListAsRequest);
        }
        catch (JSONException e)
        {
            Log.e("", e.toString());
        }
        return RPJsonObject;
    }
    @Override
    public void parse()
    {
        this.openSalesServiceBOs = new ArrayList<OpenSalesServiceBO>();
        // Null placeholders, one per parsed row, so position i matches openSalesServiceBOs.
        this.pendingSales_Service_LinesDOs = new ArrayList();//Internal
        JSONArray jsonResponseArray = ((JSONObject)this.jsonResponse).optJSONArray("GetServicePendingSalesResult");
        if(jsonResponseArray != null)
        {
            for(int i = 0; i < jsonResponseArray.length(); i++)
            {
                JSONObject eachJson = jsonResponseArray.optJSONObject(i);
                OpenSalesServiceBO openSalesServiceBO = new OpenSalesServiceBO();
                openSalesServiceBO.parse(eachJson);
                this.openSalesServiceBOs.add(openSalesServiceBO);
                this.pendingSales_Service_LinesDOs.add(null);//Internal
                // Once the total is nonzero, later rows cannot change it, and a nonzero value from
                // before parse also stays. Rows 0, 0, 9 give 9.
                if(this.totalNoOfRows_WRT_Paging == 0)
                {
                    this.totalNoOfRows_WRT_Paging = eachJson.optLong("TotalRecords", 0);
                }
            }
        }
    }

    //Miscellaneous Methods
    public void setTheValue_For_FilteringValues(String value, int index)
    {
        // Null input is ignored, so this setter never clears a filter. Index 3 or higher, or a
        // negative index, makes ArrayList.set throw.
        if(value != null)
        {
            this.filteringValues.set(index, value);
        }
    }
}
