/*
 * Requests the lines of one rental quote by quoteNo and splits them into miscellaneous and other
 * lines. requestParameters sends quoteNo with the inherited token, user id and company list. parse
 * fills quotesRentalLinesBOs, which the three split methods read, so they need parse to have run.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalLinesBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Quotes_Rental_LinesDO extends BaseDO {
	
	// Request parameters for the service
	public String quoteNo;
	
	// Response for the service
	public ArrayList<QuotesRentalLinesBO> quotesRentalLinesBOs;

	@Override
	public String baseURL()
    {
    	return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
	
	@Override
	public String methodName()
    {
        return "customer/rental/quotelines";
    }
	
	@Override
	public JSONObject requestParameters()
    {
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("accesstoken", this.accessTokenAsRequest);
            jsonObject.put("userid", this.userIdAsRequest);
            // A null quoteNo means org.json omits this key.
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
        // jsonResponse must be a JSONObject. The list is replaced on each call and stays empty
        // when the result array is missing.
        JSONObject jsonObj = (JSONObject)jsonResponse;
        
        this.quotesRentalLinesBOs = new ArrayList<QuotesRentalLinesBO>();
        JSONArray jsonArray = jsonObj.optJSONArray("GetRentalOpenQuoteLinesResult");
        if(jsonArray != null)
        {
            for (int n = 0; n < jsonArray.length(); n++)
            {
                JSONObject tempJsonObj = jsonArray.optJSONObject(n);
                QuotesRentalLinesBO quotesRentalLinesBO = new QuotesRentalLinesBO();
                quotesRentalLinesBO.parse(tempJsonObj);
                this.quotesRentalLinesBOs.add(quotesRentalLinesBO);
            }
        }
    }
	
	// A line counts as miscellaneous if it is a miscellaneous or a parts-rental miscellaneous line
    public boolean isMiscellaneousLines()
    {
        // Returns true at the first line that passes either test and false for an empty list.
        // Before parse the list is null and this throws NullPointerException.
        for (QuotesRentalLinesBO quotesRentalLinesBO : this.quotesRentalLinesBOs)
        {
            if (quotesRentalLinesBO.isMiscellaneousLine() || quotesRentalLinesBO.isMiscellaneousLine_PartsRental())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects, in order, every line passing either test. With A miscellaneous, B parts-rental
     * miscellaneous and C neither, this returns [A, B].
     */
    public ArrayList<QuotesRentalLinesBO> miscellaneousLines()
    {
        ArrayList<QuotesRentalLinesBO> theLines = new ArrayList<QuotesRentalLinesBO>();
        for (QuotesRentalLinesBO quotesRentalLinesBO : this.quotesRentalLinesBOs)
        {
            if (quotesRentalLinesBO.isMiscellaneousLine() || quotesRentalLinesBO.isMiscellaneousLine_PartsRental())
            {
                theLines.add(quotesRentalLinesBO);
            }
        }
        return theLines;
    }
    
    /**
     * Requires both tests to fail, the exact negation of the rule above. In the [A, B, C] example
     * only C is returned, so each line lands in exactly one of the two lists.
     */
    public ArrayList<QuotesRentalLinesBO> notMiscellaneousLines()
    {
        ArrayList<QuotesRentalLinesBO> theLines = new ArrayList<QuotesRentalLinesBO>();
        for (QuotesRentalLinesBO quotesRentalLinesBO : this.quotesRentalLinesBOs)
        {
            if (!quotesRentalLinesBO.isMiscellaneousLine() && !quotesRentalLinesBO.isMiscellaneousLine_PartsRental())
            {
                theLines.add(quotesRentalLinesBO);
            }
        }
        return theLines;
    }
	

}
