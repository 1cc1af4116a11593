/*
 * Builds a centred white popup with two tappable date boxes, each opening a date picker on a
 * dimmed overlay that sits over the host layout, plus okay and cancel buttons. The constructor
 * lays out one row left to right with a running x offset. Tapping a box sets one of two flags and
 * calls showDatePicker_WRT_DateLabel. Its change listener feeds takeActionForThisDate, which uses
 * those flags to decide which date and label to replace. onLayout repositions the buttons and,
 * while the overlay exists, places the picker beside the chosen box; okay checks the pair and
 * hands it to the delegate before dismissing.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.Calendar;
import java.util.Date;

///////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////
public class StartEndDatePickerView extends BaseRelativeLayout {
    
    /**
     * Current selection; they start as the dates passed in and are replaced, after the helper
     * normalises them, each time the picker changes.
     */
    private Date startDate,endDate;
	/**
	 * Recreated on every box tap; onLayout repositions only the most recent picker.
	 */
	private DatePicker datePicker;
	/**
	 * The overlay field is non-null only while a picker is showing; onLayout checks it before
	 * placing the picker, and the overlay's touch handler removes it and sets it back to null.
	 */
	private BaseRelativeLayout transparentView_For_NormalSearch_And_AdvancedSearch, innerView;
	
	/**
	 * At most one is true at a time; they decide which date a picker change updates and which box
	 * the picker is placed beside, and both are cleared when the overlay is dismissed.
	 */
	private boolean isStartDatePickerShown,isEndDatePickerShown;
	
    /**
     * Receives the chosen pair only when okay passes both checks.
     */
    private StartEndDatePickerViewDelegate startEndDatePickerViewDelegate;
	/**
	 * Host layout that the overlay is added to, so the dimming covers the whole host rather than
	 * just this popup; its navigation bar height is also used to place the picker.
	 */
	private EntryRelativeLayout entryRelativeLayout;
	private TextView startDateLabel,endDateLabel;
	TextView startLabel,endLabel;
	Button buttonOkay,buttonCancel;

    //----------------------------------------------------------------
    public StartEndDatePickerView(Context context, Rect frame,Date sDate,Date eDate,StartEndDatePickerViewDelegate s,EntryRelativeLayout er)
    //----------------------------------------------------------------
    {
        super(context, frame);
       
        // Only the white inner view is opaque, so whatever lies behind this view stays visible
        // around the popup.
        setBackgroundColor(Color.TRANSPARENT);
        
        //----------------------------------------------------------------
        // Initialize
        //----------------------------------------------------------------
        startDate = sDate;
        endDate = eDate;
        
        startEndDatePickerViewDelegate = s;
        entryRelativeLayout = er;
		
        //----------------------------------------------------------------
        // Add the white base layout
        //----------------------------------------------------------------
        int popUpWidth = App_UI_Helper.dpToPixels(getTheContext(),600);
        int popUpHeight = App_UI_Helper.dpToPixels(getTheContext(),150);
        
        //-------------------------------
        // FOR FRENCH, Increasing POPUP Width
        //-------------------------------
        String deviceLanguage = AppConstants.getDefaultLanguage(getTheContext());
        // French gets 100dp more popup width; the same language value is checked again below so
        // that the label widths widen as well.
        if  ((deviceLanguage.equalsIgnoreCase("fr")) || (deviceLanguage.equalsIgnoreCase("fr_CA")))
        {
            popUpWidth = App_UI_Helper.dpToPixels(getTheContext(),700);
        }
        //-------------------------------
         
        int x = (int) ((viewWidth() - popUpWidth)/2);
        // Centres the popup: for a 1000px-wide view and a 600px popup at density 1, x = (1000 -
        // 600) / 2 = 200; y is centred the same way.
        int y = (viewHeight() - popUpHeight)/2;
        
        innerView = new  BaseRelativeLayout(getTheContext(),new Rect(x, y, popUpWidth + x, popUpHeight + y));
        innerView.setBackgroundColor(Color.WHITE);
        addView(innerView);
		
        
        //----------------------------------------------------------------
        // Add Stuff to inner view
        //----------------------------------------------------------------
        x = App_UI_Helper.dpToPixels(getTheContext(),40);
		// From here x, y, w and h are reused as a running cursor inside innerView, starting 40dp
		// in from its left and top edges.
		y = App_UI_Helper.dpToPixels(getTheContext(),40);
		int w = App_UI_Helper.dpToPixels(getTheContext(),60);
		// An h of 0 is passed to standardTextView for both labels; the buttons later set h to
		// 40dp.
		int h = 0;
		
        //-------------------------------
        // FOR FRENCH, Increasing startLabel width
        //-------------------------------
		if  ((deviceLanguage.equalsIgnoreCase("fr")) || (deviceLanguage.equalsIgnoreCase("fr_CA")))
        {
			w = App_UI_Helper.dpToPixels(getTheContext(),90);
        }
        //-------------------------------
        
		startLabel = UIUtil.standardTextView(getTheContext(),getResources().getString(R.string.text237), x, y, w, h, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
		startLabel.setTextColor(Color.BLACK);
		innerView.addView(startLabel);
		
		// Each element's left edge is the previous right edge plus a gap: with w at 60dp the start
		// box begins at 40 + 60 + 10 = 110dp.
		x += (w + App_UI_Helper.dpToPixels(getTheContext(),10));
		int boxW = App_UI_Helper.dpToPixels(getTheContext(),120);
		int boxH = App_UI_Helper.dpToPixels(getTheContext(),30);
		// The box is raised 5dp above the label row; its 120 by 30dp size is reused for the end
		// box.
		BaseRelativeLayout baseR = new BaseRelativeLayout(getTheContext(), new Rect(x, y - App_UI_Helper.dpToPixels(getTheContext(),5), boxW + x, boxH + y - App_UI_Helper.dpToPixels(getTheContext(),5)));
		int a = App_UI_Helper.dpToPixels(getTheContext(),10);
		int b = App_UI_Helper.dpToPixels(getTheContext(),5);
		// The date text sits 10dp in and 5dp down inside the box; takeActionForThisDate reuses the
		// label's position when it replaces the label.
		startDateLabel = UIUtil.standardTextView(getTheContext(),App_UI_Helper.dateString_HavingMonthName(getTheContext() ,startDate),a, b, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
		startDateLabel.setTextColor(Color.BLACK);
		baseR.addView(startDateLabel);
		baseR.setBackgroundColor(AppConstants.GENERAL_COLOR_22);
		// The whole box, not just its text, opens the start picker.
		baseR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				showStartDatePicker();
			}
		});
		innerView.addView(baseR);
		
		x += (baseR.viewWidth() + App_UI_Helper.dpToPixels(getTheContext(),20));
		// One decoded bitmap is shared by both calendar icons, and its pixel width also moves the
		// cursor past the first icon.
		Bitmap cal = BitmapFactory.decodeResource(context.getResources(), R.drawable.calender);
		ImageView startCalenderImageView = new ImageView(getTheContext());
		startCalenderImageView.setImageBitmap(cal);
		startCalenderImageView.setPadding(0, 0, 0, 0);
		innerView.addView(startCalenderImageView);
		App_UI_Helper.setXY(startCalenderImageView, x, y);
		
		// The end label starts 40dp past the start icon's right edge and uses the same width w as
		// the start label.
		x += (cal.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),40));
		endLabel = UIUtil.standardTextView(getTheContext(),getResources().getString(R.string.text238), x, y, w, h, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
		endLabel.setTextColor(Color.BLACK);
		innerView.addView(endLabel);
		
		x += (w + App_UI_Helper.dpToPixels(getTheContext(),10));

		baseR = new BaseRelativeLayout(getTheContext(), new Rect(x, y - App_UI_Helper.dpToPixels(getTheContext(),5), boxW + x, boxH - App_UI_Helper.dpToPixels(getTheContext(),5) + y));
		endDateLabel = UIUtil.standardTextView(getTheContext(),App_UI_Helper.dateString_HavingMonthName(getTheContext() ,endDate),a, b, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
		endDateLabel.setTextColor(Color.BLACK);
		baseR.addView(endDateLabel);
		baseR.setBackgroundColor(AppConstants.GENERAL_COLOR_22);
		baseR.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				//can show endDateLabel date picker
				showEndDatePicker();
			}
		});
		innerView.addView(baseR);
		
		x += (baseR.viewWidth() + App_UI_Helper.dpToPixels(getTheContext(),20));
		ImageView endCalenderImageView = new ImageView(getTheContext());
		endCalenderImageView.setImageBitmap(cal);
		endCalenderImageView.setPadding(0, 0, 0, 0);
		innerView.addView(endCalenderImageView);
		App_UI_Helper.setXY(endCalenderImageView, x, y);
		
		w = App_UI_Helper.dpToPixels(getTheContext(),70);
		// The button row starts 20dp below the end box, but onLayout overrides the buttons' y on
		// every layout pass.
		y = baseR.frame.top + baseR.frame.height() + App_UI_Helper.dpToPixels(getTheContext(),20);
		// Centres two 70dp buttons with a 10dp gap: in a 600dp-wide popup x = (600 - 150) / 2 =
		// 225dp, and cancel then starts at 225 + 70 + 10 = 305dp.
		x = (int) ((innerView.viewWidth() - w*2 - App_UI_Helper.dpToPixels(getTheContext(),10))/2);
	
		h = App_UI_Helper.dpToPixels(getTheContext(),40);
		buttonOkay = UIUtil.standardButton(getTheContext(),getResources().getString(R.string.text293), x, y, w, h, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				okayButtonClicked();
			}
		},16);
		innerView.addView(buttonOkay);
		
		x += (w + App_UI_Helper.dpToPixels(getTheContext(),10));
		buttonCancel = UIUtil.standardButton(getTheContext(),getResources().getString(R.string.text232), x, y, w, h, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelButtonClicked();
			}
		},16);
		innerView.addView(buttonCancel);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        	//Places the two buttons below the row of labels (at least 100dp from the top).
			if(endLabel!=null && startDateLabel!=null && endLabel!=null && endDateLabel!=null && buttonOkay!=null && buttonCancel!=null){
				// setY here replaces the y computed in the constructor on every layout pass, so a
				// change to button placement has to be made here too.
				int bottomMostValue = Math.max(startLabel.getHeight(), startDateLabel.getHeight());
				bottomMostValue = Math.max(endLabel.getHeight(), bottomMostValue);
			    bottomMostValue = Math.max(endDateLabel.getHeight(), bottomMostValue);
			    bottomMostValue = Math.max(App_UI_Helper.dpToPixels(getTheContext(),100), bottomMostValue);
				buttonOkay.setY((float) bottomMostValue);
				buttonCancel.setY((float) bottomMostValue);
	        }
			
			if (transparentView_For_NormalSearch_And_AdvancedSearch != null){
				// The picker lives in the overlay on the host, not in this view, so its top adds
				// the navigation bar height, this view's y and the popup's y, then 15dp more.
				int y = (int) (entryRelativeLayout.appNavigationBar.getHeight() + getY() + innerView.getY() + App_UI_Helper.dpToPixels(getTheContext(),15));
				if ( isStartDatePickerShown ){
					
					// The left edge is the start box's x, summed through this view and the popup,
					// then moved 70dp to the left.
					int x = (int) (getX() + innerView.getX() + ((ViewGroup) startDateLabel.getParent()).getX() - App_UI_Helper.dpToPixels(getTheContext(),70));
					App_UI_Helper.setXY(datePicker, x, y);
					
				}else if (isEndDatePickerShown ){
					
					// Same formula, measured against the end box.
					int x = (int) (getX() + innerView.getX() + ((ViewGroup) endDateLabel.getParent()).getX() - App_UI_Helper.dpToPixels(getTheContext(),70));
					App_UI_Helper.setXY(datePicker, x, y);
				}
			}
    }
   
    //----------------------------------------------------------------
    private void showStartDatePicker(){
    //----------------------------------------------------------------
		isStartDatePickerShown = true;
		// The flags are set before the picker is built because its change listener and onLayout
		// both read them.
		isEndDatePickerShown = false;
		
		showDatePicker_WRT_DateLabel(startDateLabel);
	}

    //----------------------------------------------------------------
	private void showEndDatePicker() {
    //----------------------------------------------------------------
		isStartDatePickerShown = false;
		isEndDatePickerShown = true;
		
		showDatePicker_WRT_DateLabel(endDateLabel);
	}
	
    //----------------------------------------------------------------
	private void showDatePicker_WRT_DateLabel( TextView datelabel ){
    //----------------------------------------------------------------

		if(Build.VERSION.SDK_INT >=  Build.VERSION_CODES.LOLLIPOP){

			// API 21 and up inflates the picker from a layout resource; older versions build a
			// default DatePicker.
			datePicker = (DatePicker)View.inflate(getTheContext(), R.layout.datepicker, null);
			
			
		} else{
			datePicker = new DatePicker(getTheContext());

		}

		datePicker.setBackgroundColor(Color.WHITE);
		
		Date date;
		
		// Compares against the current field, which holds the label on screen because
		// takeActionForThisDate reassigns startDateLabel whenever it replaces it.
		if ( datelabel.equals(startDateLabel) )
			date = startDate;
		else
			date = endDate;
			
		 // Opens on the stored date; monthIndex is passed straight in as DatePicker's month
		 // argument, which counts from 0.
		 datePicker.init(Integer.parseInt( (CalendarHelper.yearFromDate(date)) ), CalendarHelper.monthIndex(date), Integer.parseInt( CalendarHelper.dayOfMonthFromDate(date) ), new DatePicker.OnDateChangedListener() {
			
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
					
					// Starts from the current time, so the time of day carries over until
					// takeActionForThisDate runs it through the helper.
					Calendar cal = Calendar.getInstance();
					cal.set(Calendar.YEAR, year);
					cal.set(Calendar.MONTH, monthOfYear);
					cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
					takeActionForThisDate(cal.getTime());
			}
		});
		
		
		// The overlay matches the host's full width and height and is drawn in black at 150 of 255
		// alpha.
		transparentView_For_NormalSearch_And_AdvancedSearch = new BaseRelativeLayout(getTheContext(),new Rect(0,0,entryRelativeLayout.viewWidth(),entryRelativeLayout.viewHeight()));
		transparentView_For_NormalSearch_And_AdvancedSearch.setBackgroundColor(Color.argb(150, 0, 0, 0));
		
		transparentView_For_NormalSearch_And_AdvancedSearch.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
			
				// Any touch that reaches the overlay dismisses it and clears both flags; returning
				// true consumes the touch so it goes no further.
				if ( transparentView_For_NormalSearch_And_AdvancedSearch!=null )
				{
					entryRelativeLayout.removeView(transparentView_For_NormalSearch_And_AdvancedSearch);
					transparentView_For_NormalSearch_And_AdvancedSearch = null;
					
					isStartDatePickerShown = false;
					isEndDatePickerShown = false;
				}
				
				return true;
			}
		});
		
			
			
		transparentView_For_NormalSearch_And_AdvancedSearch.addView(datePicker);
		// Adding to the host rather than to this view is what lets the dimming and the picker
		// extend beyond the popup's bounds.
		entryRelativeLayout.addView(transparentView_For_NormalSearch_And_AdvancedSearch);
	}

    //----------------------------------------------------------------
	private void takeActionForThisDate(Date date) {
    //----------------------------------------------------------------

		if ( isStartDatePickerShown )
		{
			// Stores the picked date after the helper normalises it, then rebuilds the label from
			// the stored value.
			startDate = CalendarHelper.dateBySettingItsTimeToAllZero(date);
			
			// Replaces the label instead of setting its text, keeping its old x and y in the same
			// box; the field is reassigned so later taps and onLayout find the new label.
			BaseRelativeLayout bb = (BaseRelativeLayout)startDateLabel.getParent();
			float xx = startDateLabel.getX();
			float yy = startDateLabel.getY();
			bb.removeView(startDateLabel);
			
			startDateLabel = UIUtil.standardTextView(getTheContext(),App_UI_Helper.dateString_HavingMonthName(getTheContext() ,startDate),(int)xx, (int)yy, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
			startDateLabel.setTextColor(Color.BLACK);
			bb.addView(startDateLabel);
			
		}
		else if ( isEndDatePickerShown )
		{
			// Same replacement, applied to the end date and the end box.
			endDate = CalendarHelper.dateBySettingItsTimeToAllZero(date);
			
			BaseRelativeLayout bb = (BaseRelativeLayout)endDateLabel.getParent();
			float xx = endDateLabel.getX();
			float yy = endDateLabel.getY();
			bb.removeView(endDateLabel);
			
			endDateLabel = UIUtil.standardTextView(getTheContext(),App_UI_Helper.dateString_HavingMonthName(getTheContext() ,endDate),(int)xx, (int)yy, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
			endDateLabel.setTextColor(Color.BLACK);
			bb.addView(endDateLabel);
		}
	}
	
    //----------------------------------------------------------------
    private void okayButtonClicked() {
    //----------------------------------------------------------------
		
		if ( CalendarHelper.isThisDateLessThanOrEqualToOtherDate(startDate, endDate) ){
		  
			// Reached only when start is not after end; the range is then accepted only for a
			// helper day count from 0 to 179, so 179 passes and 180 shows the alert.
			int diff = CalendarHelper.diffInDaysBetweenTwoDates(endDate, startDate);
			if ( diff >= 0 && diff < 180 )
			{
				// The delegate is told before the popup is dismissed.
				startEndDatePickerViewDelegate.startEndDatePickerViewDelegate_DatesChanged(startDate,endDate);
				
				cancelButtonClicked();
			}
			else
				UIUtil.showAlertDialog(getTheContext(),getResources().getString(R.string.text240), null, getResources().getString(R.string.text5),null);    
		}else
			UIUtil.showAlertDialog(getTheContext(),getResources().getString(R.string.text254), null, getResources().getString(R.string.text5),null);    
		
	}
	
    //----------------------------------------------------------------
	private void cancelButtonClicked() {
    //----------------------------------------------------------------
        App_UI_Helper.dismissModalView(null, getTheContext());
	}
	
    //----------------------------------------------------------------
    public interface StartEndDatePickerViewDelegate{
    //----------------------------------------------------------------

        //------------------------------------------------
	    public void startEndDatePickerViewDelegate_DatesChanged(Date sDate,Date eDate);
        //------------------------------------------------

    }
    //----------------------------------------------------------------
}
///////////////////////////////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////
