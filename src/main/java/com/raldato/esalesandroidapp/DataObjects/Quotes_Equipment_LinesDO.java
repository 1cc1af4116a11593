/*
 * Fetches the lines of one equipment quote by quote number and splits them into miscellaneous and
 * other lines. requestParameters sends quoteNo with the inherited token, user id and company list.
 * parse fills quotesEquipmentLinesBOs from the reply, and the three split methods then read that
 * list, so parse must run before any of them.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quotes_Equipment_LinesDO extends BaseDO {
	
	// Request parameters for the service
	public String quoteNo;
	
	// Response for the service
	public ArrayList<QuotesEquipmentLinesBO> quotesEquipmentLinesBOs;

	@Override
	public String baseURL()
    {
    	return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
	
	@Override
	public String methodName()
    {
        return "customer/equipment/quotelines";
    }
	
	@Override
	public JSONObject requestParameters()
    {
        JSONObject jsonObject = new JSONObject();
        try 
        {
            jsonObject.put("accesstoken", this.accessTokenAsRequest);
            jsonObject.put("userid", this.userIdAsRequest);
            // A null quoteNo drops this key, since org.json removes a key that is put with a null
            // value.
            jsonObject.put("quoteno", this.quoteNo);
            jsonObject.put("companylist", this.companyListAsRequest);
        }
        catch (JSONException e)
        {
            // Only logs the error; the caller still gets the object as filled so far.
            Log.e("", e.toString());
        }
        
        return jsonObject;
    }

	@Override
	public void parse()
    {
        // jsonResponse must hold a JSONObject. The line list is replaced on each call, and a reply
        // without the result array leaves it empty.
        JSONObject jsonObj = (JSONObject)jsonResponse;
        
        quotesEquipmentLinesBOs = new ArrayList<QuotesEquipmentLinesBO>();
        JSONArray jsonArray = jsonObj.optJSONArray("GetEquipmentOpenQuoteLinesResult");
        if(jsonArray != null)
        {
            for (int n = 0; n < jsonArray.length(); n++)
            {
                JSONObject tempJsonObj = jsonArray.optJSONObject(n);
                QuotesEquipmentLinesBO quotesEquipmentLinesBO = new QuotesEquipmentLinesBO();
                quotesEquipmentLinesBO.parse(tempJsonObj);
                quotesEquipmentLinesBOs.add(quotesEquipmentLinesBO);
            }
        }
    }
	
    /**
     * Stops at the first miscellaneous line, and an empty list gives false. Before parse the list
     * is null, so the loop throws NullPointerException.
     */
    public boolean isMiscellaneousLines()
    {
        for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : quotesEquipmentLinesBOs)
        {
            if (quotesEquipmentLinesBO.isMiscellaneousLine())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps list order. With lines [A misc, B, C misc] this returns [A, C] and
     * notMiscellaneousLines returns [B], so together the two results hold every line exactly once.
     */
    public ArrayList<QuotesEquipmentLinesBO> miscellaneousLines()
    {
        ArrayList<QuotesEquipmentLinesBO> theLines = new ArrayList<QuotesEquipmentLinesBO>();
        for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : quotesEquipmentLinesBOs)
        {
            if (quotesEquipmentLinesBO.isMiscellaneousLine())
            {
                theLines.add(quotesEquipmentLinesBO);
            }
        }
        return theLines;
    }
    
    /**
     * Uses the same per-line test as miscellaneousLines, negated, so it returns the complementary
     * set in list order.
     */
    public ArrayList<QuotesEquipmentLinesBO> notMiscellaneousLines()
    {
        ArrayList<QuotesEquipmentLinesBO> theLines = new ArrayList<QuotesEquipmentLinesBO>();
        for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : quotesEquipmentLinesBOs)
        {
            if (!quotesEquipmentLinesBO.isMiscellaneousLine())
            {
                theLines.add(quotesEquipmentLinesBO);
            }
        }
        return theLines;
    }
	

}
