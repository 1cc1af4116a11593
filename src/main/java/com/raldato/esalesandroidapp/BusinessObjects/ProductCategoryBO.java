/*
 * Holds one product category and loads its image once youMayStartFetchingImage is called. A URL
 * carrying the no-image marker reuses the shared default bitmap. Any other URL is fetched through
 * FetchImageDO, and the result is stored in productCategoryImage and passed to the callback.
 */
package com.raldato.esalesandroidapp.BusinessObjects;

import android.content.Context;
import android.graphics.Bitmap;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.FetchImageDO;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;

public class ProductCategoryBO {

    private FetchImageDO fetchImageDO;

    public String modelCount;
    public String productCategoryCode;
    public String productCategoryDescription;
    public String productCategorySubDescription;
    public Bitmap productCategoryImage;
    public String productCategoryImageURL;

    public void youMayStartFetchingImage(Context context, final CallBackHelper response) {

        // productCategoryImageURL must be set before this call. The default image is used only
        // when it has already been loaded; otherwise even a no-image URL is fetched from the
        // server.
        if (productCategoryImageURL.contains(App_UI_Helper.getInstance().defaultNoImage_Text_ToCheck) && (App_UI_Helper.getInstance().defaultNoImage != null)) {
            productCategoryImage = App_UI_Helper.getInstance().defaultNoImage;
            response.callBack(productCategoryImage);
        } else {
            // The request is also kept in a field; a second call replaces the field, while each
            // callback reads fetchedImage from its own request.
            final FetchImageDO request = new FetchImageDO();
            fetchImageDO = request;
            request.imageURL = productCategoryImageURL;
            request.queryTheServer(context, new BaseDOCallBack() {
                @Override
                public void baseDOCallBack(BaseDO sender) {
                    // On a server error the callback is not invoked and the image stays as it was.
                    if (sender.errorText == null) {
                        productCategoryImage = request.fetchedImage;
                        response.callBack(productCategoryImage);
                    }
                }
            });
        }
    }
}
