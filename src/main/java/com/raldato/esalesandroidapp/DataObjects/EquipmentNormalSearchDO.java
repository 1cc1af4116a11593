/*
 * Sends a model search key to equipment/autosuggest on the equipments path and turns the
 * GetSuggestionsForModelResult array into ProductSubCategoryBO objects, each filled by its own
 * parseThisDictionary. searchKey must be set before requestParameters, and parse needs
 * jsonResponse to be a JSONObject.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentNormalSearchDO extends BaseDO
{
	public String searchKey;		// Request Parameter 
	public ArrayList<ProductSubCategoryBO> productSubCategories;
	
	@Override
	public String baseURL() 
	{
		// get the current base url
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS; 
	}

	@Override
	public String methodName() 
	{
		return "equipment/autosuggest"; 
	}

	@Override
	public void parse()
	{
		productSubCategories = new ArrayList<ProductSubCategoryBO>();
		// There is no try block here, so a response that is not a JSONObject throws
		// ClassCastException out of parse; a missing or non-array result leaves the list empty.
		JSONArray theArray = ((JSONObject)jsonResponse).optJSONArray("GetSuggestionsForModelResult");
		if(theArray != null)
		{
			for(int index = 0; index < theArray.length(); index++)
			{
				// optJSONObject gives null for a non-object element, and that null is still passed
				// to parseThisDictionary and the object still added.
				JSONObject tmpJSONObject = theArray.optJSONObject(index);
				ProductSubCategoryBO productSubCategory = new ProductSubCategoryBO();
				productSubCategory.parseThisDictionary(tmpJSONObject);
				productSubCategories.add(productSubCategory);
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
			requestParams.put("searchkey", searchKey);
			requestParams.put("companylist", companyListAsRequest);
		} catch (JSONException e) {
			Log.e("",e.toString());
		}
		return requestParams;		
	}	
}
