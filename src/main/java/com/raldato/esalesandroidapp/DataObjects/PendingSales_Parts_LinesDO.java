/*
 * Fetches the lines of one pending parts sales order. requestParameters sends salesOrderNo with
 * the inherited token, user id and company list to the customers path joined with methodName, and
 * parse turns the result array into quotesPartsLinesBOs.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesPartsLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PendingSales_Parts_LinesDO extends BaseDO
{
    //Request Members
    public String salesOrderNo;
    //Response Members
    public ArrayList<QuotesPartsLinesBO> quotesPartsLinesBOs;
    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
    @Override
    public String methodName()
    {
        return "customer/parts/pendingsaleslines";
    }
    @Override
    public JSONObject requestParameters()
    {
        JSONObject RPJsonObject = new JSONObject();
        try
        {
            RPJsonObject.put("accesstoken", this.accessTokenAsRequest);
            RPJsonObject.put("userid", this.userIdAsRequest);

            RPJsonObject.put("salesorderno", this.salesOrderNo);

            RPJsonObject.put("companylist", this.companyListAsRequest);
        }
        catch (JSONException e)
        {
            // A failed put is only logged, and the partly built body is still returned.
            Log.e("", e.toString());
        }
        return RPJsonObject;
    }
    @Override
    public void parse()
    {
        // Rebuilt on every parse. A missing or non-array result key leaves the list empty, never
        // null.
        this.quotesPartsLinesBOs = new ArrayList<QuotesPartsLinesBO>();
        JSONArray jsonResponseArray = ((JSONObject)this.jsonResponse).optJSONArray("GetPartsPendingSalesLinesResult");
        if(jsonResponseArray != null)
        {
            for(int i = 0; i < jsonResponseArray.length(); i++)
            {
                JSONObject eachJson = jsonResponseArray.optJSONObject(i);
                QuotesPartsLinesBO quotesPartsLinesBO = new QuotesPartsLinesBO();
                // QuotesPartsLinesBO maps the element's fields itself, and the rows keep the order
                // of the response array.
                quotesPartsLinesBO.parse(eachJson);
                this.quotesPartsLinesBOs.add(quotesPartsLinesBO);
            }
        }
    }
}
