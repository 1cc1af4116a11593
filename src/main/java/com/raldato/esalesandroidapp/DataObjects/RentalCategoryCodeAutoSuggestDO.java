/*
 * Fetches rental category suggestions for a typed search key and parses them into category
 * business objects. requestParameters sends searchKey with the inherited token, user id and
 * company list, and parse then fills rentalCategoryCodeBOList from the reply.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.RentalCategoryCodeBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalCategoryCodeAutoSuggestDO extends BaseDO {
	public String searchKey;
	public ArrayList<RentalCategoryCodeBO> rentalCategoryCodeBOList;
	
	@Override
	public String methodName() {
		return "rental/rentalcategoryautosuggest";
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
			jsonRequest.put("searchkey", searchKey);
			jsonRequest.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("", e.toString());
		}

		return jsonRequest;
	}

	@Override
	public void parse(){
		// The list is rebuilt on every parse, so an absent or non-array result yields an empty
		// list rather than null, and earlier suggestions are dropped.
		rentalCategoryCodeBOList = new ArrayList<RentalCategoryCodeBO>();
		
		// jsonResponse must hold a JSONObject by now; anything else fails the cast.
		JSONObject jsonObject = (JSONObject) jsonResponse;

		JSONArray jsonArrGetSuggestionsForRentalCategoryResult = jsonObject.optJSONArray("GetSuggestionsForRentalCategoryResult");
		if (jsonArrGetSuggestionsForRentalCategoryResult!=null) {
			for (int i=0; i < jsonArrGetSuggestionsForRentalCategoryResult.length();i++){
				JSONObject jsonObjGetSuggestionsForRentalCategoryResult = jsonArrGetSuggestionsForRentalCategoryResult.optJSONObject(i);
				
				RentalCategoryCodeBO rentalCategoryCodeBO = new RentalCategoryCodeBO();
				// Entries keep the server's order, and each array item is handed to the BO as is.
				rentalCategoryCodeBO.parseThisDictionary(jsonObjGetSuggestionsForRentalCategoryResult);
				
				rentalCategoryCodeBOList.add(rentalCategoryCodeBO);
			}
		}
	}
	
}
