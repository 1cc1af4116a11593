/*
 * Fetches autocomplete suggestions for a part code and keeps them as plain strings, one per
 * element of GetPartsForAutoSuggestResult, in reply order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PartsNormalSearchDO extends BaseDO {

    //Region Response Properties
    public ArrayList<String> parts;

    //Region Request Properties
    public String businessPartnerId;
    public String partCode;
    public String userCulture;

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_PARTS;
    }

    @Override
    public String methodName() {
        return "parts/autosuggest";
    }

    @Override
    public JSONObject requestParameters() {

        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("accesstoken", accessTokenAsRequest);
            jsonObject.put("userid", userIdAsRequest);
            jsonObject.put("businesspartnerid", businessPartnerId);
            jsonObject.put("partcode", partCode);
            jsonObject.put("userculture", userCulture);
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
        // Recreated on each parse, so a missing or non-array result yields an empty list rather
        // than the previous suggestions.
        parts = new ArrayList<String>();

        JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetPartsForAutoSuggestResult");
        if (jsonArray != null)
        {
            for (int i = 0; i < jsonArray.length(); i++)
            {
                // optString converts each element to text, so an entry such as a number is kept in
                // its string form.
                String anItem = jsonArray.optString(i);
                parts.add(anItem);
            }
        }
    }
}
