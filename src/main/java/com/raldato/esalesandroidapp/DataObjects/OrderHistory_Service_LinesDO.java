/*
 * Requests the lines of one service sales order, identified by salesOrderNo, and parses each
 * element of GetServiceOrderHistoryLinesResult into a QuotesServiceLinesBO in reply order. Unlike
 * the history list request, it sends no paging, sorting or filter values and reads no total count.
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

public class OrderHistory_Service_LinesDO extends BaseDO
{
    //Response properties
    public ArrayList<QuotesServiceLinesBO> quotesServiceLinesBOs;
    //Request properties
    public String salesOrderNo;


    @Override
    public String baseURL() {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }

    @Override
    public JSONObject requestParameters() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accesstoken", accessTokenAsRequest);
            jsonObject.put("userid", userIdAsRequest);
            // A null salesOrderNo is dropped from the JSON by org.json rather than sent as a null
            // value.
            jsonObject.put("salesorderno", salesOrderNo);
            jsonObject.put("companylist", companyListAsRequest);

        } catch (JSONException e) {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse() {

        // The list is replaced on every parse, so after parsing it is empty rather than null when
        // the result key is missing or is not an array.
        quotesServiceLinesBOs = new ArrayList<QuotesServiceLinesBO>();

        JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetServiceOrderHistoryLinesResult");
        if(jsonArray == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            QuotesServiceLinesBO quotesServiceLinesBO = new QuotesServiceLinesBO();
            quotesServiceLinesBO.parse(jsonObject);
            quotesServiceLinesBOs.add(quotesServiceLinesBO);
        }
    }


    @Override
    public String methodName() {
        return "customer/service/orderhistorylines";
    }
}
