/*
 * Asks the rental service for one unit's details over a date range and turns the reply into
 * business objects. The caller sets unitNumber, startDate and endDate, and requestParameters sends
 * them with the inherited access token, user id and company list. parse then reads the reply into
 * the main unit plus a list of configuration units. The lookup method searches that list, so parse
 * must run before it.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.RentalAvailabilityUnitNumberBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalAvailabilityUnitNumberDO extends BaseDO {
	public String unitNumber;
	public String startDate;
	public String endDate;
	public RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO;
	public ArrayList<RentalAvailabilityUnitNumberBO> configuration_RentalAvailabilityUnitNumberBOs;
	/**
	 * Defaults to true, so parse leaves out any configuration entry whose unit number matches the
	 * main unit's; change it before parse runs for it to take effect.
	 */
	public boolean dont_Include_RentalAvailabilityUnitNumberBO_OfMain_InConfigurationArray = true;
	
	@Override
	public String methodName() {
		return "rental/unitdetails";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_RENTAL;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("accesstoken", accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			jsonRequest.put("unitnumber", unitNumber);
			jsonRequest.put("startdate", startDate);
			jsonRequest.put("enddate", endDate);
			jsonRequest.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	@Override
	public void parse() {
		JSONObject jsonObject = (JSONObject) jsonResponse;
		JSONObject getRentalUnitDetailsResult = jsonObject.optJSONObject("GetRentalUnitDetailsResult");

		// When the reply lacks this object, both result fields keep whatever they held before,
		// which is null on a fresh instance.
		if (getRentalUnitDetailsResult!=null)
		{
			rentalAvailabilityUnitNumberBO = new RentalAvailabilityUnitNumberBO();
			rentalAvailabilityUnitNumberBO.isConfiguration=false;
			rentalAvailabilityUnitNumberBO.parse(getRentalUnitDetailsResult);

			configuration_RentalAvailabilityUnitNumberBOs = new ArrayList<RentalAvailabilityUnitNumberBO>();
			RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO_In_Configuration;
			JSONObject jsonObjConfiguration;

			// A missing or non-array Configuration leaves the list empty but not null.
			JSONArray jsonArrConfiguration = getRentalUnitDetailsResult.optJSONArray("Configuration");
			if (jsonArrConfiguration!=null) {
				for(int i=0; i < jsonArrConfiguration.length(); i++){
					jsonObjConfiguration = jsonArrConfiguration.optJSONObject(i);
					rentalAvailabilityUnitNumberBO_In_Configuration = new RentalAvailabilityUnitNumberBO();
					rentalAvailabilityUnitNumberBO_In_Configuration.isConfiguration=true;
					rentalAvailabilityUnitNumberBO_In_Configuration.parse(jsonObjConfiguration);
					
					// Optionally skip the configuration entry that is the main unit itself
					if (dont_Include_RentalAvailabilityUnitNumberBO_OfMain_InConfigurationArray){
						// With main unit A and configuration entries A and B, only B is added; the
						// comparison needs the main unit's unitNumber to have been set by its own
						// parse.
						if (!rentalAvailabilityUnitNumberBO.unitNumber.equals(rentalAvailabilityUnitNumberBO_In_Configuration.unitNumber)) {
							configuration_RentalAvailabilityUnitNumberBOs.add(rentalAvailabilityUnitNumberBO_In_Configuration);
						}
					} else {
						configuration_RentalAvailabilityUnitNumberBOs.add(rentalAvailabilityUnitNumberBO_In_Configuration);
					}
				}
			}
		}
	}
	
	/**
	 * Returns the first configuration entry whose unit number equals the argument, or null when
	 * none does. It iterates the list built by parse, so it must not be called before a successful
	 * parse; with the default flag the main unit's own number is never found here.
	 */
	public RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO_In_Configuration_HavingUnitNumber(String unitNumberSelected){
		RentalAvailabilityUnitNumberBO retVal = null;
		
		for (RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO_In_Configuration :  configuration_RentalAvailabilityUnitNumberBOs) {
			if (rentalAvailabilityUnitNumberBO_In_Configuration.unitNumber.equals(unitNumberSelected)) {
				retVal = rentalAvailabilityUnitNumberBO_In_Configuration;
				break;
			}
		}
		
		return retVal;
	}
}
