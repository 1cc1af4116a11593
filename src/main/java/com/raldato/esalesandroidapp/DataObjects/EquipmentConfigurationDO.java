/*
 * Fetches the configuration of one equipment unit by unit number. BaseDO posts the unit number
 * with the shared token, user and company fields to the equipments path plus
 * equipment/configurations, then parse() turns each GetEquipmentConfigurationsResult entry into an
 * EquipmentConfigurationBO.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.EquipmentConfigurationBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentConfigurationDO extends BaseDO {

	//Request...
	public String unitNumber;

	//Response...
	public ArrayList<EquipmentConfigurationBO> equipmentConfigurationBOs;

	public void setTheValue_For_FilteringValues(String unitDescription, int totalNoOfAttachments) {

	}

	public EquipmentConfigurationDO() {
	}

	@Override
	public String baseURL() {

		String _baseURLString = CDHelper.whatsTheBaseURLString();
		String baseURLString = _baseURLString + AppConstants.PATH_EQUIPMENTS;
		return baseURLString;
	}

	@Override
	public String methodName() {
		return "equipment/configurations"; 
	}

	@Override
	public JSONObject requestParameters() {
		//Request...

		JSONObject requestParams = new JSONObject();
		// A failed put is only logged, and the partly built object is still sent.
		try {
			requestParams.put("accesstoken"		, accessTokenAsRequest	);
			requestParams.put("userid"			, userIdAsRequest		);
			requestParams.put("unitnumber"		, unitNumber			);
			requestParams.put("companylist"		, companyListAsRequest	);
		} catch (JSONException e) {
			String tag	= "";
			String log	= e.toString();
			Log.e(tag, log);
		}

		return requestParams;
	}

	@Override
	public void parse() {
		//Response...

		equipmentConfigurationBOs = new ArrayList<EquipmentConfigurationBO>();

		JSONObject dictionary					= null;
		JSONArray equipmentConfigurationArray	= null;
		String key;

		// jsonResponse is the JSONObject BaseDO stored just before calling parse().
		dictionary					= (JSONObject)this.jsonResponse;
		key							="GetEquipmentConfigurationsResult";
		// A missing or non-array result leaves equipmentConfigurationBOs empty but non-null; a
		// non-object entry reaches EquipmentConfigurationBO.parse as null.
		equipmentConfigurationArray = dictionary.optJSONArray(key);

		if(equipmentConfigurationArray!=null){
			for (int i=0; i<equipmentConfigurationArray.length(); i++) {
				dictionary = (JSONObject)equipmentConfigurationArray.optJSONObject(i);
				EquipmentConfigurationBO equipmentConfigurationBO = new EquipmentConfigurationBO();
				equipmentConfigurationBO.parse(dictionary);
				equipmentConfigurationBOs.add(equipmentConfigurationBO);
			}			
		}
	}
}
