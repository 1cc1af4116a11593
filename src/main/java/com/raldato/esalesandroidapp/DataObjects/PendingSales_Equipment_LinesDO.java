/*
 * Fetches the lines of one pending equipment sales order and sorts them into miscellaneous and
 * other lines. A caller sets salesOrderNo, and requestParameters builds the JSON body from it plus
 * the inherited access token, user id and company list. The request goes to the customers base
 * path joined with methodName. Once the response sits in jsonResponse, parse fills
 * quotesEquipmentLinesBOs. The three helper methods at the end only read that list, so parse must
 * run before any of them.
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

public class PendingSales_Equipment_LinesDO extends BaseDO
{
    //Request Members
    public String salesOrderNo;
    //Response Members
    public ArrayList<QuotesEquipmentLinesBO> quotesEquipmentLinesBOs;
    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }
    @Override
    public String methodName()
    {
        return "customer/equipment/pendingsaleslines";
    }
    @Override
    public JSONObject requestParameters()
    {
        JSONObject RPJsonObject = new JSONObject();
        try
        {
            // Token and user id come from the inherited request fields and are sent in every call
            // of this class.
            RPJsonObject.put("accesstoken", this.accessTokenAsRequest);
            RPJsonObject.put("userid", this.userIdAsRequest);

            RPJsonObject.put("salesorderno", this.salesOrderNo);
            RPJsonObject.put("companylist", this.companyListAsRequest);

        }
        catch (JSONException e)
        {
            // A failed put is only logged. The partly filled object is still returned and sent.
            Log.e("", e.toString());
        }
        return RPJsonObject;
    }
    @Override
    public void parse()
    {
        // A new list is made on each parse, so lines from an earlier response are dropped. If the
        // result key is absent or not an array, optJSONArray gives null and the list stays empty
        // rather than null.
        this.quotesEquipmentLinesBOs = new ArrayList<QuotesEquipmentLinesBO>();

        JSONArray jsonResponseArray = ((JSONObject)this.jsonResponse).optJSONArray("GetEquipmentPendingSalesLinesResult");
        if(jsonResponseArray != null)
        {
            for(int i = 0; i < jsonResponseArray.length(); i++)
            {
                JSONObject eachJson = jsonResponseArray.optJSONObject(i);

                QuotesEquipmentLinesBO quotesEquipmentLinesBO = new QuotesEquipmentLinesBO();
                // The line object maps its own fields from the element, and array order is kept in
                // the list.
                quotesEquipmentLinesBO.parse(eachJson);
                this.quotesEquipmentLinesBOs.add(quotesEquipmentLinesBO);
            }
        }
    }
    //Miscellaneous Methods
    public boolean isMiscellaneousLines()
    {
        boolean isMiscellaneousLinesExist = false;
        // Stops at the first miscellaneous line. For lines [normal, misc, misc] it returns true
        // after checking two, and for an empty list it returns false.
        for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : this.quotesEquipmentLinesBOs)
        {
            if(quotesEquipmentLinesBO.isMiscellaneousLine()) {
                isMiscellaneousLinesExist = true;
                break;
            }
        }
        return isMiscellaneousLinesExist;
    }
    public ArrayList<QuotesEquipmentLinesBO> miscellaneousLines()
    {
        ArrayList<QuotesEquipmentLinesBO> miscellaneousLines = new ArrayList<QuotesEquipmentLinesBO>();
        for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : this.quotesEquipmentLinesBOs)
        {
            if(quotesEquipmentLinesBO.isMiscellaneousLine())
            {
                miscellaneousLines.add(quotesEquipmentLinesBO);
            }
        }
        return miscellaneousLines;
    }
    /**
     * Uses the exact negation of the test in miscellaneousLines, so each parsed line lands in one
     * of the two lists and their sizes add up to the total.
     */
    public ArrayList<QuotesEquipmentLinesBO> notMiscellaneousLines()
    {
        ArrayList<QuotesEquipmentLinesBO> notMiscellaneousLines = new ArrayList<QuotesEquipmentLinesBO>();
        for (QuotesEquipmentLinesBO quotesEquipmentLinesBO : this.quotesEquipmentLinesBOs)
        {
            if(!quotesEquipmentLinesBO.isMiscellaneousLine())
            {
                notMiscellaneousLines.add(quotesEquipmentLinesBO);
            }
        }
        return notMiscellaneousLines;
    }
}
