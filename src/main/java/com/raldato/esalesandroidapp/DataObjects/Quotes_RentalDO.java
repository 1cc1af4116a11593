/*
 * Builds the request for one customer's open rental quotes and parses the reply into
 * QuotesRentalBO headers. Callers set the customer code, paging, sorting and two filter slots
 * before requestParameters adds the inherited token, user id and company list. parse refills
 * quotesRentalBOs, a null-filled parallel list of equal length, and the paging total.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quotes_RentalDO extends BaseDO
{
	// Request parameters for the service
	public String customerCode;
	public long paging_PageStart;
	public long paging_RowCount;
	public String sorting_SortBy;
	public String sorting_SortDirection;
	/**
	 * Only two positional slots here: 0 is the quote number and 1 the expiry date. No quotation
	 * date filter is sent for rentals.
	 */
	public ArrayList<String> filteringValues = new ArrayList<String>();
	
	// Response for the service
	public ArrayList<QuotesRentalBO> quotesRentalBOs;
	public long totalNoOfRows_WRT_Paging;
	/**
	 * Parallel to quotesRentalBOs: parse adds one null per header at the matching index.
	 */
	public ArrayList quotes_Rental_LinesDOs;
	
    /**
     * Two null slots, so setTheValue_For_FilteringValues accepts only index 0 or 1; index 2 throws
     * IndexOutOfBoundsException.
     */
    public Quotes_RentalDO()
    {
        filteringValues.add(null);
        filteringValues.add(null);
    }
    
    @Override
	public String baseURL()
    {
    	return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
    
    @Override
	public String methodName()
    {
        return "customer/rental/openquotes";
    }
    
    @Override
	public JSONObject requestParameters()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("accesstoken", this.accessTokenAsRequest);
            jsonObject.put("userid", this.userIdAsRequest);
            // org.json removes keys put with null, so a null customer code or sort field is
            // omitted from the body.
            jsonObject.put("customercode", this.customerCode);
            jsonObject.put("pagestart", this.paging_PageStart);
            jsonObject.put("rowcount", this.paging_RowCount);
            jsonObject.put("sortby", this.sorting_SortBy);
            jsonObject.put("sortdirection", this.sorting_SortDirection);
            // Slot 1 feeds the expiry date key, unlike the three-slot lists where slot 1 is the
            // quotation date.
            jsonObject.put("quotenumber", filteringValues.get(0) == null ? "" : (String)filteringValues.get(0));
            jsonObject.put("quotationexpdate", filteringValues.get(1) == null ? "" : (String)filteringValues.get(1));
            jsonObject.put("companylist", this.companyListAsRequest);
        }
        catch (JSONException e)
        {
            // Only logs; the object built so far is returned.
            Log.e("", e.toString());
        }

        return jsonObject;
    }

    @Override
	public void parse()
    {
        // jsonResponse must be a JSONObject. Both lists are recreated, so a reply without the
        // result array leaves them empty.
        JSONObject jsonObj = (JSONObject)jsonResponse;
        
        this.quotesRentalBOs = new ArrayList<QuotesRentalBO>();
        this.quotes_Rental_LinesDOs = new ArrayList();
        JSONArray jsonArray = jsonObj.optJSONArray("GetRentalOpenQuotesResult");
        if(jsonArray != null)
        {
            for (int n = 0; n < jsonArray.length(); n++)
            {
                JSONObject tempJsonObj = jsonArray.optJSONObject(n);
                QuotesRentalBO quotesRentalBO = new QuotesRentalBO();
                quotesRentalBO.parse(tempJsonObj);
                this.quotesRentalBOs.add(quotesRentalBO);
                this.quotes_Rental_LinesDOs.add(null);
                
                // Keeps the first non-zero TotalRecords; rows with 0, 5 and 5 give 5. Because the
                // field is not cleared in parse, a total from an earlier reply on the same object
                // stays.
                if(this.totalNoOfRows_WRT_Paging == 0)
                    this.totalNoOfRows_WRT_Paging = tempJsonObj.optLong("TotalRecords", 0);
            }
            
        }
    }
    
    /**
     * A null value is ignored and leaves the slot as it was. ofIndex must be 0 or 1.
     */
    public void setTheValue_For_FilteringValues(String filterValue, int ofIndex)
    {
        if (filterValue != null)
        {
            filteringValues.set(ofIndex, filterValue);
        }
    }

}
