/*
 * Asks the rental service for unit availability within one rental category over a date range and
 * office, one page at a time. Each result row becomes a RentalAvailabilityCategoryBO. The request
 * fields, including pageindex and pagesize, are sent as strings exactly as set. parse then
 * rebuilds rentalAvailabilityCategoryBO from GetRentalAvailabilitybyRentalCategoryResult.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.RentalAvailabilityCategoryBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalAvailabilityCategoryDO extends BaseDO {
	public String rentalStartDate;
	public String rentalEndDate;
	public String currequipoffice;
	public String categorycode;
	public String pageindex;
	public String pagesize;
	
	public ArrayList<RentalAvailabilityCategoryBO> rentalAvailabilityCategoryBO;

	@Override
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_RENTAL;
	}

	@Override
	public String methodName() {
		return "rental/unitavailabilityonrentalcategory";
	}

	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);
			
			jsonObject.put("rentalstartdate", rentalStartDate);
			jsonObject.put("rentalenddate", rentalEndDate);
			// Any field left null is omitted from the body by org.json rather than sent as null.
			jsonObject.put("companylist", companyListAsRequest);
			
			jsonObject.put("currequipoffice", currequipoffice);
			jsonObject.put("categorycode", categorycode);
			jsonObject.put("pageindex", pageindex);
			jsonObject.put("pagesize", pagesize);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}
		return jsonObject;
	}
	
	@Override
	public void parse() {
		
		// Clearing before dropping the reference also empties the old list for any other code
		// still holding it. An empty or null list is simply replaced.
		if(rentalAvailabilityCategoryBO != null && rentalAvailabilityCategoryBO.size() > 0){
			rentalAvailabilityCategoryBO.clear(); 
			rentalAvailabilityCategoryBO = null; 
		}
		
		rentalAvailabilityCategoryBO = new ArrayList<RentalAvailabilityCategoryBO>();

		JSONArray getRentalAvailabilitybyRentalCategoryJAry = ((JSONObject) jsonResponse)
				.optJSONArray("GetRentalAvailabilitybyRentalCategoryResult");
		if (getRentalAvailabilitybyRentalCategoryJAry != null) {
			for (int i = 0; i < getRentalAvailabilitybyRentalCategoryJAry.length(); i++) {
				JSONObject getRentalAvailabilitybyRentalCategoryJObj = getRentalAvailabilitybyRentalCategoryJAry
						.optJSONObject(i);
				RentalAvailabilityCategoryBO tmp = new RentalAvailabilityCategoryBO();
				tmp.parse(getRentalAvailabilitybyRentalCategoryJObj);
				// Rows are appended in server order; a missing result array leaves the list empty.
				rentalAvailabilityCategoryBO.add(tmp);
			}
		}
	}
}
