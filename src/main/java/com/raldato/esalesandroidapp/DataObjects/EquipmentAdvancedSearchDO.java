/*
 * Runs a paged equipment search by either model or unit, chosen by equipmentAdvancedSearchType.
 * That type picks the endpoint in methodName(), adds sort keys in requestParameters() only for
 * unit searches, and picks the result key in parse(), so it must be set before queryTheServer.
 * Filter lists are sent as JSON arrays; parse() turns each result row into a ProductSubCategoryBO
 * and also takes the total row count and the model code and description lists from the rows.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentAdvancedSearchDO extends BaseDO {

	//Request...
	public ArrayList productCategoryCodes;
	public ArrayList manufacturerCodes;
	public ArrayList lineOfBusinessCodes;
	public ArrayList unitNumberCodes;
	public ArrayList modelCodeCodes;
	public ArrayList fleetStatusCodes;
	public ArrayList equipmentOfficeCodes;
	public ArrayList equipmentUsedStatus;
	public ArrayList equipmentRentalCategory;
	public String searchKey;
	public ArrayList physicalStatusCodes;
	public ArrayList equipmentStatusCodes;
	public ArrayList equipmentTypeCodes; public long paging_PageStart;
	public long paging_RowCount;
	public String sorting_SortBy;
	public String sorting_SortDirection;
	public AppConstants.EquipmentAdvancedSearchType equipmentAdvancedSearchType;//Model/Unit...

	//Response...
	public ArrayList<ProductSubCategoryBO> productSubCategories;
	/**
	 * Starts at 0 and parse() only writes it while it is still 0, so a reused object keeps the
	 * first non-zero total it saw.
	 */
	public long totalNoOfRows_WRT_Paging;
	/**
	 * modelCodesToUse and modelDescriptionsToUse are parallel lists filled together, so index i of
	 * one matches index i of the other.
	 */
	public ArrayList modelCodesToUse;
	public ArrayList modelDescriptionsToUse;


	public EquipmentAdvancedSearchDO() {
	}

	@Override
	public String baseURL() {

		String _baseURLString	= CDHelper.whatsTheBaseURLString();
		String baseURLString	= _baseURLString + AppConstants.PATH_EQUIPMENTS;
		return baseURLString;
	}

	@Override
	public String methodName() {

		// Only the Model type selects equipment/search; any other value, null included, selects
		// equipment/unitsearch.
		if(equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Model){

			return "equipment/search"; 
		}
		else{

			return "equipment/unitsearch"; 
		}
	}

	@Override
	public JSONObject requestParameters() {
		//Request...

		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("accesstoken"			, accessTokenAsRequest										);
			requestParams.put("userid"				, userIdAsRequest											);
			requestParams.put("productcategory"		, App_UI_Helper.arrayListToJSONArray(productCategoryCodes)	);
			requestParams.put("manufacturer"		, App_UI_Helper.arrayListToJSONArray(manufacturerCodes)		);
			requestParams.put("lineofbusiness"		, App_UI_Helper.arrayListToJSONArray(lineOfBusinessCodes)	);
			requestParams.put("unitnumber"			, App_UI_Helper.arrayListToJSONArray(unitNumberCodes)		);
			requestParams.put("modelcode"			, App_UI_Helper.arrayListToJSONArray(modelCodeCodes)		);
			requestParams.put("fleetstatus"			, App_UI_Helper.arrayListToJSONArray(fleetStatusCodes)		);
			requestParams.put("equipmentoffice"		, App_UI_Helper.arrayListToJSONArray(equipmentOfficeCodes)	);
			// Maps the chosen used-status labels to server codes: an entry matching string
			// resource text459 adds "1", one matching text460 adds "0" and "2", other entries add
			// nothing. context is read here; queryTheServer sets it before calling this method.
			ArrayList usedStatusArray = new ArrayList(); if(equipmentUsedStatus!=null&&equipmentUsedStatus.size()>0){ for(int i=0; i<equipmentUsedStatus.size(); i++){ if(equipmentUsedStatus.get(i).toString().equalsIgnoreCase(context.getResources().getString(R.string.text459))){ usedStatusArray.add("1"); }else if(equipmentUsedStatus.get(i).toString().equalsIgnoreCase(context.getResources().getString(R.string.text460))){ usedStatusArray.add("0"); usedStatusArray.add("2"); } } }
			requestParams.put("usedequipment"		, App_UI_Helper.arrayListToJSONArray(usedStatusArray)	 	);
			requestParams.put("rentalcategories"	, App_UI_Helper.arrayListToJSONArray(equipmentRentalCategory)		);
			requestParams.put("searchkey"			, searchKey													);
			requestParams.put("physicalstatus"		, App_UI_Helper.arrayListToJSONArray(physicalStatusCodes)	);
			requestParams.put("equipmentstatus"		, App_UI_Helper.arrayListToJSONArray(equipmentStatusCodes)	);
			requestParams.put("equipmenttype"		, App_UI_Helper.arrayListToJSONArray(equipmentTypeCodes)	);
			// pagestart and rowcount are sent as given; the total across pages comes back as
			// TotalRecords in parse().
			requestParams.put("pagestart"			, paging_PageStart											);
			requestParams.put("rowcount"			, paging_RowCount											);

			// Sort keys go only with the Unit type, so a null type reaches unitsearch without
			// them.
			if(equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Unit){

				requestParams.put("sortby", sorting_SortBy);
				requestParams.put("sortdirection", sorting_SortDirection);						
			}


			requestParams.put("companylist", companyListAsRequest	);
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

		productSubCategories = new ArrayList<ProductSubCategoryBO>();

		JSONObject dictionary				= null;
		JSONArray equipmentModelInfoArray	= null;
		JSONArray modelAdvSearchInfoArray	= null;
		String key;

		dictionary			= (JSONObject)this.jsonResponse;
		if(equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Model){

			key="SearchModelsResult";}
		else{

			key="SearchUnitsResult";}
		// The key matches the endpoint chosen in methodName(): SearchModelsResult for Model,
		// SearchUnitsResult otherwise.
		equipmentModelInfoArray = dictionary.optJSONArray(key);

		if(equipmentModelInfoArray!=null){
			for (int i=0; i<equipmentModelInfoArray.length(); i++) {
				dictionary = (JSONObject)equipmentModelInfoArray.optJSONObject(i);
				ProductSubCategoryBO productSubCategoryBO = new ProductSubCategoryBO();
				productSubCategoryBO.parseThisDictionary(dictionary);
				productSubCategories.add(productSubCategoryBO);
				// A row without TotalRecords yields 0, so the next row is tried.
				if(totalNoOfRows_WRT_Paging==0){
					key = "TotalRecords";
					long longVal = dictionary.optLong(key, 0);
					totalNoOfRows_WRT_Paging=longVal;
				}
				if(modelDescriptionsToUse==null)
				{
					key = "ModelAdvanceSearch";
					// The first row carrying this array fills both lists; later rows are skipped
					// because modelDescriptionsToUse is then non-null. A missing Code or
					// Description is stored as null.
					modelAdvSearchInfoArray	= dictionary.optJSONArray(key);
					if(modelAdvSearchInfoArray!=null)
					{							
						modelCodesToUse = new ArrayList();
						modelDescriptionsToUse = new ArrayList();
						for (int j=0; j<modelAdvSearchInfoArray.length(); j++) 
						{
							// Reusing dictionary is harmless here: the outer loop reassigns it
							// from the next row before reading it again.
							dictionary = (JSONObject)modelAdvSearchInfoArray.optJSONObject(j);
							modelCodesToUse.add(dictionary.optString("Code",null));
							modelDescriptionsToUse.add(dictionary.optString("Description",null));
						}
					}
				}
			}			
		}
	}

}
