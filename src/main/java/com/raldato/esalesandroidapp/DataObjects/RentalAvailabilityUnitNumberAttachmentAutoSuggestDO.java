/*
 * Fetches unit-number suggestions for attachments that match a typed search key. requestParameters
 * sends the key with the base class credentials and company list. parse turns the
 * GetSuggestionsForUnitAttachmentResult array into a flat list of strings, one per element, in
 * server order.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RentalAvailabilityUnitNumberAttachmentAutoSuggestDO extends BaseDO{
	public String searchKey;
	public ArrayList<String> unitNumbers;
	
	public String baseURL() {
		return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_RENTAL; 
	}
	
	public String methodName() {
		return "rental/unitautosuggest/attachment";
	}
	
	@Override
	public JSONObject requestParameters() {
		JSONObject jsonObject = new JSONObject();
		try{
			jsonObject.put("accesstoken", accessTokenAsRequest);
			jsonObject.put("userid", userIdAsRequest);
			jsonObject.put("searchkey", searchKey);
			
			jsonObject.put("companylist", companyListAsRequest);
		}catch (JSONException e) {
			Log.e("",e.toString());
		}
		return jsonObject;
	}
	
	@Override
	public void parse() {
		// Created on each parse, so earlier suggestions never linger and a reply without the
		// result array yields an empty list.
		this.unitNumbers = new ArrayList<String>();
		
		JSONArray suggesstionsResultJAry =((JSONObject)jsonResponse).optJSONArray("GetSuggestionsForUnitAttachmentResult");
		if(suggesstionsResultJAry!=null){
			for (int i = 0; i < suggesstionsResultJAry.length(); i++) {
				// optString converts each element to text, so numeric entries are kept in their
				// string form.
				String suggesstionsResultJObj = suggesstionsResultJAry.optString(i);
				this.unitNumbers.add(suggesstionsResultJObj);
			}	
		}
	}
}
