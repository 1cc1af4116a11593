package com.raldato.esalesandroidapp.UI.Views.CustomerViews;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesEquipmentBO;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesRentalBO;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesServiceBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceBO;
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
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.TableViewColorType;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OpenSales;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_Quotes;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_RecentSales;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.SORTDIRECTION_ASCENDING;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.SORTDIRECTION_DESCENDING;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment.TextAlignment_Left;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment.TextAlignment_Right;

/**
 * Shows transaction history as a paged, sortable table. The data is chosen by a drop-down option
 * and a four-segment control: equipment, parts, rental and service. The view also acts as the
 * delegate for the drop-down, the radio group, the table and the extended edit text.
 */
public class TransactionHistoryView extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate,RadioGroup.OnCheckedChangeListener,TableViewDelegate,ExtendedEditText.ExtendedEditTextDelegate {

    private AppConstants.DropDownOption_For_TransactionHistoryView selectedIndex_Of_DropDownOption_For_TransactionHistoryView;
    private ArrayList<String> segmentedControlOptions,columnHeaders_For_Quotes_EquipmentDO,columnHeaders_For_Quotes_PartsDO,columnHeaders_For_Quotes_RentalDO,columnHeaders_For_Quotes_ServiceDO,columnHeaders_For_RecentSales_EquipmentDO,columnHeaders_For_OrderHistory_PartsDO,columnHeaders_For_RecentSales_RentalDO,columnHeaders_For_RecentSales_ServiceDO;

    private ArrayList<String> sortingControlDetails_For_Quotes_EquipmentDO, sortingControlDetails_For_Quotes_PartsDO, sortingControlDetails_For_Quotes_RentalDO, sortingControlDetails_For_Quotes_ServiceDO,
            sortingControlDetails_For_RecentSales_EquipmentDO, sortingControlDetails_For_RecentSales_PartsDO, sortingControlDetails_For_RecentSales_RentalDO, sortingControlDetails_For_RecentSales_ServiceDO,
            sortingControlDetails_For_PendingSales_EquipmentDO, sortingControlDetails_For_PendingSales_PartsDO, sortingControlDetails_For_PendingSales_RentalDO, sortingControlDetails_For_PendingSales_ServiceDO,
                    sortingControlDetails_For_OrderHistory_EquipmentDO, sortingControlDetails_For_OrderHistory_PartsDO, sortingControlDetails_For_OrderHistory_RentalDO, sortingControlDetails_For_OrderHistory_ServiceDO;


    private BaseRelativeLayout contentView;
    /**
     * Each list is raw and indexed by segment: 0 equipment, 1 parts, 2 rental, 3 service. The
     * casts in showTableView depend on that order. An element of another type at an index throws
     * ClassCastException when that segment is shown.
     */
    private ArrayList quotesDOs, recentSalesDOs, pendingSalesDOs, orderHistoryDOs;
    private TableView tableView;
    private SegmentedGroup segmentedControl;

    private TextView noRecordsLabelToShow;
    private FiltersView filtersView;


    /**
     * Builds the table, or the no-records label, for the current drop-down option and segment,
     * then adds a filters view. Each call creates new child views and adds them to contentView.
     * Clearing the previous ones is left to the caller.
     */
    private void showTableView(){
        // Height of the strip above the table: PADDING_15, a 40 dp row and PADDING_10, each
        // converted to pixels and then added up.
        int heightOccupiedByTopView=
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15)+
                        App_UI_Helper.dpToPixels(getTheContext(),40)+
                        App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

        int widthForTableView=contentView.viewWidth();
        // The table's bottom edge sits below the top strip, 55% of the way into the remaining
        // height. Integer arithmetic truncates. Example: a 1000 px content view with a 130 px
        // strip gives 130 + (870 * 55) / 100 = 130 + 478 = 608.
        int heightForTableView=(heightOccupiedByTopView+(((contentView.viewHeight()-heightOccupiedByTopView)*55)/100));
        // Rect takes left, top, right and bottom, so heightForTableView is the bottom coordinate,
        // not a height. The table spans the full width, from the bottom of the top strip down to
        // that edge.
        Rect frameForTableView=new Rect(0,heightOccupiedByTopView,widthForTableView,heightForTableView);
        // Alignment lists hold one entry per column, in cell order. Text, dates and references are
        // left-aligned, money columns right-aligned. Rental quotes have five left columns (number
        // and four dates) and four right ones (insurance, tax, amount, total).
        List<TextAlignment> columnAlignments_For_Quotes_RentalDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<TextAlignment> columnAlignments_For_Quotes_RentalDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_RentalDO);
        // Equipment quotes: number, office, two dates and linked order on the left, then tax,
        // amount and total on the right. Parts quotes reuse this list because their rows have the
        // same shape.
        List<TextAlignment> columnAlignments_For_Quotes_EquipmentDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<TextAlignment> columnAlignments_For_Quotes_EquipmentDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_EquipmentDO);
        List<TextAlignment> columnAlignments_For_Quotes_PartsDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<TextAlignment> columnAlignments_For_Quotes_PartsDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_PartsDO);
        List<TextAlignment> columnAlignments_For_Recent_Sales_PartsDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left);
        ArrayList<TextAlignment> columnAlignments_For_Recent_Sales_PartsDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_PartsDO);
        List<TextAlignment> columnAlignments_For_Recent_Sales_RentalDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<TextAlignment> columnAlignments_For_Recent_Sales_RentalDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_RentalDO);
        // Recent sales equipment rows end with a left-aligned status after three right-aligned
        // money columns. Rental rows in every sales drop-down reuse this list, since they also
        // have three left cells, four right cells and a trailing status.
        List<TextAlignment> columnAlignments_For_Recent_Sales_EquipmentDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left);
        ArrayList<TextAlignment> columnAlignments_For_Recent_Sales_EquipmentDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_EquipmentDO);
        // Service quotes have ten columns: seven left, then tax, amount and total on the right.
        List<TextAlignment> columnAlignments_For_Quotes_ServiceDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<TextAlignment> columnAlignments_For_Quotes_ServiceDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_ServiceDO);
        // Service order rows have ten columns: six left (number, centre, two dates, stock number,
        // model), then four right (tax, amount, total, status).
        List<TextAlignment> columnAlignments_For_Recent_Sales_ServiceDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<TextAlignment> columnAlignments_For_Recent_Sales_ServiceDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_ServiceDO);

        TableViewColorType determinedColorType= AppConstants.TableViewColorType.TableViewColorType_1;      //default value

        // Every row is a list of display strings. The cell order must match the header, width and
        // alignment lists that go to the TableView alongside it.
        ArrayList<ArrayList<String>> rows=new ArrayList<>();
        ArrayList<String> aRow;
        // Reused for each converted date before it is added as a cell.
        String dateString="";
        // The checked button's id is used as the segment index into the DO lists and
        // segmentedControlOptions. The segment buttons must therefore carry ids 0 to 3. When no
        // button is checked, RadioGroup returns -1, no segment branch matches, and nothing is
        // added to contentView.
        int selectedSegment=segmentedControl.getCheckedRadioButtonId();
        // Quotes: every segment reads a Quotes_* DO from quotesDOs and shows quote number, dates
        // and linked order alongside the money columns.
        if((selectedIndex_Of_DropDownOption_For_TransactionHistoryView== DropDownOption_For_TransactionHistoryView_Quotes)) {

            if(selectedSegment==0){
                //Quotes_EquipmentDO
                Quotes_EquipmentDO oneDO=((Quotes_EquipmentDO)quotesDOs.get(selectedSegment));
                ArrayList<QuotesEquipmentBO> objects_In_Page=oneDO.quotesEquipmentBOs;
                // An empty page takes the no-records path. The list itself must not be null, or
                // size() throws.
                if(objects_In_Page.size()>0){
                    // Cells are added in header order. rows already holds aRow, so filling it
                    // after rows.add still shows up in the table.
                    for (QuotesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.quoteNo);
                        aRow.add(tempBO.equipmentOffice);
                        // Both the quotation date and the expiry date go through the same
                        // month-name formatter, so the two columns read alike.
                        dateString= App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationExpiryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.linkedOrder);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                    }

                    // Each width list in this method sums to 100. This one is
                    // 10+10+11+11+10+17+16+15. Its length must equal the number of cells in each
                    // row, here eight. Adding a column means adding a width and taking the same
                    // amount from another.
                    List<Integer> lcoumnWidth=Arrays.asList(10,10,11,11,10,17,16,15);
                    ArrayList<Integer> columnWidths_For_Quotes_EquipmentDO=new ArrayList<>(lcoumnWidth);

                    // The sorting argument is packed as a three-element list: the available sort
                    // details, the DO's current sort key, then its direction. That order must be
                    // kept. Rows are passed with the page size so the table can page through
                    // totalNoOfRows_WRT_Paging, narrowed here to int.
                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Quotes_EquipmentDO,
                            0,
                            columnAlignments_For_Quotes_EquipmentDOArrayList,
                            columnHeaders_For_Quotes_EquipmentDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_Quotes_EquipmentDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    // The page number is stored on the DO, not on the table. Because a new
                    // TableView is built on every call, this restores the page the DO last held.
                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    // The filters view is added after the table, so it is drawn above it. Both the
                    // data path and the no-records path add one.
                    showFiltersView();

                }
                else{
                    // The message is built as text209, the drop-down name from text156 in single
                    // quotes, text210, and the segment's own label. Each drop-down branch swaps
                    // only the quoted name.
                    addNoRecordsLabel(getResources().getString(R.string.text209)+" '"+getResources().getString(R.string.text156)+"' "+getResources().getString(R.string.text210)+" "+segmentedControlOptions.get(selectedSegment));
                    // With no rows, the DO's paging goes back to page 1 and its sort goes back to
                    // the first sort detail, ascending. The next request for this segment then
                    // starts from that default state.
                    oneDO.paging_PageStart=1;
                    oneDO.sorting_SortBy=sortingControlDetails_For_Quotes_EquipmentDO.get(0);
                    oneDO.sorting_SortDirection=SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }

            }
            else if(selectedSegment==1){
                //Quotes_PartsDO
                Quotes_PartsDO oneDO=((Quotes_PartsDO)quotesDOs.get(selectedSegment));
                ArrayList<QuotesEquipmentBO> objects_In_Page=oneDO.quotesEquipmentBOs;
                if(objects_In_Page.size()>0){
                    for (QuotesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.quoteNo);
                        aRow.add(tempBO.salesOffice);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationExpiryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.linkedOrder);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                    }

                    // Sums to 100: 10+11+11+11+10+18+15+14. There are eight columns, matching the
                    // eight cells built above.
                    List<Integer> lcoumnWidth=Arrays.asList(10,11,11,11,10,18,15,14);
                    ArrayList<Integer> columnWidths_For_Quotes_PartsDO=new ArrayList<>(lcoumnWidth);

                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Quotes_PartsDO,
                            0,
                            columnAlignments_For_Quotes_EquipmentDOArrayList,
                            columnHeaders_For_Quotes_PartsDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_Quotes_PartsDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                }
                else{
                    addNoRecordsLabel(getResources().getString(R.string.text209)+" '"+getResources().getString(R.string.text156)+"' "+getResources().getString(R.string.text210)+" "+segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart=1;
                    oneDO.sorting_SortBy=sortingControlDetails_For_Quotes_EquipmentDO.get(0);
                    oneDO.sorting_SortDirection=SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==2){
                //Quotes_RentalDO
                Quotes_RentalDO oneDO=((Quotes_RentalDO)quotesDOs.get(selectedSegment));
                // Rental quotes carry nine cells: number, planned start, planned end, quotation
                // date, expiry date, insurance, tax, amount, total.
                ArrayList<QuotesRentalBO> objects_In_Page=oneDO.quotesRentalBOs;
                if(objects_In_Page.size()>0){
                    for (QuotesRentalBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.quoteNo);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedStartDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedEndDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationExpiryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.insurance);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                    }

                    // Nine widths that sum to 100: 10+10+11+11+11+8+13+13+13.
                    List<Integer> lcoumnWidth=Arrays.asList(10,10,11,11,11,8,13,13,13);
                    ArrayList<Integer> columnWidths_For_Quotes_RentalDO=new ArrayList<>(lcoumnWidth);

                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Quotes_RentalDO,
                            0,
                            columnAlignments_For_Quotes_RentalDOArrayList,
                            columnHeaders_For_Quotes_RentalDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_Quotes_RentalDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                }
                else{
                    addNoRecordsLabel(getResources().getString(R.string.text209)+" '"+getResources().getString(R.string.text156)+"' "+getResources().getString(R.string.text210)+" "+segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart=1;
                    // Rental quotes are the only segment that falls back to descending order.
                    // Index 3 lines up with the quotation date, the fourth cell of each rental
                    // quote row.
                    oneDO.sorting_SortBy=sortingControlDetails_For_Quotes_RentalDO.get(3);        //Quotation Date Sorting
                    oneDO.sorting_SortDirection=SORTDIRECTION_DESCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==3){
                //Quotes_ServiceDO
                Quotes_ServiceDO oneDO=((Quotes_ServiceDO)quotesDOs.get(selectedSegment));
                // Service quotes carry ten cells, including stock number, model and linked order
                // between the dates and the money columns.
                ArrayList<QuotesServiceBO> objects_In_Page=oneDO.quotesServiceBOs;
                if(objects_In_Page.size()>0){
                    for (QuotesServiceBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.quoteNo);
                        aRow.add(tempBO.serviceCenter);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.quotationExpiryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.stockNo);
                        aRow.add(tempBO.model);
                        aRow.add(tempBO.linkedOrder);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                    }

                    // Ten widths that sum to 100: 10+7+11+11+8+10+10+10+12+11.
                    List<Integer> lcoumnWidth=Arrays.asList(10,7,11,11,8,10,10,10,12,11);
                    ArrayList<Integer> columnWidths_For_Quotes_ServiceDO=new ArrayList<>(lcoumnWidth);

                    // Uses the service alignment list, with seven left and three right columns to
                    // match the ten cells.
                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Quotes_ServiceDO,
                            0,
                            columnAlignments_For_Quotes_ServiceDOArrayList,
                            columnHeaders_For_Quotes_ServiceDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_Quotes_ServiceDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);
                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                }
                else{
                    addNoRecordsLabel(getResources().getString(R.string.text209)+" '"+getResources().getString(R.string.text156)+"' "+getResources().getString(R.string.text210)+" "+segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart=1;
                    oneDO.sorting_SortBy=sortingControlDetails_For_Quotes_ServiceDO.get(0);
                    oneDO.sorting_SortDirection=SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
        }
        else if((selectedIndex_Of_DropDownOption_For_TransactionHistoryView== DropDownOption_For_TransactionHistoryView_OpenSales) ) {


        }
        else if((selectedIndex_Of_DropDownOption_For_TransactionHistoryView== DropDownOption_For_TransactionHistoryView_RecentSales) ) {

            // Recent Sales: segments read from recentSalesDOs. Equipment and parts rows are order
            // number, office, order date, delivery date, tax, amount, total, status.
            if(selectedSegment==0){
                //RecentSales_EquipmentDO
                RecentSales_EquipmentDO oneDO=((RecentSales_EquipmentDO)recentSalesDOs.get(selectedSegment));
                ArrayList<OpenSalesEquipmentBO> objects_In_Page=oneDO.openSalesEquipmentBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.equipmentOffice);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.deliveryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);
                    }

                    // Sums to 100: 10+11+11+11+15+16+16+10. The money columns get the widest
                    // share.
                    List<Integer> lcoumnWidth=Arrays.asList(10,11,11,11,15,16,16,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_EquipmentDO=new ArrayList<>(lcoumnWidth);

                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_EquipmentDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_RecentSales_EquipmentDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_RecentSales_EquipmentDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                }
                else{
                    // Same message shape as quotes, with text158 as the quoted drop-down name.
                    addNoRecordsLabel(getResources().getString(R.string.text209)+" '"+getResources().getString(R.string.text158)+"' "+getResources().getString(R.string.text210)+" "+segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart=1;
                    oneDO.sorting_SortBy=sortingControlDetails_For_RecentSales_EquipmentDO.get(0);
                    oneDO.sorting_SortDirection=SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }

            }
            else if(selectedSegment==1){
                //RecentSales_PartsDO
                RecentSales_PartsDO oneDO=((RecentSales_PartsDO)recentSalesDOs.get(selectedSegment));
                ArrayList<OpenSalesEquipmentBO> objects_In_Page=oneDO.openSalesEquipmentBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.equipmentOffice);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.deliveryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);

                    }

                    // Parts rows use the same eight cells as equipment rows, so the widths and the
                    // alignment list are the same as for equipment.
                    List<Integer> lcoumnWidth=Arrays.asList(10,11,11,11,15,16,16,10);
                    ArrayList<Integer> columnWidths_For_OrderHistory_PartsDO=new ArrayList<>(lcoumnWidth);

                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_OrderHistory_PartsDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_OrderHistory_PartsDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_RecentSales_PartsDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                }
                else{
                    addNoRecordsLabel(getResources().getString(R.string.text209)+" '"+getResources().getString(R.string.text158)+"' "+getResources().getString(R.string.text210)+" "+segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart=1;
                    oneDO.sorting_SortBy=sortingControlDetails_For_RecentSales_PartsDO.get(0);
                    oneDO.sorting_SortDirection=SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==2){
                //RecentSales_RentalDO
                RecentSales_RentalDO oneDO = ((RecentSales_RentalDO) recentSalesDOs.get(selectedSegment));
                // Rental rows start with a contract number and two planned dates. They have no
                // office column, which leaves eight cells.
                ArrayList<OpenSalesRentalBO> objects_In_Page = oneDO.openSalesRentalBOs;
                if (objects_In_Page.size() > 0) {
                    for (OpenSalesRentalBO tempBO : objects_In_Page) {
                        aRow = new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.contractNo);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedEndDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.insurance);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);
                    }

                    // Sums to 100: 10+12+12+10+15+15+16+10. The two date columns are wider than
                    // the contract number.
                    List<Integer> lcoumnWidth = Arrays.asList(10, 12, 12, 10, 15, 15, 16,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_RentalDO
                            = new ArrayList<>(lcoumnWidth);

                    // The equipment alignment list also fits here: contract number and dates on
                    // the left, insurance and money on the right, status on the left.
                    tableView = new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_RentalDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_RecentSales_RentalDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_RecentSales_RentalDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text158) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_RecentSales_RentalDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==3){
                //RecentSales_ServiceDO
                RecentSales_ServiceDO oneDO=((RecentSales_ServiceDO)recentSalesDOs.get(selectedSegment));
                // Service rows carry ten cells: order number, centre, order date, promise date,
                // stock number, model, tax, amount, total, status.
                ArrayList<OpenSalesServiceBO> objects_In_Page=oneDO.openSalesServiceBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesServiceBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.serviceCenter);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.promiseDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.stockNo);
                        aRow.add(tempBO.model);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);
                    }

                    // Ten widths that sum to 100: 11+9+11+11+10+10+8+9+11+10.
                    List<Integer> lcoumnWidth=Arrays.asList(11,9,11,11,10,10,8,9,11,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_ServiceDO=new ArrayList<>(lcoumnWidth);

                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_ServiceDO,
                            0,
                            columnAlignments_For_Recent_Sales_ServiceDOArrayList,
                            columnHeaders_For_RecentSales_ServiceDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_RecentSales_ServiceDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                }
                else{
                    addNoRecordsLabel(getResources().getString(R.string.text209)+" '"+getResources().getString(R.string.text158)+"' "+getResources().getString(R.string.text210)+" "+segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart=1;
                    oneDO.sorting_SortBy=sortingControlDetails_For_RecentSales_ServiceDO.get(0);
                    oneDO.sorting_SortDirection=SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
        }
        else if ((selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_PendingSales)) {

            // Pending Sales: rows, headers, widths and alignments are the Recent Sales ones.
            // Sorting uses the pending set, both in the table and in the empty-page reset.
            if(selectedSegment==0){
                //PendingSales_EquipmentDO
                PendingSales_EquipmentDO oneDO=((PendingSales_EquipmentDO)pendingSalesDOs.get(selectedSegment));
                ArrayList<OpenSalesEquipmentBO> objects_In_Page=oneDO.openSalesEquipmentBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.equipmentOffice);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.deliveryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);

                    }

                    List<Integer> lcoumnWidth=Arrays.asList(10,11,11,11,15,16,16,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_EquipmentDO=new ArrayList<>(lcoumnWidth);

                    // The headers come from the Recent Sales equipment list. Any change to pending
                    // equipment cells must keep the same eight-column order.
                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_EquipmentDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_RecentSales_EquipmentDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_PendingSales_EquipmentDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    // Same message shape, with text159 as the quoted drop-down name.
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text159) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_PendingSales_EquipmentDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }

            }
            else if(selectedSegment==1){
                //PendingSales_PartsDO
                PendingSales_PartsDO oneDO=((PendingSales_PartsDO)pendingSalesDOs.get(selectedSegment));
                ArrayList<OpenSalesEquipmentBO> objects_In_Page=oneDO.openSalesEquipmentBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.equipmentOffice);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.deliveryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);

                    }

                    List<Integer> lcoumnWidth=Arrays.asList(10,11,11,11,15,16,16,10);
                    ArrayList<Integer> columnWidths_For_OrderHistory_PartsDO=new ArrayList<>(lcoumnWidth);

                    // Pending parts rows are built from the same fields as equipment rows and
                    // share its layout.
                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_OrderHistory_PartsDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_OrderHistory_PartsDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_PendingSales_PartsDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text159) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_PendingSales_PartsDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==2){
                //PendingSales_RentalDO
                PendingSales_RentalDO oneDO = ((PendingSales_RentalDO) pendingSalesDOs.get(selectedSegment));
                // Pending rental rows match the Recent Sales rental layout: contract number, two
                // planned dates, insurance, tax, amount, total, status.
                ArrayList<OpenSalesRentalBO> objects_In_Page = oneDO.openSalesRentalBOs;
                if (objects_In_Page.size() > 0) {
                    for (OpenSalesRentalBO tempBO : objects_In_Page) {
                        aRow = new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.contractNo);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedEndDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.insurance);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);
                    }

                    List<Integer> lcoumnWidth = Arrays.asList(10, 12, 12, 10, 15, 15, 16,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_RentalDO
                            = new ArrayList<>(lcoumnWidth);

                    tableView = new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_RentalDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_RecentSales_RentalDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_PendingSales_RentalDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text159) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_PendingSales_RentalDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==3){
                //PendingSales_ServiceDO
                PendingSales_ServiceDO oneDO=((PendingSales_ServiceDO)pendingSalesDOs.get(selectedSegment));
                // Pending service rows match the Recent Sales service layout, so its widths,
                // alignments and headers apply unchanged.
                ArrayList<OpenSalesServiceBO> objects_In_Page=oneDO.openSalesServiceBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesServiceBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.serviceCenter);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.promiseDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.stockNo);
                        aRow.add(tempBO.model);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);
                    }

                    List<Integer> lcoumnWidth=Arrays.asList(11,9,11,11,10,10,8,9,11,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_ServiceDO=new ArrayList<>(lcoumnWidth);

                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_ServiceDO,
                            0,
                            columnAlignments_For_Recent_Sales_ServiceDOArrayList,
                            columnHeaders_For_RecentSales_ServiceDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_PendingSales_ServiceDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text159) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_PendingSales_ServiceDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }

        }
        else if ((selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OrderHistory)) {

            // Order History: same cell layout, widths, alignments and headers as Recent Sales,
            // read from orderHistoryDOs.
            if(selectedSegment==0){
                //OrderHistory_EquipmentDO
                OrderHistory_EquipmentDO oneDO=((OrderHistory_EquipmentDO)orderHistoryDOs.get(selectedSegment));
                ArrayList<OpenSalesEquipmentBO> objects_In_Page=oneDO.openSalesEquipmentBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.equipmentOffice);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.deliveryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);

                    }

                    List<Integer> lcoumnWidth=Arrays.asList(10,11,11,11,15,16,16,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_EquipmentDO=new ArrayList<>(lcoumnWidth);

                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_EquipmentDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_RecentSales_EquipmentDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_RecentSales_EquipmentDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    // Same message shape, with text160 as the quoted drop-down name.
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text160) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_OrderHistory_EquipmentDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==1){
                //OrderHistory_PartsDO
                OrderHistory_PartsDO oneDO=((OrderHistory_PartsDO)orderHistoryDOs.get(selectedSegment));
                ArrayList<OpenSalesEquipmentBO> objects_In_Page=oneDO.openSalesEquipmentBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesEquipmentBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.equipmentOffice);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.deliveryDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);

                    }

                    List<Integer> lcoumnWidth=Arrays.asList(10,11,11,11,15,16,16,10);
                    ArrayList<Integer> columnWidths_For_OrderHistory_PartsDO=new ArrayList<>(lcoumnWidth);

                    // Order History parts uses its own sort details for the table and for the
                    // empty-page reset.
                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_OrderHistory_PartsDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_OrderHistory_PartsDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_OrderHistory_PartsDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text160) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_OrderHistory_PartsDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==2){
                //OrderHistory_RentalDO
                OrderHistory_RentalDO oneDO = ((OrderHistory_RentalDO) orderHistoryDOs.get(selectedSegment));
                // Rental history rows follow the Recent Sales rental layout, giving eight cells to
                // match the eight widths below.
                ArrayList<OpenSalesRentalBO> objects_In_Page = oneDO.openSalesRentalBOs;
                if (objects_In_Page.size() > 0) {
                    for (OpenSalesRentalBO tempBO : objects_In_Page) {
                        aRow = new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.contractNo);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.plannedEndDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.insurance);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);
                    }

                    List<Integer> lcoumnWidth = Arrays.asList(10, 12, 12, 10, 15, 15, 16,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_RentalDO
                            = new ArrayList<>(lcoumnWidth);

                    tableView = new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_RentalDO,
                            0,
                            columnAlignments_For_Recent_Sales_EquipmentDOArrayList,
                            columnHeaders_For_RecentSales_RentalDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_OrderHistory_RentalDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text160) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_Quotes_EquipmentDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }
            else if(selectedSegment==3){
                //OrderHistory_ServiceDO
                OrderHistory_ServiceDO oneDO=((OrderHistory_ServiceDO)orderHistoryDOs.get(selectedSegment));
                // Service history rows follow the ten-cell service layout used by the other sales
                // drop-downs.
                ArrayList<OpenSalesServiceBO> objects_In_Page=oneDO.openSalesServiceBOs;
                if(objects_In_Page.size()>0){
                    for (OpenSalesServiceBO tempBO: objects_In_Page) {
                        aRow=new ArrayList<>();
                        rows.add(aRow);
                        aRow.add(tempBO.orderNo);
                        aRow.add(tempBO.serviceCenter);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.orderDate);
                        aRow.add(dateString);
                        dateString=App_UI_Helper.dateString_HavingMonthName(getTheContext(),tempBO.promiseDate);
                        aRow.add(dateString);
                        aRow.add(tempBO.stockNo);
                        aRow.add(tempBO.model);
                        aRow.add(tempBO.tax);
                        aRow.add(tempBO.amount);
                        aRow.add(tempBO.total);
                        aRow.add(tempBO.status);
                    }

                    List<Integer> lcoumnWidth=Arrays.asList(11,9,11,11,10,10,8,9,11,10);
                    ArrayList<Integer> columnWidths_For_Recent_Sales_ServiceDO=new ArrayList<>(lcoumnWidth);

                    // Order History service uses its own sort details for the table and for the
                    // empty-page reset.
                    tableView=new TableView(getTheContext(),
                            frameForTableView,
                            columnWidths_For_Recent_Sales_ServiceDO,
                            0,
                            columnAlignments_For_Recent_Sales_ServiceDOArrayList,
                            columnHeaders_For_RecentSales_ServiceDO,
                            rows,
                            this,
                            determinedColorType,
                            true,
                            (int)oneDO.totalNoOfRows_WRT_Paging,
                            new ArrayList<Object>(Arrays.asList(sortingControlDetails_For_OrderHistory_ServiceDO, oneDO.sorting_SortBy, oneDO.sorting_SortDirection)),
                            null,
                            AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                            null,
                            null);

                    tableView.setThisAs_SelectedPageNumber((int)oneDO.paging_PageStart);
                    contentView.addView(tableView);
                    showFiltersView();
                } else {
                    addNoRecordsLabel(getResources().getString(R.string.text209) + " '" + getResources().getString(R.string.text160) + "' " + getResources().getString(R.string.text210) + " " + segmentedControlOptions.get(selectedSegment));
                    oneDO.paging_PageStart = 1;
                    oneDO.sorting_SortBy = sortingControlDetails_For_OrderHistory_ServiceDO.get(0);
                    oneDO.sorting_SortDirection = SORTDIRECTION_ASCENDING;
                    showFiltersView();
                }
            }

        }
    }

    /**
     * Adds a centred black message in place of the table when the selected segment has no rows.
     * The label is kept in noRecordsLabelToShow.
     */
    private void addNoRecordsLabel(String textToBeDisplayed){
        // The label is 20 dp narrower than the content view. Example: at a density of 2, an 800 px
        // view gives 800 - 40 = 760 px.
        int lWidth=contentView.viewWidth()-App_UI_Helper.dpToPixels(getTheContext(), 20);
        noRecordsLabelToShow=UIUtil.standardTextView(getTheContext(),textToBeDisplayed,0,0,lWidth,0, 26,AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR,null);
        noRecordsLabelToShow.setTextColor(Color.BLACK);
        // Centres the text horizontally within the label's own width.
        noRecordsLabelToShow.setGravity(Gravity.CENTER_HORIZONTAL);
        contentView.addView(noRecordsLabelToShow);
    }

    /**
     * Creates a new FiltersView on every call and points the filtersView field at the newest one.
     * Each new view is added to contentView, so it is drawn above the children added before it.
     */
    private void showFiltersView() {
        int selectedSegment = segmentedControl.getCheckedRadioButtonId();
        segmentedControl.getCheckedRadioButtonId();
        //show filters view
        filtersView = new FiltersView(getTheContext(), new Rect(0, 0, 1, 1));
        // A tap anywhere on the filters view is passed to filtersViewTapped.
        filtersView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                filtersViewTapped();
            }
        });
        contentView.addView(filtersView);
    }

    /**
     * Detaches the view held in filtersView, then clears the field so later code sees that no
     * filters view is showing.
     */
    private void killOff_FiltersView() {
        contentView.removeView(filtersView);
        filtersView = null;
    }


}
