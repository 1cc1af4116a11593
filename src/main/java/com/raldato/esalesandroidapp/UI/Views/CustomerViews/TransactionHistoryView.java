package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesEquipmentBO;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesRentalBO;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesServiceBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentLinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesPartsLinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalLinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceLinesBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Service_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Service_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Service_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Service_LinesDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.TableViewColorType;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchContentView;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.MiscellaneousLinesView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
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
import static java.util.Arrays.asList;

/**
 * Full-screen customer transaction history view. It places its children by hand in onLayout. It
 * acts as the delegate for its own drop-down, segmented control, text fields and table.
 *
 * Transaction history screen for a customer. A drop-down picks quotes, recent sales, pending sales
 * or order history, and a segmented control picks equipment, parts, rental or service. Tapping a
 * row of that table requests the row's lines from the server and shows them in a second table
 * below it.
 *
 * A table of transactions chosen through a drop-down. Page clicks and sort-column taps do not load
 * anything themselves. They store the request and re-run the drop-down selection handler for the
 * current option.
 *
 * Customer transaction-history panel: a segmented control of segment options sits inside a rebuilt
 * content area, with a title label above built from the selected segment and the selected
 * drop-down option.
 *
 * Shows a customer's quotes, open sales, recent sales, pending sales and order history, each split
 * into Equipment, Parts, Rental and Service segments. Each option and segment pair keeps its last
 * successful DO, so switching back shows it without a new request.
 *
 * Shows transaction history as a paged, sortable table. The data is chosen by a drop-down option
 * and a four-segment control: equipment, parts, rental and service. The view also acts as the
 * delegate for the drop-down, the radio group, the table and the extended edit text.
 *
 * This shows transactions of the type chosen in the dropdown (quotes, recent sales, pending sales
 * or order history) for the segment chosen in the segmented control. It also offers a filters
 * popover for that combination.
 */
public class TransactionHistoryView extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate, RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate, TableViewDelegate {
    private EntryRelativeLayout entryRelativeLayout;
    private TextView topLabel;
    private Button closeButton;
    

	// Segmented control
    private SegmentedGroup segmentedControl;
	/**
	 * Holds both the tapped table and the lines table placed below it. The lines table's bottom
	 * edge is taken from this view's height.
     * Holds the table, the inner table and the no-records label. fetchDOIfNecessary empties it on
     * every call.
	 */
    private BaseRelativeLayout contentView;
    /**
     * Used only for the order-history Rental segment, as filter 0 of its first request.
     */
    private String rentalContractNo;
    /**
     * Must be true for rentalContractNo to be applied. It is cleared as soon as the first
     * order-history rental request is built.
     */
    private boolean isRentalContractNo_Related_Call_NotDoneOnce;

	/**
	 * When true, a row tap keeps the current lines table and button in place. It builds a table of
	 * only the miscellaneous lines, hands it to showMiscellaneousLinesView, and frames it over
	 * nearly the whole view instead of below the tapped table.
	 */
    private boolean miscellaneousLinesButtonClickedOn;
    private FiltersView filtersView;
    private ArrayList<View> views_In_FiltersDetailsView;
    /**
     * The filter input views by filter position, each an EditText or an AdvancedSearchContentView.
     * It is kept only for paging, sorting or filtering calls and cleared otherwise.
     */
    private ArrayList valueViews_In_FiltersDetailsView;
    private BaseRelativeLayout miscellaneousLinesView;
	// Miscellaneous button
    private Button miscellaneousLinesButton;

    private AppScrollView  filtersDetailsView_ScrollView;
    private BaseRelativeLayout filtersDetailsView_ScrollViewsContentView;
    private BaseRelativeLayout transparentBGView;
    /**
     * Segment index to restore when setUpContentView runs with the move-to-previous flag set.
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
     * Removed and set to null at the start of every fetch, like the tables.
     */
    private TextView noRecordsLabelToShow;

    private long mLastClickTime = 0;

    /**
     * Two overloads: one carries the drop-down preference index as well as the segment preference,
     * the other the segment preference alone.
     */
    public interface TransactionHistoryViewDelegate {
        void transactionHistoryViewDelegate_SegmentedControlPreference(CustomerBO customerBO, int segmentedControlPreference, int dropDownPrefernceIndex);
        void transactionHistoryViewDelegate_SegmentedControlPreference(CustomerBO customerBO, int segmentedControlPreference);
    }
    private TransactionHistoryViewDelegate transactionHistoryViewDelegate;
    //Paging & Sorting
    // When not null, this page is requested instead of the page of the saved DO
    private Integer pageNumberToUse;

    /**
     * Parallel to dropDownOptionsViewTextOptions: position N in one list matches position N in the
     * other.
     */
    private ArrayList<Integer> dropDownOptionsEnumsArray;
    private ArrayList<String> dropDownOptionsViewTextOptions;
    private int dropDownPreferencialIndex;
    // When not null, these are used instead of the sorting of the saved DO
    private String sortByToUse;
    private String sortDirectionToUse;
    /**
     * currentSelectedIndex() on this view decides which option paging and sorting reload.
     */
    private DropDownOptionsView dropDownOptionsView;
    private boolean fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce;
    /**
     * Its code is sent as the customer code in every request.
     */
    private CustomerBO customerBO;
    /**
     * Marker strings placed in the filter field lists alongside localized labels; a label whose
     * text equalled either marker could not be told apart from it.
     */
    private String FILTERS_STATUSFIELD = "FILTERS_STATUSFIELD";

	// Drop down option
    private AppConstants.DropDownOption_For_TransactionHistoryView selectedIndex_Of_DropDownOption_For_TransactionHistoryView;
    

    private int POPOVERWIDTH;
    private int TOP_VIEW_HEIGHT;
    private int SEARCH_BG_VIEW_HEIGHT;


	/**
	 * Each of these four lists is read by segment id: index 0 holds the equipment object, 1 parts,
	 * 2 rental and 3 service. The casts in tableViewDelegate_RowTapped throw ClassCastException if
	 * that order changes.
     * Each list has one slot per segment, in segment order 0 to 3. A slot is null until a
     * successful response is stored there, and it must only ever hold that segment's DO type.
     * Each list is raw and indexed by segment: 0 equipment, 1 parts, 2 rental, 3 service. The
     * casts in showTableView depend on that order. An element of another type at an index throws
     * ClassCastException when that segment is shown.
	 */
    private ArrayList quotesDOs;
    private ArrayList openSalesDOs;
	/**
	 * Indexed by segment id, like quotesDOs.
	 */
    private ArrayList recentSalesDOs;
	/**
	 * Indexed by segment id, like quotesDOs.
	 */
    private ArrayList pendingSalesDOs;
	/**
	 * Indexed by segment id, like quotesDOs.
	 */
    private ArrayList orderHistoryDOs;
    
    private ArrayList<String> columnHeaders_For_Quotes_ServiceDO;
    private ArrayList<String> columnHeaders_For_Quotes_PartsDO;
    private ArrayList<String> columnHeaders_For_Quotes_RentalDO;
    private ArrayList<String> columnHeaders_For_Quotes_EquipmentDO;

    private ArrayList<String> columnHeaders_For_RecentSales_ServiceDO;
    private ArrayList<String> columnHeaders_For_RecentSales_RentalDO;
    private ArrayList<String> columnHeaders_For_RecentSales_EquipmentDO;

    private ArrayList<String> columnHeaders_For_OrderHistory_PartsDO;

    // Default sorting details of each DO, used when no sorting has been chosen
    private ArrayList<String> sortingControlDetails_For_Quotes_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_Quotes_PartsDO;
    private ArrayList<String> sortingControlDetails_For_Quotes_RentalDO;
    private ArrayList<String> sortingControlDetails_For_Quotes_EquipmentDO;

    private ArrayList<String> sortingControlDetails_For_PendingSales_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_PendingSales_PartsDO;
    private ArrayList<String> sortingControlDetails_For_PendingSales_RentalDO;
    private ArrayList<String> sortingControlDetails_For_PendingSales_EquipmentDO;

    private ArrayList<String> sortingControlDetails_For_RecentSales_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_RecentSales_PartsDO;
    private ArrayList<String> sortingControlDetails_For_RecentSales_RentalDO;
    private ArrayList<String> sortingControlDetails_For_RecentSales_EquipmentDO;

    private ArrayList<String> sortingControlDetails_For_OrderHistory_ServiceDO;
    private ArrayList<String> sortingControlDetails_For_OrderHistory_PartsDO;
    private ArrayList<String> sortingControlDetails_For_OrderHistory_RentalDO;
    private ArrayList<String> sortingControlDetails_For_OrderHistory_EquipmentDO;

    /**
     * These are the selectable status values per transaction type and segment. Quotes have no such
     * lists.
     */
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_ServiceDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_PartsDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_RentalDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_EquipmentDO;

    private ArrayList<String> statusField_Filters_Options_For_RecentSales_ServiceDO;
    private ArrayList<String> statusField_Filters_Options_For_RecentSales_PartsDO;
    private ArrayList<String> statusField_Filters_Options_For_RecentSales_RentalDO;
    private ArrayList<String> statusField_Filters_Options_For_RecentSales_EquipmentDO;

    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_ServiceDO;
    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_PartsDO;
    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_RentalDO;
    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_EquipmentDO;

    /**
     * Lists like this one hold display names followed by backend column names. The special column
     * names FILTERS_DATEFIELD and FILTERS_STATUSFIELD pick the kind of row.
     */
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_ServiceDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_EquipmentDO;

    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_ServiceDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_EquipmentDO;

    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_ServiceDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_EquipmentDO;

    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_ServiceDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_EquipmentDO;

    /**
     * Both table callbacks set this to true just before they re-run the option handler.
     * When true, a request is sent even if a DO is saved, and the filter views are kept for that
     * request. Every server response resets it to false, but a cancel does not.
     */
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;

    private ArrayList<String> segmentedControlOptions;

    private int segmentedControlPreference;
    /**
     * One-shot flag: setUpContentView clears it as soon as it uses it, so only the next rebuild
     * restores previousSelectedIndex_Of_SegmentedControl.
     */
    private boolean setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff;

	// Table view which is to be added within contentView
    /**
     * Both tables are removed from contentView and set to null at the start of every fetch.
     */
    private TableView tableView, tableView_WhenToBeAddedWithinContentView;

    private String FILTERS_DATEFIELD = "FILTERS_DATEFIELD";

    /**
     * Only the title label and close button are built here. The drop-down, content view and
     * filters are added later, from modalAnimationFinished and the selection callbacks.
     */
    public TransactionHistoryView(Context context, Rect frame, CustomerBO customerBO, int segmentedControlPreference, int dropDownPrefernceIndex, TransactionHistoryViewDelegate transactionHistoryViewDelegate, EntryRelativeLayout entryRelativeLayout, String rentalContractNo){
        super(context,frame);

        this.customerBO = customerBO;

        this.transactionHistoryViewDelegate = transactionHistoryViewDelegate;
        this.entryRelativeLayout = entryRelativeLayout;

        this.rentalContractNo = rentalContractNo;

        POPOVERWIDTH = App_UI_Helper.dpToPixels(getTheContext(),400);

        TOP_VIEW_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(),43);
        SEARCH_BG_VIEW_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(),43);

        this.setBackgroundColor(Color.WHITE);

        // Sorting and filter field lists are filled before any content view can read them.
        setUpSortingControlDetails();
        setUpFiltersDetailsView_Fields();
        
        // Each data list starts with four null slots, the same count as the segmented-control
        // options. This lets set(index, …) work on any of the four without growing the list.
        quotesDOs = new ArrayList();
        quotesDOs.add(null);
        quotesDOs.add(null);
        quotesDOs.add(null);
        quotesDOs.add(null);

        openSalesDOs = new ArrayList();
        openSalesDOs.add(null);
        openSalesDOs.add(null);
        openSalesDOs.add(null);
        openSalesDOs.add(null);

        recentSalesDOs = new ArrayList();
        recentSalesDOs.add(null);
        recentSalesDOs.add(null);
        recentSalesDOs.add(null);
        recentSalesDOs.add(null);

        pendingSalesDOs = new ArrayList();
        pendingSalesDOs.add(null);
        pendingSalesDOs.add(null);
        pendingSalesDOs.add(null);
        pendingSalesDOs.add(null);

        orderHistoryDOs = new ArrayList();
        orderHistoryDOs.add(null);
        orderHistoryDOs.add(null);
        orderHistoryDOs.add(null);
        orderHistoryDOs.add(null);

        this.segmentedControlOptions = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text93),getResources().getString(R.string.text94), getResources().getString(R.string.text190),getResources().getString(R.string.text155)));

        int yaxis = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

        // The label starts as a single space with zero height. onLayout centres it by its measured
        // width, so the text is set later.
        topLabel = UIUtil.standardTextView(getTheContext(),  " ",(int)0, (int)yaxis,(int)App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_300),(int)0,(int)26,AppConstants.FONTNAME_HELVETICA_35_THIN,null);
        topLabel.setTextColor(Color.BLACK);
        addView(topLabel);

        closeButton = UIUtil.standardButton(getTheContext(),getResources().getString(R.string.text51),(int)0,(int)0,(int)App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_100),(int)App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_40), new OnClickListener(){

            @Override
            public void onClick(View v) {
                closeButtonClicked();
            }
        },(int)18);

        addView(closeButton);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int yaxis = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

        // Centres the title horizontally, e.g. an 800px view and a 300px label give x = 250.
        int xaxis = (viewWidth()- topLabel.getWidth())/2;

        App_UI_Helper.setXY(topLabel, xaxis, yaxis);
        
        yaxis = yaxis + topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
        xaxis = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20) - closeButton.getWidth();
        // This replaces the running y: the close button is pinned 10dp above the bottom edge and
        // 20dp from the right edge.
        yaxis = (int)(viewHeight() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10) - closeButton.getHeight());
        App_UI_Helper.setXY(closeButton,xaxis,yaxis);

        // Until a content view exists, only the title and close button are laid out. Whenever
        // contentView is set, segmentedControl must be non-null too.
        if(contentView!=null){
            yaxis = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
            xaxis = (contentView.viewWidth() - segmentedControl.getWidth())/2;

            App_UI_Helper.setXY(segmentedControl, xaxis, yaxis);
            
            yaxis = yaxis + segmentedControl.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20);

            if (filtersView!=null) {
                int width = filtersView.whatsYourWidth();
                int height = filtersView.whatsYourHeight();

                int filtersViewFrameLeft = contentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10) - width;
                // The filters view is anchored by its bottom edge, 15dp below the segmented
                // control's bottom, and extends upward by its own height. E.g. control y = 10,
                // height 30, padding 15 gives bottom 55 and top 55 − height.
                int filtersViewFrameTop = (int) (segmentedControl.getY() + segmentedControl.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15) - height);

                filtersView.layoutParams(filtersViewFrameLeft, filtersViewFrameTop, filtersViewFrameLeft + width, filtersViewFrameTop + height);
                filtersView.layout(filtersView.frame.left, filtersView.frame.top, filtersView.frame.right, filtersView.frame.bottom);

                // requestLayout is posted so it runs after this layout pass ends, not inside it.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // filtersView can be cleared before the posted runnable runs.
                        if(filtersView!=null) {
                            filtersView.requestLayout();
                        }
                    }
                });
            }

            

            // The filter details are laid out only while the transparent background is shown. At
            // that time views_In_FiltersDetailsView and the scroll content view must already
            // exist.
            if(transparentBGView!=null) {

                Button button;
                TextView textView;
                EditText  editText;
                AdvancedSearchContentView advancedSearchContentView;
                int k = 0;
                int counter = 0;

                // Stack the filter detail views vertically; each label/field row and each
                // advanced search view is followed by a 1px separator view
                while(counter < views_In_FiltersDetailsView.size()) {

                    // Each row starts 10dp below the previous one.
                    k = k + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

                    // Button must be tested before TextView, because Button is a TextView subclass
                    // and would otherwise be read as a label row.
                    if (views_In_FiltersDetailsView.get(counter) instanceof Button) {

                        button = (Button)views_In_FiltersDetailsView.get(counter);
                        button.setY(k);

                        // A button row has no separator view, so it uses one list entry.
                        k = k + button.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

                        counter = counter + 1;

                    } else if (views_In_FiltersDetailsView.get(counter) instanceof TextView) {

                        textView = (TextView)views_In_FiltersDetailsView.get(counter);
                        textView.setY((float)k);

                        // A label must be followed by its field and then its separator view, in
                        // that order. The casts on counter+1 and counter+2 rely on this.
                        editText = (EditText)views_In_FiltersDetailsView.get(counter+1);
                        editText.setY((float)k);

                        // Row height comes from the field, not the label.
                        k = k + editText.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);


                        BaseRelativeLayout frameView = (BaseRelativeLayout)views_In_FiltersDetailsView.get(counter+2);
                        // The separator is a 1px band placed just below the row. Only its frame is
                        // set here.
                        frameView.frame.top = k;
                        frameView.frame.bottom = k + 1;


                        // A label row uses three list entries: label, field and separator.
                        counter = counter + 3;

                    } else if (views_In_FiltersDetailsView.get(counter) instanceof AdvancedSearchContentView) {

                        advancedSearchContentView = (AdvancedSearchContentView)views_In_FiltersDetailsView.get(counter);

                        int heightOfContainedView = advancedSearchContentView.whatsYourHeight();

                        // Keeps the view's x and width and moves its top to k, with the height it
                        // reports itself.
                        advancedSearchContentView.layoutParams((int)advancedSearchContentView.getX(), k, (int)advancedSearchContentView.getX() + advancedSearchContentView.viewWidth(), k + heightOfContainedView);
                        advancedSearchContentView.layout(advancedSearchContentView.frame.left, advancedSearchContentView.frame.top, advancedSearchContentView.frame.right, advancedSearchContentView.frame.bottom);

                        k = k + heightOfContainedView + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);


                        BaseRelativeLayout frameView = (BaseRelativeLayout)views_In_FiltersDetailsView.get(counter+1);
                        frameView.frame.top = k;
                        frameView.frame.bottom = k + 1;


                        // An advanced search row uses two entries: the view and its separator.
                        counter = counter + 2;
                    }
                }


                // k is now the total stacked height, so the scroll content view is sized to fit
                // every row.
                int verticalOffset = k;

                filtersDetailsView_ScrollViewsContentView.layoutParams(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), verticalOffset);
                filtersDetailsView_ScrollViewsContentView.layout(filtersDetailsView_ScrollViewsContentView.frame.left, filtersDetailsView_ScrollViewsContentView.frame.top, filtersDetailsView_ScrollViewsContentView.frame.right, filtersDetailsView_ScrollViewsContentView.frame.bottom);


            }

            if(noRecordsLabelToShow!=null){
                // Centred in the whole view, not in contentView.
                xaxis = (viewWidth() - noRecordsLabelToShow.getWidth())/2;
                yaxis = (int) (viewHeight() - noRecordsLabelToShow.getHeight())/2;

                App_UI_Helper.setXY(noRecordsLabelToShow,xaxis,yaxis);
            }

        }

    }

    @Override
    public void modalAnimationFinished() {

        // Set up the drop-down options only on the first call
        if(fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce == false) {
            fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce = true;


            setBaseDropDownOptions();

            // The drop-down is 200dp wide, right-aligned 10dp from the edge, with its top level
            // with the title.
            int xaxis = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10) - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_200);
            int yaxis = (int)topLabel.getY();
            dropDownOptionsView = new DropDownOptionsView(getTheContext(), new Rect(xaxis, yaxis, xaxis + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_200), yaxis + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_40)), this, dropDownOptionsEnumsArray, dropDownOptionsViewTextOptions, AppConstants.DropDownOptionsViewType.DropDownOptionsViewType_1, entryRelativeLayout);
            addView(dropDownOptionsView);

            // No previous segment or option counts as selected before the first pick.
            previousSelectedIndex_Of_SegmentedControl = AppConstants.INVALID_INDEX;
            previousSelectedIndex_Of_DropDownOption = AppConstants.INVALID_INDEX;

            // With a rental contract number, the option at index 3 is selected first. The flag
            // marks that the contract-related request is still to run.
            if(rentalContractNo!=null)
            {
                isRentalContractNo_Related_Call_NotDoneOnce = true;
                // Selecting an option here calls back into
                // dropDownOptionsViewDelegate_OptionSelected, which builds the content view.
                dropDownOptionsView.makeOptionAtIndexAsSelected(3);
            }else
                dropDownOptionsView.makeTheFirstOptionAsSelected();

        }

    }

    @Override
    public void dropDownOptionsViewDelegate_OptionSelected(DropDownOptionsView dropDownOptionsView, int selectedIndex_Of_DropDownOption_For_InvoicesView) {

        // The selected position is turned into the enum by its ordinal, so the option order must
        // match the enum order.
        selectedIndex_Of_DropDownOption_For_TransactionHistoryView = AppConstants.DropDownOption_For_TransactionHistoryView.fromOrdinal(selectedIndex_Of_DropDownOption_For_InvoicesView);

        // Every option selection rebuilds the content view.
        setUpContentView();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any check change, in any group and for any id, is handled as a segment change.
        contentViewSegmentedControlValueChanged();
    }

	/**
	 * Handles a tap on a row of the transaction table. The tapped record is found from the
	 * selected drop-down option and the checked segment. For quotes, recent sales and pending
	 * sales, a request goes out only when no lines object is stored for that row; order history
	 * always sends one. The lines table is built and added only inside the server callback, so
	 * nothing new appears until the reply arrives. An option or segment id that matches no branch
	 * leaves the view cleared and sends nothing.
	 */
	@Override
	public void tableViewDelegate_RowTapped(TableView tableView,int rowIndex)
	{
		// Clear the previously shown lines table and miscellaneous lines button
		if(!miscellaneousLinesButtonClickedOn)
		{
			// The highlight is cleared first and set again only after a lines table is shown, so
			// an error or an empty reply leaves no row marked.
			tableView.removeSelectionIndicatorFromAllRows();
			// The previous lines table lives in contentView while the button lives directly in
			// this view, so each is removed from its own parent.
			contentView.removeView(tableView_WhenToBeAddedWithinContentView);
			// A null field means no lines table is shown. In miscellaneous mode this whole block
			// is skipped and the field keeps the table already on screen.
			tableView_WhenToBeAddedWithinContentView = null;
			// The button is recreated by showMiscellaneousLinesButton only when a later reply has
			// miscellaneous lines.
			removeView(miscellaneousLinesButton);
			miscellaneousLinesButton = null;
		}
		
		// The checked id is used directly as the segment index 0 to 3 below, so the segmented
		// control's buttons must carry those ids. Any other id matches no branch and nothing is
		// requested.
		int checkedRadioButtonId = segmentedControl.getCheckedRadioButtonId();
		
		// Frame of the lines table when it is shown below the tapped table within contentView
		int top = tableView.frame.top+tableView.viewHeight()+App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30);
		int right = tableView.frame.right;
		// Leaves a 20dp gap at the bottom of contentView. For example, if 20dp converts to 40px
		// and contentView is 1200px high, the bottom edge is 1160.
		int bottom = contentView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 20);
		// The lines table shares the tapped table's left and right edges and starts below it after
		// a PADDING_30 gap. For example, a tapped table at top 100 and 400px high, with the gap
		// converting to 60px, gives a top of 560. Both frames are final because the server
		// callbacks read them later.
		final Rect tableViewFrame_WhenToBeAddedWithinContentView = new Rect(tableView.frame.left,top, right, bottom);
		
		// Frame of the lines table when the lines have miscellaneous lines: the whole view while the miscellaneous lines button
		// is clicked on, otherwise the frame above made shorter to leave room for the button
		final Rect tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton = miscellaneousLinesButtonClickedOn
				? new Rect(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
						, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
						, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
						, viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70))
				: new Rect(tableViewFrame_WhenToBeAddedWithinContentView.left
						, tableViewFrame_WhenToBeAddedWithinContentView.top
						, tableViewFrame_WhenToBeAddedWithinContentView.right
						, tableViewFrame_WhenToBeAddedWithinContentView.bottom - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40));

		// Seven alignments for equipment lines: Model, Make, Stock# and Serial# left, then Tax,
		// Amount and Total right. The count must match the seven widths, seven headers and seven
		// cells per row.
		final ArrayList<AppConstants.TextAlignment> textAlignments_4Left_3Right = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right));

		// Six alignments shared by the miscellaneous equipment and rental tables: three text
		// columns left, then Tax, Amount and Total right.
		final ArrayList<AppConstants.TextAlignment> textAlignments_3Left_3Right = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right
				,TextAlignment_Right,TextAlignment_Right));

		// Seven alignments for parts lines: Part# left, Quantity right, Unit left, Tax, Amount and
		// Total right, and Status left.
		final ArrayList<AppConstants.TextAlignment> textAlignments_Left_Right_Left_3Right_Left = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Right,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		// Ten alignments for rental lines: Model through Planned delivery date left, then
		// Insurance, Tax, Amount, Total and Status right.
		final ArrayList<AppConstants.TextAlignment> textAlignments_5Left_5Right = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right));

		ArrayList<AppConstants.TextAlignment> textAlignments_5Left_4Right_Left = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		ArrayList<AppConstants.TextAlignment> textAlignments_4Left_5Right_Left = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		// Used for every service lines table, with Segment# right-aligned first.
		final ArrayList<AppConstants.TextAlignment> textAlignments_Right_10Left_3Right_Left = new  ArrayList<>(asList(TextAlignment_Right,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		// Header texts are read from string resources, so they follow the app's resource
		// configuration.
		final Resources r = getResources();

		// Seven headers for equipment lines across all four options, one for each of the seven
		// cells in a row.
		final ArrayList<String> headerTexts5 = new ArrayList<>(asList(r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text120)
				,r.getString(R.string.text124),r.getString(R.string.text147),r.getString(R.string.text141),r.getString(R.string.text148)));

		// Six headers for miscellaneous equipment lines, one for each cell of a miscellaneous row.
		final ArrayList<String> headerTexts55 = new ArrayList<>(asList(r.getString(R.string.text339),r.getString(R.string.text340),
				r.getString(R.string.text123),r.getString(R.string.text147),r.getString(R.string.text141),r.getString(R.string.text148)));

		// Seven headers for parts lines under pending sales and order history.
		final ArrayList<String> headerTexts6 = new ArrayList<>(asList(r.getString(R.string.text180),r.getString(R.string.text181),
				r.getString(R.string.text292),r.getString(R.string.text147) , r.getString(R.string.text141), r.getString(R.string.text148), r.getString(R.string.text91)));

		ArrayList<String> headerTexts7 = new ArrayList<>(asList(r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text120)
				,r.getString(R.string.text124),r.getString(R.string.text201),r.getString(R.string.text169),r.getString(R.string.text147),
				r.getString(R.string.text141),r.getString(R.string.text148),r.getString(R.string.text91)));

		// Fourteen headers for service lines under recent sales, pending sales and order history,
		// one for each service cell.
		final ArrayList<String> headerTexts8 = new ArrayList<>(asList(r.getString(R.string.text366),r.getString(R.string.text183),r.getString(R.string.text50),
				r.getString(R.string.text185),r.getString(R.string.text184),r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text182),
				r.getString(R.string.text124),r.getString(R.string.text120),r.getString(R.string.text147),r.getString(R.string.text141),r.getString(R.string.text148),r.getString(R.string.text91)));

		// Seven headers for parts lines under quotes and recent sales.
		final ArrayList<String> headerTexts9 = new ArrayList<>(asList(r.getString(R.string.text180),r.getString(R.string.text181),
				r.getString(R.string.text292),r.getString(R.string.text147), r.getString(R.string.text141), r.getString(R.string.text148), r.getString(R.string.text91)));

		// Ten headers for rental lines outside miscellaneous mode.
		final ArrayList<String> headerTexts10 = new ArrayList<>(asList(r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text120)
				,r.getString(R.string.text124),r.getString(R.string.text201),r.getString(R.string.text169),r.getString(R.string.text147),
				r.getString(R.string.text141),r.getString(R.string.text148),r.getString(R.string.text91)));

		ArrayList<String> headerTexts100 = new ArrayList<>(asList(r.getString(R.string.text339),r.getString(R.string.text341),
				r.getString(R.string.text123),r.getString(R.string.text147), r.getString(R.string.text141), r.getString(R.string.text148)));

		// Six headers for miscellaneous rental lines.
		final ArrayList<String> headerTexts101 = new ArrayList<>(asList(r.getString(R.string.text409),r.getString(R.string.text341),
				r.getString(R.string.text123),r.getString(R.string.text147), r.getString(R.string.text141), r.getString(R.string.text148)));

		// Fourteen headers for service lines under quotes.
		final ArrayList<String> headerTexts11 = new ArrayList<>(asList(r.getString(R.string.text366),r.getString(R.string.text183),r.getString(R.string.text50),
				r.getString(R.string.text185),r.getString(R.string.text184),r.getString(R.string.text122),
				r.getString(R.string.text344),r.getString(R.string.text182),r.getString(R.string.text124),
				r.getString(R.string.text120),r.getString(R.string.text147),r.getString(R.string.text141),
				r.getString(R.string.text148),r.getString(R.string.text91)));

		// A new list is made on every tap and filled inside that tap's server callback, so rows
		// from an earlier tap never carry into this table.
		final ArrayList rowTextsArrays = new ArrayList<>();

		// Quotes are looked up by quote number. The three sales options are looked up by order
		// number, or by contract number for rental.
		if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_Quotes)
		{
			// Segment 0: equipment quotes.
			if(checkedRadioButtonId==0)
			{
				// The tapped row index selects both the header record and the stored lines entry,
				// so both lists must stay in the order of the table rows.
				final Quotes_EquipmentDO qedo = (Quotes_EquipmentDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesEquipmentBO quotesEquipmentBO = qedo.quotesEquipmentBOs.get(rowIndex);
				
				final Quotes_Equipment_LinesDO quotes_Equipment_LinesDO = (Quotes_Equipment_LinesDO)qedo.quotes_Equipment_LinesDOs.get(rowIndex);
				// Only an empty slot starts a request. A non-null entry leads to no request and no
				// new table in this method.
				if(quotes_Equipment_LinesDO == null)
				{
					// A new request object for each tap. It is final so the cancel and reply
					// callbacks can reach it.
					final Quotes_Equipment_LinesDO qeldo = new Quotes_Equipment_LinesDO();
					// Every request carries the signed-in user's access token, user id and company
					// list from the shared login object.
					qeldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qeldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qeldo.quoteNo = quotesEquipmentBO.quoteNo;
					qeldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							// Cancel handler for the loading indicator: it cancels this request
							// first, then removes the indicator.
							qeldo.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qeldo.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						// Runs when the reply arrives. The indicator is removed before anything
						// else, on success and on error alike.
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							// A null errorText marks success. On error nothing is drawn here, and
							// the selection and lines table removed earlier stay removed.
							if(qeldo.errorText==null)
							{
								// An empty list of lines shows an alert with the quote number
								// instead of a table.
								if(qeldo.quotesEquipmentLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Read once before the loop. It decides whether the shorter
									// frame is used and whether the miscellaneous lines button is
									// shown, whichever subset of lines the loop lists.
									boolean miscellaneousLines = qeldo.isMiscellaneousLines();
									
									// Process the data
									for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? qeldo.miscellaneousLines() : qeldo.notMiscellaneousLines())
									{
										// The row goes into the shared list first and is filled
										// afterwards. The table is only built once the loop has
										// finished.
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Miscellaneous rows have no Model, Make, Stock# or
										// Serial# cells, so they hold six cells instead of seven.
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.lineType); // Line Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// Sub-row under each line. The unit description sits
											// in the third position, below Stock#, and the other
											// six positions are null. Its seven entries match the
											// column count. Miscellaneous rows add no sub-row, so
											// modelArrays stays empty in that mode.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
										
										// Appended in both modes, so Tax, Amount and Total are
										// always the last three cells.
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										// Six widths for the six miscellaneous columns, adding up
										// to 100 (15+30+30+5+10+10).
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										// Seven widths for the seven equipment columns, adding up
										// to 100 (15+8+10+10+21+19+17).
										columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right:textAlignments_4Left_3Right
											, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// In miscellaneous mode the table goes to
									// showMiscellaneousLinesView instead of contentView. The field
									// and the row highlight are left as they were.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										// Stored so the next normal row tap can remove it.
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										// The button is shown only when the reply contains
										// miscellaneous lines.
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										// The tapped row is marked only once its lines are on
										// screen.
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									// The empty-lines message, followed by a space and the quote
									// number.
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesEquipmentBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1: parts quotes. The header record comes from quotesEquipmentBOs, and
				// only its quoteNo is used.
				final Quotes_PartsDO qpdo = (Quotes_PartsDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesEquipmentBO quotesEquipmentBO = qpdo.quotesEquipmentBOs.get(rowIndex);
				
				final Quotes_Parts_LinesDO qpldo = (Quotes_Parts_LinesDO)qpdo.quotes_Parts_LinesDOs.get(rowIndex);
				// As for equipment quotes, only a null entry for the row starts a request.
				if(qpldo == null)
				{
					final Quotes_Parts_LinesDO qpldo11 = new Quotes_Parts_LinesDO();
					qpldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qpldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qpldo11.quoteNo = quotesEquipmentBO.quoteNo;
					qpldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							qpldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qpldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(qpldo11.errorText==null)
							{
								// Parts lines have no miscellaneous split. Every line is listed,
								// and the frame below the tapped table is always used.
								if(qpldo11.quotesPartsLinesBOs.size()>0)
								{
									// Process the data
									for(QuotesPartsLinesBO bo : qpldo11.quotesPartsLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Part numbers are trimmed of surrounding whitespace. A
										// null part number fails the instanceof test and is added
										// as null instead of throwing.
										rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo); // Part #
										rowTexts.add(bo.quantity); // Quantity
										rowTexts.add(bo.unit); // Unit
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
											, 0
											, textAlignments_Left_Right_Left_3Right_Left
											, headerTexts9
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, null);
									
									// The parts table is built with null for the sub-rows, so no
									// unit description appears under its rows.
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									// Empty reply: the quote number is shown in the alert.
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesEquipmentBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2: rental quotes.
				final Quotes_RentalDO qrdo = (Quotes_RentalDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesRentalBO quotesRentalBO = qrdo.quotesRentalBOs.get(rowIndex);
				
				final Quotes_Rental_LinesDO qrldo = (Quotes_Rental_LinesDO)qrdo.quotes_Rental_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(qrldo == null)
				{
					final Quotes_Rental_LinesDO qrldo11 = new Quotes_Rental_LinesDO();
					qrldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qrldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qrldo11.quoteNo = quotesRentalBO.quoteNo;
					qrldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							qrldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qrldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(qrldo11.errorText==null)
							{
								if(qrldo11.quotesRentalLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for equipment quotes.
									boolean miscellaneousLines = qrldo11.isMiscellaneousLines();
									
									// Process the data
									for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? qrldo11.miscellaneousLines() : qrldo11.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Miscellaneous rental rows list Item Type, Charge Code
										// and Description, then Tax, Amount and Total: six cells,
										// matching the six miscellaneous widths.
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.itemType); // Item Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// The planned delivery date is formatted with its
											// month name before display.
											rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned delivery date
											rowTexts.add(bo.insurance); // Insurance
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
											rowTexts.add(bo.status); // Status
											
											// Ten entries, one per rental column. The unit
											// description again sits in the third position, below
											// Stock#.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										// Six widths for the miscellaneous rental columns, adding
										// up to 100.
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										// Ten widths for the ten rental columns, adding up to 100
										// (13+8+10+10+10+8+9+11+11+10).
										columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
											, miscellaneousLinesButtonClickedOn ? headerTexts101:headerTexts10
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Same split as equipment: a miscellaneous table goes to
									// showMiscellaneousLinesView, and a normal one goes into
									// contentView.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesRentalBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3: service quotes. Service lines have no miscellaneous split and always
				// use the frame below the tapped table.
				final Quotes_ServiceDO qsdo = (Quotes_ServiceDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesServiceBO quotesServiceBO = qsdo.quotesServiceBOs.get(rowIndex);
				
				final Quotes_Service_LinesDO qsldo = (Quotes_Service_LinesDO)qsdo.quotes_Service_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(qsldo == null)
				{
					final Quotes_Service_LinesDO qsldo11 = new Quotes_Service_LinesDO();
					qsldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qsldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qsldo11.quoteNo = quotesServiceBO.quoteNo;
					qsldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							qsldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qsldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(qsldo11.errorText==null)
							{
								// Each row gets fourteen cells. The widths passed to the table add
								// up to 100: twelve of 7, one of 10 and one of 6.
								if(qsldo11.quotesServiceLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Process the data
									for(QuotesServiceLinesBO bo : qsldo11.quotesServiceLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Cells follow the order of the service headers: Segment#
										// first, and Tax, Amount, Total and Status last.
										rowTexts.add(bo.segmentNo); // Segment#
										rowTexts.add(bo.jobDescription); // Job
										rowTexts.add(bo.componentCode); // Component Code
										rowTexts.add(bo.serviceType); // Service Type
										rowTexts.add(bo.segmentType); // Segment Type
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.customerUnit); // Customer Unit
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
										
										// The unit description takes the tenth position, below
										// Stock#. The other thirteen positions are null, giving
										// fourteen entries to match the columns.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
												bo.unitDescription,//Unit description
												null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
											, 0
											, textAlignments_Right_10Left_3Right_Left
											, headerTexts11
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Stored so the next row tap can remove it.
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesServiceBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
		}
		else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView ==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_RecentSales)
		{
			// Segment 0: recent equipment sales. These lines use the quotes line types, so rows,
			// widths and headers match equipment quotes.
			if(checkedRadioButtonId==0)
			{
				// The record is read from recentSalesDOs at the segment index.
				final RecentSales_EquipmentDO rsedo = (RecentSales_EquipmentDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = rsedo.openSalesEquipmentBOs.get(rowIndex);
				
				final RecentSales_Equipment_LinesDO rsseldo = (RecentSales_Equipment_LinesDO)rsedo.recentSales_Equipment_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rsseldo == null)
				{
					final RecentSales_Equipment_LinesDO rsldo = new RecentSales_Equipment_LinesDO();
					rsldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rsldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					// The sale's order number is sent as salesOrderNo.
					rsldo.salesOrderNo = openSalesEquipmentBO.orderNo;
					rsldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rsldo.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rsldo.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rsldo.errorText==null)
							{
								// An empty reply shows the alert with the order number.
								if(rsldo.quotesEquipmentLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for equipment quotes.
									boolean miscellaneousLines = rsldo.isMiscellaneousLines();
									
									// Process the data
									for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? rsldo.miscellaneousLines() : rsldo.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.lineType); // Line Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
										
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_4Left_3Right
											, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Same split between the miscellaneous and normal tables as
									// for equipment quotes.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1: recent parts sales. The header record is an OpenSalesEquipmentBO, and
				// its orderNo identifies the sale.
				final RecentSales_PartsDO rspdo = (RecentSales_PartsDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = rspdo.openSalesEquipmentBOs.get(rowIndex);
				
				final RecentSales_Parts_LinesDO rsplto11 = (RecentSales_Parts_LinesDO)rspdo.recentSales_Parts_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rsplto11 == null)
				{
					final RecentSales_Parts_LinesDO rsplto = new RecentSales_Parts_LinesDO();
					rsplto.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rsplto.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					rsplto.salesOrderNo = openSalesEquipmentBO.orderNo;
					rsplto.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rsplto.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rsplto.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rsplto.errorText==null)
							{
								if(rsplto.quotesPartsLinesBOs.size()>0)
								{
									// Process the data
									for(QuotesPartsLinesBO bo : rsplto.quotesPartsLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Trimmed when it is a String; a null part number is added
										// as null.
										rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo); // Part#
										rowTexts.add(bo.quantity); // Quantity
										rowTexts.add(bo.unit); // Unit
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
											, 0
											, textAlignments_Left_Right_Left_3Right_Left
											, headerTexts9
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, null);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									// An empty reply shows the alert with the order number.
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2: recent rental sales. The contract number is sent as salesOrderNo and
				// is also shown in the empty-lines alert.
				final RecentSales_RentalDO rsrdo = (RecentSales_RentalDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesRentalBO openSalesRentalBO = rsrdo.openSalesRentalBOs.get(rowIndex);
				
				final RecentSales_Rental_LinesDO rosrldo = (RecentSales_Rental_LinesDO)rsrdo.recentSales_Rental_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rosrldo == null)
				{
					final RecentSales_Rental_LinesDO rrldo = new RecentSales_Rental_LinesDO();
					rrldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rrldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					rrldo.salesOrderNo = openSalesRentalBO.contractNo;
					rrldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rrldo.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rrldo.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rrldo.errorText==null)
							{
								if(rrldo.quotesRentalLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for rental quotes.
									boolean miscellaneousLines = rrldo.isMiscellaneousLines();
									
									// Process the data
									for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? rrldo.miscellaneousLines() : rrldo.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.itemType); // Item Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// The planned delivery date is formatted with its
											// month name.
											rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned delivery date
											rowTexts.add(bo.insurance); // Insurance
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
											rowTexts.add(bo.status); // Status
											
											// The unit description sits below Stock#, with ten
											// entries for ten columns.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
											, miscellaneousLinesButtonClickedOn ? headerTexts101 : headerTexts10
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Same split between the miscellaneous and normal tables as
									// for rental quotes.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesRentalBO.contractNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3: recent service sales, built exactly like service quotes apart from
				// the headers.
				final RecentSales_ServiceDO rssdo = (RecentSales_ServiceDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesServiceBO openSalesServiceBO = rssdo.openSalesServiceBOs.get(rowIndex);
				
				final RecentSales_Service_LinesDO rosslo = (RecentSales_Service_LinesDO)rssdo.recentSales_Service_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rosslo == null)
				{
					final RecentSales_Service_LinesDO rsldo11 = new RecentSales_Service_LinesDO();
					rsldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rsldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					rsldo11.salesOrderNo = openSalesServiceBO.orderNo;
					rsldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rsldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rsldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rsldo11.errorText==null)
							{
								if(rsldo11.quotesServiceLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Process the data
									for(QuotesServiceLinesBO bo : rsldo11.quotesServiceLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										rowTexts.add(bo.segmentNo); // Segment#
										rowTexts.add(bo.jobDescription); // Job
										rowTexts.add(bo.componentCode); // Component Code
										rowTexts.add(bo.serviceType); // Service Type
										rowTexts.add(bo.segmentType); // Segment Type
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.customerUnit); // Customer Unit
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
										
										// The unit description takes the tenth position, below
										// Stock#.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
												bo.unitDescription,//Unit description
												null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
											, 0
											, textAlignments_Right_10Left_3Right_Left
											, headerTexts8
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesServiceBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
		}
		else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView ==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_PendingSales)
		{
			// Segment 0 of pending sales: equipment, built like recent equipment sales.
			if(checkedRadioButtonId==0)
			{
				// The record is read from pendingSalesDOs at the segment index.
				final PendingSales_EquipmentDO psedo = (PendingSales_EquipmentDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = psedo.openSalesEquipmentBOs.get(rowIndex);
				
				final PendingSales_Equipment_LinesDO pseldo = (PendingSales_Equipment_LinesDO)psedo.pendingSales_Equipment_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(pseldo == null)
				{
					final PendingSales_Equipment_LinesDO pseldo11 = new PendingSales_Equipment_LinesDO();
					pseldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					pseldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					pseldo11.salesOrderNo = openSalesEquipmentBO.orderNo;
					pseldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							pseldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					pseldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(pseldo11.errorText==null)
							{
								if(pseldo11.quotesEquipmentLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for equipment quotes.
									boolean miscellaneousLines = pseldo11.isMiscellaneousLines();
									
									// Process the data
									for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? pseldo11.miscellaneousLines() : pseldo11.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.lineType); // Line Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// The unit description sits below Stock#, with seven
											// entries for seven columns.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
										
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_4Left_3Right
											, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1 of pending sales: parts, keyed by the order number of an
				// OpenSalesEquipmentBO.
				final PendingSales_PartsDO pspdo = (PendingSales_PartsDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = pspdo.openSalesEquipmentBOs.get(rowIndex);
				
				final PendingSales_Parts_LinesDO pspldo = (PendingSales_Parts_LinesDO)pspdo.pendingSales_Parts_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(pspldo == null)
				{
					final PendingSales_Parts_LinesDO pspldo11 = new PendingSales_Parts_LinesDO();
					pspldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					pspldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					pspldo11.salesOrderNo = openSalesEquipmentBO.orderNo;
					pspldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							pspldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					pspldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(pspldo11.errorText==null)
							{
								if(pspldo11.quotesPartsLinesBOs.size()>0)
								{
									// Process the data
									for(QuotesPartsLinesBO bo : pspldo11.quotesPartsLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Trimmed when it is a String; a null part number is added
										// as null.
										rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo); //Part #
										rowTexts.add(bo.quantity); // Quantity
										rowTexts.add(bo.unit); // Unit
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
											, 0
											, textAlignments_Left_Right_Left_3Right_Left
											, headerTexts6
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, null);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2 of pending sales: rental, with the contract number sent as
				// salesOrderNo.
				final PendingSales_RentalDO psrdo = (PendingSales_RentalDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesRentalBO openSalesRentalBO = psrdo.openSalesRentalBOs.get(rowIndex);
				
				final PendingSales_Rental_LinesDO psrldo = (PendingSales_Rental_LinesDO)psrdo.pendingSales_Rental_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(psrldo == null)
				{
					final PendingSales_Rental_LinesDO psrldo11 = new PendingSales_Rental_LinesDO();
					psrldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					psrldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					psrldo11.salesOrderNo = openSalesRentalBO.contractNo;
					psrldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							psrldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					psrldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(psrldo11.errorText==null)
							{
								if(psrldo11.quotesRentalLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for rental quotes.
									boolean miscellaneousLines = psrldo11.isMiscellaneousLines();
									
									// Process the data
									for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? psrldo11.miscellaneousLines() : psrldo11.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.itemType); // Item Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned delivery date
											rowTexts.add(bo.insurance); // Insurance
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
											rowTexts.add(bo.status);
											
											// The unit description sits below Stock#, with ten
											// entries for ten columns.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
											, miscellaneousLinesButtonClickedOn ? headerTexts101 : headerTexts10
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesRentalBO.contractNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3 of pending sales: service, keyed by order number.
				final PendingSales_ServiceDO pssdo = (PendingSales_ServiceDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesServiceBO openSalesServiceBO = pssdo.openSalesServiceBOs.get(rowIndex);
				
				final PendingSales_Service_LinesDO pssldo = (PendingSales_Service_LinesDO)pssdo.pendingSales_Service_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(pssldo == null)
				{
					final PendingSales_Service_LinesDO pssldo11 = new PendingSales_Service_LinesDO();
					pssldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					pssldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					pssldo11.salesOrderNo = openSalesServiceBO.orderNo;
					pssldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							pssldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					pssldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(pssldo11.errorText==null)
							{
								if(pssldo11.quotesServiceLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Process the data
									for(QuotesServiceLinesBO bo : pssldo11.quotesServiceLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										rowTexts.add(bo.segmentNo); // Segment#
										rowTexts.add(bo.jobDescription); // Job
										rowTexts.add(bo.componentCode); // Component Code
										rowTexts.add(bo.serviceType); // Service Type
										rowTexts.add(bo.segmentType); // Segment Type
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.customerUnit); // Customer Unit
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
										
										// The unit description takes the tenth position, below
										// Stock#.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
												bo.unitDescription,//Unit description
												null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
											, 0
											, textAlignments_Right_10Left_3Right_Left
											, headerTexts8
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesServiceBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
		}
		else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView ==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OrderHistory)
		{
			// Order history checks no stored lines per row, so every tap sends a new request, even
			// for a row tapped before.
			if(checkedRadioButtonId==0)
			{
				// The record is read from orderHistoryDOs at the segment index.
				final OrderHistory_EquipmentDO ohedo = (OrderHistory_EquipmentDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = ohedo.openSalesEquipmentBOs.get(rowIndex);
				
				// Built without the null check used by the other options.
				final OrderHistory_Equipment_LinesDO ohseldo = new OrderHistory_Equipment_LinesDO();
				ohseldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				ohseldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				ohseldo.salesOrderNo = openSalesEquipmentBO.orderNo;
				ohseldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						ohseldo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				ohseldo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(ohseldo.errorText==null)
						{
							if(ohseldo.quotesEquipmentLinesBOs.size()>0)
							{
								// Unit descriptions shown under the rows
								ArrayList modelArrays = new ArrayList<>();
								
								// Decides the frame and the button, as for equipment quotes.
								boolean miscellaneousLines = ohseldo.isMiscellaneousLines();
								
								// Process the data
								for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? ohseldo.miscellaneousLines() : ohseldo.notMiscellaneousLines())
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										rowTexts.add(bo.lineType); // Line Type
										rowTexts.add(bo.chargeCode); // Charge Code
										rowTexts.add(bo.theDescription); // Description
									}
									else
									{
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.serialNo); // Serial#
										// The unit description sits below Stock#, with seven
										// entries for seven columns.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									rowTexts.add(bo.tax); // Tax
									rowTexts.add(bo.amount); // Amount
									rowTexts.add(bo.total); // Total
								}
								
								ArrayList<Integer> columnWidths;
								
								if(miscellaneousLinesButtonClickedOn)
								{
									columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
								}
								else
								{
									columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
										, columnWidths
										, 0
										, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_4Left_3Right
										, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, modelArrays);
								
								if(miscellaneousLinesButtonClickedOn)
								{
									showMiscellaneousLinesView(view);
								}
								else
								{
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									if(miscellaneousLines)
										showMiscellaneousLinesButton();
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1 of order history: parts, keyed by the order number of an
				// OpenSalesEquipmentBO.
				final OrderHistory_PartsDO ohpdo = (OrderHistory_PartsDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = ohpdo.openSalesEquipmentBOs.get(rowIndex);
				
				final OrderHistory_Parts_LinesDO ohpldo = new OrderHistory_Parts_LinesDO();
				ohpldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				ohpldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				ohpldo.salesOrderNo = openSalesEquipmentBO.orderNo;
				ohpldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						ohpldo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				ohpldo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(ohpldo.errorText==null)
						{
							if(ohpldo.quotesPartsLinesBOs.size()>0)
							{
								// Process the data
								for(QuotesPartsLinesBO bo : ohpldo.quotesPartsLinesBOs)
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									// Trimmed when it is a String; a null part number is added as
									// null.
									rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo);// Part#
									rowTexts.add(bo.quantity); // Quantity
									rowTexts.add(bo.unit); // Unit
									rowTexts.add(bo.tax); // Tax
									rowTexts.add(bo.amount); // Amount
									rowTexts.add(bo.total); // Total
									rowTexts.add(bo.status); // Status
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
										, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
										, 0
										, textAlignments_Left_Right_Left_3Right_Left
										, headerTexts6
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, null);
								
								contentView.addView(view);
								tableView_WhenToBeAddedWithinContentView = view;
								
								tableView.showSelectionIndicatorForRow(rowIndex);
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2 of order history: rental. The contract number is sent as salesOrderNo
				// and shown in the empty-lines alert.
				final OrderHistory_RentalDO ohrdo = (OrderHistory_RentalDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesRentalBO openSalesRentalBO = ohrdo.openSalesRentalBOs.get(rowIndex);
				
				final OrderHistory_Rental_LinesDO orlldo = new OrderHistory_Rental_LinesDO();
				orlldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				orlldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				orlldo.salesOrderNo = openSalesRentalBO.contractNo;
				orlldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						orlldo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				orlldo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(orlldo.errorText==null)
						{
							if(orlldo.quotesRentalLinesBOs.size()>0)
							{
								// Unit descriptions shown under the rows
								ArrayList modelArrays = new ArrayList<>();
								
								// Decides the frame and the button, as for rental quotes.
								boolean miscellaneousLines = orlldo.isMiscellaneousLines();
								
								// Process the data
								for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? orlldo.miscellaneousLines() : orlldo.notMiscellaneousLines())
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										rowTexts.add(bo.itemType); // Item Type
										rowTexts.add(bo.chargeCode); // Charge Code
										rowTexts.add(bo.theDescription); // Description
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									else
									{
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned Delivery Date
										rowTexts.add(bo.insurance); // Insurance
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status);
										
										// The unit description sits below Stock#, with ten entries
										// for ten columns.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
								}
								
								ArrayList<Integer> columnWidths;
								
								if(miscellaneousLinesButtonClickedOn)
								{
									columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
								}
								else
								{
									columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
										, columnWidths
										, 0
										, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
										, miscellaneousLinesButtonClickedOn ? headerTexts101:headerTexts10
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, modelArrays);
								
								if(miscellaneousLinesButtonClickedOn)
								{
									showMiscellaneousLinesView(view);
								}
								else
								{
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									if(miscellaneousLines)
										showMiscellaneousLinesButton();
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesRentalBO.contractNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3 of order history: service, keyed by order number and built like the
				// other service tables.
				final OrderHistory_ServiceDO ohsdo = (OrderHistory_ServiceDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesServiceBO openSalesServiceBO = ohsdo.openSalesServiceBOs.get(rowIndex);
				
				final OrderHistory_Service_LinesDO ohslo = new OrderHistory_Service_LinesDO();
				ohslo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				ohslo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				ohslo.salesOrderNo = openSalesServiceBO.orderNo;
				ohslo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						ohslo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				ohslo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(ohslo.errorText==null)
						{
							if(ohslo.quotesServiceLinesBOs.size()>0)
							{
								// Unit descriptions shown under the rows
								ArrayList modelArrays = new ArrayList<>();
								
								// Process the data
								for(QuotesServiceLinesBO bo : ohslo.quotesServiceLinesBOs)
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									rowTexts.add(bo.segmentNo); // Segment#
									rowTexts.add(bo.jobDescription); // Job
									rowTexts.add(bo.componentCode); // Component Code
									rowTexts.add(bo.serviceType); // Service Type
									rowTexts.add(bo.segmentType); // Segment Type
									rowTexts.add(bo.model); // Model
									rowTexts.add(bo.manufacturer); // Make
									rowTexts.add(bo.customerUnit); // Customer Unit
									rowTexts.add(bo.serialNo); // Serial#
									rowTexts.add(bo.stockNo); // Stock#
									rowTexts.add(bo.tax); // Tax
									rowTexts.add(bo.amount); // Amount
									rowTexts.add(bo.total); // Total
									rowTexts.add(bo.status); // Status
									
									// The unit description takes the tenth position, below Stock#.
									ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
											bo.unitDescription,//Unit description
											null,null,null,null));
									modelArrays.add(modelRowTexts);
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
										, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
										, 0
										, textAlignments_Right_10Left_3Right_Left
										, headerTexts8
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, modelArrays);
								
								contentView.addView(view);
								tableView_WhenToBeAddedWithinContentView = view;
								
								tableView.showSelectionIndicatorForRow(rowIndex);
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesServiceBO.orderNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
		}
	}

    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNumber) {

        // Only a page click sets this field, so it stays null until the first click.
        pageNumberToUse = new Integer(pageNumber);
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        // Re-runs the handler for the option that is already selected. The same listing reloads
        // with the new page number instead of switching to another option.
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }

    @Override
    public void tableViewDelegate_SortColumnTapped(String columnName,
                                                   String columnSortDirection) {

        // The column name is stored as passed in. Only sort taps set this field and the direction,
        // so both stay null until the first tap.
        sortByToUse = columnName;
        // Cycles the tapped column's direction: NIL becomes ASCENDING, ASCENDING becomes
        // DESCENDING, and DESCENDING or any other value becomes ASCENDING, so a column never goes
        // back to unsorted. columnSortDirection must not be null, because equals is called on it.
        sortDirectionToUse = (columnSortDirection.equals(AppConstants.SORTDIRECTION_NIL))? AppConstants.SORTDIRECTION_ASCENDING : ((columnSortDirection.equals(AppConstants.SORTDIRECTION_ASCENDING)) ? AppConstants.SORTDIRECTION_DESCENDING : AppConstants.SORTDIRECTION_ASCENDING);
        // The flag is set before the call below so that the handler already sees it as true when
        // it runs. Setting it after the call would leave that run unmarked.
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        // This is the same re-run as paging uses, now with the new sort key and direction stored.
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }

    /**
     * Each header list is the same length as its sort-key list and pairs with it by position. For
     * example, Quotes_RentalDO has 9 entries in both lists: index 1 pairs header text167 with
     * "planStartDate", and index 5 pairs text169 with null. Adding, removing or moving a header
     * needs the same change at the same index in its sort-key list. The ArrayList copies make the
     * lists resizable, which the fixed-size lists from Arrays.asList are not.
     */
    private void setUpSortingControlDetails() {

        // Strings are resolved once, here, against the configuration at that moment. The headers
        // keep the locale that was active when this method ran.
        Resources resources = getResources();

        //Quotes
        columnHeaders_For_Quotes_EquipmentDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text162),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text165),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));
        columnHeaders_For_Quotes_PartsDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text166),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text165),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));
        columnHeaders_For_Quotes_RentalDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text167),
                resources.getString(R.string.text168),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text169),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));
        columnHeaders_For_Quotes_ServiceDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text174),
                resources.getString(R.string.text171),
                resources.getString(R.string.text163),
                resources.getString(R.string.text164),
                resources.getString(R.string.text120),
                resources.getString(R.string.text122),
                resources.getString(R.string.text165),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148)
        ));


        //Recent Sales
        columnHeaders_For_RecentSales_EquipmentDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text343),
                resources.getString(R.string.text162),
                resources.getString(R.string.text342),
                resources.getString(R.string.text143),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)

        ));
        columnHeaders_For_RecentSales_RentalDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text176),
                resources.getString(R.string.text167),
                resources.getString(R.string.text168),
                resources.getString(R.string.text169),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)

        ));
        columnHeaders_For_RecentSales_ServiceDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text343),
                resources.getString(R.string.text171),
                resources.getString(R.string.text342),
                resources.getString(R.string.text178),
                resources.getString(R.string.text120),
                resources.getString(R.string.text122),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)


        ));

        //Order History
        columnHeaders_For_OrderHistory_PartsDO = new ArrayList<String>(Arrays.asList(
                resources.getString(R.string.text343),
                resources.getString(R.string.text166),
                resources.getString(R.string.text342),
                resources.getString(R.string.text143),
                resources.getString(R.string.text147),
                resources.getString(R.string.text141),
                resources.getString(R.string.text148),
                resources.getString(R.string.text91)
        ));

        //Sorting control details: the sort key for each column, null where a column has none
        //Quotes
        sortingControlDetails_For_Quotes_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                "equipmentOffice",
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null
        ));
        sortingControlDetails_For_Quotes_PartsDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                "salesOffice",
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null
        ));
        sortingControlDetails_For_Quotes_RentalDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                "planStartDate",
                "planEndDate",
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null
        ));
        // Only salesQuoteNo and the two quotation dates can be sorted here. Unlike the other
        // Quotes lists, the column at index 1 (text171) has no key.
        sortingControlDetails_For_Quotes_ServiceDO = new ArrayList<String>(Arrays.asList(
                "salesQuoteNo",
                null,
                "quotationDate",
                "quotationExpiryDate",
                null,
                null,
                null,
                null,
                null,
                null
        ));

        //Recent Sales
        sortingControlDetails_For_RecentSales_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_RecentSales_RentalDO = new ArrayList<String>(Arrays.asList(
                "contractNo",
                "endDate",
                "startDate",
                null,
                null,
                null,
                null,
                "status"
        ));
        // In the Service lists, positions 4 and 5 carry keys for the text120 and text122 columns.
        // The 10 entries match the 10 Service headers.
        sortingControlDetails_For_RecentSales_ServiceDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "serviceCenter",
                "orderDate",
                "promiseDate",
                "UnitNumber",
                "model",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_RecentSales_PartsDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));

        //Pending Sales
        sortingControlDetails_For_PendingSales_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_PendingSales_RentalDO = new ArrayList<String>(Arrays.asList(
                "contractNo",
                "endDate",
                "startDate",
                null,
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_PendingSales_ServiceDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "serviceCenter",
                "orderDate",
                "promiseDate",
                "UnitNumber",
                "model",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_PendingSales_PartsDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));

        //Order History
        sortingControlDetails_For_OrderHistory_EquipmentDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_OrderHistory_RentalDO = new ArrayList<String>(Arrays.asList(
                "contractNo",
                "endDate",
                "startDate",
                null,
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_OrderHistory_ServiceDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "serviceCenter",
                "orderDate",
                "promiseDate",
                "UnitNumber",
                "model",
                null,
                null,
                null,
                "status"
        ));
        sortingControlDetails_For_OrderHistory_PartsDO = new ArrayList<String>(Arrays.asList(
                "orderNo",
                "office",
                "orderDate",
                "deliveryDate",
                null,
                null,
                null,
                "status"
        ));

    }

    /**
     * Builds the filter field lists for each drop-down option (Quotes, RecentSales, PendingSales,
     * OrderHistory) crossed with each segment, plus the status choices for the options that have a
     * status field.
     */
    private void setUpFiltersDetailsView_Fields(){
        filtersDetailsView_Fields_For_Quotes_EquipmentDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text320), getResources().getString(R.string.text321), getResources().getString(R.string.text322), "", FILTERS_DATEFIELD, FILTERS_DATEFIELD));
        
        filtersDetailsView_Fields_For_Quotes_PartsDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text320), getResources().getString(R.string.text321), getResources().getString(R.string.text322), "", FILTERS_DATEFIELD, FILTERS_DATEFIELD));

        // Rental lists are shorter than the other segments' lists: four entries instead of six,
        // with a single marker.
        filtersDetailsView_Fields_For_Quotes_RentalDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text320), getResources().getString(R.string.text322), "", FILTERS_DATEFIELD));
        
        filtersDetailsView_Fields_For_Quotes_ServiceDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text320), getResources().getString(R.string.text321), getResources().getString(R.string.text322), "", FILTERS_DATEFIELD, FILTERS_DATEFIELD));
        
        filtersDetailsView_Fields_For_RecentSales_EquipmentDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_RecentSales_PartsDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));
        
        // This list has a status marker but no date marker, unlike the RecentSales lists for the
        // other segments.
        filtersDetailsView_Fields_For_RecentSales_RentalDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text386), getResources().getString(R.string.text91), "", FILTERS_STATUSFIELD));
        
        filtersDetailsView_Fields_For_RecentSales_ServiceDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));
        
        filtersDetailsView_Fields_For_PendingSales_EquipmentDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_PendingSales_PartsDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_PendingSales_RentalDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text386), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_PendingSales_ServiceDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_OrderHistory_EquipmentDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_OrderHistory_PartsDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_OrderHistory_RentalDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text386), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        filtersDetailsView_Fields_For_OrderHistory_ServiceDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text175), getResources().getString(R.string.text145), getResources().getString(R.string.text91), "", FILTERS_DATEFIELD, FILTERS_STATUSFIELD));

        // Quotes gets no status option lists, matching that no Quotes field list contains
        // FILTERS_STATUSFIELD.
        statusField_Filters_Options_For_RecentSales_EquipmentDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text375),
                getResources().getString(R.string.text376),
                getResources().getString(R.string.text377),
                getResources().getString(R.string.text378),
                getResources().getString(R.string.text379),
                getResources().getString(R.string.text380),
                getResources().getString(R.string.text381),
                getResources().getString(R.string.text374),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text382)));

        statusField_Filters_Options_For_RecentSales_PartsDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text383),
                getResources().getString(R.string.text368),
                getResources().getString(R.string.text370),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text384)));

        statusField_Filters_Options_For_RecentSales_RentalDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text385),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text384),
                getResources().getString(R.string.text372)));

        statusField_Filters_Options_For_RecentSales_ServiceDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text369),
                getResources().getString(R.string.text370),
                getResources().getString(R.string.text371),
                getResources().getString(R.string.text372),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text374)));

        // PendingSales status choices are a smaller set than the RecentSales and OrderHistory
        // ones, which are identical segment for segment.
        statusField_Filters_Options_For_PendingSales_EquipmentDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text376),
                getResources().getString(R.string.text377)));

        // Only one choice here, so the status filter for PendingSales Parts offers a single value.
        statusField_Filters_Options_For_PendingSales_PartsDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368)));

        statusField_Filters_Options_For_PendingSales_RentalDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text385),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text384)));

        statusField_Filters_Options_For_PendingSales_ServiceDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368), getResources().getString(R.string.text369)));

        statusField_Filters_Options_For_OrderHistory_EquipmentDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text375),
                getResources().getString(R.string.text376),
                getResources().getString(R.string.text377),
                getResources().getString(R.string.text378),
                getResources().getString(R.string.text379),
                getResources().getString(R.string.text380),
                getResources().getString(R.string.text381),
                getResources().getString(R.string.text374),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text382)));

        statusField_Filters_Options_For_OrderHistory_PartsDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text383),
                getResources().getString(R.string.text368),
                getResources().getString(R.string.text370),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text384)));

        statusField_Filters_Options_For_OrderHistory_RentalDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text385),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text384),
                getResources().getString(R.string.text372)));

        statusField_Filters_Options_For_OrderHistory_ServiceDO = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text368),
                getResources().getString(R.string.text369),
                getResources().getString(R.string.text370),
                getResources().getString(R.string.text371),
                getResources().getString(R.string.text372),
                getResources().getString(R.string.text373),
                getResources().getString(R.string.text374)));
    }
    
    /**
     * reComputeTopLabel indexes dropDownOptionsViewTextOptions by an enum's getValue(), so each
     * enum value must equal its position in this order. Reordering one list without the other
     * mislabels the title.
     */
    private void setBaseDropDownOptions(){
        dropDownOptionsEnumsArray = new ArrayList<Integer>(Arrays.asList(AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_Quotes.getValue(), AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_RecentSales.getValue(), AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_PendingSales.getValue(), AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OrderHistory.getValue()));
        
        dropDownOptionsViewTextOptions = new ArrayList<String>(Arrays.asList(getResources().getString(R.string.text156), getResources().getString(R.string.text158), getResources().getString(R.string.text159), getResources().getString(R.string.text160)));
    }
    
    /**
     * Rebuilds the content area and the segmented control from scratch. The selection carries over
     * from the old control, or a restore index is used, and the title and data refresh follow.
     */
    private void setUpContentView(){
        int initiallySelectedSegmentedControlIndex = 0;
        
        // Radio button ids are set to their list positions below, so the old checked id is also
        // the index to keep.
        if (segmentedControl != null) {
            initiallySelectedSegmentedControlIndex = segmentedControl.getCheckedRadioButtonId();
        }else if (rentalContractNo != null) {
            initiallySelectedSegmentedControlIndex = 2;
        }

        // Drops the old content view, and with it the old segmented control, before building the
        // new one.
        removeView(contentView);
        contentView = null;

        int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        int dpToPixels = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40);

        // Spans from 40dp down to 10dp above the close button, inset 10dp on each side.
        // closeButton must already be positioned, because its Y sets the bottom. Example: padding
        // 10dp, close button at y 500px, density 1 → Rect(10, 40, width - 10, 490).
        contentView = new BaseRelativeLayout(getTheContext(), new Rect(padding, dpToPixels, viewWidth() - padding, (int)(closeButton.getY() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10))));
        addView(contentView);

        segmentedControl = (SegmentedGroup)View.inflate(getTheContext(), R.layout.somelayout, null);
        String segmentedControlOption;
        RadioButton segmentedControlRadioButton;

        for(int index = 0; index < segmentedControlOptions.size();index++) {
            segmentedControlOption = segmentedControlOptions.get(index);

            segmentedControlRadioButton = (RadioButton)View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
            segmentedControlRadioButton.setText(segmentedControlOption);
            // Id equals position, so getCheckedRadioButtonId() can be used directly as an index
            // into segmentedControlOptions.
            segmentedControlRadioButton.setId(index);
            
            segmentedControl.addView(segmentedControlRadioButton);
        }
        
        contentView.addView(segmentedControl);
        
        // Runs after all buttons are added, so the background reflects the full set of segments.
        segmentedControl.updateBackground();
        // RadioGroup.check fires the change listener. Detaching it here stops the programmatic
        // selection from triggering a second refresh, since
        // contentViewSegmentedControlValueChanged is called once explicitly below.
        segmentedControl.setOnCheckedChangeListener(null);
        if (setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff) {
            // Cleared before use so a later rebuild falls back to keeping the current selection.
            setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff = false;
            
            segmentedControl.check(previousSelectedIndex_Of_SegmentedControl);
        }else{
            segmentedControl.check(initiallySelectedSegmentedControlIndex);
        }
        segmentedControl.setOnCheckedChangeListener(this);
        
        contentViewSegmentedControlValueChanged();
    }
    
    /**
     * Title first, then data. Both depend on the segment that is checked at this moment.
     */
    private void contentViewSegmentedControlValueChanged(){
        reComputeTopLabel();
        
        fetchDOIfNecessary();
    }
    
    /**
     * Replaces the title label rather than updating it, so the old one is removed before a new one
     * is added. Without this, labels would stack.
     */
    private void reComputeTopLabel(){
        int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        removeView(topLabel);

        // Text is the segment name, a space, then the drop-down option name. Example: checked id 1
        // and option value 2 give segmentedControlOptions[1] + " " +
        // dropDownOptionsViewTextOptions[2]. The label is placed 10dp from the top at size 26.
        topLabel = UIUtil.standardTextView(getTheContext(), segmentedControlOptions.get(segmentedControl.getCheckedRadioButtonId()) + " " +  dropDownOptionsViewTextOptions.get(selectedIndex_Of_DropDownOption_For_TransactionHistoryView.getValue()), 0, padding, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        topLabel.setTextColor(Color.BLACK);
        // Added to this layout rather than to contentView, so rebuilding the content area does not
        // remove it.
        addView(topLabel);
    }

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
        List<AppConstants.TextAlignment> columnAlignments_For_Quotes_RentalDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Quotes_RentalDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_RentalDO);
        // Equipment quotes: number, office, two dates and linked order on the left, then tax,
        // amount and total on the right. Parts quotes reuse this list because their rows have the
        // same shape.
        List<AppConstants.TextAlignment> columnAlignments_For_Quotes_EquipmentDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Quotes_EquipmentDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_EquipmentDO);
        List<AppConstants.TextAlignment> columnAlignments_For_Quotes_PartsDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Quotes_PartsDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_PartsDO);
        List<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_PartsDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_PartsDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_PartsDO);
        List<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_RentalDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_RentalDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_RentalDO);
        // Recent sales equipment rows end with a left-aligned status after three right-aligned
        // money columns. Rental rows in every sales drop-down reuse this list, since they also
        // have three left cells, four right cells and a trailing status.
        List<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_EquipmentDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_EquipmentDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_EquipmentDO);
        // Service quotes have ten columns: seven left, then tax, amount and total on the right.
        List<AppConstants.TextAlignment> columnAlignments_For_Quotes_ServiceDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Quotes_ServiceDOArrayList = new ArrayList<>(columnAlignments_For_Quotes_ServiceDO);
        // Service order rows have ten columns: six left (number, centre, two dates, stock number,
        // model), then four right (tax, amount, total, status).
        List<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_ServiceDO=Arrays.asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
                ,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right);
        ArrayList<AppConstants.TextAlignment> columnAlignments_For_Recent_Sales_ServiceDOArrayList = new ArrayList<>(columnAlignments_For_Recent_Sales_ServiceDO);

        TableViewColorType determinedColorType= AppConstants.TableViewColorType.TableViewColorType_1;      //default value

        // Every row is a list of display strings and Double amounts. The cell order must match the
        // header, width and alignment lists that go to the TableView alongside it.
        ArrayList<ArrayList> rows=new ArrayList<>();
        ArrayList aRow;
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
                    oneDO.sorting_SortBy = sortingControlDetails_For_OrderHistory_RentalDO.get(0);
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

    //----------------------------------------------------------------------------------------------------------------------------------------------------------

		// Shows the filters popover over a dimmed background: one row per filter field of the
		// selected transaction type and segment, followed by an OK button.
		private void filtersViewTapped() {
			segmentedControl.getCheckedRadioButtonId();
			segmentedControl.getCheckedRadioButtonId();
			// This view must sit exactly two levels below an EntryRelativeLayout, or the cast
			// fails. The overlay takes that layout's frame so it dims the whole entry screen.
			EntryRelativeLayout entryRelativeLayout = (EntryRelativeLayout)this.getParent().getParent();
	   	     transparentBGView = new BaseRelativeLayout(this.getTheContext() ,entryRelativeLayout.frame);
	   	  	// An alpha of 150 out of 255 gives a black dim of about 59 percent.
	   	  	transparentBGView.setBackgroundColor( Color.argb(150, 0, 0, 0));
	        transparentBGView.setOnClickListener(new OnClickListener() {
	            @Override
				public void onClick(View v) {
	            	// Taps on the dimmed area outside the popover go to
	            	// transparentBGViewTapped(false).
	            	transparentBGViewTapped(false);
	   			}
	        });

	        entryRelativeLayout.addView(transparentBGView);

	        filtersDetailsView_ScrollView = new AppScrollView(this.getTheContext());
	        // The popover is right-aligned with a 10dp margin. At density 2, a 1200px-wide layout
	        // gives 1200 - 800 - 20 = 380px.
	        filtersDetailsView_ScrollView.setX(entryRelativeLayout.viewWidth() - POPOVERWIDTH - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10));
	        // The popover sits just below filtersView. Adding this view's own Y converts the
	        // position into the overlay's coordinates.
	        filtersDetailsView_ScrollView.setY(this.getY()+ (filtersView.getY() +filtersView.getHeight()));
	        filtersDetailsView_ScrollView.setLayoutParams(new ViewGroup.LayoutParams(POPOVERWIDTH, App_UI_Helper.dpToPixels(this.getTheContext(), 200)));
	        // The content starts at the scroll view's size and is resized once all rows are known.
	        filtersDetailsView_ScrollViewsContentView = new BaseRelativeLayout(this.getTheContext(), new Rect(0,0,filtersDetailsView_ScrollView.getLayoutParams().width, filtersDetailsView_ScrollView.getLayoutParams().height));
	        App_UI_Helper.applyCorner(filtersDetailsView_ScrollViewsContentView, 16 , Color.WHITE);
	        filtersDetailsView_ScrollViewsContentView.setBackgroundColor(Color.WHITE);
	       
	        filtersDetailsView_ScrollView.addView(filtersDetailsView_ScrollViewsContentView);
	        App_UI_Helper.applyCorner(filtersDetailsView_ScrollView, 16 , Color.WHITE);
			    int checkedID = segmentedControl.getCheckedRadioButtonId();
			        ArrayList<String> fields;
			            ArrayList<String> values;
			            ArrayList<String> options;

			    // Quotes have no status options, so the Quotes field lists must not contain
			    // FILTERS_STATUSFIELD. Otherwise options.size() is called on null.
			    if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_Quotes){
			        if(checkedID == 0){
			            // The checked radio button id selects the segment and is also the index
			            // into the DO list. Each DO list must therefore hold equipment, parts,
			            // rental and service at positions 0 to 3, and the segment ids must be
			            // exactly 0 to 3.
			            Quotes_EquipmentDO quotes_EquipmentDO = (Quotes_EquipmentDO)quotesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_Quotes_EquipmentDO;
			            values = quotes_EquipmentDO.filteringValues;
			            options = null;
			        }else if(checkedID == 1){
			            Quotes_PartsDO quotes_PartsDO = (Quotes_PartsDO)quotesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_Quotes_PartsDO;
			            values = quotes_PartsDO.filteringValues;
			            options = null;
			        }else if(checkedID == 2){
			            Quotes_RentalDO quotes_RentalDO = (Quotes_RentalDO)quotesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_Quotes_RentalDO;
			            values = quotes_RentalDO.filteringValues;
			            options = null;
			        }else if(checkedID == 3){
			            Quotes_ServiceDO quotes_ServiceDO = (Quotes_ServiceDO)quotesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_Quotes_ServiceDO;
			            values = quotes_ServiceDO.filteringValues;
			            options = null;
			        }else{

			            fields = null;
			            values = null;
			            options = null;
			        }
			    }else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_RecentSales){
			        if(checkedID == 0){
			            RecentSales_EquipmentDO recentSales_EquipmentDO = (RecentSales_EquipmentDO)recentSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_RecentSales_EquipmentDO;
			            values = recentSales_EquipmentDO.filteringValues;
			            options = this.statusField_Filters_Options_For_RecentSales_EquipmentDO;
			        }else if(checkedID == 1){
			            RecentSales_PartsDO recentSales_PartsDO = (RecentSales_PartsDO)recentSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_RecentSales_PartsDO;
			            values = recentSales_PartsDO.filteringValues;
			            options = this.statusField_Filters_Options_For_RecentSales_PartsDO;
			        }else if(checkedID == 2){
			            RecentSales_RentalDO recentSales_RentalDO = (RecentSales_RentalDO)recentSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_RecentSales_RentalDO;
			            values = recentSales_RentalDO.filteringValues;
			            options = this.statusField_Filters_Options_For_RecentSales_RentalDO;
			        }else if(checkedID == 3){
			            RecentSales_ServiceDO recentSales_ServiceDO = (RecentSales_ServiceDO)recentSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_RecentSales_ServiceDO;
			            values = recentSales_ServiceDO.filteringValues;
			            options = this.statusField_Filters_Options_For_RecentSales_ServiceDO;
			        }else{

			            fields = null;
			            values = null;
			            options = null;
			        }
			    }else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_PendingSales){
			        if(checkedID == 0){
			            PendingSales_EquipmentDO pendingSales_EquipmentDO = (PendingSales_EquipmentDO)pendingSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_PendingSales_EquipmentDO;
			            values = pendingSales_EquipmentDO.filteringValues;
			            options = this.statusField_Filters_Options_For_PendingSales_EquipmentDO;
			        }else if(checkedID == 1){
			            PendingSales_PartsDO pendingSales_PartsDO = (PendingSales_PartsDO)pendingSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_PendingSales_PartsDO;
			            values = pendingSales_PartsDO.filteringValues;
			            options = this.statusField_Filters_Options_For_PendingSales_PartsDO;
			        }else if(checkedID == 2){
			            PendingSales_RentalDO pendingSales_RentalDO = (PendingSales_RentalDO)pendingSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_PendingSales_RentalDO;
			            values = pendingSales_RentalDO.filteringValues;
			            options = this.statusField_Filters_Options_For_PendingSales_RentalDO;
			        }else if(checkedID == 3){
			            PendingSales_ServiceDO pendingSales_ServiceDO = (PendingSales_ServiceDO)pendingSalesDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_PendingSales_ServiceDO;
			            values = pendingSales_ServiceDO.filteringValues;
			            options = this.statusField_Filters_Options_For_PendingSales_ServiceDO;
			        }else{

			            fields = null;
			            values = null;
			            options = null;
			        }
			    }else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView == AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OrderHistory){
			        if(checkedID == 0){
			            OrderHistory_EquipmentDO orderHistory_EquipmentDO = (OrderHistory_EquipmentDO)orderHistoryDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_OrderHistory_EquipmentDO;
			            values = orderHistory_EquipmentDO.filteringValues;
			            options = this.statusField_Filters_Options_For_OrderHistory_EquipmentDO;
			        }else if(checkedID == 1){
			            OrderHistory_PartsDO orderHistory_PartsDO = (OrderHistory_PartsDO)orderHistoryDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_OrderHistory_PartsDO;
			            values = orderHistory_PartsDO.filteringValues;
			            options = this.statusField_Filters_Options_For_OrderHistory_PartsDO;
			        }else if(checkedID == 2){
			            OrderHistory_RentalDO orderHistory_RentalDO = (OrderHistory_RentalDO)orderHistoryDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_OrderHistory_RentalDO;
			            values = orderHistory_RentalDO.filteringValues;
			            options = this.statusField_Filters_Options_For_OrderHistory_RentalDO;
			        }else if(checkedID == 3){
			            OrderHistory_ServiceDO orderHistory_ServiceDO = (OrderHistory_ServiceDO)orderHistoryDOs.get(checkedID);
			            fields = this.filtersDetailsView_Fields_For_OrderHistory_ServiceDO;
			            values = orderHistory_ServiceDO.filteringValues;
			            options = this.statusField_Filters_Options_For_OrderHistory_ServiceDO;
			        }else{

			            fields = null;
			            values = null;
			            options = null;
			        }
			    }else{

			        fields = null;
			        values = null;
			        options = null;
			    }

	        // Both lists are rebuilt on every open. The value list holds one editor or status view
	        // per row in field order, and the view list also holds the labels, separator lines and
	        // the button.
	        valueViews_In_FiltersDetailsView = new ArrayList<>();
	        views_In_FiltersDetailsView = new ArrayList<View>();

	        int top = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
	        // The first half of fields holds the display names, the second half the backend column names.
	        for (int i = 0; i < fields.size() / 2; i++) {
	            String fieldBackend_DB_ColumnName=fields.get((fields.size()/2)+ i);
	            // values runs parallel to the first half of fields and needs at least
	            // fields.size()/2 entries. An entry may be null for a text row.
	            String fieldValue=values.get (i);
	            if(fieldBackend_DB_ColumnName.equals(FILTERS_STATUSFIELD)){
	                int countOFSelectableItems=options.size();
	                // This overwrites the shared field, so later status rows and later calls start
	                // from the last computed value. For example, 4 options give 4 × 10dp = 40dp,
	                // and together with the 43dp header the next row starts 83dp lower.
	                SEARCH_BG_VIEW_HEIGHT= countOFSelectableItems * App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
	                top += SEARCH_BG_VIEW_HEIGHT + TOP_VIEW_HEIGHT;
	                AdvancedSearchContentView topView =  new AdvancedSearchContentView(this.getTheContext(),new Rect(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), 1), filtersDetailsView_ScrollViewsContentView.viewWidth(),fields.get (i), options,null,TOP_VIEW_HEIGHT,SEARCH_BG_VIEW_HEIGHT ,App_UI_Helper.dpToPixels(this.getTheContext(), 100) , false,false);
	                topView.setIsOpened(true);
	                topView.fitViewHeightToContentHeight = true;
	                topView.isViewClickable = false;
	                topView.hideUnHide_BlueCounter_ClearButton_Accordingly();

	                // For a status row, fieldValue is passed as a comma-separated list of the
	                // options to preselect.
	                topView.makeSelections_As_Per_CommaSeperatedValues(fieldValue);

	                valueViews_In_FiltersDetailsView.add(topView);
	                filtersDetailsView_ScrollViewsContentView.addView(topView);
	                views_In_FiltersDetailsView.add(topView);

	            }else{
	                TextView nDLabel = UIUtil.standardTextView(this.getTheContext(), fields.get (i), App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), 0, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
	                nDLabel.setTextColor(Color.BLACK);
	                filtersDetailsView_ScrollViewsContentView.addView(nDLabel);
	                views_In_FiltersDetailsView.add(nDLabel);
	                EditText nDTextView = UIUtil.standardEditText(this.getTheContext(), null, (filtersDetailsView_ScrollViewsContentView.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_5) - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_150)), 0, App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_150));
	                nDTextView.setTextSize(12);
	                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
	                    nDTextView.setBackground(getResources().getDrawable(R.drawable.edittextstyle, getTheContext().getTheme()));
	                }else{
	                    nDTextView.setBackground(getResources().getDrawable(R.drawable.edittextstyle));
	                }
	                // The keyboard's search key runs the same handler as the OK button. Returning
	                // true consumes the action, so the default IME handling does not run.
	                nDTextView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
	                nDTextView.setInputType(InputType.TYPE_CLASS_TEXT);
	                nDTextView.setOnEditorActionListener(new EditText.OnEditorActionListener() {
	                    @Override
	                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	                            filtersDetailsView_OkButtonClicked();
	                            return true;
	                        }
	                        return false;
	                    }
	                });
									((ExtendedEditText)nDTextView).setExtendedEditTextDelegate(this);

	                filtersDetailsView_ScrollViewsContentView.addView(nDTextView);

	                valueViews_In_FiltersDetailsView.add(nDTextView);
	                views_In_FiltersDetailsView.add(nDTextView);
	                // Date rows differ from other text rows only in their hint.
	                if (fieldBackend_DB_ColumnName.equals(FILTERS_DATEFIELD)) {
	                    //Date Field
	                    nDTextView.setHint(getResources().getString(R.string.text333));

	                }
	                // A null value leaves the field empty so the hint stays visible.
	                if ((fieldValue != null)) {
	                    nDTextView.setText( fieldValue);
	                }

	                top += nDTextView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
	            }
	            BaseRelativeLayout line = App_UI_Helper.makeLine(this.getTheContext(), false,filtersDetailsView_ScrollViewsContentView.viewWidth(),1);
	            filtersDetailsView_ScrollViewsContentView.addView(line);
	            views_In_FiltersDetailsView.add(line);

	            // The OK button is added only after the last row. When fields holds fewer than two
	            // entries, no row and no button are created.
	            if(i == (fields.size() / 2) - 1){
	                int left = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
	                Button addOrEditButton =  UIUtil.standardButton(this.getTheContext(), getResources().getString(R.string.text5), left, 0, (filtersDetailsView_ScrollViewsContentView.viewWidth() - (left * 2)), App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_40), new OnClickListener() {
	                    @Override
	                    public void onClick(View v) {
	                        filtersDetailsView_OkButtonClicked();
	                    }
	                });
	                filtersDetailsView_ScrollViewsContentView.addView(addOrEditButton);
	                views_In_FiltersDetailsView.add(addOrEditButton);

	                top += addOrEditButton.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
	            }
	        }

	        // The content is at least as tall as the 200dp scroll view, so the white background
	        // always fills the popover. It grows past that height only when the accumulated rows
	        // need more room, which is when scrolling starts.
	        filtersDetailsView_ScrollViewsContentView.layoutParams(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), Math.max(filtersDetailsView_ScrollView.getLayoutParams().height, top));
	        filtersDetailsView_ScrollViewsContentView.layout(filtersDetailsView_ScrollViewsContentView.frame.left, filtersDetailsView_ScrollViewsContentView.frame.top, filtersDetailsView_ScrollViewsContentView.frame.right, filtersDetailsView_ScrollViewsContentView.frame.bottom);

	        // The popover is attached to the overlay only after all of its rows are built.
	        transparentBGView.addView(filtersDetailsView_ScrollView);
	        // This flag is cleared before focus and the keyboard are applied below.
	        entryRelativeLayout.oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll = false;
	        // The first value view is cast to EditText, so the first field of every list must be a
	        // plain text field and not FILTERS_STATUSFIELD. There must also be at least one row,
	        // or this get(0) throws.
	        EditText topTextBoxLabel1 = (EditText)valueViews_In_FiltersDetailsView.get (0);
	        topTextBoxLabel1.requestFocus();
			App_UI_Helper.showKeyboard((Activity) getTheContext(), topTextBoxLabel1);
	    }//End of  private void filtersViewTapped() {

    private void transparentBGViewTapped(boolean tappedDueToDoneButton) {
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
            // While the keyboard is up, a plain tap only hides it and leaves the overlay open; a
            // Done tap also closes the overlay.
            if (tappedDueToDoneButton) {
            } else {
                return;
            }
        }
        ((EntryRelativeLayout) getParent().getParent()).removeView(transparentBGView);
        transparentBGView = null;
    }

    private void filtersDetailsView_OkButtonClicked() {
        transparentBGViewTapped(true);
        // Applying filters restarts paging at page 1.
        pageNumberToUse = new Integer(1);
        // Set before the call so the option handler sees this run as paging, sorting or filtering.
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }

    private void requestCancelled_MoveToPreviousStuff() {
        // Restores the earlier selections only when both indices are valid; otherwise the current
        // state stays as it is.
        if (previousSelectedIndex_Of_SegmentedControl != AppConstants.INVALID_INDEX && previousSelectedIndex_Of_DropDownOption != AppConstants.INVALID_INDEX) {
            setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff = true;
            // The listener is detached while restoring the old segment so onCheckedChanged does
            // not fire and start another request; it is reattached right after.
            segmentedControl.setOnCheckedChangeListener(null);
            segmentedControl.check(previousSelectedIndex_Of_SegmentedControl);
            segmentedControl.setOnCheckedChangeListener(this);
            // Cleared so that reselecting the old option runs as a normal selection, not as
            // paging, sorting or filtering.
            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;
            dropDownOptionsView.makeOptionAtIndexAsSelected(previousSelectedIndex_Of_DropDownOption);
        }
    }

    private void showMiscellaneousLinesButton() {
        // Placed 10dp in from the table's left edge, level with the close button, 200dp by 40dp.
        miscellaneousLinesButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text323),
                tableView_WhenToBeAddedWithinContentView.frame.left + App_UI_Helper.dpToPixels(getTheContext(), 10), (int) closeButton.getY(), App_UI_Helper.dpToPixels(getTheContext(), 200),
                App_UI_Helper.dpToPixels(getTheContext(), 40), new View.OnClickListener() {
                    public void onClick(View v) {
                        // Ignore repeated taps within two seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        // The time is stored only for accepted taps, so the two-second window
                        // counts from the last tap that went through.
                        mLastClickTime = SystemClock.elapsedRealtime();

                        miscellaneousLinesButtonClicked();
                    }
                });
        addView(miscellaneousLinesButton);
    }

    private void miscellaneousLinesButtonClicked() {
        // Set before the row-tap handler runs so it already sees the flag as true.
        miscellaneousLinesButtonClickedOn = true;

        tableViewDelegate_RowTapped(tableView, tableView.selectionIndicatorShownForRow());
    }

    private void closeButtonClicked() {
        App_UI_Helper.dismissModalView(null, getTheContext());
    }

    private void showMiscellaneousLinesView(TableView tableViewToUse) {
        App_UI_Helper.presentThisView_As_ModalView(new MiscellaneousLinesView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), tableViewToUse),
                new CallBackHelper() {
                    public void callBack(Object dataBack) {
                        // The flag is cleared only when the modal reports back.
                        miscellaneousLinesButtonClickedOn = false;
                    }
                }, entryRelativeLayout, getTheContext());
    }

    @Override
    public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
        return true;
    }

    @Override
    public void extendedEditTextDelegate_BackPressed() {

    }

    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int rowIndex) {
    }
}
