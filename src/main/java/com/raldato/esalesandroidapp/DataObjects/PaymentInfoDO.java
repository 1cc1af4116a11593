/*
 * Fetches payment settings for one customer and turns each element of GetPaymentInfoResult into a
 * PaymentInfoBO. The four fields are read inline here instead of through a parse method on the
 * business object.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.PaymentInfoBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentInfoDO extends BaseDO
{

    //Response properties
    public ArrayList<PaymentInfoBO> paymentInfos;

    //Request properties
    public String customerCode;

    @Override
    public String baseURL() {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS;
    }

    @Override
    public String methodName() {
        return "customer/payment";
    }

    @Override
    public JSONObject requestParameters() {

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("accesstoken", accessTokenAsRequest);
            jsonObject.put("userid", userIdAsRequest);
            jsonObject.put("customercode", customerCode);
            jsonObject.put("companylist", companyListAsRequest);
        } catch (JSONException e) {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse()
    {
        // Recreated on each parse; it stays empty when the key is missing or is not an array.
        paymentInfos = new ArrayList<PaymentInfoBO>();
        JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetPaymentInfoResult");
        if (jsonArray == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jObject = jsonArray.optJSONObject(i);
            PaymentInfoBO paymentInfoBO = new PaymentInfoBO();
            // Each field is null when its key is absent, because optString is given a null
            // fallback.
            paymentInfoBO.invoiceDeliveryMethod = jObject.optString("InvoiceDeliveryMethod", null);
            paymentInfoBO.invoiceMethod         = jObject.optString("InvoiceMethod", null);
            paymentInfoBO.payMethod             = jObject.optString("PayMethod", null);
            paymentInfoBO.payTerms              = jObject.optString("PayTerms", null);
            paymentInfos.add(paymentInfoBO);
        }
    }
}
