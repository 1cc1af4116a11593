/*
 * Fetches the details of one equipment unit and spreads the reply over plain string and list
 * fields. BaseDO posts the unit number, then parse() reads the GetEquipmentDetailsResult object:
 * scalar values are copied by key, the Configuration array is split into the base model unit,
 * attachment units and component units, and the ImageURL array fills imageURLs.
 * isRentalAvailabilityStatus_Rented() reads the parsed status afterwards.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentDetailsDO extends BaseDO {

	//Request...
	public String unitNumber;

	//Response...
	public String unitNumberResponse;
	public ArrayList<String> imageURLs;
	/**
	 * Taken from Address, or from App_UI_Helper's default pipe-separated address when Address is
	 * missing or empty.
	 */
	public String addressText_PipeSeperated;
	public String latitude;
	public String longitude;
	public String meterReading;
	public String meterType;
	/**
	 * meterTypeInConfiguration and meterReadingInConfiguration come from the Configuration entry
	 * whose UnitNumber equals the requested unitNumber, not from the top-level meter fields.
	 */
	public String meterTypeInConfiguration;
	public String meterReadingInConfiguration;
	public String manufacturer;
	public String unitDescription;
	public String baseModelUnitNumber;
	public ArrayList<String> attachmentUnitNumbers;
	public ArrayList<String> componentUnitNumbers;
	public String prepRepair;
	public String equipmentUsedStatus;
	public String rentalCategory;
	public String model;
	public String allocated;
	public String modelYear;
	public String productCategory;
	public String serialNumber;
	public String ownerEquipmentOffice;
	public String rentalAvailabilityStatus;
	public String equipmentType;
	public String equipmentStatus;
	public String fleetStatus;
	public String physicalStatus;


	public EquipmentDetailsDO() {
	}

	@Override
	public String baseURL() {

		String _baseURLString	= CDHelper.whatsTheBaseURLString();
		String baseURLString	= _baseURLString + AppConstants.PATH_EQUIPMENTS;
		return baseURLString;
	}

	@Override
	public String methodName() {
		return "equipment/details"; 
	}

	@Override
	public JSONObject requestParameters() {
		//Request...

		JSONObject requestParams = new JSONObject();
		try {
			requestParams.put("accesstoken"	, accessTokenAsRequest			);
			requestParams.put("userid"		, userIdAsRequest				);
			requestParams.put("unitnumber"	, unitNumber					);
			requestParams.put("companylist"	, companyListAsRequest			);
		} catch (JSONException e) {
			String tag	= "";
			String log	= e.toString();
			Log.e(tag, log);
		}

		return requestParams;
	}

	/**
	 * Everything runs inside one catch-all, so an exception part way through is logged and leaves
	 * the fields set before it in place; BaseDO still calls the callback afterwards.
	 */
	public void parse() {
		//Response...
		try {

			JSONObject dictionary = null;
			JSONArray componentUnitNumbersArray = null;
			JSONArray attachmentUnitNumbersArray = null;
			String key;

			dictionary= (JSONObject)this.jsonResponse;

			key="GetEquipmentDetailsResult";
			dictionary = dictionary.optJSONObject(key);
			if(dictionary!=null)
			{
				key = "Allocated";
				// Only a value of 1 gives "Yes"; 0, any other number, or a missing key (read as
				// INVALID_INDEX) gives "No".
				long lonVal = dictionary.optLong(key, AppConstants.INVALID_INDEX);
				if(lonVal!=AppConstants.INVALID_INDEX&&lonVal==1) allocated="Yes"; else allocated="No";

				key="ModelCode";
				model = dictionary.optString(key, null);
				key="ProductCategory";
				productCategory = dictionary.optString(key, null);
				key="PhysicalStatus";
				physicalStatus = dictionary.optString(key, null);
				key="FleetStatus";
				fleetStatus = dictionary.optString(key, null); 
				key="EquipmentType";
				equipmentType = dictionary.optString(key, null);
				key="EquipmentStatus";
				equipmentStatus= dictionary.optString(key, null);
				key="RentalAvailabilityStatus";
				rentalAvailabilityStatus = dictionary.optString(key, null);
				key="ModelYear";
				modelYear = dictionary.optString(key, null); 
				key="SerialNo";
				serialNumber = dictionary.optString(key, null); 
				key="OwnerEquipmentOffice";
				ownerEquipmentOffice = dictionary.optString(key, null); 
				key="UnitNumber";unitNumberResponse=dictionary.optString(key, null);
				// Missing and empty addresses both fall back to the helper's default.
				key="Address";String addressRex=dictionary.optString(key, null);addressText_PipeSeperated=addressRex;if(addressRex==null||addressRex.length()==0){addressText_PipeSeperated=App_UI_Helper.defaultAddressPipeSeperated();}else{}
				key="Latitude";latitude=dictionary.optString(key, null);
				key="Longitude";longitude=dictionary.optString(key, null);
				key="MeterReading";meterReading=dictionary.optString(key, null);
				key="MeterType";meterType=dictionary.optString(key, null);
				key="Manufacturer";manufacturer=dictionary.optString(key, null);
				key="UnitDescription";unitDescription=dictionary.optString(key, null);
				key="PrepRepair";prepRepair=dictionary.optString(key, null);
				key="EquipmentUsedStatus";equipmentUsedStatus=dictionary.optString(key, null);
				key="RentalCategory";rentalCategory=dictionary.optString(key, null);
				key="Configuration";componentUnitNumbersArray=dictionary.optJSONArray(key);

				// Both lists are created fresh on each parse, even when Configuration is absent,
				// so they are empty rather than null.
				attachmentUnitNumbers  = new ArrayList<String>();
				componentUnitNumbers   = new ArrayList<String>();

				if(componentUnitNumbersArray != null){
					for(int i = 0 ; i< componentUnitNumbersArray.length();i++){
						// This local equipmentType shadows the field, so the field keeps the
						// top-level EquipmentType value.
						String equipmentType = ((JSONObject)componentUnitNumbersArray.get(i)).optString("EquipmentType",null);
						String unitNumberRex = ((JSONObject)componentUnitNumbersArray.get(i)).optString("UnitNumber",null);
						// "Model" sets baseModelUnitNumber, and a later Model entry overwrites it;
						// "Attachment" and "Component" append to their lists; other values are
						// only checked for the meter match below.
						if(equipmentType.equals("Model"))
							baseModelUnitNumber = unitNumberRex;
						else if(equipmentType.equals("Attachment"))
							attachmentUnitNumbers.add(unitNumberRex);
						else if(equipmentType.equals("Component")){componentUnitNumbers.add(unitNumberRex);}
						// Compares against the requested unitNumber, so the meter values come from
						// the entry describing this unit itself.
						if(unitNumber.equals(unitNumberRex)){meterReadingInConfiguration = ((JSONObject)componentUnitNumbersArray.get(i)).optString("MeterReading",null);meterTypeInConfiguration = ((JSONObject)componentUnitNumbersArray.get(i)).optString("MeterType",null);}
					}
				}
				imageURLs =new ArrayList<String>();
				// The ImageURL array is read into attachmentUnitNumbersArray; each element is cast
				// to String, and a non-string element ends parsing through the catch below.
				key="ImageURL";attachmentUnitNumbersArray=dictionary.optJSONArray(key);             
				                if(attachmentUnitNumbersArray != null){

					for(int i = 0;i<attachmentUnitNumbersArray.length();i++)
					{                    	
						String imageURLRex = (String) attachmentUnitNumbersArray.get(i);
						imageURLs.add(imageURLRex);            
					}
				}
			}
			else
			{
				// No result object: the fields stay as they were, and the caller sees this
				// errorText in the callback.
				errorText="Null Response";
			}
		} catch (Exception e) {
			String tag	= "";
			String log	= e.toString();
			Log.e(tag, log);
		}
	}
	/**
	 * Case-insensitive match on "rented": "Rented" or "RENTED" give true, while null or any other
	 * status gives false.
	 */
	public boolean isRentalAvailabilityStatus_Rented(){
		boolean _isRentalAvailabilityStatus_Rented=false;

		if(rentalAvailabilityStatus!=null&& rentalAvailabilityStatus instanceof String && rentalAvailabilityStatus instanceof String){

			String tmpString;


			tmpString = rentalAvailabilityStatus;
			tmpString = tmpString.toLowerCase();
			if(tmpString.equals("rented")){
				_isRentalAvailabilityStatus_Rented = true;
			}

		}

		return _isRentalAvailabilityStatus_Rented;
	}
}
