/*
 * Describes one equipment meter-readings call: the URL is the equipments path added to CDHelper's
 * current base URL, with method name equipment/meters. The caller sets unitNumber before
 * requestParameters builds the body from it and the inherited access token, user id and company
 * list. Later, parse turns the inherited jsonResponse into meterBOs.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.MeterBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentMeterReadingsDO extends BaseDO
{
	public String unitNumber;		// Request Parameter 
	public ArrayList<MeterBO> meterBOs;
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS; 
	}

	@Override
	public String methodName() 
	{
		return "equipment/meters"; 
	}

	@Override
	public void parse()
	{
		// Made first, so meterBOs is non-null after every parse, even when the result array is
		// absent or parsing stops on an error; rows added before an error stay in the list.
		meterBOs = new ArrayList<MeterBO>();
		try{ 
			
			JSONArray theArray = ((JSONObject)jsonResponse).optJSONArray("GetEquipmentMetersResult");
			
			if(theArray != null)
			{
				for(int index = 0; index < theArray.length(); index++)
				{
					JSONObject tmpJSONObject = (JSONObject)theArray.get(index);
					MeterBO meterBO = new MeterBO();
					meterBO.meterNo = tmpJSONObject.optString("MeterNo", null);
					meterBO.meterReading = tmpJSONObject.optString("MeterReading", null);
					meterBO.meterType = tmpJSONObject.optString("MeterType", null);
					meterBOs.add(meterBO);
				}
			}
			
		}
		catch (Exception e)
		{
			// Any failure, such as a response or element that is not a JSONObject, is only logged
			// with an empty tag, and parse returns normally.
			Log.e("", e.toString());
		}
		
	}

	@Override
	public JSONObject requestParameters() 
	{			
		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("accesstoken", accessTokenAsRequest);
			requestParams.put("userid", userIdAsRequest);
			requestParams.put("unitnumber", unitNumber);
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("",e.toString());
		}
		return requestParams;		
	}	

	
}
