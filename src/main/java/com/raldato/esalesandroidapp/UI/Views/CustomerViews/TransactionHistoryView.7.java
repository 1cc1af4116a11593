package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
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
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.AdvancedSearchContentView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;
import java.util.ArrayList;

/**
 * This shows transactions of the type chosen in the dropdown (quotes, recent sales, pending sales
 * or order history) for the segment chosen in the segmented control. It also offers a filters
 * popover for that combination.
 */
public class TransactionHistoryView extends BaseRelativeLayout
        implements DropDownOptionsView.DropDownOptionsViewDelegate, RadioGroup.OnCheckedChangeListener,ExtendedEditText.ExtendedEditTextDelegate,TableViewDelegate{
    /**
     * Lists like this one hold display names followed by backend column names. The special column
     * names FILTERS_DATEFIELD and FILTERS_STATUSFIELD pick the kind of row.
     */
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_OrderHistory_ServiceDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_PendingSales_ServiceDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_Quotes_ServiceDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_EquipmentDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_PartsDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_RentalDO;
    private ArrayList<String> filtersDetailsView_Fields_For_RecentSales_ServiceDO;
    private SegmentedGroup segmentedControl;
    private AppConstants.DropDownOption_For_TransactionHistoryView selectedIndex_Of_DropDownOption_For_TransactionHistoryView;
    /**
     * These are the selectable status values per transaction type and segment. Quotes have no such
     * lists.
     */
    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_EquipmentDO;
    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_PartsDO;
    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_RentalDO;
    private ArrayList<String> statusField_Filters_Options_For_OrderHistory_ServiceDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_EquipmentDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_PartsDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_RentalDO;
    private ArrayList<String> statusField_Filters_Options_For_PendingSales_ServiceDO;
    private ArrayList<String> statusField_Filters_Options_For_RecentSales_EquipmentDO;
    private ArrayList<String> statusField_Filters_Options_For_RecentSales_PartsDO;
    private ArrayList<String> statusField_Filters_Options_For_RecentSales_RentalDO;
    private ArrayList<String> statusField_Filters_Options_For_RecentSales_ServiceDO;
    private ArrayList quotesDOs;
    private ArrayList recentSalesDOs;
    private ArrayList pendingSalesDOs;
    private ArrayList orderHistoryDOs;
    private String FILTERS_DATEFIELD = "FILTERS_DATEFIELD";
    private String FILTERS_STATUSFIELD = "FILTERS_STATUSFIELD";
    private int POPOVERWIDTH = App_UI_Helper.dpToPixels(this.getTheContext(), 400);
    private FiltersView filtersView;
    private int TOP_VIEW_HEIGHT =  App_UI_Helper.dpToPixels(this.getTheContext(), 43);
    private int SEARCH_BG_VIEW_HEIGHT =  App_UI_Helper.dpToPixels(this.getTheContext(), 43);
    //----------------------------------------------------------------------------------------------------------------------------------------------------------
        private ArrayList valueViews_In_FiltersDetailsView;
        private AppScrollView filtersDetailsView_ScrollView;
    		private BaseRelativeLayout filtersDetailsView_ScrollViewsContentView;
        private ArrayList<View> views_In_FiltersDetailsView;
		private BaseRelativeLayout transparentBGView;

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
}
