/*
 * Fetches pricing for one part, copies the GetPartPriceResult fields into strings, and derives
 * finalAmount as the gross total minus both discount amounts. Amounts read with optDouble default
 * to 0.0 when missing and are formatted by AppConstants.DecimalToString. Percentages, the part
 * code, the gross discount and yourPrice are kept as the raw text of the reply.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Parts_PartPriceDO extends BaseDO
{
    //Region Request Properties
    public String partCode;
    public String businessPartnerId;

    //Region Response Properties
    public String coreCharge;
    public String listPrice;
    public String orderDiscountAmount;
    public String orderDiscountPercentage;
    public String partCode_Response;
    public String partDiscountAmount;
    public String partDiscountPercentage;
    public String totalGrossAmount;
    public String totalGrossDiscount;
    public String yourPrice;

    //Owned properties
    public String finalAmount;

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_PARTS;
    }

    @Override
    public String methodName() {
        return "parts/price";
    }

    @Override
    public JSONObject requestParameters()
    {

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("accesstoken", accessTokenAsRequest);
            jsonObject.put("userid", userIdAsRequest);
            jsonObject.put("partcode", partCode);
            jsonObject.put("businesspartnerid", businessPartnerId);
            jsonObject.put("companylist", companyListAsRequest);
        } catch (JSONException e)
        {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse()
    {

        // When the result is missing or not an object, every response field keeps its earlier
        // value, which is null on a fresh object.
        JSONObject jsonObject = ((JSONObject) jsonResponse).optJSONObject("GetPartPriceResult");
        if (jsonObject != null)
        {
            coreCharge = AppConstants.DecimalToString(jsonObject.optDouble("CoreCharge", 0.0)) ;
            listPrice= AppConstants.DecimalToString(jsonObject.optDouble("ListPrice", 0.0));
            orderDiscountAmount = AppConstants.DecimalToString(jsonObject.optDouble("OrderDiscountAmount", 0.0)) ;
            // optString with a null fallback leaves these fields null when their key is absent.
            orderDiscountPercentage = jsonObject.optString("OrderDiscountPercentage", null);
            partCode_Response = jsonObject.optString("PartCode", null);
            partDiscountAmount = AppConstants.DecimalToString(jsonObject.optDouble("PartDiscountAmount", 0.0)) ;
            partDiscountPercentage = jsonObject.optString("PartDiscountPercentage", null);
            totalGrossAmount = AppConstants.DecimalToString(jsonObject.optDouble("TotalGrossAmount", 0.0)) ;
            totalGrossDiscount = jsonObject.optString("TotalGrossDiscount", null);
            yourPrice = jsonObject.optString("YourPrice", null);

            // finalAmount is the gross amount minus the sum of the part and order discounts; for
            // example, 100, 10 and 5 give 85 before DecimalToString formats it. The amounts are
            // parsed back from their formatted strings, so DecimalToString's output must be
            // readable by Double.parseDouble.
            if(totalGrossAmount != null && partDiscountAmount != null && orderDiscountAmount != null)
            {
                finalAmount = AppConstants.DecimalToString(Double.parseDouble(totalGrossAmount) - (Double.parseDouble(partDiscountAmount) + Double.parseDouble(orderDiscountAmount)));
            }
        }
    }
}
