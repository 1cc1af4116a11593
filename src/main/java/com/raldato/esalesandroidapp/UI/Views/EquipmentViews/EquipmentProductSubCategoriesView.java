package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.ProductCategoryBO;
import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentAdvancedSearchDO;
import com.raldato.esalesandroidapp.DataObjects.ProductSubCategoriesDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Helpers.EquipmentAdvancedSearchDO_DataHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the delegate of its own filter chips and of the unit-result table. Chip deletions, page
 * clicks, sort taps and the last-column button all come back into this view, and each ends either
 * in a new request or in a call to the product sub-category delegate.
 */
public class EquipmentProductSubCategoriesView extends AppTabBarItemContentView implements FiltersSubSetViewDelegate, TableViewDelegate {
    private ProductCategoryBO productCategoryBO;
    private ProductSubCategoryViewDelegate productSubCategoryViewDelegate;
    private EquipmentProductSubCategoriesViewDelegate equipmentProductSubCategoriesViewDelegate;
    private ViewGroup parentView;
    /**
     * Gap in pixels, 6 dp converted for the device, used around the grid edges, between tiles and
     * below the filter strip.
     */
    private int paddingBetweenProductCategoryViews;
    /**
     * Tile width is viewWidth minus four gaps (left edge, two between tiles, right edge), split in
     * three. With a 1000-pixel view and a 12-pixel gap: (1000 - 48) / 3 = 317.
     */
    private int eachProductCategoryViewWidth;
    /**
     * Tile height is viewHeight minus three gaps, divided by 2.5 and truncated, so two and a half
     * tile rows fit the frame. With 800 pixels and a 12-pixel gap: (800 - 36) / 2.5 = 305.6,
     * stored as 305.
     */
    private int eachProductCategoryViewHeight;
    /**
     * Page count of the current result, AppConstants.INVALID_INDEX until it has been computed from
     * the total row count. makeTheCall and the fetch callbacks test for that value to tell a first
     * load from later ones.
     */
    private int noOfPages;
    /**
     * One-based page requested by the tile paths. parentScrolliew_ScrollY moves it by one, and it
     * is reset to 1 when a filter chip is removed.
     */
    private int currentPageNo;
    /**
     * True while a tile-path request for a page is in flight. parentScrolliew_ScrollY ignores
     * scroll events while it is set, so one long overscroll cannot start two page loads.
     */
    private boolean isNetworkCallOn;
    public ProductSubCategoriesDO productSubCategoriesDO;
    /**
     * Every tile built for the current page, in server order; showStuffAccordingToSearchText
     * always filters from this full list.
     */
    private ArrayList<ProductSubCategoryView> productCategoryViews;
    /**
     * The subset of productCategoryViews that addViews lays out. It is rebuilt from
     * productCategoryViews on each search-text change.
     */
    private ArrayList<ProductSubCategoryView> productCategoryViewsToShow;
    /**
     * Record which way the last scroll-driven page change moved, so a failed model-search request
     * can step currentPageNo back. Both are cleared after every response.
     */
    private boolean currentPageNo_Decremented;
    private boolean currentPageNo_Incremented;
    /**
     * One-shot request, set when paging backwards, to scroll the parent to the bottom once the
     * previous page is shown; makeScrollViewToBottomIfRequired consumes it.
     */
    private boolean toMakeScrollViewToBottom;
    public boolean isFromAdvancedSearch = false;
    /**
     * Set for unit searches, whose results are paged by the table's own controls, so
     * parentScrolliew_ScrollY returns at once for them.
     */
    private boolean ignoreParentViewScrollY;
    /**
     * Shared state of an advanced search: the filter code and description lists, the search key,
     * paging, sorting and the last rows received. Only the advanced-search constructor sets it;
     * the category constructor leaves it null.
     */
    public EquipmentAdvancedSearchDO_DataHelper equipmentAdvancedSearchDO_DataHelper;
    /**
     * Gap between the filter label and the first chip when onLayout places the chips.
     */
    private final int tempPadding = AppConstants.PADDING_20;
    /**
     * Chips of the filter strip in the order prepareFiltersViews created them; onLayout places
     * them left to right in this order.
     */
    private ArrayList<FiltersSubSetView> filtersSubSetViews;
    private HorizontalScrollView filtersScrollView;
    private BaseRelativeLayout filtersScrollView_ContentView;
    /**
     * Width of the strip content right after creation, equal to viewWidth. onLayout widens the
     * content only when the chips need more than this.
     */
    private int original_FiltersScrollView_ContentView_Width;
    /**
     * Label at the start of the filter strip. It is null whenever no strip exists, which is the
     * test onLayout uses to skip chip layout.
     */
    private TextView filtersLabel;


    /**
     * Category constructor. It computes tile geometry once from the frame, starts at page 1 with
     * an unknown page count and immediately fetches the first page of the given category's
     * sub-categories, so the frame must already have its final size.
     */
    public EquipmentProductSubCategoriesView(Context context, Rect frame, ProductCategoryBO mProductCategoryBO, ProductSubCategoryViewDelegate mProductSubCategoryViewDelegate, EquipmentProductSubCategoriesViewDelegate mEquipmentProductSubCategoriesViewDelegate, ViewGroup mParentView) {
        super(context, frame);
        productCategoryBO = mProductCategoryBO;
        productSubCategoryViewDelegate = mProductSubCategoryViewDelegate;
        equipmentProductSubCategoriesViewDelegate = mEquipmentProductSubCategoriesViewDelegate;
        parentView=mParentView;
        paddingBetweenProductCategoryViews = App_UI_Helper.dpToPixels(getTheContext(), 6);
        eachProductCategoryViewWidth = (viewWidth() - (paddingBetweenProductCategoryViews * 4)) / 3;
        eachProductCategoryViewHeight = (int) (((double) (viewHeight() - (paddingBetweenProductCategoryViews * 3))) / 2.5);
        noOfPages = AppConstants.INVALID_INDEX;
        currentPageNo = 1; //pageNo starts with 1.
        makeTheCall();
    }

    /**
     * Advanced-search constructor. The helper already holds the first results of the search, so
     * nothing is fetched here for model searches and, through firstTime, not for unit searches
     * either; makeTheCall turns those results into tiles or a table.
     */
    public EquipmentProductSubCategoriesView(Context context, Rect frame, EquipmentAdvancedSearchDO_DataHelper mEquipmentAdvancedSearchDO_DataHelper, ProductSubCategoryViewDelegate mProductSubCategoryViewDelegate, EquipmentProductSubCategoriesViewDelegate mEquipmentProductSubCategoriesViewDelegate, ViewGroup mParentView) {
        super(context, frame);
        isFromAdvancedSearch = true;

        // Unit results are shown in a table with its own paging control, so scroll-driven paging
        // is switched off for them.
        if(mEquipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType== AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Unit)
            ignoreParentViewScrollY=true;

        // Lets the first unit-search makeTheCall show the helper's current results without a new
        // request.
        firstTime=true;
        equipmentAdvancedSearchDO_DataHelper = mEquipmentAdvancedSearchDO_DataHelper;
        productSubCategoryViewDelegate = mProductSubCategoryViewDelegate;
        parentView=mParentView;
        equipmentProductSubCategoriesViewDelegate = mEquipmentProductSubCategoriesViewDelegate;
        paddingBetweenProductCategoryViews = App_UI_Helper.dpToPixels(getTheContext(), 6);
        eachProductCategoryViewWidth = (viewWidth() - (paddingBetweenProductCategoryViews * 4)) / 3;
        eachProductCategoryViewHeight = (int) (((double) (viewHeight() - (paddingBetweenProductCategoryViews * 3))) / 2.5);
        noOfPages = AppConstants.INVALID_INDEX;
        currentPageNo = 1; //pageNo starts with 1.
        makeTheCall();
    }

    @Override
    public View titleView() {
        // Header title: a fixed string resource for advanced searches, otherwise the category's
        // description. The 100 dp left padding shifts the centred text right inside its half-width
        // box.
        String titleToDisplay = null;
        if(isFromAdvancedSearch) {
            titleToDisplay = getResources().getString(R.string.text139);
        }
        else {
            titleToDisplay = productCategoryBO.productCategoryDescription;
        }
        TextView res = UIUtil.standardTextView(getTheContext(), titleToDisplay, 0, 0, (int) (viewWidth() / 2), 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        res.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        res.setGravity(Gravity.CENTER);
        res.setTextColor(Color.BLACK);
        return res;
    }

        /**
         * After the normal layout pass, lays the filter strip out by hand. The label is centred
         * vertically, then each chip gets a frame starting where the previous one ended, at its
         * own width from whatsYourWidth. Example: with the label at x 5 and 60 wide and a padding
         * of 20, the first chip starts at 85, and chips 100 and 120 wide end at 305.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom){
            super.onLayout(changed, left, top, right, bottom);

            if(filtersLabel != null) {
                // Running x position, starting at the label's left edge.
                int sumUptoHere = (int) filtersLabel.getX();

                App_UI_Helper.setXY(filtersLabel, (int) filtersLabel.getX(),
                        (filtersScrollView_ContentView.viewHeight() - filtersLabel.getHeight()) / 2);

                sumUptoHere = sumUptoHere + filtersLabel.getWidth() + tempPadding;

                for (FiltersSubSetView thisFiltersSubSetView : filtersSubSetViews) {

                    // The frame is set without requesting another layout, because a layout request
                    // from inside onLayout would schedule a further pass; layout and setX then
                    // apply the frame directly.
                    thisFiltersSubSetView.setFrame_WithoutCallTo_RequestLayout(new Rect(sumUptoHere, 0, sumUptoHere + thisFiltersSubSetView.whatsYourWidth(), thisFiltersSubSetView.viewHeight()));
                    thisFiltersSubSetView.layout(thisFiltersSubSetView.frame.left, thisFiltersSubSetView.frame.top, thisFiltersSubSetView.frame.right, thisFiltersSubSetView.frame.bottom);
                    thisFiltersSubSetView.setX(thisFiltersSubSetView.frame.left);

                    sumUptoHere = sumUptoHere + thisFiltersSubSetView.viewWidth();
                }

                // When the chips end past the strip's original width, the content view is widened
                // to sumUptoHere so the HorizontalScrollView can scroll to the last chip, and the
                // chips are laid out again inside the resized content. Content that fits keeps its
                // original width.
                if (sumUptoHere > original_FiltersScrollView_ContentView_Width) {
                    filtersScrollView_ContentView.setFrame_WithoutCallTo_RequestLayout(new Rect((int) filtersScrollView_ContentView.getX(), (int) filtersScrollView_ContentView.getY(), (int) filtersScrollView_ContentView.getX() + sumUptoHere, (int) filtersScrollView_ContentView.getY() + filtersScrollView_ContentView.viewHeight()));
                    filtersScrollView_ContentView.layout(filtersScrollView_ContentView.frame.left, filtersScrollView_ContentView.frame.top, filtersScrollView_ContentView.frame.right, filtersScrollView_ContentView.frame.bottom);

                    for (FiltersSubSetView thisFiltersSubSetView : filtersSubSetViews) {
                        thisFiltersSubSetView.layout(thisFiltersSubSetView.frame.left, thisFiltersSubSetView.frame.top, thisFiltersSubSetView.frame.right, thisFiltersSubSetView.frame.bottom);
                        thisFiltersSubSetView.setX(thisFiltersSubSetView.frame.left);
                    }
                }
            }
    }

    /**
     * Handles a chip's delete request and, when called with null from makeTheCall, a model-search
     * page change. Unit searches hand the chip to makeTheCall, which removes the filter and
     * rebuilds the table. For model searches it removes the chip's code from the helper, sends a
     * Model search for the remaining filters, and on success rebuilds the tiles; the removed code
     * goes back if the request fails, is cancelled or finds nothing.
     */
    @Override
    public void filtersSubSetViewDelegate_IntentionToDelete(FiltersSubSetView mFiltersSubSetView)
    {
        if(equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType==AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Unit)
        {
            filtersSubSetView_ToUse = mFiltersSubSetView;
            makeTheCall();
            return;
        }

        // Blocks further chip deletions until a response or a cancel arrives; chips check it
        // through filtersSubSetViewDelegate_DoIHavePermissionTo_SendCallFor_IntentionToDelete.
        filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn = true;

        // Paging before this request, for revertItBack. For a page change parentScrolliew_ScrollY
        // has already moved currentPageNo, so the saved value is the new page, not the one on
        // screen.
        previousCurrentPageNo = currentPageNo; previousNoOfPages = noOfPages;

        if(mFiltersSubSetView==null) isNetworkCallOn = true; //null means a page change rather than a filter removal

        advancedSearchDO = new EquipmentAdvancedSearchDO();
        advancedSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        advancedSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

        // Removing a filter changes the result set, so paging restarts at page 1 and the page
        // count is recomputed from the response.
        if (mFiltersSubSetView != null) {
            noOfPages = AppConstants.INVALID_INDEX;
            currentPageNo = 1; //pageNo starts with 1.
        }
        advancedSearchDO.paging_PageStart = currentPageNo;
        advancedSearchDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
            // This path always asks the server for model results.
            advancedSearchDO.equipmentAdvancedSearchType = AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Model;
        // Cleared first so that a page change, or a chip whose code is not found, leaves nothing
        // for revertItBack to re-insert.
        codeThatWasRemoved = null;
        descriptionThatWasRemoved = null;
        arrayFromWhichStuffWasRemoved = null;
        // ArrayList.equals compares elements, so the chain picks the first helper list whose
        // contents match the chip's responsibleArray_Codes. In each branch the matching code and
        // its description are removed from the paired lists at the same index, and the list,
        // index, code and description are kept for revertItBack. Lists without descriptions (unit
        // numbers, fleet statuses, offices) leave descriptionThatWasRemoved null.
        if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.productCategoryCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.size(); i++) {
                String productCategoryCode = equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.get(i);
                if (productCategoryCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = productCategoryCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.manufacturerCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.size(); i++) {
                String manufacturerCode = equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.get(i);
                if (manufacturerCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = manufacturerCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.size(); i++) {
                String lineOfBusinessCode = equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.get(i);
                if (lineOfBusinessCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = lineOfBusinessCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.unitNumberCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.size(); i++) {
                String unitNumberCode = equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.get(i);
                if (unitNumberCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = unitNumberCode;
                    equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.modelCodeCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.size(); i++) {
                String modelCodeCode = equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.get(i);
                if (modelCodeCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = modelCodeCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.size(); i++) {
                String fleetStatusCode = equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.get(i);
                if (fleetStatusCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = fleetStatusCode;
                    equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.size(); i++) {
                String physicalStatusCode = equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.get(i);
                if (physicalStatusCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = physicalStatusCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.size(); i++) {
                String equipmentOfficeCode = equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.get(i);
                if (equipmentOfficeCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = equipmentOfficeCode;
                    equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes))
        {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.size(); i++) {
                String equipmentStatusCode = equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.get(i);
                if (equipmentStatusCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = equipmentStatusCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.size(); i++) {
                String equipmentTypeCode = equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.get(i);
                if (equipmentTypeCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = equipmentTypeCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode)) {
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.size(); i++) {
                String equipmentRentalCategoryCode = equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.get(i);
                if (equipmentRentalCategoryCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = equipmentRentalCategoryCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.get(i);
                    equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.remove(index_At_Which_CodeDescription_Was_Removed);
                    equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        } else if (mFiltersSubSetView != null && mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription)) {
            // The used-status list stores descriptions only, so the item serves as both code and
            // description and only that one list changes.
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.size(); i++) {
                String equipmentUsedStatusCode = equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.get(i);
                if (equipmentUsedStatusCode.equals(mFiltersSubSetView.code)) {
                    arrayFromWhichStuffWasRemoved = mFiltersSubSetView.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = equipmentUsedStatusCode;
                    descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.get(i);
                    equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        }

        // Each remaining filter list is copied into the request, so later changes to the helper
        // lists, including a re-insert by revertItBack, do not alter a request already built.
        advancedSearchDO.productCategoryCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.productCategoryCodes)
        advancedSearchDO.productCategoryCodes.add(thisString);
        advancedSearchDO.manufacturerCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.manufacturerCodes)
            advancedSearchDO.manufacturerCodes.add(thisString);
        advancedSearchDO.lineOfBusinessCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes)
            advancedSearchDO.lineOfBusinessCodes.add(thisString);
        advancedSearchDO.unitNumberCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.unitNumberCodes)
            advancedSearchDO.unitNumberCodes.add(thisString);
        advancedSearchDO.modelCodeCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.modelCodeCodes)
            advancedSearchDO.modelCodeCodes.add(thisString);
        advancedSearchDO.fleetStatusCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes)
            advancedSearchDO.fleetStatusCodes.add(thisString);
        advancedSearchDO.equipmentOfficeCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes)
            advancedSearchDO.equipmentOfficeCodes.add(thisString);
        advancedSearchDO.physicalStatusCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes)
            advancedSearchDO.physicalStatusCodes.add(thisString);
        advancedSearchDO.equipmentStatusCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes)
            advancedSearchDO.equipmentStatusCodes.add(thisString);

        advancedSearchDO.equipmentTypeCodes=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes)
            advancedSearchDO.equipmentTypeCodes.add(thisString);

        // The helper's rental-category codes and used-status descriptions go out under the
        // request's equipmentRentalCategory and equipmentUsedStatus fields.
        advancedSearchDO.equipmentRentalCategory=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode)
            advancedSearchDO.equipmentRentalCategory.add(thisString);

        advancedSearchDO.equipmentUsedStatus=new ArrayList<>();
        for(String thisString:equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription)
            advancedSearchDO.equipmentUsedStatus.add(thisString);

        advancedSearchDO.searchKey = equipmentAdvancedSearchDO_DataHelper.searchKey;

        // Runs when the request is cancelled, fails or returns no rows. It puts paging back to the values
        // saved before the call and re-inserts any removed code and description at their old
        // index, so the chips and the helper match what is still on screen.
        CallBackHelper revertItBack = new CallBackHelper() {

            @Override
            public void callBack(Object extraInfo) {
                if (mFiltersSubSetView != null) {
                    noOfPages = previousNoOfPages; currentPageNo = previousCurrentPageNo; //a filter removal failed, so restore the previous paging
                } else {
                    noOfPages = previousNoOfPages; currentPageNo = currentPageNo_Decremented ? ++previousCurrentPageNo : --previousCurrentPageNo; //a page change failed, so step back to the page shown before
                    currentPageNo_Decremented=false;currentPageNo_Incremented = false;
                    toMakeScrollViewToBottom = false;
                }

                if (arrayFromWhichStuffWasRemoved != null) {
                    arrayFromWhichStuffWasRemoved.add(index_At_Which_CodeDescription_Was_Removed, codeThatWasRemoved);
                }
                // The identity test skips the used-status list, whose single entry was already put
                // back by the code insert just before; inserting it again would duplicate it. Any
                // other description goes back into the list paired with the chip's code list, at
                // the same index. A description is only set when a chip was given, so
                // mFiltersSubSetView is non-null here.
                if (descriptionThatWasRemoved != null && arrayFromWhichStuffWasRemoved != equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription) {
                    if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.productCategoryCodes)) {
                        equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.manufacturerCodes)) {
                        equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes)) {
                        equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.modelCodeCodes)) {
                        equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes)) {
                        equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes)) {
                        equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes)) {
                        equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode)) {
                        equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    } else if (mFiltersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription)) {
                        equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    }
                }

                // Both flags are cleared here as well as in the response handler, because a cancel
                // can arrive before any response.
                isNetworkCallOn = false;
                filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn=false;
            }
        };

        // Shows the loading indicator over parentView. The callback given cancels the request,
        // hides the indicator and undoes the filter removal and paging change.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, parentView, new CallBackHelper() {

            @Override
            public void callBack(Object extraInfo) {
                advancedSearchDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, parentView, null);
                revertItBack.callBack(null);
            }
        });

        advancedSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        // Response handler. An error or an empty result reverts and shows an alert; otherwise the
        // results are stored in the helper and shown. The steps after the branches run in every
        // case.
        advancedSearchDO.queryTheServer(getTheContext(), new BaseDOCallBack() {

            @Override
            public void baseDOCallBack(BaseDO bdo) {
                if(bdo.errorText == null) {
                    // No rows for the new filters: the filter and paging go back to what is on
                    // screen, the current tiles stay, and an alert tells the user.
                    if(advancedSearchDO.productSubCategories.size()==0){
                        revertItBack.callBack(null);
                        UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null,
                                getResources().getString(R.string.text5), null);
                    }
                    else {

                        // Table branch: old tiles and views are cleared, paging and rows are
                        // copied into the helper, and rows, titles and widths are built the same
                        // way as in makeTheCall's unit path before the table is added.
                        if (equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Unit)
                        {
                            cancelAllImageFetchingOperations();
                            removeSubViews();

                            equipmentAdvancedSearchDO_DataHelper.paging_PageStart = advancedSearchDO.paging_PageStart;
                            equipmentAdvancedSearchDO_DataHelper.paging_RowCount = advancedSearchDO.paging_RowCount;
                            equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging = advancedSearchDO.totalNoOfRows_WRT_Paging;

                            equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer = advancedSearchDO.productSubCategories;

                            ArrayList<ArrayList> rowArray = new ArrayList<ArrayList>();
                            ArrayList columnTitleArray = new ArrayList();
                            int index_ForNewRow = 0;
                            int MaximumColumnCount = 0;


                            // One row per received sub-category, in the order the server returned
                            // them.
                            for (ProductSubCategoryBO bo : equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer) {
                                ArrayList columnArray = new ArrayList();
                                rowArray.add(columnArray);

                                if (App_UI_Helper.unitGridColumnOrderBOS != null && App_UI_Helper.unitGridColumnOrderBOS.size() != 0) {
                                    if (index_ForNewRow == 0) {
                                        AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO.clear();
                                    }
                                    for (int i = 0; i < App_UI_Helper.unitGridColumnOrderBOS.size(); i++) {

                                        if (App_UI_Helper.unitGridColumnOrderBOS.get(i).visibility.toLowerCase().equals("true")) {
                                            //Add the columnvalue which is visible to array for sorting
                                            if (index_ForNewRow == 0) {
                                                if (!App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.equals("Details")) {
                                                    AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO.add(App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue);
                                                } else
                                                    AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO.add(null);
                                            }

                                            if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("unitno")) {
                                                columnArray.add(bo.unitNumber);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text120)))
                                                    columnTitleArray.add(getResources().getString(R.string.text120));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("modelcode")) {
                                                columnArray.add(bo.productSubCategoryCode + " " + bo.productSubCategoryManufacturer);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text122)))
                                                    columnTitleArray.add(getResources().getString(R.string.text122));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("modelsearchkey")) {
                                                columnArray.add(bo.modelSearchKey);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text414)))
                                                    columnTitleArray.add(getResources().getString(R.string.text414));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("description")) {
                                                columnArray.add(bo.unitDescription);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text448)))
                                                    columnTitleArray.add(getResources().getString(R.string.text448));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("physicalstatus")) {
                                                columnArray.add(bo.physicalStatus);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text364)))
                                                    columnTitleArray.add(getResources().getString(R.string.text364));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("verbaltext")) {
                                                columnArray.add(bo.verbalText);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text392)))
                                                    columnTitleArray.add(getResources().getString(R.string.text392));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("currentaddress")) {
                                                columnArray.add(bo.currentAddress);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text397)))
                                                    columnTitleArray.add(getResources().getString(R.string.text397));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("equipmentstatus")) {
                                                columnArray.add(bo.equipmentStatus);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text412)))
                                                    columnTitleArray.add(getResources().getString(R.string.text412));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("equipmenttype")) {
                                                columnArray.add(bo.equipmentType);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text413)))
                                                    columnTitleArray.add(getResources().getString(R.string.text413));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("rentalcategory")) {
                                                columnArray.add(bo.rentalCategory);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text470)))
                                                    columnTitleArray.add(getResources().getString(R.string.text470));
                                            } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("equipmentusedstatus")) {
                                                columnArray.add(bo.equipmentUsedStatus);
                                                if (!columnTitleArray.contains(getResources().getString(R.string.text455)))
                                                    columnTitleArray.add(getResources().getString(R.string.text455));
                                            }
                                       }

                                    }
                                    //Added button column at the end
                                    List buttonColumnData = Arrays.asList(R.drawable.serviceordercutomerfleet, "");
                                    ArrayList buttonColumnArray = new ArrayList(buttonColumnData);
                                    columnArray.add(buttonColumnArray);

                                    MaximumColumnCount = columnArray.size();

                                    if (!columnTitleArray.contains(getResources().getString(R.string.text84)))
                                        columnTitleArray.add(MaximumColumnCount - 1, getResources().getString(R.string.text84));

                                } else {
                                    columnArray.add(bo.unitNumber);
                                    columnArray.add(bo.productSubCategoryCode + " " + bo.productSubCategoryManufacturer);
                                    columnArray.add(bo.modelSearchKey);
                                    columnArray.add(bo.physicalStatus);
                                    columnArray.add(bo.verbalText);
                                    columnArray.add(bo.currentAddress);
                                    columnArray.add(bo.equipmentStatus);
                                    columnArray.add(bo.equipmentType);
                                    //Added button column at the end
                                    List buttonColumnData = Arrays.asList(R.drawable.serviceordercutomerfleet, "");
                                    ArrayList buttonColumnArray = new ArrayList(buttonColumnData);
                                    columnArray.add(buttonColumnArray);
                                }

                                index_ForNewRow = index_ForNewRow + 1;
                            }

                            prepareFiltersViews(); //Need to call this after the ScrollView is removed
                            int y = 0;
                            y = (int) (filtersScrollView.getY() + filtersScrollView.getLayoutParams().height + paddingBetweenProductCategoryViews);

                            if (App_UI_Helper.unitGridColumnOrderBOS != null && App_UI_Helper.unitGridColumnOrderBOS.size() != 0) {

                                ArrayList columnWidthArray = new ArrayList();
                                ArrayList columnAllignmentArray = new ArrayList();

                            // Column widths are shares of 100: data columns split 95 and the
                            // button column gets the rest plus 5. Example with 5 data columns and
                            // the button: 95 / 5 = 19 each, nothing left, so the button column is
                            // 5.
                            int totalWidth = 95;

                            int initialColumnWidth = Double.valueOf(Math.ceil(totalWidth / (MaximumColumnCount - 1))).intValue();
                            int remainingWidth = totalWidth - initialColumnWidth * (MaximumColumnCount - 1);
                                for (int i = 0; i < MaximumColumnCount - 1; i++) {
                                if (remainingWidth > 0 && i == MaximumColumnCount - 2) // last value
                                {
                                    columnWidthArray.add(initialColumnWidth);
                                } else {
                                    columnWidthArray.add(initialColumnWidth);
                                }
                                columnAllignmentArray.add(AppConstants.TextAlignment.TextAlignment_Left);
                            }
                                //Add the button column at the end
                                columnWidthArray.add(remainingWidth + 5);//5 is added, so the last column that holds the button can be seen
                            columnAllignmentArray.add(AppConstants.TextAlignment.TextAlignment_Left);

                            tableView = new TableView(getTheContext(), new Rect(0, y, viewWidth(), viewHeight()), columnWidthArray, 0, columnAllignmentArray, columnTitleArray, rowArray, EquipmentProductSubCategoriesView.this, AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton, true, (int) equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging, new ArrayList(Arrays.asList(AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO, equipmentAdvancedSearchDO_DataHelper.sorting_SortBy, equipmentAdvancedSearchDO_DataHelper.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER, null, null);

                            if (columnTitleArray.size() == 0)
                            {
                                UIUtil.showAlertDialog(getTheContext(), null, getResources().getString(R.string.text138), getResources().getString(R.string.text5), null);
                            }
                        }
                        else {

                            tableView = new TableView(getTheContext(), new Rect(0, y, viewWidth(), viewHeight()), new ArrayList(Arrays.asList(11, 11, 11, 11, 14, 15, 11, 11, 5)), 0, new ArrayList(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left)), new ArrayList(Arrays.asList(getResources().getString(R.string.text120), getResources().getString(R.string.text122), getResources().getString(R.string.text414), getResources().getString(R.string.text364), getResources().getString(R.string.text392), getResources().getString(R.string.text397), getResources().getString(R.string.text412), getResources().getString(R.string.text413), getResources().getString(R.string.text84))), rowArray, EquipmentProductSubCategoriesView.this, AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton, true, (int) equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging, new ArrayList(Arrays.asList(AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO, equipmentAdvancedSearchDO_DataHelper.sorting_SortBy, equipmentAdvancedSearchDO_DataHelper.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER, null, null);
                        }

                            // Marks the helper's page as selected in the new table, then tells the
                            // delegate the page number changed.
                            tableView.setThisAs_SelectedPageNumber((int) equipmentAdvancedSearchDO_DataHelper.paging_PageStart);
                            addView(tableView);

                            equipmentProductSubCategoriesViewDelegate.equipmentProductSubCategoriesViewDelegate_UpdatePageNo(EquipmentProductSubCategoriesView.this);
                        }
                        else {
                            // Model results: the old tiles' image fetches are cancelled, every
                            // child is removed and fresh tile lists are created before the new
                            // page's tiles are built.
                            cancelAllImageFetchingOperations();
                            removeSubViews();
                            reInitializeViewsArrays();

                            equipmentAdvancedSearchDO_DataHelper.paging_PageStart = advancedSearchDO.paging_PageStart;
                            equipmentAdvancedSearchDO_DataHelper.paging_RowCount = advancedSearchDO.paging_RowCount;
                            equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging = advancedSearchDO.totalNoOfRows_WRT_Paging;

                            // Only a chip removal recomputes the page count; a page change keeps
                            // the old one. Ceiling division: 45 rows at 20 per page gives 45 / 20
                            // = 2 with remainder 5, so 3 pages.
                            if (mFiltersSubSetView != null) {
                                noOfPages = (int) (equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging / equipmentAdvancedSearchDO_DataHelper.paging_RowCount);
                                if (equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging % equipmentAdvancedSearchDO_DataHelper.paging_RowCount != 0) {
                                    noOfPages++;
                                }
                            }

                            equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer = advancedSearchDO.productSubCategories;
                            // Tiles are only created here; they appear on screen when addViews
                            // runs.
                            prepareProductSubCategoryViews();
                            equipmentProductSubCategoriesViewDelegate.equipmentProductSubCategoriesViewDelegate_IHaveFinishedFetchingProductSubCategories();
                            // Scrolls to the bottom when the change was a step back to an earlier
                            // page.
                            makeScrollViewToBottomIfRequired();
                        }
                    }
                } else {
                    revertItBack.callBack(null);
                    UIUtil.showAlertDialog(getTheContext(), null, bdo.errorText, getResources().getString(R.string.text5), null);
                }

                //regardless of error or not, isNetworkCallOn = false;
                isNetworkCallOn = false;
                // Direction flags are cleared after every response, so the next scroll starts with
                // no direction recorded.
                currentPageNo_Decremented = false; currentPageNo_Incremented=false;

                // The request object is released once its response has been handled, and the
                // indicator is hidden whatever the outcome.
                advancedSearchDO = null;
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, parentView, null);
                filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn=false;
            }
        });
    }


    /**
     * True from the start of a model-search request made by
     * filtersSubSetViewDelegate_IntentionToDelete until its response or cancel.
     */
    private boolean filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn;
    /**
     * Page count and page saved just before that request, restored by its revertItBack.
     */
    private int previousNoOfPages;
    private int previousCurrentPageNo;
    /**
     * Chip waiting to be removed by the unit-search request in makeTheCall; cleared when that
     * request ends or is cancelled.
     */
    private FiltersSubSetView filtersSubSetView_ToUse;
    @Override
    public boolean filtersSubSetViewDelegate_DoIHavePermissionTo_SendCallFor_IntentionToDelete() {
        if(filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn) return false; else return true;
    }

    /**
     * Request of the model-search path, held in a field so the cancel callback can reach it.
     */
    private EquipmentAdvancedSearchDO advancedSearchDO;
    /**
     * Undo record of the last filter removal: the list the code came from, the code, its
     * description (null for lists without descriptions) and its index. Written before each
     * advanced-search request and read by the revert callbacks.
     */
    private ArrayList arrayFromWhichStuffWasRemoved;
    private String codeThatWasRemoved;
    private String descriptionThatWasRemoved;
    private int index_At_Which_CodeDescription_Was_Removed;


    /**
     * Sort and page chosen on the table and not yet confirmed by a response; null means keep the
     * helper's values. A successful unit-search request clears them.
     */
    private String sortDirectionToUse;
    private String sortByToUse;
    private Integer pageNumberToUse;
    /**
     * Set before each table-driven request and cleared after a successful one.
     */
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;


    @Override
    public void tableViewDelegate_RowTapped(TableView tableView, int rowNumber) {

    }

    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNo) {
        pageNumberToUse = pageNo;
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        makeTheCall();
    }

    @Override
    public void tableViewDelegate_SortColumnTapped(String evaluatedSortingColumn, String columnSortDirection) {
        sortByToUse = evaluatedSortingColumn;
        sortDirectionToUse = columnSortDirection.equals(AppConstants.SORTDIRECTION_NIL) ? AppConstants.SORTDIRECTION_ASCENDING : columnSortDirection.equals(AppConstants.SORTDIRECTION_ASCENDING) ? AppConstants.SORTDIRECTION_DESCENDING : AppConstants.SORTDIRECTION_ASCENDING;
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        makeTheCall();
    }


    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int rowNumber) {
        productSubCategoryViewDelegate.productSubCategoryBOSelected(equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer.get(rowNumber));
    }

    /**
     * Filters the tiles by a case-insensitive substring match on each sub-category's code or
     * description and lays out the matches; an empty string shows every tile. Nothing happens
     * until tiles exist, and searchString must not be null. Example: "ab" matches code "XAB1" and
     * description "Cab unit".
     */
    public void showStuffAccordingToSearchText(String searchString) {
        if(productCategoryViews != null && productCategoryViews.size() > 0) {
            if (searchString.length() > 0) {

                productCategoryViewsToShow.clear();


                for (ProductSubCategoryView thisProductCategoryView : productCategoryViews) {
                    ProductSubCategoryBO thisProductCategoryBO = thisProductCategoryView.productSubCategoryBO;
                    String productCategoryCode = thisProductCategoryBO.productSubCategoryCode;
                    String productCategoryDescription = thisProductCategoryBO.productSubCategoryDescription;

                    if (productCategoryCode.toLowerCase().contains(searchString.toLowerCase()) || productCategoryDescription.toLowerCase().contains(searchString.toLowerCase())) {
                        productCategoryViewsToShow.add(thisProductCategoryView);
                    }
                }
                addViews();
            } else {
                productCategoryViewsToShow.clear();
                for (ProductSubCategoryView thisProductCategoryView : productCategoryViews) {
                    productCategoryViewsToShow.add(thisProductCategoryView);
                }
                addViews();

            }
        }
    }

    /**
     * Stops pending image loads of every tile built for the current page; called before those
     * tiles are discarded.
     */
    public void cancelAllImageFetchingOperations() {
        if(productCategoryViews != null) {
            for (ProductSubCategoryView thisProductCategoryView : productCategoryViews) {
                thisProductCategoryView.productSubCategoryBO.cancelFetchingImage_IfFetchingProcessIsStillOn();
            }
        }
    }

    //### Extensibility Alert: Increase when more contexts get added
    public long pageNo_AsPerCurrentContext() {
        // Page of the shown results: the helper's for advanced searches, otherwise the last
        // ProductSubCategoriesDO's, which exists once the first category request has been sent.
        return isFromAdvancedSearch ? equipmentAdvancedSearchDO_DataHelper.paging_PageStart : productSubCategoriesDO.paging_PageStart;
    }

    //### Extensibility Alert: Increase when more contexts get added
    public long recordsInCurrentPage_AsPerCurrentContext() {
        // Rows on the current page, from the same source as pageNo_AsPerCurrentContext.
        return isFromAdvancedSearch ? equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer.size() : productSubCategoriesDO.productSubCategories.size();
    }

    //### Extensibility Alert: Increase when more contexts get added
    public long totalNoOfRecords_AspercurrentContext() {
        // Total rows of the whole result set as reported by the server.
        return isFromAdvancedSearch ? equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging : productSubCategoriesDO.totalNoOfRows_WRT_Paging;
    }

    //### Extensibility Alert: Increase when more contexts get added
    public int noOfRowsInOneCall() {
        // Page size: the table page size for unit searches, the tile call size otherwise. It reads
        // the helper's search type, so it needs the helper set by the advanced-search constructor.
        return equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType == AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Unit ? AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER : AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
    }

    public void doACall_For_EquipmentProductSubCategoriesViewDelegate_IHaveFinishedFetchingProductSubCategories()
    {
        // Lets a holder send the delegate's finished-fetching notice without a new request.
        equipmentProductSubCategoriesViewDelegate.equipmentProductSubCategoriesViewDelegate_IHaveFinishedFetchingProductSubCategories();
    }

    /**
     * Turns overscroll of the parent into page changes for the tile paths. A scroll more than 50
     * dp above the top loads the previous page and asks for a jump to the bottom afterwards; a
     * scroll more than 50 dp past the bottom loads the next page. Example at 2 pixels per dp:
     * deltaYAllowed is 100, so with a 2000-pixel view in an 800-pixel parent the next page loads
     * once y exceeds 1300.
     */
    @Override
    public void parentScrolliew_ScrollY(final int y) {
        //unit searches page through the table, not by scrolling
        if(ignoreParentViewScrollY)return;

        // The parent must be the ScrollView this view sits in; its height sets the bottom
        // threshold.
        ScrollView parentScrollView = (ScrollView)getParent();
        if(!isNetworkCallOn)
        {
            int deltaYAllowed=  App_UI_Helper.dpToPixels(getTheContext(),50);

            if(y < -deltaYAllowed) {

                // No previous page from page 1, and a page count of 1 means there is nothing to
                // page through.
                if(noOfPages != 1 && currentPageNo != 1) {
                    currentPageNo--;
                    currentPageNo_Decremented=true;
                    toMakeScrollViewToBottom = true;
                    makeTheCall();
                }
            } else if(y > viewHeight() - parentScrollView.getHeight() + deltaYAllowed) {
                // No next page when already on the last page.
                if(noOfPages != 1 && currentPageNo != noOfPages) {
                    currentPageNo++;
                    currentPageNo_Incremented=true;
                    makeTheCall();
                }
            }

        }
    }

    /**
     * True until the first unit-search makeTheCall, which shows the helper's existing results
     * instead of sending a request.
     */
    private boolean firstTime;

    /**
     * Replaces both tile lists with empty ones; prepareProductSubCategoryViews then fills
     * productCategoryViews.
     */
    private void reInitializeViewsArrays() {
        productCategoryViews = new ArrayList<ProductSubCategoryView>();
        productCategoryViewsToShow = new ArrayList<ProductSubCategoryView>();
    }

    /**
     * Central loader with three paths. Model searches show the helper's results on the first call
     * and re-query through filtersSubSetViewDelegate_IntentionToDelete afterwards. Unit searches
     * rebuild the table from the helper, fetching first except on the very first call. A category
     * view fetches page currentPageNo of its sub-categories.
     */
    private void makeTheCall() {
        if (isFromAdvancedSearch) {
            if(equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType==AppConstants.EquipmentAdvancedSearchType.EquipmentAdvancedSearchType_Model) {
                // First call: the helper's results are already the first page, so the page count
                // comes from its totals and tiles are built without a request. Example: 41 rows at
                // 20 per page gives 2 plus one for the remainder, 3 pages.
                if (noOfPages == AppConstants.INVALID_INDEX) {
                    reInitializeViewsArrays();
                    noOfPages = (int) (equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging / equipmentAdvancedSearchDO_DataHelper.paging_RowCount);
                    if (equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging % equipmentAdvancedSearchDO_DataHelper.paging_RowCount != 0) {
                        noOfPages++;
                    }

                    prepareProductSubCategoryViews();
                    makeScrollViewToBottomIfRequired();
                } else
                    filtersSubSetViewDelegate_IntentionToDelete(null);
            }
            else {

                    // Page to request: the pending table page, or 1 when none is pending, as after
                    // a sort tap or a chip removal. The helper's paging_PageStart is set to it
                    // before the request, so the first display also marks page 1.
                    long pageNoToUse = pageNumberToUse != null ? pageNumberToUse : 1;
                    equipmentAdvancedSearchDO_DataHelper.paging_PageStart = pageNoToUse;

                    // Request object for this round, final so the callbacks below can use it.
                    final EquipmentAdvancedSearchDO equipmentAdvancedSearchDOTemp = new EquipmentAdvancedSearchDO();
                    // Builds the table from the helper's current rows. It runs directly on the
                    // first call and, otherwise, only after a successful request.
                    final CallBackHelper applyIt = new CallBackHelper() {
                        @Override
                        public void callBack(Object extraInfo) {
                            if (equipmentAdvancedSearchDOTemp.errorText == null) {
                                // Clears the tiles and the old table before rebuilding, so the new
                                // table is not added on top of the previous one. A failed or
                                // cancelled request leaves them on screen.
                                removeSubViews();

                                removeView(tableView);
                                tableView = null;

                                // rowArray holds one list per row with one cell per shown column;
                                // the last cell is itself a list of a drawable id and an empty
                                // string, which the table draws as the image button.
                                ArrayList<ArrayList> rowArray = new ArrayList<ArrayList>();
                                ArrayList columnTitleArray = new ArrayList();
                                int index_ForNewRow = 0;
                                int MaximumColumnCount = 0;


                                for (ProductSubCategoryBO bo:equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer) {
                                    ArrayList columnArray = new ArrayList();
                                    rowArray.add(columnArray);

                                    // With a configured column order, each visible entry adds its
                                    // cell in that order, matched case-insensitively to the known
                                    // column names, and adds its title the first time it appears.
                                    // On the first row the shared
                                    // AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO
                                    // list is rebuilt with one entry per visible column, null for
                                    // "Details"; the table receives it together with the current
                                    // sort.
                                    if (App_UI_Helper.unitGridColumnOrderBOS != null && App_UI_Helper.unitGridColumnOrderBOS.size() != 0) {
                                        if (index_ForNewRow == 0) {
                                            AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO.clear();
                                        }
                                        for (int i = 0; i < App_UI_Helper.unitGridColumnOrderBOS.size(); i++) {

                                            // Visibility is compared after lower-casing, so "True"
                                            // and "TRUE" also count as visible.
                                            if (App_UI_Helper.unitGridColumnOrderBOS.get(i).visibility.toLowerCase().equals("true")) {
                                                //Add the columnvalue which is visible to array for sorting
                                                if (index_ForNewRow == 0) {
                                                    if (!App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.equals("Details")) {
                                                        AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO.add(App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue);
                                                    } else
                                                        AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO.add(null);
                                                }


                                                // A visible entry whose name matches none of these
                                                // branches adds no cell and no title.
                                                if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("unitno")) {
                                                    columnArray.add(bo.unitNumber);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text120)))
                                                        columnTitleArray.add(getResources().getString(R.string.text120));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("modelcode")) {
                                                    // The model column shows the sub-category code, a
                                                    // space and its manufacturer.
                                                    columnArray.add(bo.productSubCategoryCode + " " + bo.productSubCategoryManufacturer);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text122)))
                                                        columnTitleArray.add(getResources().getString(R.string.text122));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("modelsearchkey")) {
                                                    columnArray.add(bo.modelSearchKey);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text414)))
                                                        columnTitleArray.add(getResources().getString(R.string.text414));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("description")) {
                                                    columnArray.add(bo.unitDescription);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text448)))
                                                        columnTitleArray.add(getResources().getString(R.string.text448));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("physicalstatus")) {
                                                    columnArray.add(bo.physicalStatus);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text364)))
                                                        columnTitleArray.add(getResources().getString(R.string.text364));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("verbaltext")) {
                                                    columnArray.add(bo.verbalText);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text392)))
                                                        columnTitleArray.add(getResources().getString(R.string.text392));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("currentaddress")) {
                                                    columnArray.add(bo.currentAddress);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text397)))
                                                        columnTitleArray.add(getResources().getString(R.string.text397));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("equipmentstatus")) {
                                                    columnArray.add(bo.equipmentStatus);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text412)))
                                                        columnTitleArray.add(getResources().getString(R.string.text412));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("equipmenttype")) {
                                                    columnArray.add(bo.equipmentType);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text413)))
                                                        columnTitleArray.add(getResources().getString(R.string.text413));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("rentalcategory")) {
                                                    columnArray.add(bo.rentalCategory);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text470)))
                                                        columnTitleArray.add(getResources().getString(R.string.text470));
                                                } else if (App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.toLowerCase().equals("equipmentusedstatus")) {
                                                    columnArray.add(bo.equipmentUsedStatus);
                                                    if (!columnTitleArray.contains(getResources().getString(R.string.text455)))
                                                        columnTitleArray.add(getResources().getString(R.string.text455));
                                                }
                                            }

                                        }
                                        //Added button column at the end
                                        List buttonColumnData = Arrays.asList(R.drawable.serviceordercutomerfleet, "");
                                        ArrayList buttonColumnArray = new ArrayList(buttonColumnData);
                                        columnArray.add(buttonColumnArray);

                                        // Each row gets the same visible columns, so the size of
                                        // the last row built is the column count for all rows:
                                        // data columns plus the button column.
                                        MaximumColumnCount = columnArray.size();

                                        // The button column's title is inserted at the last
                                        // position, after the data titles.
                                        if (!columnTitleArray.contains(getResources().getString(R.string.text84)))
                                            columnTitleArray.add(MaximumColumnCount - 1, getResources().getString(R.string.text84));

                                    } else {
                                        // Without a column order the eight fixed data columns and
                                        // the button column are used, matching the nine fixed
                                        // titles and widths further on.
                                        columnArray.add(bo.unitNumber);
                                        columnArray.add(bo.productSubCategoryCode + " " + bo.productSubCategoryManufacturer);
                                        columnArray.add(bo.modelSearchKey);
                                        columnArray.add(bo.physicalStatus);
                                        columnArray.add(bo.verbalText);
                                        columnArray.add(bo.currentAddress);
                                        columnArray.add(bo.equipmentStatus);
                                        columnArray.add(bo.equipmentType);
                                        //Added button column at the end
                                        List buttonColumnData = Arrays.asList(R.drawable.serviceordercutomerfleet, "");
                                        ArrayList buttonColumnArray = new ArrayList(buttonColumnData);
                                        columnArray.add(buttonColumnArray);
                                    }

                                    index_ForNewRow = index_ForNewRow + 1;
                                }



                            // The table starts below the rebuilt filter strip: its top is the
                            // strip's y plus the strip's layout height plus one gap.
                            prepareFiltersViews(); //Need to call this after the ScrollView is removed
                            int y = 0;
                            y = (int) (filtersScrollView.getY() + filtersScrollView.getLayoutParams().height + paddingBetweenProductCategoryViews);

                            if (App_UI_Helper.unitGridColumnOrderBOS != null && App_UI_Helper.unitGridColumnOrderBOS.size() != 0) {

                                ArrayList columnWidthArray = new ArrayList();
                                ArrayList columnAllignmentArray = new ArrayList();

                                // Width shares of 100: data columns split 95 and the button column
                                // gets what is left plus 5. Example with 8 columns in all, 7 of
                                // them data: 95 / 7 = 13 in integer division, 95 - 91 = 4 left, so
                                // seven columns of 13 and a button column of 9.
                                int totalWidth = 95;

                                // With only the button column the data width is 0 instead of a
                                // division by zero, and the button column then gets 95 + 5 = 100.
                                int initialColumnWidth = MaximumColumnCount > 1 ? Double.valueOf(Math.ceil(totalWidth / (MaximumColumnCount - 1))).intValue() : 0;
                                int remainingWidth = totalWidth - initialColumnWidth * (MaximumColumnCount - 1);
                                for (int i = 0; i < MaximumColumnCount - 1; i++) {
                                    if (remainingWidth > 0 && i == MaximumColumnCount - 2) // last value
                                    {
                                        columnWidthArray.add(initialColumnWidth);
                                    } else {
                                        columnWidthArray.add(initialColumnWidth);
                                    }
                                    columnAllignmentArray.add(AppConstants.TextAlignment.TextAlignment_Left);
                                }
                                //Add the button column at the end
                                columnWidthArray.add(remainingWidth + 5);//5 is added, so the last column that holds the button can be seen
                                columnAllignmentArray.add(AppConstants.TextAlignment.TextAlignment_Left);

                                // The table fills the view below the strip and receives the total
                                // row count for its paging control, the table page size, and the
                                // sort list with the helper's current sort column and direction.
                                tableView = new TableView(getTheContext(), new Rect(0, y, viewWidth(), viewHeight()), columnWidthArray, 0, columnAllignmentArray, columnTitleArray, rowArray, EquipmentProductSubCategoriesView.this, AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton, true, (int) equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging, new ArrayList(Arrays.asList(AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO, equipmentAdvancedSearchDO_DataHelper.sorting_SortBy, equipmentAdvancedSearchDO_DataHelper.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER, null, null);

                                // A title list without any data column title means no configured
                                // column was visible. The table is still created, and this alert
                                // is shown on top of it.
                                if (columnTitleArray.size() <= 1)
                                {
                                    UIUtil.showAlertDialog(getTheContext(), null, getResources().getString(R.string.text138), getResources().getString(R.string.text5), null);
                                }
                            } else {

                                // Fixed layout: widths 11, 11, 11, 11, 14, 15, 11, 11 and 5, which
                                // add up to 100, one per fixed column.
                                tableView = new TableView(getTheContext(), new Rect(0, y, viewWidth(), viewHeight()), new ArrayList(Arrays.asList(11, 11, 11, 11, 14, 15, 11, 11, 5)), 0, new ArrayList(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left)), new ArrayList(Arrays.asList(getResources().getString(R.string.text120), getResources().getString(R.string.text122), getResources().getString(R.string.text414), getResources().getString(R.string.text364), getResources().getString(R.string.text392), getResources().getString(R.string.text397), getResources().getString(R.string.text412), getResources().getString(R.string.text413), getResources().getString(R.string.text84))), rowArray, EquipmentProductSubCategoriesView.this, AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton, true, (int) equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging, new ArrayList(Arrays.asList(AppConstants.SORTING_CONTROL_DETAILS_FOR_ADVANCESEARCHDO, equipmentAdvancedSearchDO_DataHelper.sorting_SortBy, equipmentAdvancedSearchDO_DataHelper.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER, null, null);
                            }

                            // Marks the helper's page as selected in the new table's paging
                            // control, then tells the delegate the page changed.
                            tableView.setThisAs_SelectedPageNumber((int) equipmentAdvancedSearchDO_DataHelper.paging_PageStart);
                            addView(tableView);

                            equipmentProductSubCategoriesViewDelegate.equipmentProductSubCategoriesViewDelegate_UpdatePageNo(EquipmentProductSubCategoriesView.this);

                        }
                    }

                    };

                    if(firstTime) {
                        // the first time, the data already held by the helper is shown as is
                        firstTime=false;
                        applyIt.callBack(null);
                        return;
                    }

                    // From here a request is built from the helper's state with any pending page
                    // and sort applied; the row count is the table page size.
                    equipmentAdvancedSearchDOTemp.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    equipmentAdvancedSearchDOTemp.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    equipmentAdvancedSearchDOTemp.equipmentAdvancedSearchType = equipmentAdvancedSearchDO_DataHelper.equipmentAdvancedSearchType;
                    equipmentAdvancedSearchDOTemp.paging_PageStart = pageNumberToUse==null?equipmentAdvancedSearchDO_DataHelper.paging_PageStart:pageNoToUse;
                    equipmentAdvancedSearchDOTemp.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME_ANOTHER;
                    equipmentAdvancedSearchDOTemp.sorting_SortBy = sortByToUse==null?equipmentAdvancedSearchDO_DataHelper.sorting_SortBy:sortByToUse;
                    equipmentAdvancedSearchDOTemp.sorting_SortDirection = sortDirectionToUse==null?equipmentAdvancedSearchDO_DataHelper.sorting_SortDirection:sortDirectionToUse;

                // The pending chip is captured in a final local for revertItBack, because the
                // field is cleared when the request ends.
                final FiltersSubSetView filtersSubSetView = filtersSubSetView_ToUse;
                // Same removal as in filtersSubSetViewDelegate_IntentionToDelete: the pending
                // chip's code, and its description where its list has one, are taken out of the
                // helper at one index, recorded for revertItBack. With no pending chip nothing is
                // removed and the record stays empty.
                codeThatWasRemoved = null;
                descriptionThatWasRemoved = null;
                arrayFromWhichStuffWasRemoved = null;
                if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.productCategoryCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.size(); i++) {
                        String productCategoryCode = equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.get(i);
                        if (productCategoryCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = productCategoryCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }
                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.manufacturerCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.size(); i++) {
                        String manufacturerCode = equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.get(i);
                        if (manufacturerCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = manufacturerCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }
                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.size(); i++) {
                        String lineOfBusinessCode = equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.get(i);
                        if (lineOfBusinessCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = lineOfBusinessCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.unitNumberCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.size(); i++) {
                        String unitNumberCode = equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.get(i);
                        if (unitNumberCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = unitNumberCode;
                            equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.modelCodeCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.size(); i++) {
                        String modelCodeCode = equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.get(i);
                        if (modelCodeCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = modelCodeCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.size(); i++) {
                        String fleetStatusCode = equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.get(i);
                        if (fleetStatusCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = fleetStatusCode;
                            equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.size(); i++) {
                        String physicalStatusCode = equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.get(i);
                        if (physicalStatusCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;
                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = physicalStatusCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.size(); i++) {
                        String equipmentOfficeCode = equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.get(i);
                        if (equipmentOfficeCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = equipmentOfficeCode;
                            equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                }else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes)) {
                    for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.size(); i++) {
                        String equipmentStatusCode = equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.get(i);
                        if (equipmentStatusCode.equals(filtersSubSetView_ToUse.code)) {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = equipmentStatusCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }
                }
                else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes))
                {
                    for (int i=0;i<equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.size(); i++) {
                        String equipmentTypeCode = equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.get(i);
                        if (equipmentTypeCode.equals(filtersSubSetView_ToUse.code))
                        {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = equipmentTypeCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode))
                {
                    for (int i=0;i<equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.size(); i++) {
                        String equipmentRentalCategoryCode = equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.get(i);
                        if (equipmentRentalCategoryCode.equals(filtersSubSetView_ToUse.code))
                        {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = equipmentRentalCategoryCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.get(i);
                            equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.remove(index_At_Which_CodeDescription_Was_Removed);
                            equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                } else if (filtersSubSetView_ToUse != null && filtersSubSetView_ToUse.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription))
                {
                    // Used-status entries are descriptions, so the item doubles as code and
                    // description.
                    for (int i=0;i<equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.size(); i++) {
                        String equipmentUsedStatusCode = equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.get(i);
                        if (equipmentUsedStatusCode.equals(filtersSubSetView_ToUse.code))
                        {
                            arrayFromWhichStuffWasRemoved = filtersSubSetView_ToUse.responsibleArray_Codes;

                            index_At_Which_CodeDescription_Was_Removed = i;
                            codeThatWasRemoved = equipmentUsedStatusCode;
                            descriptionThatWasRemoved = equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.get(i);
                            equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.remove(index_At_Which_CodeDescription_Was_Removed);
                        }
                    }

                }

                // Copies of the remaining filter lists are put on the request first.
                equipmentAdvancedSearchDOTemp.productCategoryCodes = new ArrayList<>();
                for(String productCategoryCode : equipmentAdvancedSearchDO_DataHelper.productCategoryCodes)
                    equipmentAdvancedSearchDOTemp.productCategoryCodes.add(productCategoryCode);
                equipmentAdvancedSearchDOTemp.manufacturerCodes= new ArrayList<>();
                for(String manufacturerCodes : equipmentAdvancedSearchDO_DataHelper.manufacturerCodes)
                    equipmentAdvancedSearchDOTemp.manufacturerCodes.add(manufacturerCodes);
                equipmentAdvancedSearchDOTemp.lineOfBusinessCodes= new ArrayList<>();
                for(String lineOfBusiness : equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes)
                    equipmentAdvancedSearchDOTemp.lineOfBusinessCodes.add(lineOfBusiness);
                equipmentAdvancedSearchDOTemp.unitNumberCodes= new ArrayList<>();
                for(String unitNumberCode : equipmentAdvancedSearchDO_DataHelper.unitNumberCodes)
                    equipmentAdvancedSearchDOTemp.unitNumberCodes.add(unitNumberCode);
                equipmentAdvancedSearchDOTemp.modelCodeCodes= new ArrayList<>();
                for(String modelCode : equipmentAdvancedSearchDO_DataHelper.modelCodeCodes)
                    equipmentAdvancedSearchDOTemp.modelCodeCodes.add(modelCode);
                equipmentAdvancedSearchDOTemp.fleetStatusCodes= new ArrayList<>();
                for(String fleetStatus : equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes)
                    equipmentAdvancedSearchDOTemp.fleetStatusCodes.add(fleetStatus);
                equipmentAdvancedSearchDOTemp.equipmentOfficeCodes= new ArrayList<>();
                for(String equipmentOffice : equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes)
                    equipmentAdvancedSearchDOTemp.equipmentOfficeCodes.add(equipmentOffice);
                equipmentAdvancedSearchDOTemp.physicalStatusCodes= new ArrayList<>();
                for(String physicalStatusCodes : equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes)
                    equipmentAdvancedSearchDOTemp.physicalStatusCodes.add(physicalStatusCodes);
                equipmentAdvancedSearchDOTemp.equipmentStatusCodes= new ArrayList<>();
                for(String equipmentStatusCodes : equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes)
                    equipmentAdvancedSearchDOTemp.equipmentStatusCodes.add(equipmentStatusCodes);

                equipmentAdvancedSearchDOTemp.equipmentTypeCodes= new ArrayList<>();
                for(String equipmentTypeCodes : equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes)
                    equipmentAdvancedSearchDOTemp.equipmentTypeCodes.add(equipmentTypeCodes);
                equipmentAdvancedSearchDOTemp.equipmentRentalCategory = new ArrayList<>();
                for(String equipmentRentalCat : equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode)
                    equipmentAdvancedSearchDOTemp.equipmentRentalCategory.add(equipmentRentalCat);
                equipmentAdvancedSearchDOTemp.equipmentUsedStatus = new ArrayList<>();
                for(String equipmentUsedStatus : equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription)
                    equipmentAdvancedSearchDOTemp.equipmentUsedStatus.add(equipmentUsedStatus);

                equipmentAdvancedSearchDOTemp.searchKey = equipmentAdvancedSearchDO_DataHelper.searchKey;

                    // Cancelling restores any removed code and description, aborts the request and
                    // forgets the pending chip. Pending page and sort values are left as they are.
                    // A failed request runs it too.
                    final CallBackHelper revertItBack = new CallBackHelper() {

                        @Override
                        public void callBack(Object extraInfo) {

                            if (arrayFromWhichStuffWasRemoved != null) {
                                arrayFromWhichStuffWasRemoved.add(index_At_Which_CodeDescription_Was_Removed, codeThatWasRemoved);
                            }
                            // The identity test keeps the used-status item from going back in
                            // twice; any other description returns to the list paired with the
                            // chip's code list, at the recorded index.
                            if (descriptionThatWasRemoved != null && arrayFromWhichStuffWasRemoved != equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription) {
                                if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.productCategoryCodes)) {
                                    equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                } else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.manufacturerCodes)) {
                                    equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                } else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes)) {
                                    equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                } else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.modelCodeCodes)) {
                                    equipmentAdvancedSearchDO_DataHelper.modelCodeDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                } else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes)) {
                                    equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                } else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes)) {
                                    equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                }
                                else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes)){
                                    equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                }
                                else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode)){
                                    equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                }
                                else if (filtersSubSetView.responsibleArray_Codes.equals(equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription)){
                                    equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                                }

                            }

                            // Aborting the request and hiding the indicator here lets the same
                            // callback serve as the loading indicator's cancel action and as the
                            // failure handler.
                            equipmentAdvancedSearchDOTemp.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, parentView, null);

                            filtersSubSetView_ToUse = null;
                        }
                    };
                    // Shows the loading indicator with revertItBack as its cancel callback.
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, parentView, revertItBack);

                    // These assignments replace the copies with the helper's list objects
                    // themselves, so from here on the request and the helper share the same lists.
                    equipmentAdvancedSearchDOTemp.productCategoryCodes = equipmentAdvancedSearchDO_DataHelper.productCategoryCodes;
                    equipmentAdvancedSearchDOTemp.manufacturerCodes = equipmentAdvancedSearchDO_DataHelper.manufacturerCodes;
                    equipmentAdvancedSearchDOTemp.lineOfBusinessCodes = equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes;
                    equipmentAdvancedSearchDOTemp.unitNumberCodes = equipmentAdvancedSearchDO_DataHelper.unitNumberCodes;
                    equipmentAdvancedSearchDOTemp.modelCodeCodes = equipmentAdvancedSearchDO_DataHelper.modelCodeCodes;
                    equipmentAdvancedSearchDOTemp.fleetStatusCodes = equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes;
                    equipmentAdvancedSearchDOTemp.physicalStatusCodes = equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes;
                    equipmentAdvancedSearchDOTemp.equipmentOfficeCodes = equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes;
                    equipmentAdvancedSearchDOTemp.equipmentStatusCodes = equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes;
                    equipmentAdvancedSearchDOTemp.equipmentTypeCodes = equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes;
                    equipmentAdvancedSearchDOTemp.equipmentRentalCategory = equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode;
                    equipmentAdvancedSearchDOTemp.equipmentUsedStatus =  equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription;
                    equipmentAdvancedSearchDOTemp.searchKey =  equipmentAdvancedSearchDO_DataHelper.searchKey;

                    equipmentAdvancedSearchDOTemp.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                    equipmentAdvancedSearchDOTemp.queryTheServer(getTheContext(), new BaseDOCallBack() {

                        @Override
                        public void baseDOCallBack(BaseDO bdo) {
                            // The indicator is hidden before either outcome is handled.
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, parentView, null);
                            if (bdo.errorText == null) {

                                // On success the helper takes over the new rows, paging, sort and
                                // total, so later page or sort requests and the table build start
                                // from this result.
                                equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer = equipmentAdvancedSearchDOTemp.productSubCategories;
                                equipmentAdvancedSearchDO_DataHelper.paging_PageStart = equipmentAdvancedSearchDOTemp.paging_PageStart;
                                equipmentAdvancedSearchDO_DataHelper.paging_RowCount = equipmentAdvancedSearchDOTemp.paging_RowCount;
                                equipmentAdvancedSearchDO_DataHelper.sorting_SortBy = equipmentAdvancedSearchDOTemp.sorting_SortBy;
                                equipmentAdvancedSearchDO_DataHelper.sorting_SortDirection = equipmentAdvancedSearchDOTemp.sorting_SortDirection;
                                equipmentAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging = equipmentAdvancedSearchDOTemp.totalNoOfRows_WRT_Paging;

                                // Pending choices are consumed; a later request without new
                                // choices uses the helper's values.
                                pageNumberToUse = null;
                                sortByToUse = null;
                                sortDirectionToUse = null;
                                is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                                applyIt.callBack(null);
                            } else {
                                revertItBack.callBack(null);
                                UIUtil.showAlertDialog(getTheContext(), null, bdo.errorText, getResources().getString(R.string.text5), null);
                            }
                            // The pending filter chip is cleared whether or not the request
                            // succeeded.
                            filtersSubSetView_ToUse = null;
                        }
                    });
            }
        } else {
            // Category path: isNetworkCallOn blocks scroll paging until the response, and the
            // request asks for page currentPageNo of the sub-categories whose model code is the
            // category code, NO_OF_ROWS_FOR_ONE_CALL rows at a time.
            isNetworkCallOn = true;
            productSubCategoriesDO = new ProductSubCategoriesDO();
            productSubCategoriesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            productSubCategoriesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            productSubCategoriesDO.modelCode = productCategoryBO.productCategoryCode;
            productSubCategoriesDO.paging_PageStart = currentPageNo;
            productSubCategoriesDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;

            productSubCategoriesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            // The cancel callback aborts the request and hides the indicator.
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, parentView, new CallBackHelper() {

                @Override
                public void callBack(Object extraInfo) {
                    productSubCategoriesDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, parentView, null);
                }
            });
            productSubCategoriesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                private boolean toExecuteBelowCode = true;

                @Override
                public void baseDOCallBack(BaseDO bdo) {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, parentView, null);
                    // Tile lists are reset on every response, including an error, before the
                    // outcome is checked.
                    reInitializeViewsArrays();


                    if(bdo.errorText != null) {
                        UIUtil.showAlertDialog(getTheContext(), null, bdo.errorText, getResources().getString(R.string.text5), null);
                    } else {
                        if(productSubCategoriesDO.productSubCategories.size() > 0) {
                            // The page count is fixed from the first non-empty response and kept
                            // for later pages. Example: 61 rows at 20 per page gives 61 / 20 = 3,
                            // remainder 1, so 4 pages.
                            if(noOfPages == AppConstants.INVALID_INDEX) {
                                noOfPages = (int)(productSubCategoriesDO.totalNoOfRows_WRT_Paging / productSubCategoriesDO.paging_RowCount);
                                if(productSubCategoriesDO.totalNoOfRows_WRT_Paging % productSubCategoriesDO.paging_RowCount != 0) {
                                    noOfPages++;
                                }
                            }

                            prepareProductSubCategoryViews();
                        } else {
                            // No sub-categories: every child is removed and a message naming the
                            // category is shown in the middle.
                            removeSubViews();
                            final TextView label = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text149) + " " + productCategoryBO.productCategoryDescription, 0, 0, 0, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                            addView(label);
                            // The label can only be centred once its size is known, so its
                            // position is recomputed on each of its layout changes. Example: a
                            // 300-pixel label in a 1000-pixel view sits at x 350.
                            label.addOnLayoutChangeListener(new OnLayoutChangeListener() {

                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    App_UI_Helper.setXY(label, (viewWidth() - label.getWidth())/ 2, (viewHeight() - label.getHeight()) / 2);
                                }
                            });

                        }

                        // The delegate hears that the fetch finished even when the page is empty;
                        // errors skip this call.
                        equipmentProductSubCategoriesViewDelegate.equipmentProductSubCategoriesViewDelegate_IHaveFinishedFetchingProductSubCategories();
                        makeScrollViewToBottomIfRequired();
                    }

                    //regardless of error or not, isNetworkCallOn = false;
                    isNetworkCallOn = false;
                }
            });
        }
    }

    /**
     * Removes every child: tiles, table and filter strip. Children are collected first because
     * removing by index while counting getChildCount would shift the remaining children and skip
     * some. The strip references are nulled so onLayout no longer lays out chips that are gone.
     */
    private void removeSubViews() {
        ArrayList<View> viewsArray_ToRemove = new ArrayList<View>();
        for(int i = 0; i< getChildCount(); i++) {
            viewsArray_ToRemove.add(getChildAt(i));
        }

        for(View thisView:viewsArray_ToRemove) {
            removeView(thisView);
        }
        filtersScrollView_ContentView=null;
        filtersScrollView=null;
        filtersLabel=null;
        filtersSubSetViews=null;
    }
    /**
     * Current unit-result table, replaced each time the table is rebuilt.
     */
    private TableView tableView;

    /**
     * Creates one tile per received sub-category, from the helper for advanced searches or from
     * the last ProductSubCategoriesDO otherwise, and appends it to productCategoryViews. Tiles are
     * not added to this view here, and the list must have been reset first or tiles from earlier
     * pages would accumulate.
     */
    private void prepareProductSubCategoryViews() {
        for(ProductSubCategoryBO thisProductSubCategoryBO:(isFromAdvancedSearch?(equipmentAdvancedSearchDO_DataHelper.productSubCategories_RecievedFromServer):(productSubCategoriesDO.productSubCategories))) {
            ProductSubCategoryView thisProductSubCategoryView = new ProductSubCategoryView(getTheContext(), new Rect(0, 0, eachProductCategoryViewWidth, eachProductCategoryViewHeight), thisProductSubCategoryBO, productSubCategoryViewDelegate);
            productCategoryViews.add(thisProductSubCategoryView);

        }
    }

    /**
     * Lays out productCategoryViewsToShow three tiles per row after removing all children and
     * scrolling the parent back to the top. For advanced searches the grid starts one gap below
     * the filter strip, otherwise one gap from the top. The frame grows as rows are added, so the
     * parent can scroll over the whole grid.
     */
    private void addViews() {

        removeSubViews();
        int y = paddingBetweenProductCategoryViews;
        int x = paddingBetweenProductCategoryViews;

        // The parent must be an AppScrollView; the cast fails for any other parent type.
        AppScrollView appScrollViewWithinWhich_I_Reside = (AppScrollView)getParent();
        if(appScrollViewWithinWhich_I_Reside != null) {
            appScrollViewWithinWhich_I_Reside.scrollTo(0, 0);
        }

        int i = 0;

            // Does nothing for a category view, which has no filter strip.
            prepareFiltersViews();
            if (isFromAdvancedSearch) {
                y = (int) (filtersScrollView.getY() + filtersScrollView.getLayoutParams().height + paddingBetweenProductCategoryViews);
            }


        for (ProductSubCategoryView thisProductSubCategoryView : productCategoryViewsToShow) {

            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(thisProductSubCategoryView, x, y, eachProductCategoryViewWidth, eachProductCategoryViewHeight);
            addView(thisProductSubCategoryView);
            i++;

            // Every third tile ends a row: x returns to the left gap and y moves down one tile
            // height plus a gap. Example with 317-pixel tiles and 12-pixel gaps: tiles sit at x
            // 12, 341 and 670, then the next row starts at x 12.
            if (i % 3 == 0) {
                x = paddingBetweenProductCategoryViews;
                y = y + eachProductCategoryViewHeight + paddingBetweenProductCategoryViews;
                // The frame only ever grows, when the laid-out rows need more height than the
                // current layout params give.
                if(getLayoutParams() != null) {
                    if(getLayoutParams().height < (y + 0)) {
                        setFrame(new Rect((int) getX(), (int) getY(), viewWidth(), (int) y));
                    }
                }
            } else {
                x = x + eachProductCategoryViewWidth + paddingBetweenProductCategoryViews;
                if(getLayoutParams() != null) {
                    if(getLayoutParams().height < (y + 0 + eachProductCategoryViewHeight + paddingBetweenProductCategoryViews)) {
                        setFrame(new Rect((int) getX(), (int) getY(), viewWidth(), (int) getY() + (int)y + (int)(eachProductCategoryViewHeight + paddingBetweenProductCategoryViews)));
                    }
                }
            }
        }
    }

    /**
     * Builds the filter strip for advanced searches: a horizontal scroll view at the top, as wide
     * as this view, holding a label and one chip per entry of each helper filter list. Each chip
     * gets the helper list it belongs to, its display text, its code and this view as delegate, so
     * its delete reaches filtersSubSetViewDelegate_IntentionToDelete. Chips start 1 pixel wide;
     * onLayout sets their real frames.
     */
    private void prepareFiltersViews() {
        if (isFromAdvancedSearch) {
            filtersSubSetViews = new ArrayList<>();
            filtersScrollView = new HorizontalScrollView(getTheContext());
            filtersScrollView.setX(0);
            filtersScrollView.setY(0);
            filtersScrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(), AppConstants.PADDING_50));
            filtersScrollView_ContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, filtersScrollView.getLayoutParams().width, filtersScrollView.getLayoutParams().height));
            original_FiltersScrollView_ContentView_Width = filtersScrollView_ContentView.viewWidth();
            filtersScrollView_ContentView.setBackgroundColor(Color.TRANSPARENT);
            filtersScrollView.addView(filtersScrollView_ContentView);

            int x = AppConstants.PADDING_5;
            filtersLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text140), x, 0, 0, 0, AppConstants.FONT_SIZE_MIDOFSMALLMEDIUM, false, null);
            filtersScrollView_ContentView.addView(filtersLabel);

            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.size(); i++) {
                // Description lists are read at the same index as their code lists, so each must
                // be at least as long as its code list.
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.productCategoryCodes, equipmentAdvancedSearchDO_DataHelper.productCategoryDescriptions.get(i), equipmentAdvancedSearchDO_DataHelper.productCategoryCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.manufacturerCodes, equipmentAdvancedSearchDO_DataHelper.manufacturerDescriptions.get(i), equipmentAdvancedSearchDO_DataHelper.manufacturerCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes, equipmentAdvancedSearchDO_DataHelper.lineOfBusinessDescriptions.get(i), equipmentAdvancedSearchDO_DataHelper.lineOfBusinessCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            // For unit numbers, model codes, fleet statuses, offices and used statuses the chip
            // text is the code itself.
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.unitNumberCodes, equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.get(i), equipmentAdvancedSearchDO_DataHelper.unitNumberCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.modelCodeCodes, equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.get(i), equipmentAdvancedSearchDO_DataHelper.modelCodeCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes, equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.get(i), equipmentAdvancedSearchDO_DataHelper.fleetStatusCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes, equipmentAdvancedSearchDO_DataHelper.physicalStatusDescriptions.get(i), equipmentAdvancedSearchDO_DataHelper.physicalStatusCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes, equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.get(i), equipmentAdvancedSearchDO_DataHelper.equipmentOfficeCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes, equipmentAdvancedSearchDO_DataHelper.equipmentStatusDescriptions.get(i), equipmentAdvancedSearchDO_DataHelper.equipmentStatusCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes, equipmentAdvancedSearchDO_DataHelper.equipmentTypeDescriptions.get(i), equipmentAdvancedSearchDO_DataHelper.equipmentTypeCodes.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode, equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryDescriptions.get(i), equipmentAdvancedSearchDO_DataHelper.equipmentRentalCategoryCode.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }
            for (int i = 0; i < equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.size(); i++) {
                FiltersSubSetView thisFiltersSubsetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription, equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.get(i), equipmentAdvancedSearchDO_DataHelper.equipmentCategoryStatusDescription.get(i), EquipmentProductSubCategoriesView.this);
                filtersScrollView_ContentView.addView(thisFiltersSubsetView);
                filtersSubSetViews.add(thisFiltersSubsetView);
            }

            addView(filtersScrollView);
            // Shortly after the chips are attached each is asked for a new layout; the null check
            // covers removeSubViews having cleared the list in the meantime.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (filtersSubSetViews != null) {
                        for (FiltersSubSetView filtersSubSetView : filtersSubSetViews) {
                            filtersSubSetView.requestLayout();

                        }
                    }
                }
            }, 50);
        }
    }

    /**
     * If a backward page change asked for it, scrolls the parent to the bottom once. The flag is
     * cleared first so it fires only once, and the scroll waits 200 ms, giving the new content
     * time to be laid out.
     */
    private void makeScrollViewToBottomIfRequired() {
        if(toMakeScrollViewToBottom) {
            toMakeScrollViewToBottom = false;
            // The parent must be an AppScrollView here as well.
            final AppScrollView appScrollViewWithinWhich_I_Reside = (AppScrollView)this.getParent();
            appScrollViewWithinWhich_I_Reside.postDelayed(new Runnable() {
                @Override
                public void run() {
                    appScrollViewWithinWhich_I_Reside.fullScroll(View.FOCUS_DOWN);
                }
            }, 200);
        }
    }

    /**
     * Looks through App_UI_Helper.unitGridColumnOrderBOS for the first entry whose columnValue
     * equals ColumnName and whose visibility test passes, and returns its columnOrder parsed as an
     * integer; 0 when no entry qualifies. columnOrder must hold a number, or Integer.valueOf
     * throws.
     */
    private int getUnitGridColumnIndex(String ColumnName)
    {
        int returnValue=0;
        for(int i=0;i<App_UI_Helper.unitGridColumnOrderBOS.size();i++)
        {

            if(App_UI_Helper.unitGridColumnOrderBOS.get(i).columnValue.equals(ColumnName) && App_UI_Helper.unitGridColumnOrderBOS.get(i).visibility.toLowerCase()=="true")
            {
                returnValue = Integer.valueOf(App_UI_Helper.unitGridColumnOrderBOS.get(i).columnOrder);
                break;
            }
        }

        return returnValue;
    }

}
