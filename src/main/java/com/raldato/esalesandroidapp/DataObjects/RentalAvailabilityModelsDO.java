/*
 * Requests rental availability for one model and manufacturer over a date range at a given office,
 * and parses the reply into RentalAvailabilityModelsBO objects. Fill the request fields before
 * requestParameters, which adds them to the base class credentials and company list. parse
 * replaces rentalAvailabilityModelsBOs with the rows of GetRentalAvailabilitybyModelResult.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.RentalAvailabilityModelsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalAvailabilityModelsDO extends BaseDO {
	public String modelCode;
	public String manufacturer;
	public String rentalStartDate;
	public String rentalEndDate;
	public String currequipoffice;

	public ArrayList<RentalAvailabilityModelsBO> rentalAvailabilityModelsBOs;

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_RENTAL;
	}

	@Override
	public String methodName() {
		return "rental/modelavailability";
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);

			jsonObject.put("modelcode", modelCode);
			jsonObject.put("rentalstartdate", rentalStartDate);
			jsonObject.put("rentalenddate", rentalEndDate);
			jsonObject.put("manufacturer", manufacturer);
			jsonObject.put("companylist", companyListAsRequest);
			// Null fields, such as an unset currequipoffice, are left out of the body by org.json.
			jsonObject.put("currequipoffice", currequipoffice);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return jsonObject;
	}

	@Override
	public void parse() {
		
		// A non-empty old list is emptied before it is replaced, so other code holding that list
		// no longer sees the previous rows.
		if (rentalAvailabilityModelsBOs != null && rentalAvailabilityModelsBOs.size() > 0) {
			rentalAvailabilityModelsBOs.clear();
			rentalAvailabilityModelsBOs = null; 
		}

		rentalAvailabilityModelsBOs = new ArrayList<RentalAvailabilityModelsBO>();
		
		JSONArray getRentalAvailabilitybyModelJAry = ((JSONObject) jsonResponse)
				.optJSONArray("GetRentalAvailabilitybyModelResult");
		// A missing or non-array result leaves an empty list after parse, never null.
		if (getRentalAvailabilitybyModelJAry != null) {
			for (int i = 0; i < getRentalAvailabilitybyModelJAry.length(); i++) {
				JSONObject resultJObj = getRentalAvailabilitybyModelJAry.optJSONObject(i);
				RentalAvailabilityModelsBO tmp = new RentalAvailabilityModelsBO();
				tmp.parse(resultJObj);
				rentalAvailabilityModelsBOs.add(tmp);
			}
		}
	}
}
