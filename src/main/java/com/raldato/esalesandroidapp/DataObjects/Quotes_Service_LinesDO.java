/*
 * Requests the lines of one service quote by quoteNo, together with the inherited token, user id
 * and company list. parse turns each element of the reply's result array into a
 * QuotesServiceLinesBO in quotesServiceLinesBOs.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quotes_Service_LinesDO extends BaseDO
{
	// Request parameters for the service
	public String quoteNo;
	
	// Response for the service
	public ArrayList<QuotesServiceLinesBO> quotesServiceLinesBOs;

	@Override
	public String baseURL()
    {
    	return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
	
	@Override
	public String methodName()
    {
        return "customer/service/quotelines";
    }
	
	@Override
	public JSONObject requestParameters()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("accesstoken", this.accessTokenAsRequest);
            jsonObject.put("userid", this.userIdAsRequest);
            // A null quoteNo leaves this key out, because org.json removes keys put with null.
            jsonObject.put("quoteno", this.quoteNo);
            jsonObject.put("companylist", this.companyListAsRequest);
        }
        catch (JSONException e)
        {
            Log.e("", e.toString());
        }

        return jsonObject;
    }

	@Override
	public void parse()
    {
        // jsonResponse must be a JSONObject. The list is rebuilt on each call and stays empty when
        // the reply lacks the result array.
        JSONObject jsonObj = (JSONObject)jsonResponse;
        
        quotesServiceLinesBOs = new ArrayList<QuotesServiceLinesBO>();
        JSONArray jsonArray = jsonObj.optJSONArray("GetServiceOpenQuoteLinesResult");
        if(jsonArray != null)
        {
            for (int n = 0; n < jsonArray.length(); n++)
            {
                JSONObject tempJsonObj = jsonArray.optJSONObject(n);
                QuotesServiceLinesBO quotesServiceLinesBO = new QuotesServiceLinesBO();
                quotesServiceLinesBO.parse(tempJsonObj);
                quotesServiceLinesBOs.add(quotesServiceLinesBO);
            }
        }
    }
	

}
