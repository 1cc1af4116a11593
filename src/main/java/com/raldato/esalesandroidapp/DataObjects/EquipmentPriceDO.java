/*
 * Requests pricing for one unit from equipment/price and copies the fields of the
 * GetEquipmentPricingResult object into boxed doubles and a currency string. unitNumber must be
 * set before requestParameters is called.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentPriceDO extends BaseDO
{
	public String unitNumber;					// Request Parameter
	/**
	 * These Double fields stay null until a parse finds the result object.
	 */
	public Double salesPrice;		
	public Double bookValue;	
	public Double configurationSalesPrice;		
	public Double configurationBookValue;
	public Double configurationLCC;	
	public String currency;
	public Double lcc;
	public Double formulaCost;
	public Double configurationFormulaCost;
	
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS; 
	}

	@Override
	public String methodName() 
	{
		return "equipment/price"; 
	}

	@Override
	public void parse()
	{
		JSONObject theJSONObj = ((JSONObject)jsonResponse).optJSONObject("GetEquipmentPricingResult");
		
		// When the result object is absent, every field keeps what it held before, which is null
		// on a first parse.
		if( theJSONObj != null ){
			// optDouble without a fallback yields NaN for a missing or non-numeric key, so a field
			// can hold NaN rather than null; a numeric string such as "12.5" is read as 12.5.
			salesPrice = theJSONObj.optDouble("SalesPrice");
			bookValue = theJSONObj.optDouble("BookValue");	
			configurationSalesPrice  = theJSONObj.optDouble("ConfigurationSalesPrice");
			configurationBookValue = theJSONObj.optDouble("ConfigurationBookValue");
			configurationLCC = theJSONObj.optDouble("ConfigurationLCC");
			// optString without a fallback gives an empty string when Currency is missing.
			currency = theJSONObj.optString("Currency");
			lcc = theJSONObj.optDouble("LCC");
			formulaCost = theJSONObj.optDouble("FormulaCost"); 
			configurationFormulaCost = theJSONObj.optDouble("ConfigurationFormulaCost");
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
