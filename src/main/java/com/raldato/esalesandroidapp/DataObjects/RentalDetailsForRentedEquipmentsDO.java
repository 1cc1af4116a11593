/*
 * Requests the rental details of one rented unit from the equipment service and keeps the parsed
 * result. The caller sets unitNumber before the request is built, and parse reads the reply into a
 * single business object.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.RentalDetailsForRentedEquipmentsBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RentalDetailsForRentedEquipmentsDO extends BaseDO {

	public String unitNumber;
	public RentalDetailsForRentedEquipmentsBO rentalDetailsForRentedEquipmentsBO;

	@Override
	public String methodName() {
		return "equipment/rentaldetails";
	}

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS;
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonRequest = new JSONObject();

		try {
			jsonRequest.put("accesstoken", accessTokenAsRequest);
			jsonRequest.put("userid", userIdAsRequest);
			// A null unitNumber is dropped by JSONObject.put, so the key is then absent from the
			// request.
			jsonRequest.put("unitnumber", unitNumber);
			jsonRequest.put("companylist", companyListAsRequest);

		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	@Override
	public void parse() {
		JSONObject jsonObject = (JSONObject) jsonResponse;

		JSONObject getRentalDetailsResult = jsonObject.optJSONObject("GetRentalDetailsResult");
		// With no result object the field is not touched, so it stays null on a fresh instance and
		// callers should check it.
		if (getRentalDetailsResult != null) {
			rentalDetailsForRentedEquipmentsBO = new RentalDetailsForRentedEquipmentsBO();
			rentalDetailsForRentedEquipmentsBO.parse(getRentalDetailsResult);
		}
	}

}
