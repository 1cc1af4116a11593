package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchContentView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Full-screen customer transaction history view. It places its children by hand in onLayout. It
 * acts as the delegate for its own drop-down, segmented control, text fields and table.
 */
public class TransactionHistoryView extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate, RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate, TableViewDelegate {
    private EntryRelativeLayout entryRelativeLayout;
    private TextView topLabel;
    private Button closeButton;
    

    private SegmentedGroup segmentedControl;
    private BaseRelativeLayout contentView;
    private String rentalContractNo;
    private boolean isRentalContractNo_Related_Call_NotDoneOnce;

    private boolean miscellaneousLinesButtonClickedOn;
    private FiltersView filtersView;
    private ArrayList<View> views_In_FiltersDetailsView;
    private ArrayList valueViews_In_FiltersDetailsView;
    private BaseRelativeLayout miscellaneousLinesView;
    private Button miscellaneousLinesButton;

    private AppScrollView  filtersDetailsView_ScrollView;
    private BaseRelativeLayout filtersDetailsView_ScrollViewsContentView;
    private BaseRelativeLayout transparentBGView;
    private int previousSelectedIndex_Of_SegmentedControl;
    private int previousSelectedIndex_Of_DropDownOption;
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
    private Integer pageNumberToUse;

    private ArrayList<Integer> dropDownOptionsEnumsArray;
    private ArrayList<String> dropDownOptionsViewTextOptions;
    private int dropDownPreferencialIndex;
    private String sortByToUse;
    private String sortDirectionToUse;
    private DropDownOptionsView dropDownOptionsView;
    private boolean fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce;
    private CustomerBO customerBO;
    private String FILTERS_STATUSFIELD = "FILTERS_STATUSFIELD";

    private AppConstants.DropDownOption_For_TransactionHistoryView selectedIndex_Of_DropDownOption_For_TransactionHistoryView;
    

    private int POPOVERWIDTH;
    private int TOP_VIEW_HEIGHT;
    private int SEARCH_BG_VIEW_HEIGHT;


    private ArrayList quotesDOs;
    private ArrayList openSalesDOs;
    private ArrayList recentSalesDOs;
    private ArrayList pendingSalesDOs;
    private ArrayList orderHistoryDOs;
    
    private ArrayList<String> columnHeaders_For_Quotes_ServiceDO;
    private ArrayList<String> columnHeaders_For_Quotes_PartsDO;
    private ArrayList<String> columnHeaders_For_Quotes_RentalDO;
    private ArrayList<String> columnHeaders_For_Quotes_EquipmentDO;

    private ArrayList<String> columnHeaders_For_RecentSales_ServiceDO;
    private ArrayList<String> columnHeaders_For_RecentSales_RentalDO;
    private ArrayList<String> columnHeaders_For_RecentSales_EquipmentDO;

    private ArrayList<String> columnHeaders_For_OrderHistory_PartsDO;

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

    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;

    private ArrayList<String> segmentedControlOptions;

    private int segmentedControlPreference;
    private boolean setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff;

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
}
