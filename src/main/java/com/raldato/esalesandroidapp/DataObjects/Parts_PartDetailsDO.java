/*
 * Fetches the details of one part, by part code and business partner, and parses the
 * GetPartDetailsResult object into partsBO.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.PartsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class Parts_PartDetailsDO extends BaseDO
{
    //Region Request Properties
    public String partCode;
    public String businessPartnerId;

    //Region Response Properties
    public PartsBO partsBO;

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_PARTS;
    }

    @Override
    public String methodName() {
        return "parts/details";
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
        } catch (JSONException e) {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse()
    {

        // partsBO is created before the result is checked, so after parse it is never null; when
        // GetPartDetailsResult is missing or not an object, it is left as a fresh, unparsed
        // PartsBO.
        partsBO = new PartsBO();

        JSONObject jsonObject = ((JSONObject) jsonResponse).optJSONObject("GetPartDetailsResult");
        if (jsonObject == null)
        {
            return;
        }

        partsBO.parse(jsonObject);
    }
}
