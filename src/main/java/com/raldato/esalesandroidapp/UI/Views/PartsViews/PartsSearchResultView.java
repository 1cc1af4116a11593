/*
 * Shows one page of parts search results as a three-column grid of part tiles, under a horizontal
 * strip of removable filter chips and a sort drop-down; both the strip and the drop-down are left
 * out when the view comes from a normal search. The constructor sizes the tiles and renders the
 * first page from results already held in the shared data helper. Later pages, sort changes and
 * chip removals all go through filtersSubSetViewDelegate_IntentionToDelete, which builds a request
 * and shows a cancellable loading indicator. On a non-empty success it copies paging and sort
 * state back into the helper and rebuilds every subview with addViews; on a failed, empty or
 * cancelled request it restores the removed filter, the sort choice and the page number. Paging is
 * driven by the parent scroll view being pulled more than 50 dp past its top or bottom, and
 * tapping a tile opens a modal part information view.
 */
package com.raldato.esalesandroidapp.UI.Views.PartsViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.PartsBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.PartsAdvancedSearchDO;
import com.raldato.esalesandroidapp.DataObjects.Parts_PartDetailsDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Helpers.PartsAdvancedSearchDO_DataHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.FiltersSubSetView;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.FiltersSubSetViewDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class PartsSearchResultView
        extends AppTabBarItemContentView
        implements PartsBOView.PartsBOViewDelegate, DropDownOptionsView.DropDownOptionsViewDelegate, FiltersSubSetViewDelegate, PartInformationView.PartInformationViewDelegate {
    /**
     * Maps a sort drop-down index to the server sort field. Each field appears twice because the
     * options come in ascending/descending pairs, with direction taken from the index parity.
     * Example: index 3 gives "ManufacturerDescription", and (3+1)%2==0 makes it descending. The
     * order must match the six options added in prepareProductSubCategoryViews.
     */
    private static ArrayList<String> SORTOPTION_MAPPING = new ArrayList<>(Arrays.asList(new String[]{
            "Price",
            "Price",

            "ManufacturerDescription",
            "ManufacturerDescription",

            "PartCode",
            "PartCode"}));

    public interface PartsSearchResultViewDelegate {
        void partsSearchResultViewDelegate_AdvanceSearch_ResultsFetched(PartsAdvancedSearchDO_DataHelper dataHelper);

        /**
         * Called at the end of every addViews with the helper's page start, the number of tiles
         * built and the helper's total row count.
         */
        void partsSearchResultViewDelegate_ChangePageNoIndicator(long pageNo, long noOfRecordsInCurrentPage, long totalNoOfRecords);
    }

    /**
     * Shared criteria and last successful result. Removing a chip edits its part code, description
     * and manufacturer lists in place, and a non-empty successful response overwrites its paging,
     * sort and parts list.
     */
    public PartsAdvancedSearchDO_DataHelper partsAdvancedSearchDO_DataHelper;

    private final int tempPadding = AppConstants.PADDING_20;
    private PartsSearchResultViewDelegate partsSearchResultViewDelegate;

    private TextView filtersLabel;
    private HorizontalScrollView filtersScrollView;
    /**
     * Width of the filter content view when it was created; onLayout widens the content only when
     * the chips run past this width.
     */
    private int original_FiltersScrollView_ContentView_Width;
    private BaseRelativeLayout filtersScrollView_ContentView;
    private ArrayList<FiltersSubSetView> filtersSubSetViews;
    private ArrayList<String> enumsTextArray;
    private ArrayList<Integer> enumsArray;
    private DropDownOptionsView sortByDropDownOptionsView;
    private TextView sortByDropDownOptionsView_SelectedOptionLabel;

    private EntryRelativeLayout entryRelativeLayout;
    private int paddingBetweenProductSubCategoryViews;
    private int eachProductSubCategoryViewWidth;
    private int eachProductSubCategoryViewHeight;
    private ArrayList<PartsBOView> productSubCategoryViews;
    /**
     * Page number (1-based) that the next request asks for. It can run ahead of the helper's
     * paging_PageStart while a request is in flight, and revertItBack resets it to that value.
     */
    private int currentPageNo;
    /**
     * Stays INVALID_INDEX until the first makeTheCall computes it; when it is 1, scroll-driven
     * paging does nothing.
     */
    private int noOfPages;
    /**
     * True until the first makeTheCall, which renders data already in the helper instead of
     * querying the server.
     */
    private boolean callingItForTheFirstTime;
    /**
     * Blocks scroll-driven paging while a request runs. It is set only when the request method is
     * entered with a null view, and cleared when the response arrives or the request is reverted.
     */
    private boolean isNetworkCallOn;
    /**
     * Set when moving back a page, so the earlier page opens scrolled to its end;
     * makeScrollViewToBottomIfRequired consumes it.
     */
    private boolean toMakeScrollViewToBottom;
    /**
     * Time of the last accepted tile tap, used for a two-second debounce.
     */
    private long mLastClickTime;
    private PartsAdvancedSearchDO partsAdvancedSearchDO;

    /**
     * Text of the removed part-code chip, kept so revertItBack can put it back into the helper.
     */
    private String partsCodeWay;
    private String partsDescriptionWay;
    /**
     * While true, filtersSubSetViewDelegate_DoIHavePermissionTo_SendCallFor_IntentionToDelete
     * returns false, so chips cannot start a second removal.
     */
    private boolean filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn;
    /**
     * Together with the next three fields, records the manufacturer code and description removed
     * for the pending request, so revertItBack can reinsert them at the same index.
     */
    private ArrayList arrayFromWhichStuffWasRemoved;
    private int index_At_Which_CodeDescription_Was_Removed;
    private String codeThatWasRemoved;
    private String descriptionThatWasRemoved;
    /**
     * Instance field initializers run right after super(context, frame) returns and before the
     * constructor body.
     */
    private final int filtersScrollViewHeight = App_UI_Helper.dpToPixels(getTheContext(), 50);
    /**
     * When true, no sort drop-down or filter strip is built and noOfPages is fixed at 1, so paging
     * by scroll never fires.
     */
    private boolean comingFromNormalSearch;

    /**
     * Returns "Price", the field for option 0, which the parity rule makes ascending.
     */
    public static String firstSortOptionMapping() {
        return SORTOPTION_MAPPING.get(0);
    }

    /**
     * Stores the collaborators, derives the tile size from this view's frame, then renders the
     * first page. The helper must already hold the first page's results and, unless
     * comingFromNormalSearch is true, nonzero paging numbers.
     */
    public PartsSearchResultView(Context context, Rect frame, PartsAdvancedSearchDO_DataHelper partsAdvancedSearchDO_DataHelper, PartsSearchResultViewDelegate partsSearchResultViewDelegate_, EntryRelativeLayout entryRelativeLayout_, boolean comingFromNormalSearch) {
        super(context, frame);
        this.partsAdvancedSearchDO_DataHelper = partsAdvancedSearchDO_DataHelper;
        this.partsSearchResultViewDelegate = partsSearchResultViewDelegate_;
        this.entryRelativeLayout = entryRelativeLayout_;
        this.comingFromNormalSearch = comingFromNormalSearch;

        productSubCategoryViews = new ArrayList<>();
        paddingBetweenProductSubCategoryViews = App_UI_Helper.dpToPixels(getTheContext(), 6);
        // Three tiles share the width with four gaps: left edge, two between tiles, right edge.
        // Example: 1000 px wide with 12 px padding gives (1000-48)/3 = 317 px per tile.
        eachProductSubCategoryViewWidth = (viewWidth() - 4 * paddingBetweenProductSubCategoryViews) / 3;
        // Two and a half tiles fit the height after three gaps, so the next row peeks in and
        // signals scrolling. Example: 800 px high with 12 px padding gives (800-36)/2.5 = 305.6,
        // truncated to 305.
        eachProductSubCategoryViewHeight = (int) (((double) (viewHeight() - 3 * paddingBetweenProductSubCategoryViews)) / 2.5d);

        // With these values, makeTheCall takes its first-call branch and renders the helper's
        // results without a request.
        callingItForTheFirstTime = true;
        noOfPages = AppConstants.INVALID_INDEX;
        currentPageNo = 1;
        makeTheCall();
    }

    @Override
    protected void onLayout(boolean changed, int l_ignore, int t_ignore, int r_ignore, int b_ignore) {
        super.onLayout(changed, l_ignore, t_ignore, r_ignore, b_ignore);

        // Keep this view at the origin of its parent
        setX(0);
        setY(0);

        if (filtersLabel != null) {
            // The label keeps its x but is centered vertically in the content view. Chips start
            // after the label's width plus tempPadding.
            int originalX = (int) filtersLabel.getX();
            App_UI_Helper.setXY(filtersLabel,
                    (int) filtersLabel.getX(),
                    (filtersScrollView_ContentView.viewHeight() - filtersLabel.getHeight()) / 2);
            int currentX = originalX + filtersLabel.getWidth() + tempPadding;
            for (FiltersSubSetView filtersSubSetViews_Child : filtersSubSetViews) {
                // Each chip's frame width comes from whatsYourWidth(). layout() and setX() are
                // called directly so the chip takes its place in this same pass.
                filtersSubSetViews_Child.setFrame_WithoutCallTo_RequestLayout(new Rect(
                        currentX,
                        0,
                        currentX + filtersSubSetViews_Child.whatsYourWidth(),
                        0 + filtersSubSetViews_Child.viewHeight()));

                filtersSubSetViews_Child.layout(filtersSubSetViews_Child.frame.left, filtersSubSetViews_Child.frame.top, filtersSubSetViews_Child.frame.right, filtersSubSetViews_Child.frame.bottom);
                filtersSubSetViews_Child.setX(filtersSubSetViews_Child.frame.left);

                // The next chip starts where this one ends, using the width the chip just laid out
                // with.
                currentX = currentX + filtersSubSetViews_Child.viewWidth();
            }
            // Widens the content view to the total chip extent so the HorizontalScrollView can
            // scroll. Example: an original width of 800 and chips ending at 1100 make the content
            // 1100 wide. The chips are laid out again after the content resizes.
            if (currentX > original_FiltersScrollView_ContentView_Width) {
                filtersScrollView_ContentView.setFrame_WithoutCallTo_RequestLayout(new Rect(
                        (int) filtersScrollView_ContentView.getX(),
                        (int) filtersScrollView_ContentView.getY(),
                        (int) filtersScrollView_ContentView.getX() + currentX,
                        (int) filtersScrollView_ContentView.getY() + filtersScrollView_ContentView.viewHeight()));

                filtersScrollView_ContentView.layout(filtersScrollView_ContentView.frame.left, filtersScrollView_ContentView.frame.top, filtersScrollView_ContentView.frame.right, filtersScrollView_ContentView.frame.bottom);
                for (FiltersSubSetView filtersSubSetViews_Child : filtersSubSetViews) {
                    filtersSubSetViews_Child.layout(filtersSubSetViews_Child.frame.left, filtersSubSetViews_Child.frame.top, filtersSubSetViews_Child.frame.right, filtersSubSetViews_Child.frame.bottom);
                    filtersSubSetViews_Child.setX(filtersSubSetViews_Child.frame.left);
                }
            }

            // Places the selected-sort label 5 dp left of the drop-down, centered vertically in
            // the filter band. This only happens when the filter strip exists.
            if (sortByDropDownOptionsView_SelectedOptionLabel != null) {
                App_UI_Helper.setXY(sortByDropDownOptionsView_SelectedOptionLabel,
                        (int) (sortByDropDownOptionsView.getX() - App_UI_Helper.dpToPixels(getTheContext(), 5) - sortByDropDownOptionsView_SelectedOptionLabel.getWidth()),
                        (filtersScrollViewHeight - sortByDropDownOptionsView_SelectedOptionLabel.getHeight()) / 2);
            }
        }
    }

    @Override
    public View titleView() {
        TextView textView = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text139), 0, 0, 0, 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        textView.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        return textView;
    }

    @Override
    public void parentScrolliew_ScrollY(int verticalOffSet) {
        final ScrollView appScrollViewWithinWhich_I_Reside = (ScrollView) getParent();

        if (!isNetworkCallOn) {
            int differenceValue = App_UI_Helper.dpToPixels(getTheContext(), 50);
            if (verticalOffSet < -differenceValue) {// ie pull down beyond the minimum limit
                // There is no earlier page when only one page exists or the first page is already
                // shown.
                if ((noOfPages == 1) || (currentPageNo == 1))
                    return;
                currentPageNo--;
                // The earlier page should open at its end, as if the user had scrolled up into it.
                toMakeScrollViewToBottom = true;
                makeTheCall();
            } else {
                if (verticalOffSet > (viewHeight() - appScrollViewWithinWhich_I_Reside.getHeight() + differenceValue)) {// ie pull up beyond the maximum limit
                    // There is no later page when only one page exists or the last page is already
                    // shown.
                    if ((noOfPages == 1) || (currentPageNo == noOfPages))
                        return;
                    currentPageNo++;
                    makeTheCall();
                }
            }
        }
    }

    @Override
    public void partsBOViewDelegate_PartsBOSelected(final PartsBO partsBO) {
        // Taps within two seconds of the last accepted tap are ignored, so a double tap opens only
        // one modal.
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        final PartInformationView partInformationView = new PartInformationView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), partsBO, this);
        // Once the modal is presented, the callback tells the part information view that its
        // animation has finished.
        App_UI_Helper.presentThisView_As_ModalView(partInformationView, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                partInformationView.modalAnimationFinished();
            }
        }, entryRelativeLayout, getTheContext());
    }


    @Override
    public void dropDownOptionsViewDelegate_OptionSelected(DropDownOptionsView view, int selectedIndex) {
        filtersSubSetViewDelegate_IntentionToDelete(null);
    }

    @Override
    public void filtersSubSetViewDelegate_IntentionToDelete(final FiltersSubSetView view) {
        filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn = true;
        if (view == null) { // ie. the view is null
            isNetworkCallOn = true; // to prevent the work flow of isNetworkCallOn in the parentScrollView_ScrollY method.
            // This is to be done only where the method is externally invoked like in the dropdown delegate cases
        }

        // With no drop-down, as in a normal search, index 0 is used: Price, ascending.
        int indexOfSortedList = 0;

        if (sortByDropDownOptionsView != null) {
            indexOfSortedList = sortByDropDownOptionsView.currentSelectedIndex();
        }

        partsAdvancedSearchDO = new PartsAdvancedSearchDO();
        partsAdvancedSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        partsAdvancedSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        if (view != null) {
            currentPageNo = 1;
        }
        partsAdvancedSearchDO.paging_PageStart = currentPageNo;
        partsAdvancedSearchDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
        partsAdvancedSearchDO.sorting_SortBy = SORTOPTION_MAPPING.get(indexOfSortedList);
        // Odd indices are descending and even ones ascending. Example: index 1 gives (1+1)%2==0,
        // descending; index 4 gives 5%2==1, ascending.
        partsAdvancedSearchDO.sorting_SortDirection = ((indexOfSortedList + 1) % 2 == 0) ? AppConstants.SORTDIRECTION_DESCENDING : AppConstants.SORTDIRECTION_ASCENDING;


        // For the part-code chip, the chip text is saved for revert and the helper's code is
        // cleared, so the request is sent without it.
        boolean partsCodeWay = (view == null ? false : view.isPartsCodeWay);
        // the previous part code & part description are kept so that
        // they can be reverted if the network call fails
        if (partsCodeWay) {
            this.partsCodeWay = view.code;
            partsAdvancedSearchDO_DataHelper.partCode = "";// clearing the code
        }

        // The same save-and-clear step applies to the part-description chip.
        boolean partsDescriptionWay = (view == null ? false : view.isPartsDescriptionWay);
        if (partsDescriptionWay) {
            this.partsDescriptionWay = view.code;
            partsAdvancedSearchDO_DataHelper.partDescription = "";// clearing the description
        }


        // Cleared first so that revertItBack only reinserts a manufacturer entry removed by this
        // request.
        arrayFromWhichStuffWasRemoved = null;
        descriptionThatWasRemoved = null;
        // Applies only when the chip's list equals the helper's manufacturer codes. The matching
        // code and its description are recorded and removed at the same index, keeping the two
        // lists parallel.
        if ((view != null) && (view.responsibleArray_Codes != null) && (view.responsibleArray_Codes.equals(partsAdvancedSearchDO_DataHelper.manufacturerCodes))) {
            for (int i = 0; i < partsAdvancedSearchDO_DataHelper.manufacturerCodes.size(); i++) {
                String manufacturerCode = partsAdvancedSearchDO_DataHelper.manufacturerCodes.get(i);
                if (manufacturerCode.equals(view.code)) {
                    arrayFromWhichStuffWasRemoved = view.responsibleArray_Codes;
                    index_At_Which_CodeDescription_Was_Removed = i;
                    codeThatWasRemoved = manufacturerCode;
                    descriptionThatWasRemoved = partsAdvancedSearchDO_DataHelper.manufacturerDescriptions.get(i);
                    partsAdvancedSearchDO_DataHelper.manufacturerCodes.remove(index_At_Which_CodeDescription_Was_Removed);
                    partsAdvancedSearchDO_DataHelper.manufacturerDescriptions.remove(index_At_Which_CodeDescription_Was_Removed);
                }
            }
        }
        // The request gets its own copy of the codes, so later edits to the helper list do not
        // change what was sent.
        ArrayList<String> manufacturerCodes_LocalList = new ArrayList<>();
        for (String manufacturerCode : partsAdvancedSearchDO_DataHelper.manufacturerCodes) {
            manufacturerCodes_LocalList.add(manufacturerCode);
        }

        partsAdvancedSearchDO.manufacturerCodes = manufacturerCodes_LocalList;
        partsAdvancedSearchDO.partCode = partsAdvancedSearchDO_DataHelper.partCode;
        partsAdvancedSearchDO.partDescription = partsAdvancedSearchDO_DataHelper.partDescription;
        partsAdvancedSearchDO.excludeOutOfStockItems = partsAdvancedSearchDO_DataHelper.excludeOutOfStockItems;
        // No business partner is sent, and the culture is fixed to "eng".
        partsAdvancedSearchDO.businessPartnerId = "";
        partsAdvancedSearchDO.userCulture = "eng";

        // Undoes the removal of a filter chip and the change of sort option. It runs when the user
        // cancels the loading indicator and when the server returns no parts or an error, and it
        // also clears both busy flags.
        final CallBackHelper revertItBack = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                // Reselects the option for the helper's last successful sort. The first index with
                // a matching field is the ascending one, and i+1 is the descending one. Example:
                // "PartCode" descending finds i=4 and selects 5. Because no callback is given, no
                // new request starts.
                for (int i = 0; i < SORTOPTION_MAPPING.size(); i++) {
                    if (partsAdvancedSearchDO_DataHelper.sorting_SortBy.equals(SORTOPTION_MAPPING.get(i))) {
                        if (sortByDropDownOptionsView != null) {
                            sortByDropDownOptionsView.makeOptionAtIndexAsSelected_WithoutGivingACallback(partsAdvancedSearchDO_DataHelper.sorting_SortDirection.equals(AppConstants.SORTDIRECTION_ASCENDING) ? i : i + 1);
                        }
                        break;
                    }
                }

                if (arrayFromWhichStuffWasRemoved != null) {
                    // Puts the code back at its original index in the list it was removed from.
                    arrayFromWhichStuffWasRemoved.add(index_At_Which_CodeDescription_Was_Removed, codeThatWasRemoved);
                }

                if (descriptionThatWasRemoved != null) {
                    if ((view != null) && (view.responsibleArray_Codes.equals(partsAdvancedSearchDO_DataHelper.manufacturerCodes))) {// Only restore the description into the list the code was removed from
                        partsAdvancedSearchDO_DataHelper.manufacturerDescriptions.add(index_At_Which_CodeDescription_Was_Removed, descriptionThatWasRemoved);
                    }
                }

                if (view != null && view.isPartsCodeWay) {
                    partsAdvancedSearchDO_DataHelper.partCode = PartsSearchResultView.this.partsCodeWay;
                }

                if (view != null && view.isPartsDescriptionWay) {
                    partsAdvancedSearchDO_DataHelper.partDescription = PartsSearchResultView.this.partsDescriptionWay;
                }

                // Returns the page counter to the last page that loaded successfully.
                currentPageNo = (int) partsAdvancedSearchDO_DataHelper.paging_PageStart;
                isNetworkCallOn = false;
                filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn = false;
            }
        };

        // Shows a cancellable loading indicator. Cancelling aborts the request, hides the
        // indicator and undoes this request's changes.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                partsAdvancedSearchDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                revertItBack.callBack(null);
            }
        });

        partsAdvancedSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        // Copied into a final local so the anonymous callback can capture it.
        final int indexOfSortedList_LocalVariable = indexOfSortedList;
        partsAdvancedSearchDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                // A null errorText means the server call succeeded.
                if (baseDO.errorText == null) {
                    // An empty result is treated like a failure: the previous filters and sort
                    // come back and an alert is shown, and the current grid stays on screen.
                    if (partsAdvancedSearchDO.partsBOs.size() == 0) {
                        revertItBack.callBack(null);
                        UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null, getResources().getString(R.string.text5), null);
                    } else {
                        // The helper is only updated here, so it always describes the page that is
                        // actually displayed.
                        partsAdvancedSearchDO_DataHelper.sorting_SortBy = partsAdvancedSearchDO.sorting_SortBy;
                        partsAdvancedSearchDO_DataHelper.sorting_SortDirection = partsAdvancedSearchDO.sorting_SortDirection;
                        partsAdvancedSearchDO_DataHelper.paging_PageStart = partsAdvancedSearchDO.paging_PageStart;
                        partsAdvancedSearchDO_DataHelper.paging_RowCount = partsAdvancedSearchDO.paging_RowCount;
                        partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging = partsAdvancedSearchDO.totalNoOfRows_WRT_Paging;
                        partsAdvancedSearchDO_DataHelper.partsBOs_ReceivedFromServer = partsAdvancedSearchDO.partsBOs;


                        // The page count is recomputed only after a chip removal, because only a
                        // filter change alters the total. The division rounds up: 45 rows at 20
                        // per page gives 2, plus 1 for the remainder, so 3.
                        if (view != null) {
                            noOfPages = (int) ((partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging) / partsAdvancedSearchDO_DataHelper.paging_RowCount);
                            if ((partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging % partsAdvancedSearchDO_DataHelper.paging_RowCount) != 0) {
                                noOfPages++;
                            }
                        }

                        // prepareProductSubCategoryViews creates a new drop-down. The requested
                        // option must be selected on it before addViews reads its selected index
                        // for the label text.
                        prepareProductSubCategoryViews();
                        if (sortByDropDownOptionsView != null) {
                            sortByDropDownOptionsView.makeOptionAtIndexAsSelected_WithoutGivingACallback(indexOfSortedList_LocalVariable);
                        }
                        addViews();
                        makeScrollViewToBottomIfRequired();
                    }
                } else {
                    revertItBack.callBack(null);
                }
                // Both busy flags are cleared after every response, whatever the outcome.
                isNetworkCallOn = false;
                filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn = false;
            }
        });
    }

    @Override
    public boolean filtersSubSetViewDelegate_DoIHavePermissionTo_SendCallFor_IntentionToDelete() {
        return !filtersSubSetViewDelegate_IntentionToDelete_NetworkCallOn;
    }

    @Override
    public void partInformationViewDelegate_InAlternateParts_PartCodeSelected(final String partCode) {
        App_UI_Helper.dismissModalView(new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                final Parts_PartDetailsDO parts_PartDetailsDO = new Parts_PartDetailsDO();


                parts_PartDetailsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                parts_PartDetailsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

                parts_PartDetailsDO.businessPartnerId = "";
                parts_PartDetailsDO.partCode = partCode;

                parts_PartDetailsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object object) {
                        // Cancelling only aborts the request and hides the indicator; there is no
                        // state to restore.
                        parts_PartDetailsDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    }
                });

                parts_PartDetailsDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDo) {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (baseDo.errorText == null) {

                            // This goes through the same two-second tap debounce as tapping a
                            // tile.
                            partsBOViewDelegate_PartsBOSelected(parts_PartDetailsDO.partsBO);
                        }
                    }
                });
            }
        }, getTheContext());
    }

    public long pageNo_AsPerCurrentContext() {
        // These three getters report the helper's last successful page start, the number of tiles
        // built and the total row count.
        return partsAdvancedSearchDO_DataHelper.paging_PageStart;
    }

    public long recordsInCurrentPage_AsPerCurrentContext() {
        return productSubCategoryViews.size();
    }

    public long totalNoOfRecords_AspercurrentContext() {
        return partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging;
    }

    //***************************************************************************************************
    //***************************************************************************************************
    // Local Methods
    //**************************************************************************************************

    private void makeTheCall() {
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null); // make sure no loading indicator is left on screen
        // The first call renders the page already in the helper. Every later call, which only
        // comes from scroll paging, sends a request through the null-view path.
        if (callingItForTheFirstTime) {
            // A normal search is fixed to one page. Otherwise the count is the total divided by
            // the rows per page, rounded up: 101 rows at 50 per page gives 2, plus 1, so 3.
            if (noOfPages == AppConstants.INVALID_INDEX) {
                if (comingFromNormalSearch) {
                    noOfPages = 1;
                } else {
                    noOfPages = (int) ((partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging) / partsAdvancedSearchDO_DataHelper.paging_RowCount);
                    if ((partsAdvancedSearchDO_DataHelper.totalNoOfRows_WRT_Paging % partsAdvancedSearchDO_DataHelper.paging_RowCount) != 0) {
                        noOfPages++;
                    }
                }
            }
            callingItForTheFirstTime = false;
            prepareProductSubCategoryViews();
            if (sortByDropDownOptionsView != null) {
                // Option 0 (Price, ascending) is selected to match the first page's assumed sort.
                sortByDropDownOptionsView.makeOptionAtIndexAsSelected_WithoutGivingACallback(0);
            }
            addViews();
            makeScrollViewToBottomIfRequired();
        } else {
            filtersSubSetViewDelegate_IntentionToDelete(null);
        }
    }

    private void prepareProductSubCategoryViews() {
        // Replaces the tile list with one tile per part in the helper's latest results; all tiles
        // are the same size.
        productSubCategoryViews = new ArrayList<>();
        for (PartsBO partsBO : partsAdvancedSearchDO_DataHelper.partsBOs_ReceivedFromServer) {
            PartsBOView partsBOView = new PartsBOView(getTheContext(), new Rect(0, 0, eachProductSubCategoryViewWidth, eachProductSubCategoryViewHeight), partsBO, this);
            productSubCategoryViews.add(partsBOView);
        }

        //***********************************************
        //------------------- Sort By Field
        //***********************************************
        if (!comingFromNormalSearch) {
            // The six options must stay in the same order as SORTOPTION_MAPPING, because the
            // drop-down index is used as an index into it. A new drop-down is created on every
            // rebuild.
            enumsArray = new ArrayList<>();
            enumsTextArray = new ArrayList<>();

            enumsArray.add(AppConstants.SortOption.SortOption_PriceLowToHigh.getValue());
            enumsTextArray.add(getResources().getString(R.string.text262));

            enumsArray.add(AppConstants.SortOption.SortOption_PriceHighToLow.getValue());
            enumsTextArray.add(getResources().getString(R.string.text263));

            enumsArray.add(AppConstants.SortOption.SortOption_ManufacturerAscending.getValue());
            enumsTextArray.add(getResources().getString(R.string.text264));

            enumsArray.add(AppConstants.SortOption.SortOption_ManufacturerDescending.getValue());
            enumsTextArray.add(getResources().getString(R.string.text265));

            enumsArray.add(AppConstants.SortOption.SortOption_PartCodeAscending.getValue());
            enumsTextArray.add(getResources().getString(R.string.text266));

            enumsArray.add(AppConstants.SortOption.SortOption_PartCodeDescending.getValue());
            enumsTextArray.add(getResources().getString(R.string.text267));


            sortByDropDownOptionsView = new DropDownOptionsView(getTheContext(), new Rect(0, 0, 0, 0), this, enumsArray, enumsTextArray, AppConstants.DropDownOptionsViewType.DropDownOptionsViewType_2, entryRelativeLayout);
        }
    }

    private void removeSubViews() {
        // Children are copied first, because removing views while indexing by getChildCount would
        // shift the indexes.
        ArrayList<View> subviews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            subviews.add(getChildAt(i));
        }
        for (View subview : subviews) {
            removeView(subview);
        }

        // Nulling these makes onLayout skip chip and label placement until addViews rebuilds them.
        filtersScrollView_ContentView = null;
        filtersScrollView = null;
        filtersLabel = null;
        filtersSubSetViews = null;
        sortByDropDownOptionsView_SelectedOptionLabel = null;
    }

    private void addViews() {
        // Rebuilds every subview from scratch and resets the parent scroll position to the top.
        removeSubViews();

        AppScrollView appScrollViewReside = ((AppScrollView) getParent());
        if (appScrollViewReside != null) {
            appScrollViewReside.scrollTo(0, 0);
        }


        if (!comingFromNormalSearch) {
            filtersSubSetViews = new ArrayList<>();

            filtersScrollView = new HorizontalScrollView(getTheContext());
            filtersScrollView.setX(0);
            filtersScrollView.setY(0);

            // The filter strip is 200 dp narrower than the view, leaving room on the right for the
            // sort label and drop-down.
            filtersScrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 200), AppConstants.PADDING_50));

            filtersScrollView_ContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, filtersScrollView.getLayoutParams().width, filtersScrollView.getLayoutParams().height));
            // Recorded before any chips are added, so onLayout can tell when the chips overflow.
            original_FiltersScrollView_ContentView_Width = filtersScrollView_ContentView.viewWidth();
            filtersScrollView_ContentView.setBackgroundColor(Color.TRANSPARENT);
            filtersScrollView.addView(filtersScrollView_ContentView);
        }

        //***********************************************
        //------------------- Sort By Field
        //***********************************************
        if (sortByDropDownOptionsView != null) {

            addView(sortByDropDownOptionsView);

            // Right-aligns the drop-down 5 dp from the edge and centers it vertically in the
            // filter band.
            App_UI_Helper.setXY(sortByDropDownOptionsView, (viewWidth() - sortByDropDownOptionsView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 5)), (filtersScrollViewHeight - sortByDropDownOptionsView.viewHeight()) / 2);

            // The label shows the text of the selected option; onLayout positions it once its size
            // is known.
            sortByDropDownOptionsView_SelectedOptionLabel = UIUtil.standardTextView(getTheContext(), enumsTextArray.get(sortByDropDownOptionsView.currentSelectedIndex()), 0, 0, 0, 0, 16, AppConstants.FONTNAME_HELVETICA_35_THIN, null);

            addView(sortByDropDownOptionsView_SelectedOptionLabel);
        }

        //***********************************************
        //------------------- Filter By Field
        //***********************************************
        if (!comingFromNormalSearch) {
            filtersLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text140), AppConstants.PADDING_5, 0, 0, 0, AppConstants.FONT_SIZE_MIDOFSMALLMEDIUM, false, null);
            filtersScrollView_ContentView.addView(filtersLabel);

            // Chips are built only for a non-empty part code or description. They carry a null
            // list and are identified by their isPartsCodeWay or isPartsDescriptionWay flag.
            if ((partsAdvancedSearchDO_DataHelper.partCode != null) && (partsAdvancedSearchDO_DataHelper.partCode.length() > 0)) {
                FiltersSubSetView filtersSubSetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), null, partsAdvancedSearchDO_DataHelper.partCode, partsAdvancedSearchDO_DataHelper.partCode, this);
                filtersSubSetView.isPartsCodeWay = true;
                filtersScrollView_ContentView.addView(filtersSubSetView);
                filtersSubSetViews.add(filtersSubSetView);
            }

            if ((partsAdvancedSearchDO_DataHelper.partDescription != null) && (partsAdvancedSearchDO_DataHelper.partDescription.length() > 0)) {
                FiltersSubSetView filtersSubSetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), null, partsAdvancedSearchDO_DataHelper.partDescription, partsAdvancedSearchDO_DataHelper.partDescription, this);
                filtersSubSetView.isPartsDescriptionWay = true;
                filtersScrollView_ContentView.addView(filtersSubSetView);
                filtersSubSetViews.add(filtersSubSetView);
            }

            for (int i = 0; i < partsAdvancedSearchDO_DataHelper.manufacturerCodes.size(); i++) {
                // Each manufacturer chip holds the helper's own codes list, which the equality
                // check in the request method compares against. Its label is the description at
                // the same index.
                FiltersSubSetView filtersSubSetView = new FiltersSubSetView(getTheContext(), new Rect(0, 0, 1, filtersScrollView_ContentView.viewHeight()), partsAdvancedSearchDO_DataHelper.manufacturerCodes, partsAdvancedSearchDO_DataHelper.manufacturerDescriptions.get(i), partsAdvancedSearchDO_DataHelper.manufacturerCodes.get(i), this);
                filtersScrollView_ContentView.addView(filtersSubSetView);
                filtersSubSetViews.add(filtersSubSetView);
            }

            addView(filtersScrollView);

            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (filtersSubSetViews != null) {
                        for (FiltersSubSetView filtersSubSetView : filtersSubSetViews) {
                            filtersSubSetView.requestLayout();
                        }
                    }
                }
            }, 20);


        }

        //***********************************************
        //------------------- Part views, three per row
        //***********************************************
        int offSetX = paddingBetweenProductSubCategoryViews;
        // The grid starts one gap below the 50 dp filter band.
        int offSetY = filtersScrollViewHeight + paddingBetweenProductSubCategoryViews;
        for (int i = 0; i < productSubCategoryViews.size(); i++) {
            PartsBOView partsBOView = productSubCategoryViews.get(i);
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(partsBOView, offSetX, offSetY, eachProductSubCategoryViewWidth, eachProductSubCategoryViewHeight);
            addView(partsBOView);

            // Every third tile ends a row: x resets and y moves down one tile plus a gap. The
            // frame grows if the new row start is beyond the current height.
            if (((i + 1) % 3) == 0) {
                offSetY += eachProductSubCategoryViewHeight + paddingBetweenProductSubCategoryViews;
                offSetX = paddingBetweenProductSubCategoryViews;

                if (viewHeight() < offSetY) {
                    setFrame(new Rect(frame.left, frame.top, frame.right, frame.top + offSetY));
                }
            } else {
                offSetX += eachProductSubCategoryViewWidth + paddingBetweenProductSubCategoryViews;

                // For tiles within a row, the frame is grown to cover the whole current row. The
                // frame only grows here and never shrinks.
                if (viewHeight() < (offSetY + eachProductSubCategoryViewHeight + paddingBetweenProductSubCategoryViews)) {
                    setFrame(new Rect(frame.left, frame.top, frame.right, frame.top + offSetY + (eachProductSubCategoryViewHeight + paddingBetweenProductSubCategoryViews)));
                }
            }
        }

        // Reports page position and counts so the owner can update its page indicator.
        partsSearchResultViewDelegate.partsSearchResultViewDelegate_ChangePageNoIndicator(pageNo_AsPerCurrentContext(),
                recordsInCurrentPage_AsPerCurrentContext(),
                totalNoOfRecords_AspercurrentContext());
    }

    private void makeScrollViewToBottomIfRequired() {
        // This only runs after moving to an earlier page. The 200 ms delay lets the rebuilt
        // content lay out before scrolling to its end.
        if (toMakeScrollViewToBottom) {
            toMakeScrollViewToBottom = false;
            final AppScrollView appScrollViewWithinWhich_I_Reside = (AppScrollView) getParent();
            appScrollViewWithinWhich_I_Reside.postDelayed(new Runnable() {
                @Override
                public void run() {
                    appScrollViewWithinWhich_I_Reside.fullScroll(View.FOCUS_DOWN);
                }
            }, 200);
        }
    }
}
