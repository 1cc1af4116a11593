/*
 * Requests one page of equipment product categories and maps each returned row into a
 * ProductCategoryBO, noting the overall row count for paging. requestParameters sends the page
 * start and row count with the inherited token, user id and company list to the equipments path
 * joined with methodName. parse copies the fields straight from each JSON row.
 * productCategoryCodes and productCategoryDescriptions then project the parsed list into parallel
 * string lists, so they need parse to have run.
 */
package com.raldato.esalesandroidapp.DataObjects;

import android.util.Log;

import com.raldato.esalesandroidapp.BusinessObjects.ProductCategoryBO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCategoriesDO extends BaseDO
{
    //Internal Members
    public long totalNoOfRows_WRT_Paging;
    //Request Members
    public long paging_PageStart;
    public long paging_RowCount;
    //Response Members
    public ArrayList<ProductCategoryBO> productCategories;

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS;
    }
    @Override
    public String methodName()
    {
        return "equipment/productcategories";
    }
    @Override
    public JSONObject requestParameters()
    {
        JSONObject RPJsonObject = new JSONObject();
        try
        {
            RPJsonObject.put("accesstoken", this.accessTokenAsRequest);
            RPJsonObject.put("userid", this.userIdAsRequest);

            // Only paging is sent; this request has no filter or sort fields.
            RPJsonObject.put("pagestart", this.paging_PageStart);
            RPJsonObject.put("rowcount", this.paging_RowCount);

            RPJsonObject.put("companylist", this.companyListAsRequest);
        }
        catch (JSONException e)
        {
            Log.e("", e.toString());
        }
        return RPJsonObject;
    }
    @Override
    public void parse()
    {
        this.productCategories = new ArrayList<ProductCategoryBO>();
        // A missing or non-array result key leaves productCategories empty rather than null.
        JSONArray jsonResponseArray = ((JSONObject)this.jsonResponse).optJSONArray("GetEquipmentProductCategoriesResult");
        if(jsonResponseArray != null)
        {
            for(int i = 0; i < jsonResponseArray.length(); i++)
            {
                JSONObject eachJson = jsonResponseArray.optJSONObject(i);
                ProductCategoryBO productCategoryBO = new ProductCategoryBO();
                // optString with a null fallback leaves a field null when its key is absent. The
                // Name key is stored in productCategorySubDescription, and ModelCount is kept as a
                // string, not a number.
                productCategoryBO.productCategoryCode = eachJson.optString("Code", null);
                productCategoryBO.productCategoryDescription = eachJson.optString("Description", null);
                productCategoryBO.productCategorySubDescription = eachJson.optString("Name", null);
                productCategoryBO.productCategoryImageURL = eachJson.optString("ImageURL", null);
                productCategoryBO.modelCount = eachJson.optString("ModelCount", null);
                this.productCategories.add(productCategoryBO);
                // The first row with a nonzero TotalRecords sets the total, and a value already
                // set before parse is kept. Rows 0, 30 give 30.
                if(this.totalNoOfRows_WRT_Paging == 0)
                {
                    this.totalNoOfRows_WRT_Paging = eachJson.optLong("TotalRecords", 0);
                }
            }
        }
    }
    //Miscellaneous Methods
    public ArrayList<String> productCategoryCodes()
    {
        ArrayList<String> codes = new ArrayList<String>();
        // Index i of the result is the code of productCategories[i], so this list stays parallel
        // to the descriptions list below. A null code is copied as null.
        for (int i = 0; i < this.productCategories.size(); i++)
        {
            codes.add(this.productCategories.get(i).productCategoryCode);
        }
        return codes;
    }
    public ArrayList<String> productCategoryDescriptions()
    {
        ArrayList<String> descriptions = new ArrayList<String>();
        // Same order as productCategoryCodes, so a description picked at index i pairs with the
        // code at index i.
        for (int i = 0; i < this.productCategories.size(); i++)
        {
            descriptions.add(this.productCategories.get(i).productCategoryDescription);
        }
        return descriptions;
    }
}
