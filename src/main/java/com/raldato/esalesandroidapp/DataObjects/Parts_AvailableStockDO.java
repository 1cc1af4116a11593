/*
 * Fetches a part's stock for each warehouse, one Parts_AvailableStockBO per element of
 * GetAvailabilityByWarehouseResult, and offers four totals across the warehouses. parse has to run
 * before any of the sum methods, because they loop over the list that parse creates.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.Parts_AvailableStockBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parts_AvailableStockDO extends BaseDO {

    public ArrayList<Parts_AvailableStockBO> parts_AvailableStockBOs;

    public String partCode;

    @Override
    public String baseURL() {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_PARTS;
    }

    @Override
    public String methodName() {
        return "parts/availability";
    }

    @Override
    public JSONObject requestParameters() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("accesstoken", accessTokenAsRequest);
            jsonObject.put("userid", userIdAsRequest);
            jsonObject.put("partcode", partCode);
            jsonObject.put("companylist", companyListAsRequest);
        } catch (JSONException e) {
            Log.e("", e.toString());
        }
        return jsonObject;
    }

    @Override
    public void parse() {

        // Created before the key check, so each sum returns 0 for a missing or empty result.
        parts_AvailableStockBOs = new ArrayList<Parts_AvailableStockBO>();
        JSONArray jsonArray = ((JSONObject) jsonResponse).optJSONArray("GetAvailabilityByWarehouseResult");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.optJSONObject(i);
                Parts_AvailableStockBO parts_AvailableStockBO = new Parts_AvailableStockBO();
                parts_AvailableStockBO.parse(jsonObject);
                parts_AvailableStockBOs.add(parts_AvailableStockBO);
            }
        }
    }

    /**
     * Adds onHand across all warehouses. Each value must be numeric text, since Double.parseDouble
     * throws on null or non-numeric input; for example, warehouses holding "4" and "2.5" give 6.5.
     */
    public double onHand_Sum() {
        double tempSum = 0;
        for (Parts_AvailableStockBO aBO : parts_AvailableStockBOs) {
            tempSum = tempSum + Double.parseDouble(aBO.onHand);
        }
        return tempSum;
    }

    /**
     * Same summing pattern applied to onOrder, with the same numeric-text requirement.
     */
    public double onOrder_Sum() {
        double tempSum = 0;
        for (Parts_AvailableStockBO aBO : parts_AvailableStockBOs) {
            tempSum = tempSum + Double.parseDouble(aBO.onOrder);
        }
        return tempSum;
    }

    /**
     * Same summing pattern applied to allocated.
     */
    public double allocated_Sum() {
        double tempSum = 0;
        for (Parts_AvailableStockBO aBO : parts_AvailableStockBOs) {
            tempSum = tempSum + Double.parseDouble(aBO.allocated);
        }
        return tempSum;
    }

    /**
     * Same summing pattern applied to available.
     */
    public double available_Sum() {
        double tempSum = 0;
        for (Parts_AvailableStockBO aBO : parts_AvailableStockBOs) {
            tempSum = tempSum + Double.parseDouble(aBO.available);
        }
        return tempSum;
    }
}
