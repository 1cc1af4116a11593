/*
 * Fetches the lines of one pending rental sales order and splits them into miscellaneous and other
 * lines. requestParameters sends salesOrderNo with the inherited token, user id and company list
 * to the customers path joined with methodName. parse fills quotesRentalLinesBOs from the
 * response. The three helpers after it read only that list, so they need parse to have run first.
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

public class PendingSales_Rental_LinesDO extends BaseDO
{
    //Request Members
    public String salesOrderNo;
    //Response Members
    public ArrayList<QuotesRentalLinesBO> quotesRentalLinesBOs;
    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
    @Override
    public String methodName()
    {
        return "customer/rental/pendingsaleslines";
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
            // A failed put is logged and the partial body is still returned.
            Log.e("", e.toString());
        }
        return RPJsonObject;
    }
    @Override
    public void parse()
    {
        // A new list on each parse replaces earlier lines. A missing or non-array result key
        // leaves it empty rather than null.
        this.quotesRentalLinesBOs = new ArrayList<QuotesRentalLinesBO>();
        JSONArray jsonResponseArray = ((JSONObject)this.jsonResponse).optJSONArray("GetRentalPendingSalesLinesResult");
        if(jsonResponseArray != null)
        {
            for(int i = 0; i < jsonResponseArray.length(); i++)
            {
                JSONObject eachJson = jsonResponseArray.optJSONObject(i);
                QuotesRentalLinesBO quotesRentalLinesBO = new QuotesRentalLinesBO();
                // Field mapping for each line lives in QuotesRentalLinesBO.parse, and rows keep
                // response order.
                quotesRentalLinesBO.parse(eachJson);
                this.quotesRentalLinesBOs.add(quotesRentalLinesBO);
            }
        }
    }
    //Miscellaneous Methods
    public boolean isMiscellaneousLines()
    {
        boolean isMiscellaneousLinesExist = false;
        for (QuotesRentalLinesBO quotesRentalLinesBO : this.quotesRentalLinesBOs)
        {
            // A line counts as miscellaneous if either flag is true. A line that is only a
            // parts-rental miscellaneous line still makes this return true. It returns at the
            // first hit, and returns false for an empty list.
            if(quotesRentalLinesBO.isMiscellaneousLine() || quotesRentalLinesBO.isMiscellaneousLine_PartsRental())
            {
                isMiscellaneousLinesExist = true;
                break;
            }
        }
        return isMiscellaneousLinesExist;
    }
    public ArrayList<QuotesRentalLinesBO> miscellaneousLines()
    {
        ArrayList<QuotesRentalLinesBO> miscellaneousLines = new ArrayList<QuotesRentalLinesBO>();
        for (QuotesRentalLinesBO quotesRentalLinesBO : this.quotesRentalLinesBOs)
        {
            // Same two-flag test as isMiscellaneousLines, so this list is non-empty exactly when
            // that method returns true.
            if(quotesRentalLinesBO.isMiscellaneousLine() || quotesRentalLinesBO.isMiscellaneousLine_PartsRental())
            {
                miscellaneousLines.add(quotesRentalLinesBO);
            }
        }
        return miscellaneousLines;
    }
    public ArrayList<QuotesRentalLinesBO> notMiscellaneousLines()
    {
        ArrayList<QuotesRentalLinesBO> notMiscellaneousLines = new ArrayList<QuotesRentalLinesBO>();
        for (QuotesRentalLinesBO quotesRentalLinesBO : this.quotesRentalLinesBOs)
        {
            // Both flags must be false, which is the exact complement of miscellaneousLines. The
            // two lists together hold every line once.
            if(!quotesRentalLinesBO.isMiscellaneousLine() && !quotesRentalLinesBO.isMiscellaneousLine_PartsRental())
            {
                notMiscellaneousLines.add(quotesRentalLinesBO);
            }
        }
        return notMiscellaneousLines;
    }
}
