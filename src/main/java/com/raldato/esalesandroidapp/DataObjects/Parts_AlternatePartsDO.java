/*
 * Looks up alternate parts for a part code, sending the partner, manufacturer codes and culture
 * with it. It parses each element of GetAlternatePartDetailsResult into a PartsBO in reply order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.PartsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parts_AlternatePartsDO extends BaseDO
{
    //Region Request Properties
    public String partCode;
    public String businessPartnerId;
    public ArrayList<String> partManufacturerCode;
    public String userCulture;

    //Region Response Properties
    public ArrayList<PartsBO> partsBOs;

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_PARTS;
    }

    @Override
    public String methodName() {
        return "parts/alternate";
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
            // partManufacturerCode is handed to put as the ArrayList itself and is not converted
            // to a JSONArray here.
            jsonObject.put("partmanufacturercode", partManufacturerCode);
            jsonObject.put("userculture", userCulture);
            jsonObject.put("companylist", companyListAsRequest);
        } catch (JSONException e) {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse()
    {

        // Replaced on every parse; it stays empty when the key is missing or is not an array.
        partsBOs = new ArrayList<PartsBO>();

        JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetAlternatePartDetailsResult");
        if (jsonArray == null)
        {
            return;
        }

        // No TotalRecords is read, so the reply is treated as one unpaged list.
        for (int i = 0; i < jsonArray.length(); i++)
        {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            PartsBO partsBO = new PartsBO();
            partsBO.parse(jsonObject);
            partsBOs.add(partsBO);
        }

    }
}
