/*
 * Shows rental availability for one equipment category over a date range, one page at a time. The
 * constructor sets a range from today to six days later, resets the shared office and paging
 * values in AppConstants, and sends the first request. refreshNetworkCall sends the range,
 * category code and page through RentalAvailabilityCategoryDO, and each successful reply rebuilds
 * the whole layout in refreshUI. The page number and page count are static AppConstants fields:
 * the prev and next icons change the page before requesting again, and it is rolled back on cancel
 * or error. The date picker and the embedded calendar view report back through the delegate
 * methods here, and unit selections and customer-detail requests are passed on to this view's own
 * delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.RentalViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityCategoryDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.StartEndDatePickerView;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.Date;

/**
 * Serves as the delegate of both the embedded calendar view and the date picker it opens, so their
 * events all come back to this instance.
 */
public class RentalAvailabilityCategoryCodeView extends AppTabBarItemContentView implements
		RentalAvailability_ModelNumber_UnitNumber_CalendarView.RentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate, StartEndDatePickerView.StartEndDatePickerViewDelegate {
	
	

	/**
	 * Implemented by the owner of this view; a unit selection is reported together with the date
	 * range shown at that moment.
	 */
	public static interface RentalAvailabilityCategoryCodeViewDelegate {
		public void rentalAvailabilityCategoryCodeViewDelegate_UnitNumberSelected(String unitNumber, Date startDate, Date endDate);
		public void rentalAvailabilityCategoryCodeViewDelegate_ShowCustomerDetailsView(CustomerBO customerBO);
		public void rentalAvailabilityCategoryCodeDelegate_ShowCustomerDetailsView(CustomerBO customerBO, String puNumber);
	}
	
	
	private RentalAvailabilityCategoryCodeViewDelegate rentalAvailabilityCategoryCodeViewDelegate;
	
	
	/**
	 * Container that is thrown away and rebuilt on every refresh; it holds the pagination icons,
	 * the date row and the change button, while the calendar view is added to this view itself.
	 */
	private BaseRelativeLayout innerViewToThisView;
	
	/**
	 * Runs only from the success path of the network callback, so by the time it runs NO_OF_PAGES
	 * has already been derived for the current range.
	 */
	private void refreshUI()
	{
		this.removeView(innerViewToThisView);
		innerViewToThisView = null;
		
		innerViewToThisView = new BaseRelativeLayout(getTheContext(), new Rect(0,0,viewWidth(), viewHeight()));
		this.addView(innerViewToThisView);
		
		int horizMargin = 20;
		horizMargin = App_UI_Helper.dpToPixels(getTheContext(), horizMargin);
		
		int verticalMargin = 10;
		verticalMargin = App_UI_Helper.dpToPixels(getTheContext(), verticalMargin);
		
		
		
		//RentalAvailability_ModelNumber_UnitNumber_CalendarView
		this.xFor_RentalAvailabilityModelNumberCalendarView = 0;
		this.yFor_RentalAvailabilityModelNumberCalendarView  = 0;
		// The calendar takes the full height minus 100dp, leaving a band below for the pagination
		// icons and the date row; with a 1000 px container at density 2 it gets 800 px.
		this.heightFor_RentalAvailabilityModelNumberCalendarView = innerViewToThisView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 100);
		prepareRentalAvailability_ModelNumber_UnitNumber_CalendarView();	
		
		
		int prevImageViewX = 40;
		// Both pagination icons sit 10dp below the calendar's bottom edge.
		int prevImageViewY = heightFor_RentalAvailabilityModelNumberCalendarView + App_UI_Helper.dpToPixels(getTheContext(), 10);
		
		prevImageViewX = App_UI_Helper.dpToPixels(getTheContext(), prevImageViewX);
		Bitmap imageviewPrevIcon = BitmapFactory.decodeResource(getResources(),R.drawable.paginationprev);
		imageViewPrev = new ImageView(getTheContext());
		imageViewPrev.setImageBitmap(imageviewPrevIcon);
		App_UI_Helper.setFrame_WithParent_As_RelativeLayout(imageViewPrev, prevImageViewX, prevImageViewY, 60, 60);

		// On page 1 the previous icon is dimmed and disabled; it is rebuilt with the right state
		// on every refresh.
		if (AppConstants.CURR_PAGE_NO  == 1 ) {
			imageViewPrev.setAlpha((float) 0.5);
			imageViewPrev.setEnabled(false);

		} else {
			imageViewPrev.setAlpha((float) 1);
			imageViewPrev.setEnabled(true);
		}

		imageViewPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.e("prev","prev");
				Log.e("currentPageNo bef", String.valueOf(AppConstants.CURR_PAGE_NO));
				// The page is changed before the request; if the request is cancelled or fails, it
				// is restored from the last shown response.
				if (AppConstants.CURR_PAGE_NO != 1) {
					AppConstants.CURR_PAGE_NO = AppConstants.CURR_PAGE_NO -1;
					refreshNetworkCall();
				}
				Log.e("currentPageNo aft", String.valueOf(AppConstants.CURR_PAGE_NO));
			}
		});
		innerViewToThisView.addView(imageViewPrev);

		int nextImageViewY = heightFor_RentalAvailabilityModelNumberCalendarView + App_UI_Helper.dpToPixels(getTheContext(), 10);
		// The next icon sits 70dp in from the right edge; with x set to 0 this is simply the view
		// width minus 70dp.
		int nextImageViewX = viewWidth() - xFor_RentalAvailabilityModelNumberCalendarView - App_UI_Helper.dpToPixels(getTheContext(), 70);

		imageViewNext = new ImageView(getTheContext());
		Bitmap imageviewNextIcon = BitmapFactory.decodeResource(getResources(),R.drawable.paginationnext);
		imageViewNext.setImageBitmap(imageviewNextIcon);
		App_UI_Helper.setFrame_WithParent_As_RelativeLayout(imageViewNext, nextImageViewX, nextImageViewY, 60, 60);

		// The next icon is disabled on the last page, as counted from the first response for this
		// range.
		if (AppConstants.CURR_PAGE_NO  == AppConstants.NO_OF_PAGES ) {
			imageViewNext.setAlpha((float) 0.5);
			imageViewNext.setEnabled(false);

		} else {
			imageViewNext.setAlpha((float) 1);
			imageViewNext.setEnabled(true);
		}

		imageViewNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Log.e("Next","Next");
				Log.e("currentPageNo bef", String.valueOf(AppConstants.CURR_PAGE_NO));
				if (AppConstants .CURR_PAGE_NO != AppConstants.NO_OF_PAGES) {
					AppConstants.CURR_PAGE_NO = AppConstants.CURR_PAGE_NO +1;
					refreshNetworkCall();
				}
				Log.e("currentPageNo aft", String.valueOf(AppConstants.CURR_PAGE_NO));

			}
		});
		innerViewToThisView.addView(imageViewNext);


		// French and French-Canadian labels get wider slots, so the language is read once and
		// tested at each step.
		String deviceLang = AppConstants.getDefaultLanguage(getTheContext());
		int x = 40;
		// The date row sits 50dp above the bottom; the labels are drawn 5dp lower and the button
		// 10dp higher, so they line up.
		int y = innerViewToThisView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 50);
		
		x = App_UI_Helper.dpToPixels(getTheContext(), x);
		
		{
			TextView tempTextView = UIUtil.standardTextView(
					getTheContext(), 
					this.getResources().getString(R.string.text237), 
					x, 
					(y + App_UI_Helper.dpToPixels(getTheContext(), 5)), 
					0, 0, 
					12,
					AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, 
					null
				);
			tempTextView.setTextColor(Color.BLACK);
			innerViewToThisView.addView(tempTextView);
		}
		
		
		
		// Moves past the label: a 20dp gap plus a 40dp slot, or an 80dp slot in French. At density
		// 2 this adds 120 px, or 200 px in French.
		x += (App_UI_Helper.dpToPixels(getTheContext(), 20) + App_UI_Helper.dpToPixels(getTheContext(), ((deviceLang.equalsIgnoreCase("fr") || deviceLang.equalsIgnoreCase("fr_CA")) ? 80 : 40)));
		
		
		{
			TextView tempTextView = UIUtil.standardTextView(
					getTheContext(), 
					App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.startDate),
					x, 
					(y + App_UI_Helper.dpToPixels(getTheContext(), 5)), 
					0, 0, 
					12, 
					AppConstants.FONTNAME_HELVETICA_35_THIN, 
					null
				);
			// Kept so that a date change can update the text without waiting for the rebuild.
			startDateLabel = tempTextView;
			tempTextView.setTextColor(Color.BLACK);
			innerViewToThisView.addView(tempTextView);
		}
		
		
		// Two 40dp steps give the date text an 80dp slot before the next label.
		x += App_UI_Helper.dpToPixels(getTheContext(), 40);
		x += App_UI_Helper.dpToPixels(getTheContext(), 40);
		
		
		{
			TextView tempTextView = UIUtil.standardTextView(
					getTheContext(), 
					this.getResources().getString(R.string.text238), 
					x, 
					(y + App_UI_Helper.dpToPixels(getTheContext(), 5)), 
					0, 0, 
					12, 
					AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, 
					null
				);
			tempTextView.setTextColor(Color.BLACK);
			innerViewToThisView.addView(tempTextView);
		}
		
		
		x += (App_UI_Helper.dpToPixels(getTheContext(), 20) + App_UI_Helper.dpToPixels(getTheContext(), ((deviceLang.equalsIgnoreCase("fr") || deviceLang.equalsIgnoreCase("fr_CA")) ? 80 : 40)));
		
		
		{
			TextView tempTextView = UIUtil.standardTextView(
					getTheContext(), 
					App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.endDate),
					x, 
					(y + App_UI_Helper.dpToPixels(getTheContext(), 5)), 
					0, 0, 
					12, 
					AppConstants.FONTNAME_HELVETICA_35_THIN, 
					null
				);
			endDateLabel = tempTextView;
			tempTextView.setTextColor(Color.BLACK);
			innerViewToThisView.addView(tempTextView);
		}
		
		
		x += App_UI_Helper.dpToPixels(getTheContext(), 40);
		x += App_UI_Helper.dpToPixels(getTheContext(), 40);
		
		
		
		{
			// The button is 100dp wide, or 150dp in French, for the longer caption.
			int w = 100 + (((deviceLang.equalsIgnoreCase("fr") || deviceLang.equalsIgnoreCase("fr_CA")) ? 50 : 0));
			w = App_UI_Helper.dpToPixels(getTheContext(), w);
			Button tempButton = UIUtil.standardButton(
					getTheContext(), 
					this.getResources().getString(R.string.text294), 
					x, 
					(y - App_UI_Helper.dpToPixels(getTheContext(), 10)), 
					w, App_UI_Helper.dpToPixels(getTheContext(), 40), 
					new Button.OnClickListener()
					{
						public void onClick(View v) {
							// ignore repeated taps within two seconds
							if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
					            return;
					        }
					        mLastClickTime = SystemClock.elapsedRealtime();
							changeButtonClicked();
						}
					}
				);
			
			innerViewToThisView.addView(tempButton);
		}
		
		
	}
	
	
	private RentalAvailability_ModelNumber_UnitNumber_CalendarView rentalAvailability_ModelNumber_UnitNumber_CalendarView;
	/**
	 * Builds a fresh calendar view from the current range, the latest request object and the
	 * current page number and count, replacing any earlier one.
	 */
	private void prepareRentalAvailability_ModelNumber_UnitNumber_CalendarView()
	{
		this.removeView(rentalAvailability_ModelNumber_UnitNumber_CalendarView);
		rentalAvailability_ModelNumber_UnitNumber_CalendarView = null;
		
		// The right edge is the width minus the x offset, which keeps the left and right margins
		// equal; with x at 0 the calendar fills the width.
		rentalAvailability_ModelNumber_UnitNumber_CalendarView = new RentalAvailability_ModelNumber_UnitNumber_CalendarView(
				getTheContext(), 
				new Rect(
						xFor_RentalAvailabilityModelNumberCalendarView,
						yFor_RentalAvailabilityModelNumberCalendarView,
						(this.viewWidth() - xFor_RentalAvailabilityModelNumberCalendarView),
						(yFor_RentalAvailabilityModelNumberCalendarView + heightFor_RentalAvailabilityModelNumberCalendarView)
					),
				this.startDate, 
				this.endDate, 
				null, 
				null, 
				this.rentalAvailabilityCategoryDO, 
				this.entryRelativeLayout, 
				this,
				AppConstants.CURR_PAGE_NO, 
				AppConstants.NO_OF_PAGES,
				true
			);
		
			this.addView(rentalAvailability_ModelNumber_UnitNumber_CalendarView);
	}
	
	
	private TextView startDateLabel, endDateLabel;
	
	/**
	 * Opens the picker as a modal with the current dates. The completion callback does nothing,
	 * because new dates arrive through startEndDatePickerViewDelegate_DatesChanged, since this
	 * view is passed as the picker's delegate.
	 */
	private void changeButtonClicked()
	{
	
		// StartEndDatePickerView
		StartEndDatePickerView startEndDatePickerView  = new StartEndDatePickerView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), startDate, endDate, this, entryRelativeLayout
				
				);
		App_UI_Helper.presentThisView_As_ModalView
			(
				startEndDatePickerView 
				, new CallBackHelper()
				{
					@Override
					public void callBack(Object object) {
						
					}
				}
				, entryRelativeLayout
				, getTheContext()
			);
	}
	
	
	private RentalAvailabilityCategoryDO rentalAvailabilityCategoryDO;
	private String categoryCode, categoryDescription;
	
	
	private EntryRelativeLayout entryRelativeLayout;
	
	
	/**
	 * No layout exists until the first response arrives, so the date labels and icons stay null
	 * until then.
	 */
	public RentalAvailabilityCategoryCodeView(Context context,
			Rect frameOfThisView
			, EntryRelativeLayout entryRelativeLayout
			, final String categoryCode
			, final String categoryDescription
			, RentalAvailabilityCategoryCodeViewDelegate rentalAvailabilityCategoryCodeViewDelegate
		) 
	{
		super(context, frameOfThisView);
		
		this.entryRelativeLayout = entryRelativeLayout;

		this.categoryCode = categoryCode;
		this.categoryDescription = categoryDescription;
		this.rentalAvailabilityCategoryCodeViewDelegate = rentalAvailabilityCategoryCodeViewDelegate;
		
		
		this.startDate = new Date();
		// The end is six days after the start, and both are cut to midnight, so the range covers
		// seven calendar days, for example Monday to the following Sunday.
		this.endDate = CalendarHelper.dateByAddingDaysTo(this.startDate, 6);
		
		this.startDate = CalendarHelper.dateBySettingItsTimeToAllZero(this.startDate);
		this.endDate = CalendarHelper.dateBySettingItsTimeToAllZero(this.endDate);
		
		// Clears the shared office selection, so the first request sends an empty currequipoffice.
		AppConstants.CURR_EQUIP_OFC = "";
		AppConstants.CEQUIPOFF_DISPLAY = "";
		AppConstants.isCurrEqpOfcSelected = false;
		AppConstants.NO_OF_PAGES = AppConstants.INVALID_INDEX;
		AppConstants.CURR_PAGE_NO = 1;
		
		// Together with NO_OF_PAGES set to INVALID_INDEX just above, this makes the first
		// successful reply derive the page count.
		this.callingItForTheFirstTime = true;
		
		this.refreshNetworkCall();
		

	}

	@Override
	public View titleView() {
		// The title reads the caption followed by the description and code in parentheses,
		// centred, with 100dp of left padding.
		int paddingRef = App_UI_Helper.dpToPixels(getTheContext(), 100);
		
		TextView tempTextView = UIUtil.standardTextView(
				getTheContext(), 
				this.getResources().getString(R.string.text229) + " ( " + this.categoryDescription + " " + this.categoryCode + " )", 
				0, 0, 
				0, 0, 
				App_UI_Helper.titleView_FontSize(), 
				AppConstants.FONTNAME_HELVETICA_35_THIN,
				null
				);
		tempTextView.setPadding(paddingRef, 0, 0, 0);
		tempTextView.setGravity(Gravity.CENTER);
		tempTextView.setTextColor(Color.BLACK);
		
		
		
		return tempTextView;
	}
	
	
	/**
	 * Time of the last accepted tap on the change button, from SystemClock.elapsedRealtime; it
	 * starts at zero.
	 */
	private long mLastClickTime;
	
	// RentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate
	@Override
	public void rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate_UnitNumberSelected(
			String unitNumberSelected) 
	{
		// Passes the unit on together with the range currently shown, so the receiver gets the
		// same dates that were used for this view's request.
		this.rentalAvailabilityCategoryCodeViewDelegate.rentalAvailabilityCategoryCodeViewDelegate_UnitNumberSelected
			(
				unitNumberSelected, 
				this.startDate, 
				this.endDate
			);
	}
	
	
	@Override
	public void rentalAvailability_ShowCustomerDetailsView(CustomerBO customerBO) {
		
		rentalAvailabilityCategoryCodeViewDelegate.rentalAvailabilityCategoryCodeViewDelegate_ShowCustomerDetailsView(
				customerBO
			);
		
	}
	
	@Override
	public void rentalAvailability_ShowCustomerDetailsView(CustomerBO customerBO, String puNumber) {
	
		// The overload with a puNumber is passed to the differently named delegate method, which
		// takes the extra argument.
		rentalAvailabilityCategoryCodeViewDelegate.rentalAvailabilityCategoryCodeDelegate_ShowCustomerDetailsView(customerBO, puNumber);
		
	}

	/**
	 * Frame values for the calendar view, set in refreshUI and read when the calendar is built and
	 * when the icons are placed below it.
	 */
	private int xFor_RentalAvailabilityModelNumberCalendarView, 
		yFor_RentalAvailabilityModelNumberCalendarView, 
		heightFor_RentalAvailabilityModelNumberCalendarView;

	
	private Date startDate, endDate;
	private boolean isStartDatePickerShown, isEndDatePickerShown;
	
	private boolean isNetworkCallOn;
	private boolean toMakeScrollViewToBottom;
	

	
	// StartEndDatePickerView Delegate
	@Override
	public void startEndDatePickerViewDelegate_DatesChanged(Date newStartDate, Date newEndDate) {
		
		// The labels are updated in place; the full layout is rebuilt when the new response
		// arrives. The page number and page count are reset, so the new range starts on page 1
		// and its count is derived again.
		this.startDate = newStartDate;
		this.endDate = newEndDate;
		AppConstants.CURR_PAGE_NO = 1;
		AppConstants.NO_OF_PAGES = AppConstants.INVALID_INDEX;
		this.callingItForTheFirstTime = true;
		
		// The labels are not null here, because the picker can only be opened from the button that
		// refreshUI builds along with them.
		startDateLabel.setText(App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.startDate));
		endDateLabel.setText(App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.endDate));
		
		// network call
		this.refreshNetworkCall();
	}
	
	
	/**
	 * True from construction or a date change until the first successful reply, which then derives
	 * the page count.
	 */
	private boolean callingItForTheFirstTime;
	/**
	 * The most recent successful response; its pageindex is the page to return to when a later
	 * request is cancelled or fails.
	 */
	private RentalAvailabilityCategoryDO shownRentalAvailabilityCategoryDO;
	/**
	 * Static, so these refer to the icons of whichever instance rebuilt its layout last.
	 */
	public static ImageView imageViewPrev,imageViewNext;

	/**
	 * Starts a request for the current range, category and page, and shows a cancellable loading
	 * indicator until it ends.
	 */
	public void refreshNetworkCall()
	{
		isNetworkCallOn = true;
		
		
		// Each call builds a new request object and replaces the field, so the callbacks below
		// read the object from the latest call.
		this.rentalAvailabilityCategoryDO = new RentalAvailabilityCategoryDO();		
		this.rentalAvailabilityCategoryDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
		this.rentalAvailabilityCategoryDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

		rentalAvailabilityCategoryDO.rentalStartDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(this.startDate);
		rentalAvailabilityCategoryDO.rentalEndDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(this.endDate);
		
		
		rentalAvailabilityCategoryDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
		rentalAvailabilityCategoryDO.currequipoffice = AppConstants.CURR_EQUIP_OFC ;
		rentalAvailabilityCategoryDO.categorycode = this.categoryCode;

		Log.e("currentPageNo Net Call",String.valueOf(AppConstants.CURR_PAGE_NO));
		rentalAvailabilityCategoryDO.pageindex =String.valueOf( AppConstants.CURR_PAGE_NO);
		// The page size is sent as a string and parsed back in the callback to compute the page
		// count.
		rentalAvailabilityCategoryDO.pagesize = String.valueOf( AppConstants.NO_OF_RECORDS_RENTAL_CATEGORY) ;
		

		
		App_UI_Helper.showRemoveLoadingIndicatorView(
				getTheContext(), 
				true, 
				this.entryRelativeLayout, 
				new CallBackHelper()
				{
					@Override
					public void callBack(Object object) {
						// Cancelling stops the request and restores the page number: the page of
						// the last shown response, or 1 if nothing has been shown yet.
						rentalAvailabilityCategoryDO.cancelRequest();
						AppConstants.CURR_PAGE_NO = (shownRentalAvailabilityCategoryDO != null) ? Integer.parseInt(shownRentalAvailabilityCategoryDO.pageindex) : 1;
						App_UI_Helper.showRemoveLoadingIndicatorView(
								getTheContext(), 
								false, 
								entryRelativeLayout, 
								null
							);
					}
					
				}
			);
		rentalAvailabilityCategoryDO.queryTheServer(
				getTheContext(), 
				new BaseDOCallBack()
				{

					@Override
					public void baseDOCallBack(BaseDO object) {
						isNetworkCallOn = false;
						
						// Any reply clears isNetworkCallOn; only a reply without error text
						// updates the shown data and the layout.
						if (object.errorText == null )
						{
							// page count is derived from the first response only
							if(callingItForTheFirstTime) {
								// The count is set only while NO_OF_PAGES still holds
								// INVALID_INDEX from the constructor or a date change. If the
								// first successful response has no rows, the current page is
								// taken as the last.
								if (AppConstants.NO_OF_PAGES == AppConstants.INVALID_INDEX) {
									if (rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO != null && rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.size() > 0) {
										int pagesize = Integer.parseInt(rentalAvailabilityCategoryDO.pagesize);
										// Pages are the total divided by the page size, rounded up
										// by the remainder check below. Example: 45 records with
										// size 20 gives 45/20 = 2, and remainder 5 makes it 3. A
										// size of 0 is treated as 1.
										AppConstants.NO_OF_PAGES = Integer.parseInt(rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(0).TotalRecords) / ((pagesize == 0) ? 1 : pagesize);
										Log.e("noOfPages", String.valueOf(AppConstants.NO_OF_PAGES));
										if (Integer.parseInt(rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(0).TotalRecords) % ((pagesize == 0) ? 1 : pagesize) != 0) {
											AppConstants.NO_OF_PAGES = AppConstants.NO_OF_PAGES + 1;
											Log.e("noOfPages ++", String.valueOf(AppConstants.NO_OF_PAGES));
										}
									} else {
										// With no rows, the count is set to the current page,
										// which disables the next icon.
										AppConstants.NO_OF_PAGES = AppConstants.CURR_PAGE_NO;
									}
								}

								callingItForTheFirstTime = false;
							}
							// Recorded before the rebuild, so later rollbacks return to this page.
							shownRentalAvailabilityCategoryDO = rentalAvailabilityCategoryDO;
							refreshUI();
							
						}
						
						if (object.errorText != null)
						{
							// Undoes the page change made by the prev or next icon. For example,
							// if page 2 is showing and next set the page to 3, a failure sets it
							// back to 2.
							AppConstants.CURR_PAGE_NO = (shownRentalAvailabilityCategoryDO != null) ? Integer.parseInt(shownRentalAvailabilityCategoryDO.pageindex) : 1;
							UIUtil.showAlertDialog(getTheContext(), null, object.errorText, getResources().getString(R.string.text5), null);
						}
						
						// The indicator is removed on both the success path and the error path.
						App_UI_Helper.showRemoveLoadingIndicatorView(
								getTheContext(), 
								false, 
								entryRelativeLayout, 
								null
							);
					}
					
				}
			);
		
		

	}

	

}
