package com.raldato.esalesandroidapp.UI.Views.CustomerViews;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Customer transaction-history panel: a segmented control of segment options sits inside a rebuilt
 * content area, with a title label above built from the selected segment and the selected
 * drop-down option.
 */
public class TransactionHistoryView extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate, RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate, TableViewDelegate {

    /**
     * Marker strings placed in the filter field lists alongside localized labels; a label whose
     * text equalled either marker could not be told apart from it.
     */
    private String FILTERS_DATEFIELD = "FILTERS_DATEFIELD";
    private String FILTERS_STATUSFIELD = "FILTERS_STATUSFIELD";

    /**
     * Segment index to restore when setUpContentView runs with the move-to-previous flag set.
     */
    private int previousSelectedIndex_Of_SegmentedControl;
    
    /**
     * Parallel to dropDownOptionsViewTextOptions: position N in one list matches position N in the
     * other.
     */
    private ArrayList<Integer> dropDownOptionsEnumsArray;
    private ArrayList<String> dropDownOptionsViewTextOptions;

    private ArrayList<String> segmentedControlOptions;
    
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_ServiceDO;
    
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_ServiceDO;
    
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_ServiceDO;
    
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_ServiceDO;
    
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_EquipmentDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_PartsDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_RentalDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_ServiceDO;

    private ArrayList<String> statusField_Filters_Options_For_RecentSales_EquipmentDO;
	private ArrayList<String> statusField_Filters_Options_For_RecentSales_PartsDO;
	private ArrayList<String> statusField_Filters_Options_For_RecentSales_RentalDO;
	private ArrayList<String> statusField_Filters_Options_For_RecentSales_ServiceDO;

	private ArrayList<String> statusField_Filters_Options_For_OrderHistory_EquipmentDO;
	private ArrayList<String> statusField_Filters_Options_For_OrderHistory_PartsDO;
	private ArrayList<String> statusField_Filters_Options_For_OrderHistory_RentalDO;
	private ArrayList<String> statusField_Filters_Options_For_OrderHistory_ServiceDO;

	private AppConstants.DropDownOption_For_TransactionHistoryView selectedIndex_Of_DropDownOption_For_TransactionHistoryView;

    /**
     * One-shot flag: setUpContentView clears it as soon as it uses it, so only the next rebuild
     * restores previousSelectedIndex_Of_SegmentedControl.
     */
    private boolean setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff;

    private BaseRelativeLayout contentView;
    private Button closeButton;
    private TextView topLabel;
    private SegmentedGroup segmentedControl;
    private String rentalContractNo;
    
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
    
}
