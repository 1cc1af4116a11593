package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_ServiceDO;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchContentView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows a customer's quotes, open sales, recent sales, pending sales and order history, each split
 * into Equipment, Parts, Rental and Service segments. Each option and segment pair keeps its last
 * successful DO, so switching back shows it without a new request.
 */
public class TransactionHistoryView extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate, RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate, TableViewDelegate
{
    /**
     * Holds the table, the inner table and the no-records label. fetchDOIfNecessary empties it on
     * every call.
     */
    private BaseRelativeLayout contentView;
    private SegmentedGroup segmentedControl;
    private Button miscellaneousLinesButton;
    private AppConstants.DropDownOption_For_TransactionHistoryView selectedIndex_Of_DropDownOption_For_TransactionHistoryView;

    /**
     * Both tables are removed from contentView and set to null at the start of every fetch.
     */
    private TableView tableView, tableView_WhenToBeAddedWithinContentView;
    /**
     * Removed and set to null at the start of every fetch, like the tables.
     */
    private TextView noRecordsLabelToShow;

    // When not null, this page is requested instead of the page of the saved DO
    private Integer pageNumberToUse;
    // When not null, these are used instead of the sorting of the saved DO
    private String sortByToUse, sortDirectionToUse;
    /**
     * When true, a request is sent even if a DO is saved, and the filter views are kept for that
     * request. Every server response resets it to false, but a cancel does not.
     */
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;
    /**
     * Must be true for rentalContractNo to be applied. It is cleared as soon as the first
     * order-history rental request is built.
     */
    private boolean isRentalContractNo_Related_Call_NotDoneOnce;

    /**
     * Set only after a list is shown without error, so it names the last segment actually
     * displayed.
     */
    private int previousSelectedIndex_Of_SegmentedControl;
    /**
     * Holds the getValue() of the last option shown without error; it is never changed on error,
     * cancel or open sales.
     */
    private int previousSelectedIndex_Of_DropDownOption;

    /**
     * The filter input views by filter position, each an EditText or an AdvancedSearchContentView.
     * It is kept only for paging, sorting or filtering calls and cleared otherwise.
     */
    private ArrayList valueViews_In_FiltersDetailsView;

    // Default sorting details of each DO, used when no sorting has been chosen
    private ArrayList<String> sortingControlDetails_For_Quotes_EquipmentDO, sortingControlDetails_For_Quotes_PartsDO, sortingControlDetails_For_Quotes_RentalDO, sortingControlDetails_For_Quotes_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_RecentSales_EquipmentDO, sortingControlDetails_For_RecentSales_PartsDO, sortingControlDetails_For_RecentSales_RentalDO, sortingControlDetails_For_RecentSales_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_PendingSales_EquipmentDO, sortingControlDetails_For_PendingSales_PartsDO, sortingControlDetails_For_PendingSales_RentalDO, sortingControlDetails_For_PendingSales_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_OrderHistory_EquipmentDO, sortingControlDetails_For_OrderHistory_PartsDO, sortingControlDetails_For_OrderHistory_RentalDO, sortingControlDetails_For_OrderHistory_ServiceDO;

    /**
     * Its code is sent as the customer code in every request.
     */
    private CustomerBO customerBO;
    /**
     * Used only for the order-history Rental segment, as filter 0 of its first request.
     */
    private String rentalContractNo;
    /**
     * Each list has one slot per segment, in segment order 0 to 3. A slot is null until a
     * successful response is stored there, and it must only ever hold that segment's DO type.
     */
    private ArrayList quotesDOs, recentSalesDOs, pendingSalesDOs, orderHistoryDOs;

    /**
     * Shows the list of the selected drop-down option and segment, either from the saved DO
     * or from the server with the current paging, sorting and filters.
     */
    private void fetchDOIfNecessary()
    {
        // This local copy shadows the field. The field stays null unless paging asked for a page,
        // and the request lines below test the field to tell the two cases apart.
        int pageNumberToUse;
        if (this.pageNumberToUse != null)
        {
            pageNumberToUse = this.pageNumberToUse;
        }
        else
        {
            // This applies only when no page was requested. A saved DO still supplies its own page
            // in the requests below.
            pageNumberToUse = 1; // Always start from first page
        }

        // Every call starts by removing the table, the filters view, the inner table, the button
        // and the no-records label. Open sales, error responses and cancelled requests therefore
        // leave the content area empty instead of showing the previous list.
        contentView.removeView(tableView);
        // The reference is dropped as well, so a later show builds a fresh table rather than
        // reusing a detached one.
        tableView = null;

        killOff_FiltersView();
        // On a plain option or segment change, the filter views of the list shown before are
        // dropped. The request then takes its filters from this segment's saved DO instead of from
        // views that belonged to another list.
        if (!is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering) // Filters are kept only for paging, sorting or filtering calls
        {
            this.valueViews_In_FiltersDetailsView = null;
        }

        contentView.removeView(tableView_WhenToBeAddedWithinContentView);
        tableView_WhenToBeAddedWithinContentView = null;
        // This button is a child of this layout itself, not of contentView, so it is removed from
        // here.
        removeView(miscellaneousLinesButton);
        miscellaneousLinesButton = null;
        contentView.removeView(noRecordsLabelToShow);
        noRecordsLabelToShow = null;

        // The checked button's view id is used directly as the segment number and as the index
        // into the saved-DO lists. The Equipment, Parts, Rental and Service buttons must therefore
        // carry the ids 0, 1, 2 and 3. If no button is checked the id is -1, no branch below
        // matches, and the content area stays empty because everything was already removed above.
        // The callbacks capture this value, so a late response is stored under the segment that
        // was checked when the request started, even if the user has switched since.
        int segmentedControlIndex = segmentedControl.getCheckedRadioButtonId();

        if (selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_Quotes)
        {
            if (segmentedControlIndex == 0) // Equipment
            {
                // The quotes slot for this segment must be null or a Quotes_EquipmentDO, or the
                // cast throws. quotesDOs must hold at least four slots, one per segment.
                Quotes_EquipmentDO lastSavedDO = (Quotes_EquipmentDO) this.quotesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        // This runs for both a reused saved DO and a fresh response. When
                        // errorText is set, nothing is stored, no table is shown and the previous
                        // indexes stay as they were. The slot keeps its last good DO, and the area
                        // stays empty since it was cleared at the start.
                        Quotes_EquipmentDO quotes_EquipmentDO = (Quotes_EquipmentDO) object;

                        // If there is no error text
                        if (quotes_EquipmentDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            quotesDOs.set(segmentedControlIndex, quotes_EquipmentDO);

                            showTableView();

                            // The previous segment and option are updated only after a successful
                            // show. Together they always describe the last list that was displayed
                            // without error.
                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    Quotes_EquipmentDO quotes_EquipmentDO = new Quotes_EquipmentDO();

                    // The token, user id and company list are read from the login DO at the moment
                    // of the request, so a request always carries the current session values.
                    quotes_EquipmentDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    quotes_EquipmentDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    quotes_EquipmentDO.customerCode = customerBO.code;
                    // The page comes from the override when one is set, otherwise from the saved
                    // DO, otherwise it is 1. Example: no override and a saved DO on page 3 gives
                    // page 3. An override of 5 gives page 5 whatever is saved. No override and
                    // nothing saved gives page 1.
                    quotes_EquipmentDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    // Every request asks for the same fixed number of rows per page.
                    quotes_EquipmentDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // The sort column comes from the override, then from the saved DO, then from
                    // entry 2 of this DO's default sorting list. That list must therefore hold at
                    // least three entries.
                    quotes_EquipmentDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_Quotes_EquipmentDO.get(2)));
                    // The direction falls back to descending only when there is neither an
                    // override nor a saved DO. A saved DO's direction always wins over the
                    // default.
                    quotes_EquipmentDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // While filter views exist, the list must hold at least as many entries as
                    // this loop runs, or get(i) throws. An entry that is neither an EditText nor
                    // an AdvancedSearchContentView leaves that filter unset. With no views and no
                    // saved DO, no filter is set and the new DO keeps its own initial values.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                // While filter views exist, the value always comes from the view,
                                // so an empty field sends its empty text rather than the saved
                                // DO's value.
                                quotes_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                quotes_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            // The saved DO's filteringValues must hold at least three entries
                            // here.
                            if (lastSavedDO != null)
                            {
                                quotes_EquipmentDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    quotes_EquipmentDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    // The cancel callback aborts only this DO's request, removes the indicator and
                    // goes back to the earlier state. applyIt never runs for a cancelled request
                    // unless a response still arrives.
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            quotes_EquipmentDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    quotes_EquipmentDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // The page and sort overrides and the paging/sorting/filtering flag
                            // are cleared on every response, with or without error text, and
                            // before applyIt runs. Each override therefore feeds exactly one
                            // request. Cancelling through the loading indicator does not clear
                            // them; only a response does.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            // The indicator is removed whether the response carries error text or
                            // not.
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(quotes_EquipmentDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 1) // Parts
            {
                // Same rules as Equipment; slot 1 must be null or a Quotes_PartsDO.
                Quotes_PartsDO lastSavedDO = (Quotes_PartsDO) this.quotesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        Quotes_PartsDO quotes_PartsDO = (Quotes_PartsDO) object;

                        // If there is no error text
                        if (quotes_PartsDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            quotesDOs.set(segmentedControlIndex, quotes_PartsDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    Quotes_PartsDO quotes_PartsDO = new Quotes_PartsDO();

                    quotes_PartsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    quotes_PartsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    quotes_PartsDO.customerCode = customerBO.code;
                    // Override page, else saved page, else 1.
                    quotes_PartsDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    quotes_PartsDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2 of the quotes parts list, used only with no override
                    // and no saved DO.
                    quotes_PartsDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_Quotes_PartsDO.get(2)));
                    quotes_PartsDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Needs at least three filter views when views are present.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                quotes_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                quotes_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                quotes_PartsDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    quotes_PartsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            quotes_PartsDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    quotes_PartsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(quotes_PartsDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 2) // Rental
            {
                // Slot 2 must be null or a Quotes_RentalDO.
                Quotes_RentalDO lastSavedDO = (Quotes_RentalDO) this.quotesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        Quotes_RentalDO quotes_RentalDO = (Quotes_RentalDO) object;

                        // If there is no error text
                        if (quotes_RentalDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            quotesDOs.set(segmentedControlIndex, quotes_RentalDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    Quotes_RentalDO quotes_RentalDO = new Quotes_RentalDO();

                    quotes_RentalDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    quotes_RentalDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    quotes_RentalDO.customerCode = customerBO.code;
                    quotes_RentalDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    quotes_RentalDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Unlike the other quotes segments, the default sort here is entry 3, so this
                    // list must hold at least four entries.
                    quotes_RentalDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_Quotes_RentalDO.get(3)));
                    quotes_RentalDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Quotes rental sends only two filters, so only two filter views are read and
                    // filter 2 is never set.
                    for (int i = 0; i < 2; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                quotes_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                quotes_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                quotes_RentalDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    quotes_RentalDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            quotes_RentalDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    quotes_RentalDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(quotes_RentalDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 3) // Service
            {
                // Slot 3 must be null or a Quotes_ServiceDO.
                Quotes_ServiceDO lastSavedDO = (Quotes_ServiceDO) this.quotesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        Quotes_ServiceDO quotes_ServiceDO = (Quotes_ServiceDO) object;

                        // If there is no error text
                        if (quotes_ServiceDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            quotesDOs.set(segmentedControlIndex, quotes_ServiceDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    Quotes_ServiceDO quotes_ServiceDO = new Quotes_ServiceDO();

                    quotes_ServiceDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    quotes_ServiceDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    quotes_ServiceDO.customerCode = customerBO.code;
                    quotes_ServiceDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    quotes_ServiceDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2, descending, as for equipment and parts.
                    quotes_ServiceDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_Quotes_ServiceDO.get(2)));
                    quotes_ServiceDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters, read from the views when present, else from the saved DO.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                quotes_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                quotes_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                quotes_ServiceDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    quotes_ServiceDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            quotes_ServiceDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    quotes_ServiceDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(quotes_ServiceDO);
                        }
                    });
                }
            }
        }
        else if (selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OpenSales)
        {
            // Nothing is fetched for open sales
        }
        else if (selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_RecentSales)
        {
            if (segmentedControlIndex == 0) // Equipment
            {
                // Slot 0 of recentSalesDOs must be null or a RecentSales_EquipmentDO.
                RecentSales_EquipmentDO lastSavedDO = (RecentSales_EquipmentDO) this.recentSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        RecentSales_EquipmentDO recentSales_EquipmentDO = (RecentSales_EquipmentDO) object;

                        // If there is no error text
                        if (recentSales_EquipmentDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            recentSalesDOs.set(segmentedControlIndex, recentSales_EquipmentDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    RecentSales_EquipmentDO recentSales_EquipmentDO = new RecentSales_EquipmentDO();

                    recentSales_EquipmentDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    recentSales_EquipmentDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    recentSales_EquipmentDO.customerCode = customerBO.code;
                    // Override page, else saved page, else 1.
                    recentSales_EquipmentDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    recentSales_EquipmentDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2 of the recent sales equipment list.
                    recentSales_EquipmentDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_RecentSales_EquipmentDO.get(2)));
                    recentSales_EquipmentDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters; the view list needs three entries when present.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                recentSales_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                recentSales_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                recentSales_EquipmentDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    recentSales_EquipmentDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            recentSales_EquipmentDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    recentSales_EquipmentDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(recentSales_EquipmentDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 1) // Parts
            {
                // Slot 1 must be null or a RecentSales_PartsDO.
                RecentSales_PartsDO lastSavedDO = (RecentSales_PartsDO) this.recentSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        RecentSales_PartsDO recentSales_PartsDO = (RecentSales_PartsDO) object;

                        // If there is no error text
                        if (recentSales_PartsDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            recentSalesDOs.set(segmentedControlIndex, recentSales_PartsDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    RecentSales_PartsDO recentSales_PartsDO = new RecentSales_PartsDO();

                    recentSales_PartsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    recentSales_PartsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    recentSales_PartsDO.customerCode = customerBO.code;
                    recentSales_PartsDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    recentSales_PartsDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2, descending.
                    recentSales_PartsDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_RecentSales_PartsDO.get(2)));
                    recentSales_PartsDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                recentSales_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                recentSales_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                recentSales_PartsDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    recentSales_PartsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            recentSales_PartsDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    recentSales_PartsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(recentSales_PartsDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 2) // Rental
            {
                // Slot 2 must be null or a RecentSales_RentalDO.
                RecentSales_RentalDO lastSavedDO = (RecentSales_RentalDO) this.recentSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        RecentSales_RentalDO recentSales_RentalDO = (RecentSales_RentalDO) object;

                        // If there is no error text
                        if (recentSales_RentalDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            recentSalesDOs.set(segmentedControlIndex, recentSales_RentalDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    RecentSales_RentalDO recentSales_RentalDO = new RecentSales_RentalDO();

                    recentSales_RentalDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    recentSales_RentalDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    recentSales_RentalDO.customerCode = customerBO.code;
                    recentSales_RentalDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    recentSales_RentalDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Recent sales rental defaults to entry 0 of its list, not entry 2.
                    recentSales_RentalDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_RecentSales_RentalDO.get(0)));
                    // Unlike most segments, the default direction here is ascending.
                    recentSales_RentalDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_ASCENDING));
                    // Only two filters are sent for recent sales rental; filter 2 is never set.
                    for (int i = 0; i < 2; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                recentSales_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                recentSales_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                recentSales_RentalDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    recentSales_RentalDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            recentSales_RentalDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    recentSales_RentalDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(recentSales_RentalDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 3) // Service
            {
                // Slot 3 must be null or a RecentSales_ServiceDO.
                RecentSales_ServiceDO lastSavedDO = (RecentSales_ServiceDO) this.recentSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        RecentSales_ServiceDO recentSales_ServiceDO = (RecentSales_ServiceDO) object;

                        // If there is no error text
                        if (recentSales_ServiceDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            recentSalesDOs.set(segmentedControlIndex, recentSales_ServiceDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    RecentSales_ServiceDO recentSales_ServiceDO = new RecentSales_ServiceDO();

                    recentSales_ServiceDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    recentSales_ServiceDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    recentSales_ServiceDO.customerCode = customerBO.code;
                    recentSales_ServiceDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    recentSales_ServiceDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2, descending.
                    recentSales_ServiceDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_RecentSales_ServiceDO.get(2)));
                    recentSales_ServiceDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                recentSales_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                recentSales_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                recentSales_ServiceDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    recentSales_ServiceDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            recentSales_ServiceDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    recentSales_ServiceDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(recentSales_ServiceDO);
                        }
                    });
                }
            }
        }
        else if (selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_PendingSales)
        {
            if (segmentedControlIndex == 0) // Equipment
            {
                // Slot 0 of pendingSalesDOs must be null or a PendingSales_EquipmentDO.
                PendingSales_EquipmentDO lastSavedDO = (PendingSales_EquipmentDO) this.pendingSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        PendingSales_EquipmentDO pendingSales_EquipmentDO = (PendingSales_EquipmentDO) object;

                        // If there is no error text
                        if (pendingSales_EquipmentDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            pendingSalesDOs.set(segmentedControlIndex, pendingSales_EquipmentDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    PendingSales_EquipmentDO pendingSales_EquipmentDO = new PendingSales_EquipmentDO();

                    pendingSales_EquipmentDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    pendingSales_EquipmentDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    pendingSales_EquipmentDO.customerCode = customerBO.code;
                    // Override page, else saved page, else 1.
                    pendingSales_EquipmentDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    pendingSales_EquipmentDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2 of the pending sales equipment list.
                    pendingSales_EquipmentDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_PendingSales_EquipmentDO.get(2)));
                    pendingSales_EquipmentDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                pendingSales_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                pendingSales_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                pendingSales_EquipmentDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    pendingSales_EquipmentDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            pendingSales_EquipmentDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    pendingSales_EquipmentDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(pendingSales_EquipmentDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 1) // Parts
            {
                // Slot 1 must be null or a PendingSales_PartsDO.
                PendingSales_PartsDO lastSavedDO = (PendingSales_PartsDO) this.pendingSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        PendingSales_PartsDO pendingSales_PartsDO = (PendingSales_PartsDO) object;

                        // If there is no error text
                        if (pendingSales_PartsDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            pendingSalesDOs.set(segmentedControlIndex, pendingSales_PartsDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    PendingSales_PartsDO pendingSales_PartsDO = new PendingSales_PartsDO();

                    pendingSales_PartsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    pendingSales_PartsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    pendingSales_PartsDO.customerCode = customerBO.code;
                    pendingSales_PartsDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    pendingSales_PartsDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2, descending.
                    pendingSales_PartsDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_PendingSales_PartsDO.get(2)));
                    pendingSales_PartsDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                pendingSales_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                pendingSales_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                pendingSales_PartsDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    pendingSales_PartsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            pendingSales_PartsDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    pendingSales_PartsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(pendingSales_PartsDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 2) // Rental
            {
                // Slot 2 must be null or a PendingSales_RentalDO.
                PendingSales_RentalDO lastSavedDO = (PendingSales_RentalDO) this.pendingSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        PendingSales_RentalDO pendingSales_RentalDO = (PendingSales_RentalDO) object;

                        // If there is no error text
                        if (pendingSales_RentalDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            pendingSalesDOs.set(segmentedControlIndex, pendingSales_RentalDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    PendingSales_RentalDO pendingSales_RentalDO = new PendingSales_RentalDO();

                    pendingSales_RentalDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    pendingSales_RentalDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    pendingSales_RentalDO.customerCode = customerBO.code;
                    pendingSales_RentalDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    pendingSales_RentalDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Pending sales rental defaults to entry 0 of its list.
                    pendingSales_RentalDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_PendingSales_RentalDO.get(0)));
                    // The default direction here is ascending.
                    pendingSales_RentalDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_ASCENDING));
                    // Pending sales rental sends three filters, unlike quotes and recent sales
                    // rental, so three filter views are needed when present.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                pendingSales_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                pendingSales_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                pendingSales_RentalDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    pendingSales_RentalDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            pendingSales_RentalDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    pendingSales_RentalDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(pendingSales_RentalDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 3) // Service
            {
                // Slot 3 must be null or a PendingSales_ServiceDO.
                PendingSales_ServiceDO lastSavedDO = (PendingSales_ServiceDO) this.pendingSalesDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        PendingSales_ServiceDO pendingSales_ServiceDO = (PendingSales_ServiceDO) object;

                        // If there is no error text
                        if (pendingSales_ServiceDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            pendingSalesDOs.set(segmentedControlIndex, pendingSales_ServiceDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    PendingSales_ServiceDO pendingSales_ServiceDO = new PendingSales_ServiceDO();

                    pendingSales_ServiceDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    pendingSales_ServiceDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    pendingSales_ServiceDO.customerCode = customerBO.code;
                    pendingSales_ServiceDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    pendingSales_ServiceDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2, descending.
                    pendingSales_ServiceDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_PendingSales_ServiceDO.get(2)));
                    pendingSales_ServiceDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                pendingSales_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                pendingSales_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                pendingSales_ServiceDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    pendingSales_ServiceDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            pendingSales_ServiceDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    pendingSales_ServiceDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(pendingSales_ServiceDO);
                        }
                    });
                }
            }
        }
        else if (selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OrderHistory)
        {
            if (segmentedControlIndex == 0) // Equipment
            {
                // Slot 0 of orderHistoryDOs must be null or an OrderHistory_EquipmentDO.
                OrderHistory_EquipmentDO lastSavedDO = (OrderHistory_EquipmentDO) this.orderHistoryDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        OrderHistory_EquipmentDO orderHistory_EquipmentDO = (OrderHistory_EquipmentDO) object;

                        // If there is no error text
                        if (orderHistory_EquipmentDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            orderHistoryDOs.set(segmentedControlIndex, orderHistory_EquipmentDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    OrderHistory_EquipmentDO orderHistory_EquipmentDO = new OrderHistory_EquipmentDO();

                    orderHistory_EquipmentDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    orderHistory_EquipmentDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    orderHistory_EquipmentDO.customerCode = customerBO.code;
                    // Override page, else saved page, else 1.
                    orderHistory_EquipmentDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    orderHistory_EquipmentDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2 of the order history equipment list.
                    orderHistory_EquipmentDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_OrderHistory_EquipmentDO.get(2)));
                    orderHistory_EquipmentDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                orderHistory_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                orderHistory_EquipmentDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                orderHistory_EquipmentDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    orderHistory_EquipmentDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            orderHistory_EquipmentDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    orderHistory_EquipmentDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(orderHistory_EquipmentDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 1) // Parts
            {
                // Slot 1 must be null or an OrderHistory_PartsDO.
                OrderHistory_PartsDO lastSavedDO = (OrderHistory_PartsDO) this.orderHistoryDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        OrderHistory_PartsDO orderHistory_PartsDO = (OrderHistory_PartsDO) object;

                        // If there is no error text
                        if (orderHistory_PartsDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            orderHistoryDOs.set(segmentedControlIndex, orderHistory_PartsDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    OrderHistory_PartsDO orderHistory_PartsDO = new OrderHistory_PartsDO();

                    orderHistory_PartsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    orderHistory_PartsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    orderHistory_PartsDO.customerCode = customerBO.code;
                    orderHistory_PartsDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    orderHistory_PartsDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2, descending.
                    orderHistory_PartsDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_OrderHistory_PartsDO.get(2)));
                    orderHistory_PartsDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                orderHistory_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                orderHistory_PartsDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                orderHistory_PartsDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    orderHistory_PartsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            orderHistory_PartsDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    orderHistory_PartsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(orderHistory_PartsDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 2) // Rental
            {
                // Slot 2 must be null or an OrderHistory_RentalDO. The contract-number filter
                // below is applied only on a request, so a saved DO here is reused without it.
                OrderHistory_RentalDO lastSavedDO = (OrderHistory_RentalDO) this.orderHistoryDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        OrderHistory_RentalDO orderHistory_RentalDO = (OrderHistory_RentalDO) object;

                        // If there is no error text
                        if (orderHistory_RentalDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            orderHistoryDOs.set(segmentedControlIndex, orderHistory_RentalDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    OrderHistory_RentalDO orderHistory_RentalDO = new OrderHistory_RentalDO();

                    orderHistory_RentalDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    orderHistory_RentalDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    orderHistory_RentalDO.customerCode = customerBO.code;
                    orderHistory_RentalDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    orderHistory_RentalDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Order history rental defaults to entry 0 of its list.
                    orderHistory_RentalDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_OrderHistory_RentalDO.get(0)));
                    // The default direction here is ascending.
                    orderHistory_RentalDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_ASCENDING));
                    // The first call with a rental contract number filters by that number only; later calls use the usual filters
                    if (rentalContractNo != null && isRentalContractNo_Related_Call_NotDoneOnce)
                    {
                        ArrayList<String> filteringValues = new ArrayList<>(Arrays.asList(rentalContractNo, null, null));
                        for (int i = 0; i < 3; i++)
                        {
                            orderHistory_RentalDO.setTheValue_For_FilteringValues(filteringValues.get(i), i);
                        }
                        // Cleared before sending rather than in the response, so even a cancelled
                        // request counts as the one contract-number call.
                        isRentalContractNo_Related_Call_NotDoneOnce = false;
                    }
                    else
                    {
                        // After the contract-number call, the usual three filters apply.
                        for (int i = 0; i < 3; i++)
                        {
                            if (this.valueViews_In_FiltersDetailsView != null)
                            {
                                Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                                if (valueView instanceof EditText)
                                {
                                    orderHistory_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                                }
                                else if (valueView instanceof AdvancedSearchContentView)
                                {
                                    orderHistory_RentalDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                                }
                            }
                            else
                            {
                                if (lastSavedDO != null)
                                {
                                    orderHistory_RentalDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                                }
                            }
                        }
                    }
                    orderHistory_RentalDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            orderHistory_RentalDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    orderHistory_RentalDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(orderHistory_RentalDO);
                        }
                    });
                }
            }
            else if (segmentedControlIndex == 3) // Service
            {
                // Slot 3 must be null or an OrderHistory_ServiceDO.
                OrderHistory_ServiceDO lastSavedDO = (OrderHistory_ServiceDO) this.orderHistoryDOs.get(segmentedControlIndex);

                CallBackHelper applyIt = new CallBackHelper()
                {
                    @Override
                    public void callBack(Object object)
                    {
                        OrderHistory_ServiceDO orderHistory_ServiceDO = (OrderHistory_ServiceDO) object;

                        // If there is no error text
                        if (orderHistory_ServiceDO.errorText == null)
                        {
                            // Save the data (from server request) on the array
                            orderHistoryDOs.set(segmentedControlIndex, orderHistory_ServiceDO);

                            showTableView();

                            previousSelectedIndex_Of_SegmentedControl = segmentedControlIndex;
                            previousSelectedIndex_Of_DropDownOption = selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue();
                        }
                    }
                };

                // If data for the selected tab has already been obtained from the server once
                if (lastSavedDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
                {
                    applyIt.callBack(lastSavedDO);
                }
                else
                {
                    OrderHistory_ServiceDO orderHistory_ServiceDO = new OrderHistory_ServiceDO();

                    orderHistory_ServiceDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    orderHistory_ServiceDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    orderHistory_ServiceDO.customerCode = customerBO.code;
                    orderHistory_ServiceDO.paging_PageStart = ((this.pageNumberToUse != null || lastSavedDO == null) ? pageNumberToUse : lastSavedDO.paging_PageStart);
                    orderHistory_ServiceDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                    // Default sort is entry 2, descending.
                    orderHistory_ServiceDO.sorting_SortBy = (sortByToUse != null ? sortByToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortBy : sortingControlDetails_For_OrderHistory_ServiceDO.get(2)));
                    orderHistory_ServiceDO.sorting_SortDirection = (sortDirectionToUse != null ? sortDirectionToUse : (lastSavedDO != null ? lastSavedDO.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING));
                    // Three filters.
                    for (int i = 0; i < 3; i++)
                    {
                        if (this.valueViews_In_FiltersDetailsView != null)
                        {
                            Object valueView = this.valueViews_In_FiltersDetailsView.get(i);
                            if (valueView instanceof EditText)
                            {
                                orderHistory_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((EditText) valueView).getText().toString() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                            else if (valueView instanceof AdvancedSearchContentView)
                            {
                                orderHistory_ServiceDO.setTheValue_For_FilteringValues((this.valueViews_In_FiltersDetailsView != null ? ((AdvancedSearchContentView) valueView).commaSeperatedValues_Of_SelectedIndexes() : (lastSavedDO != null ? lastSavedDO.filteringValues.get(i) : null)), i);
                            }
                        }
                        else
                        {
                            if (lastSavedDO != null)
                            {
                                orderHistory_ServiceDO.setTheValue_For_FilteringValues(lastSavedDO.filteringValues.get(i), i);
                            }
                        }
                    }
                    orderHistory_ServiceDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                    {
                        @Override
                        public void callBack(Object object)
                        {
                            orderHistory_ServiceDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
                            requestCancelled_MoveToPreviousStuff();
                        }
                    });

                    // Query the server for the data
                    orderHistory_ServiceDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                    {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO)
                        {
                            // Clears the overrides for this response, error or not.
                            TransactionHistoryView.this.pageNumberToUse = null;
                            sortByToUse = null;
                            sortDirectionToUse = null;
                            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);

                            applyIt.callBack(orderHistory_ServiceDO);
                        }
                    });
                }
            }
        }
    }
}
