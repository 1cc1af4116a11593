/*
 * Requests one page of equipment models for a product category and parses each row into a
 * ProductSubCategoryBO, recording the total row count for paging. requestParameters sends
 * modelCode, page start and row count with the inherited token, user id and company list to the
 * equipments path joined with methodName. parse fills productSubCategories from the result array
 * inside a single try block.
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

public class ProductSubCategoriesDO extends BaseDO
{
    //Internal Members
    public long totalNoOfRows_WRT_Paging;
    //Request Members
    public String modelCode;
    public long paging_PageStart;
    public long paging_RowCount;
    //Response Members
    public ArrayList productSubCategories;

    @Override
    public String baseURL()
    {
        return CDHelper.whatsTheBaseURLString() + AppConstants.PATH_EQUIPMENTS;
    }
    @Override
    public String methodName()
    {
        return "equipment/modelsbycategory";
    }
    @Override
    public JSONObject requestParameters()
    {
        JSONObject RPJsonObject = new JSONObject();
        try
        {
            RPJsonObject.put("accesstoken", this.accessTokenAsRequest);
            RPJsonObject.put("userid", this.userIdAsRequest);

            // The value in modelCode is what goes out under the key productcategorycode.
            RPJsonObject.put("productcategorycode", this.modelCode);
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
        // Created before the try block, so the field is an empty list, not null, even when parsing
        // fails at once.
        this.productSubCategories = new ArrayList<ProductSubCategoryBO>();
        try
        {
            JSONArray jsonResponseArray = ((JSONObject) this.jsonResponse).optJSONArray("GetModelsByProductCategoryResult");
            if (jsonResponseArray != null)
            {
                for (int i = 0; i < jsonResponseArray.length(); i++)
                {
                    // The element is cast directly. A non-object entry throws ClassCastException,
                    // which the catch below absorbs, keeping rows already added and skipping the
                    // rest.
                    JSONObject eachJson = (JSONObject) jsonResponseArray.get(i);
                    ProductSubCategoryBO productSubCategoryBO = new ProductSubCategoryBO();
                    productSubCategoryBO.parseThisDictionary(eachJson);

                    this.productSubCategories.add(productSubCategoryBO);

                    if (this.totalNoOfRows_WRT_Paging == 0)
                    {
                        // Set from the first row with a nonzero TotalRecords, and a value set
                        // before parse is kept. Rows 0, 12 give 12.
                        this.totalNoOfRows_WRT_Paging = eachJson.optLong("TotalRecords", 0);
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Any failure in the loop ends parsing with only a log entry. productSubCategories
            // keeps whatever rows were added before the failure.
            Log.e("", e.toString());
        }
    }
}
