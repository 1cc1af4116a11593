/*
 * Requests warranty information for one unit from customer/warranty on the customers path. Each
 * element of GetWarrantyInfoResult goes to EquipmentsSoldWarrantyBO.parse, and the results are
 * collected in equipmentsSoldWarrantyBOs. unitNumber must be set before requestParameters is
 * called.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.EquipmentsSoldWarrantyBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentsSoldWarrantyDO extends BaseDO
{
	public String unitNumber;		// Request Parameter 
	public ArrayList<EquipmentsSoldWarrantyBO> equipmentsSoldWarrantyBOs;
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_CUSTOMERS; 
	}

	@Override
	public String methodName() 
	{
		return "customer/warranty"; 
	}

	@Override
	public void parse()
	{
		// Recreated on each parse, so results never build up across calls, and an absent array
		// leaves an empty, non-null list.
		equipmentsSoldWarrantyBOs = new ArrayList<EquipmentsSoldWarrantyBO>();
		JSONArray theArray = ((JSONObject)jsonResponse).optJSONArray("GetWarrantyInfoResult");
		if(theArray != null)
		{
			for(int index = 0; index < theArray.length(); index++)
			{
				// Field extraction is left to the BO's own parse; a non-object element arrives
				// there as null.
				JSONObject tmpJSONObject = theArray.optJSONObject(index);
				EquipmentsSoldWarrantyBO equipmentsSoldWarrantyBO = new EquipmentsSoldWarrantyBO();
				equipmentsSoldWarrantyBO.parse(tmpJSONObject);
				equipmentsSoldWarrantyBOs.add(equipmentsSoldWarrantyBO);
			}
		}
	}

	@Override
	public JSONObject requestParameters() 
	{			
		JSONObject requestParams = new JSONObject();
		
		try {
			requestParams.put("accesstoken", accessTokenAsRequest);
			requestParams.put("userid", userIdAsRequest);
			// On Android's org.json, put with a null value removes the key, so an unset unitNumber
			// sends no unitnumber field.
			requestParams.put("unitnumber", unitNumber);
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("",e.toString());
		}
		
		return requestParams;		
	}	
	
}
