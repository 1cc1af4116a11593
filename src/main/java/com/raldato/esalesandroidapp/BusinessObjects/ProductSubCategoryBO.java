/*
 * Holds one product sub-category or equipment unit read from a server JSON object, and loads its
 * picture. parseThisDictionary fills the public fields. youMayStartFetchingImage then either hands
 * back a shared placeholder bitmap at once or starts a FetchImageDO request, and
 * cancelFetchingImage_IfFetchingProcessIsStillOn can stop that request. The two fetch methods
 * share isImageFetchingOperationOn and fetchImageDO, which follow only the newest request started
 * on this object.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import android.content.Context;
import android.graphics.Bitmap;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.FetchImageDO;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;

import org.json.JSONObject;

public class ProductSubCategoryBO {
    public String productSubCategoryCode,productSubCategoryDescription,productSubCategoryManufacturer,productSubCategoryImageURL;
    public Bitmap productSubCategoryImage;

    public String unitCount, physicalStatus, verbalText, currentAddress,equipmentUsedStatus,unitDescription,equipmentType,equipmentStatus;


    /**
     * True from the start of a server fetch until the callback of that same, newest request runs;
     * older requests that finish late leave it alone.
     */
    private  boolean isImageFetchingOperationOn;
    /**
     * Request in flight, set before queryTheServer and cleared only by the callback of the request
     * it refers to.
     */
    private FetchImageDO fetchImageDO;

    public String rentalCategory;

    public String modelSearchKey;
    public String unitNumber;

    /**
     * Missing keys leave string fields null; the same Description value goes into both
     * productSubCategoryDescription and unitDescription.
     */
    public void parseThisDictionary(JSONObject dict)
    {
        productSubCategoryCode = dict.optString("Code", null);

        productSubCategoryDescription = dict.optString("Description", null);
        productSubCategoryManufacturer=dict.optString("Manufacturer", null);
        productSubCategoryImageURL = dict.optString("ImageURL", null);
        // optLong falls back to 0, so a missing UnitCount becomes the text "0", never null.
        unitCount = String.valueOf(dict.optLong("UnitCount", 0));
        // When Code is absent, the ModelCode entry is used as the code instead.
        if (productSubCategoryCode == null)
        {
            productSubCategoryCode = dict.optString("ModelCode",null);
        }

        modelSearchKey = dict.optString("ModelSearchKey",null);


        physicalStatus = dict.optString("PhysicalStatus", null);
        unitNumber = dict.optString("UnitNumber", null);
        verbalText = dict.optString("VerbalText", null);
        currentAddress = dict.optString("CurrentAddress", null);
        equipmentStatus = dict.optString("EquipmentStatus", null);
        equipmentType = dict.optString("EquipmentType", null);
        unitDescription = dict.optString("Description", null);

        equipmentUsedStatus = dict.optString("EquipmentUsedStatus", null);
        rentalCategory =dict.optString("RentalCategory", null);
    }


    /**
     * The callback receives the bitmap on success or on the placeholder path, and is not invoked
     * at all when the server request reports an error.
     */
    public void youMayStartFetchingImage(Context context, final CallBackHelper response)
    {
        // The placeholder path needs both conditions: the URL contains the helper's no-image
        // marker text, and a default bitmap is already loaded. Otherwise a server fetch is made,
        // even for such a URL.
        if ((productSubCategoryImageURL != null) && productSubCategoryImageURL.contains(App_UI_Helper.getInstance().defaultNoImage_Text_ToCheck)
                && App_UI_Helper.getInstance().defaultNoImage != null)
        {
            // use the default no-image bitmap instead of querying the server
            productSubCategoryImage = App_UI_Helper.getInstance().defaultNoImage;
            response.callBack(productSubCategoryImage);
        }
        else {

            // Starting a new fetch overwrites fetchImageDO, so a later cancel call reaches only
            // this newest request.
            isImageFetchingOperationOn = true;
            // Kept as a final local so the callback can tell whether it still owns the shared
            // field.
            final FetchImageDO thisFetchImageDO = new FetchImageDO();
            fetchImageDO = thisFetchImageDO;
            fetchImageDO.imageURL = productSubCategoryImageURL;
            fetchImageDO.queryTheServer(context, new BaseDOCallBack() {
                @Override
                public void baseDOCallBack(BaseDO baseDO) {
                    // If a newer request has started, an older request that completes leaves the
                    // flag on, because the newer one is still running.
                    if (fetchImageDO == thisFetchImageDO) {
                        isImageFetchingOperationOn = false;
                    }

                    // On failure the caller hears nothing, and productSubCategoryImage keeps
                    // whatever it held before.
                    if (baseDO.errorText != null) {
                        //image fetching unsuccesfull
                        if (fetchImageDO == thisFetchImageDO) {
                            fetchImageDO = null;
                        }
                        return;
                    }

                    // The bitmap is read from this request's own object. The shared field is
                    // cleared only if no newer request has replaced it.
                    productSubCategoryImage = thisFetchImageDO.fetchedImage;
                    response.callBack(productSubCategoryImage);

                    if (fetchImageDO == thisFetchImageDO) {
                        fetchImageDO = null;
                    }

                }
            });

        }
    }


    /**
     * Does nothing unless a server fetch was started and its callback has not yet run. The
     * placeholder path never sets the flag, so it is never cancelled.
     */
    public void cancelFetchingImage_IfFetchingProcessIsStillOn()
    {
        if (isImageFetchingOperationOn)
        {
            if (fetchImageDO != null)
            {
                fetchImageDO.cancelRequest();

            }

        }
    }


}
