/*
 * Runs one of two part lookups, chosen by isThisInitiated_From_NormalSearch: with the flag set it
 * fetches a single part's details by code, otherwise it runs a filtered, sorted and paged search.
 * methodName, requestParameters and parse each branch on the same flag. The flag therefore has to
 * be set before the request is built and left unchanged until the reply is parsed. Both branches
 * fill partsBOs and totalNoOfRows_WRT_Paging, so callers can read results and page the same way
 * whichever lookup ran.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.PartsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartsAdvancedSearchDO extends BaseDO
{

    //Region Response Properties

        //Response dynamic array
        public ArrayList<PartsBO> partsBOs;

        //Response static variables
        public long totalNoOfRows_WRT_Paging;

    //Region Request Properties

        //Request dynamic array
        public ArrayList<String> manufacturerCodes;//Converted to a JSON array when the request is built

        //Request static variables
        public boolean isThisInitiated_From_NormalSearch;

        public String partCode;
        public String businessPartnerId;
        public long paging_PageStart;
        public long paging_RowCount;

        public String partDescription;
        public boolean excludeOutOfStockItems;
        public String userCulture;
        public String sorting_SortBy;
        public String sorting_SortDirection;


    //region BaseDO methods

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_PARTS;
    }

    @Override
    public String methodName() {
        if(isThisInitiated_From_NormalSearch)
        {
            return "parts/details";
        }
        else
        {
            return "parts/search";
        }
    }

    @Override
    public JSONObject requestParameters() {

        JSONObject jsonObject = new JSONObject();
        try
        {
            // The details branch sends only the code, partner, paging and company values; the
            // search branch adds description, manufacturer codes, stock status, culture and
            // sorting.
            if(isThisInitiated_From_NormalSearch)
            {
                jsonObject.put("accesstoken", accessTokenAsRequest);
                jsonObject.put("userid", userIdAsRequest);
                jsonObject.put("partcode", partCode);
                jsonObject.put("businesspartnerid", businessPartnerId);
                jsonObject.put("pagestart", paging_PageStart);
                jsonObject.put("rowcount", paging_RowCount);
                jsonObject.put("companylist", companyListAsRequest);
            }
            else
            {
                jsonObject.put("accesstoken", accessTokenAsRequest);
                jsonObject.put("userid", userIdAsRequest);
                jsonObject.put("businesspartnerid", businessPartnerId);
                jsonObject.put("partcode", partCode);
                jsonObject.put("partdescription", partDescription);
                // manufacturerCodes is turned into a JSONArray by App_UI_Helper before being
                // placed in the request.
                jsonObject.put("partmanufacturercode", App_UI_Helper.arrayListToJSONArray(manufacturerCodes));
                // Sent as the text "true" or "false", not as a JSON boolean.
                jsonObject.put("instockstatus", excludeOutOfStockItems ? "true" : "false");
                jsonObject.put("userculture", userCulture);
                jsonObject.put("pagestart", paging_PageStart);
                jsonObject.put("rowcount", paging_RowCount);
                jsonObject.put("sortby", sorting_SortBy);
                jsonObject.put("sortdirection", sorting_SortDirection);
                jsonObject.put("companylist", companyListAsRequest);
            }

        } catch (JSONException e)
        {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse() {

        partsBOs = new ArrayList<PartsBO>();
        if(isThisInitiated_From_NormalSearch)
        {
            // The details reply holds one object rather than an array, so it becomes a one-item
            // list.
            JSONObject jsonObject = ((JSONObject) jsonResponse).optJSONObject("GetPartDetailsResult");
            if (jsonObject == null)
            {
                return;
            }

            PartsBO partsBO = new PartsBO();
            partsBO.parse(jsonObject);
            partsBOs.add(partsBO);

            // One part means one row of results, so the total becomes 1 when it is still 0.
            if(totalNoOfRows_WRT_Paging == 0)
            {
                totalNoOfRows_WRT_Paging = 1;
            }
        }
        else{

            // optJSONArray returns null when the key is absent or not an array, which leaves
            // partsBOs empty.
            JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("SearchPartsResult");
            if (jsonArray == null)
            {
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++)
            {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                PartsBO partsBO = new PartsBO();
                partsBO.parse(jsonObject);
                partsBOs.add(partsBO);

                // The first row carrying a non-zero TotalRecords sets the paging total; for
                // example, a page of 20 rows out of 135 matches gives 135.
                if(totalNoOfRows_WRT_Paging == 0)
                {
                    totalNoOfRows_WRT_Paging = jsonObject.optLong("TotalRecords",0);
                }
            }

        }
    }
    //endregion
}
