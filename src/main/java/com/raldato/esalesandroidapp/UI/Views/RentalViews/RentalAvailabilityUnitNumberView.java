/*
 * Shows rental availability for a single unit over a date range: a calendar view fills most of the
 * screen, and a bottom row holds the dates, a change button and a scrolling block of daily, weekly
 * and monthly rates. The constructor, a unit picked in the calendar, and new dates from the picker
 * each call refreshNetworkCall. That method runs the availability query, then the pricing query
 * only if the first succeeds, then refreshUI only if both succeed, which rebuilds the inner
 * layout. The unit number, the two dates and the two data objects are fields shared by these steps
 * and read by the asynchronous callbacks when they fire. Requests to show customer details are
 * passed on to the owner's delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.RentalViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityUnitNumberDO;
import com.raldato.esalesandroidapp.DataObjects.RentalPricingDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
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
 * Acts as the delegate of both the calendar view it builds and the date picker it presents, so
 * their events arrive through the override methods below.
 */
public class RentalAvailabilityUnitNumberView extends AppTabBarItemContentView implements RentalAvailability_ModelNumber_UnitNumber_CalendarView.RentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate, StartEndDatePickerView.StartEndDatePickerViewDelegate {
    /**
     * Holds every widget refreshUI builds except the calendar; each refresh removes it and
     * replaces it with a new, empty layout sized to this view.
     */
    private BaseRelativeLayout innerViewToThisView;

    /**
     * Owner that receives the customer-details requests forwarded from the calendar view.
     */
    private RentalAvailabilityUnitNumberViewDelegate rentalAvailabilityUnitNumberViewDelegate;


    /**
     * Added straight to this view, not to innerViewToThisView, so dropping the inner layout does
     * not remove it; prepare and the no-availability branch remove it explicitly.
     */
    private RentalAvailability_ModelNumber_UnitNumber_CalendarView rentalAvailability_ModelNumber_UnitNumber_CalendarView;
    private int heightFor_RentalAvailabilityModelNumberCalendarView;
    /**
     * No code in this class assigns the x and y fields, so they keep the int default of 0 and the
     * calendar's frame starts at this view's top-left corner.
     */
    private int xFor_RentalAvailabilityModelNumberCalendarView;
    private int yFor_RentalAvailabilityModelNumberCalendarView;

    private String unitNumber;
    /**
     * A new object replaces this on every refresh; refreshUI reads its result object and unit
     * number after the query completes.
     */
    public RentalAvailabilityUnitNumberDO rentalAvailabilityUnitNumberDO;
    public String modelCode_From_EquipmentDetailsView;
    public String manufacturer_From_EquipmentDetailsView;

    private boolean isStartDatePickerShown;
    private boolean isEndDatePickerShown;
    private Date startDate;
    private Date endDate;
    /**
     * Created only by a successful refreshUI; the picker that updates them can only be opened from
     * the button built in that same pass, so they exist by the time a date change arrives.
     */
    TextView labelStartDate;
    TextView labelEndDate;
    private EntryRelativeLayout entryRelativeLayout;
    /**
     * True while the no-availability message is shown, false once a calendar and rates are built.
     */
    public boolean doIHaveErrorShownRightNow;
    private RentalPricingDO rentalPricingDO;
    /**
     * Time of the last accepted change-button tap, on the SystemClock.elapsedRealtime clock, used
     * to ignore repeat taps.
     */
    private long mLastClickTime = 0;
    /**
     * A field rather than a local so the layout listeners read its value when they run; once
     * refreshUI finishes it holds the y of the last rate row, so any listener that fires later
     * sizes the content to that row.
     */
    int finalY = 0;

    /**
     * Example: null dates give a range from today to today plus 6 days, which is 7 days counting
     * both ends. The network call starts right away, so entryRelativeLayout must already be able
     * to host the loading indicator.
     */
    public RentalAvailabilityUnitNumberView(Context context, Rect frame, EntryRelativeLayout entryRelativeLayout, String unitNumber, Date startDate, Date endDate, RentalAvailabilityUnitNumberViewDelegate rentalAvailabilityUnitNumberViewDelegate) {
        super(context, frame);
        this.entryRelativeLayout = entryRelativeLayout;
        this.unitNumber = unitNumber;
        this.rentalAvailabilityUnitNumberViewDelegate = rentalAvailabilityUnitNumberViewDelegate;

        // Without a full date range, default to a week starting today
        if (startDate == null || endDate == null) {
            this.startDate = new Date();
            this.endDate = CalendarHelper.dateByAddingDaysTo(this.startDate, 6);
        } else {
            this.startDate = startDate;
            this.endDate = endDate;
        }

        // Both ends are set to midnight whether they were passed in or defaulted; dates that
        // arrive later from the picker are stored as given.
        this.startDate = CalendarHelper.dateBySettingItsTimeToAllZero(this.startDate);
        this.endDate = CalendarHelper.dateBySettingItsTimeToAllZero(this.endDate);
        refreshNetworkCall();
    }


    @Override
    public View titleView() {
        // The 100dp left padding shifts the centred title to the right within the title area.
        TextView titleView = UIUtil.standardTextView(getTheContext(), this.getResources().getString(R.string.text229), 0, 0, 0, 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        titleView.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);

        return titleView;
    }

    @Override
    public void rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate_UnitNumberSelected(String unitNumber) {
        // Reloads for the newly picked unit and keeps the current date range.
        this.unitNumber = unitNumber;
        refreshNetworkCall();
    }

    @Override
    public void rentalAvailability_ShowCustomerDetailsView(CustomerBO customerBO) {
        // Both overloads pass the request straight to the owner unchanged.
        rentalAvailabilityUnitNumberViewDelegate.rentalAvailabilityUnitNumberView_ShowCustomerDetailsView(customerBO);
    }

    @Override
    public void rentalAvailability_ShowCustomerDetailsView(CustomerBO customerBO, String modelNumber) {
        rentalAvailabilityUnitNumberViewDelegate.rentalAvailabilityUnitNumberView_ShowCustomerDetailsView(customerBO, modelNumber);
    }

    @Override
    public void startEndDatePickerViewDelegate_DatesChanged(Date startDate, Date endDate) {
        // The labels are updated before the reload so they show the new range while it loads; on
        // success refreshUI builds new labels anyway.
        this.startDate = startDate;
        this.endDate = endDate;
        labelStartDate.setText(App_UI_Helper.dateString_HavingMonthName(getTheContext(), startDate));
        labelEndDate.setText(App_UI_Helper.dateString_HavingMonthName(getTheContext(), endDate));

        refreshNetworkCall();
    }

    // Loads the unit availability, then its rental pricing, and rebuilds the UI
    public void refreshNetworkCall() {
        // A fresh request object is made for each call, filled from the logged-in session and the
        // current unit and dates in network format.
        this.rentalAvailabilityUnitNumberDO = new RentalAvailabilityUnitNumberDO();
        rentalAvailabilityUnitNumberDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        rentalAvailabilityUnitNumberDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        rentalAvailabilityUnitNumberDO.unitNumber = unitNumber;
        rentalAvailabilityUnitNumberDO.startDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(startDate);
        rentalAvailabilityUnitNumberDO.endDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(endDate);
        rentalAvailabilityUnitNumberDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();


        // The loading indicator's callback cancels the request and takes the indicator down, which
        // lets the user stop the wait.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                rentalAvailabilityUnitNumberDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
            }
        });
        rentalAvailabilityUnitNumberDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                // Removes the indicator before anything else so it clears on error as well as on
                // success.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);


                // A null errorText means success; only then is pricing requested for the same
                // unit, dates and session.
                if (baseDO.errorText == null) {

                    rentalPricingDO = new RentalPricingDO();
                    rentalPricingDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    rentalPricingDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    rentalPricingDO.unitNumber = unitNumber;
                    rentalPricingDO.startDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(startDate);
                    rentalPricingDO.endDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(endDate);
                    // The rate type is sent as "monthly", yet the response fields read later cover
                    // daily, weekly and monthly.
                    rentalPricingDO.rateType = "monthly";
                    rentalPricingDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    // A second indicator covers the pricing query; its callback cancels this
                    // request instead of the availability one.
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            rentalPricingDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        }
                    });

                    rentalPricingDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);


                            // Only now are both data objects filled, which refreshUI relies on.
                            if (baseDO.errorText == null) {
                                refreshUI();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the screen from both query results: calendar plus rates when the availability result
     * object is present, otherwise a centred message naming the unit.
     */
    private void refreshUI() {
        removeView(innerViewToThisView);
        innerViewToThisView = null;
        innerViewToThisView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, viewWidth(), viewHeight()));
        addView(innerViewToThisView);

        if (rentalAvailabilityUnitNumberDO.rentalAvailabilityUnitNumberBO != null) {
            doIHaveErrorShownRightNow = false;

            // Leaves a 100dp band under the calendar for the date row, whose baseline yBegin sits
            // 80dp above the bottom.
            heightFor_RentalAvailabilityModelNumberCalendarView = innerViewToThisView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 100);

            prepareRentalAvailability_ModelNumber_UnitNumber_CalendarView();

            String language = AppConstants.getDefaultLanguage(getTheContext());
            int xBegin = App_UI_Helper.dpToPixels(getTheContext(), 40);
            int yBegin = innerViewToThisView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 80);
            // Each label in the row is placed 5dp below yBegin; the change button is 10dp above it
            // so its 40dp height straddles the text.
            TextView labelFor = UIUtil.standardTextView(getTheContext(), this.getResources().getString(R.string.text237), xBegin, yBegin + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            labelFor.setTextColor(Color.BLACK);
            innerViewToThisView.addView(labelFor);


            // French labels need more room
            xBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), 20);
            int extraX = (language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("fr_CA")) ? 80 : 40;
            xBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), extraX);

            labelStartDate = UIUtil.standardTextView(getTheContext(), App_UI_Helper.dateString_HavingMonthName(getTheContext(), startDate), xBegin, yBegin + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            labelStartDate.setTextColor(Color.BLACK);
            innerViewToThisView.addView(labelStartDate);

            // Two 40dp steps put the "to" label 80dp after the start date: 180dp in English, 220dp
            // in French.
            xBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), 40);
            xBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), 40);


            TextView labelTo = UIUtil.standardTextView(getTheContext(), this.getResources().getString(R.string.text238), xBegin, yBegin + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            labelTo.setTextColor(Color.BLACK);
            innerViewToThisView.addView(labelTo);

            extraX = (language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("fr_CA")) ? 80 : 40;
            // End date follows 20dp plus the language gap: 240dp in English, 320dp in French; two
            // more 40dp steps then place the button at 320dp or 400dp.
            xBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), 20) + App_UI_Helper.dpToPixels(getTheContext(), extraX);

            labelEndDate = UIUtil.standardTextView(getTheContext(), App_UI_Helper.dateString_HavingMonthName(getTheContext(), endDate), xBegin, yBegin + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            labelEndDate.setTextColor(Color.BLACK);
            innerViewToThisView.addView(labelEndDate);

            xBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), 40);
            xBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), 40);
            // The button is 100dp wide, or 150dp for French.
            int space = (language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("fr_CA")) ? 150 : 100;
            Button buttonChange = UIUtil.standardButton(getTheContext(), this.getResources().getString(R.string.text294), xBegin, yBegin - App_UI_Helper.dpToPixels(getTheContext(), 10), App_UI_Helper.dpToPixels(getTheContext(), space), App_UI_Helper.dpToPixels(getTheContext(), 40), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // mis-clicking prevention, using threshold of 2000 ms
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();

                    changeButtonClicked();
                }
            });

            innerViewToThisView.addView(buttonChange);
            // Rates start 20dp right of the button: 320 + 100 + 20 = 440dp in English. The
            // remaining width is split in two, label column width1 and value column width2 =
            // width1 minus padding; with 1200px left, width1 is 600 and width2 is 600 minus
            // padding.
            int finalXBegin = xBegin + App_UI_Helper.dpToPixels(getTheContext(), space) + App_UI_Helper.dpToPixels(getTheContext(), 20);
            int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_7);
            int width1 = (viewWidth() - finalXBegin) / 2;
            int width2 = ((viewWidth() - finalXBegin) / 2) - padding;
            finalY = yBegin;
            final BaseRelativeLayout rateBasisContentView;
            // The scroll view spans both columns and is moved to finalXBegin once added, so rate
            // rows can scroll when the content layout grows past its height.
            final AppScrollView appScrollView = new AppScrollView(getTheContext());
            appScrollView.setX(0);
            ViewGroup.LayoutParams layoutParams1 = new ViewGroup.LayoutParams(width1 + width2, ViewGroup.LayoutParams.MATCH_PARENT);
            appScrollView.setLayoutParams(layoutParams1);

            // Content starts with this view's full height; RefreshRootView may make it taller but
            // never shorter.
            rateBasisContentView = new BaseRelativeLayout(getTheContext(), new Rect(10, 0, width1 + width2, viewHeight()));
            rateBasisContentView.setBackgroundColor(Color.TRANSPARENT);
            appScrollView.addView(rateBasisContentView);


            innerViewToThisView.addView(appScrollView);
            appScrollView.setX(finalXBegin);
            // The header sits PADDING_10 above yBegin. Its listener right-aligns it to width1:
            // measured 150 with width1 600 gives x = 450, while text wider than width1 is pinned
            // at x = 0.
            TextView en = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text243), 0, yBegin - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), width1 - padding, 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.setX(width1 - Math.min(v.getMeasuredWidth(), width1));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });

            en.setTextColor(Color.BLACK);
            en.setGravity(Gravity.RIGHT);
            rateBasisContentView.addView(en);

            TextView valueView = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text244), width1, yBegin - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), width2, 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // The value header is placed 10dp right of the label column's edge.
                    v.setX(width1 + App_UI_Helper.dpToPixels(getTheContext(), 10));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });
            valueView.setTextColor(Color.BLACK);

            rateBasisContentView.addView(valueView);


            // Rows go daily, weekly, monthly: daily at yBegin + 5dp, then each 20dp lower, so
            // monthly is at yBegin + 45dp. Keys go through localisation; values are shown as
            // returned.
            finalY = yBegin + App_UI_Helper.dpToPixels(getTheContext(), 5);
            TextView english1 = UIUtil.standardTextView(getTheContext(), AppConstants.getLocalisedString(getTheContext(), rentalPricingDO.dailyKey), 0, finalY, width1 - padding, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, new View.OnLayoutChangeListener() {

                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.setX(width1 - Math.min(v.getMeasuredWidth(), width1));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });
            english1.setTextColor(Color.BLACK);
            english1.setGravity(Gravity.RIGHT);
            rateBasisContentView.addView(english1);

            // Created at xBegin, but the listener moves it to width1 + 80dp on each layout, past
            // the value header at width1 + 10dp.
            TextView value1 = UIUtil.standardTextView(getTheContext(), rentalPricingDO.dailyValue, xBegin, finalY, width2, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.setX(width1 + App_UI_Helper.dpToPixels(getTheContext(), 80));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });
            value1.setTextColor(Color.BLACK);
            rateBasisContentView.addView(value1);


            // Every row's listeners read finalY when they run, so after this advance they grow the
            // content to the latest row, not their own.
            finalY = finalY + App_UI_Helper.dpToPixels(getTheContext(), 10) + App_UI_Helper.dpToPixels(getTheContext(), 10);
            TextView english2 = UIUtil.standardTextView(getTheContext(), AppConstants.getLocalisedString(getTheContext(), rentalPricingDO.weeklyKey), 0, finalY, width1 - padding, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.setX(width1 - Math.min(v.getMeasuredWidth(), width1));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });
            english2.setTextColor(Color.BLACK);
            english2.setGravity(Gravity.RIGHT);
            rateBasisContentView.addView(english2);

            TextView deleteValue2 = UIUtil.standardTextView(getTheContext(), rentalPricingDO.weeklyValue, xBegin, finalY, width2, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.setX(width1 + App_UI_Helper.dpToPixels(getTheContext(), 80));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });
            deleteValue2.setTextColor(Color.BLACK);
            rateBasisContentView.addView(deleteValue2);

            finalY = finalY + App_UI_Helper.dpToPixels(getTheContext(), 10) + App_UI_Helper.dpToPixels(getTheContext(), 10);
            TextView english3 = UIUtil.standardTextView(getTheContext(), AppConstants.getLocalisedString(getTheContext(), rentalPricingDO.monthlyKey), 0, finalY, width1 - padding, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.setX(width1 - Math.min(v.getMeasuredWidth(), width1));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });
            english3.setTextColor(Color.BLACK);
            english3.setGravity(Gravity.RIGHT);
            rateBasisContentView.addView(english3);

            TextView deleteValue3 = UIUtil.standardTextView(getTheContext(), rentalPricingDO.monthlyValue, xBegin, finalY, width2, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.setX(width1 + App_UI_Helper.dpToPixels(getTheContext(), 80));
                    RefreshRootView(rateBasisContentView, finalY);
                }
            });
            deleteValue3.setTextColor(Color.BLACK);
            rateBasisContentView.addView(deleteValue3);
            int leftLastPadding = App_UI_Helper.dpToPixels(getTheContext(), 10);
            int lastY = finalY + App_UI_Helper.dpToPixels(getTheContext(), 10);
        } else {
            // The calendar is a direct child of this view, so it is removed here; the inner layout
            // was already rebuilt empty above.
            doIHaveErrorShownRightNow = true;
            removeView(rentalAvailability_ModelNumber_UnitNumber_CalendarView);

            TextView labelForNoRentals = null;

            // The message joins two resource strings around the unit number sent in the request;
            // its listener centres it in this whole view after every layout change.
            labelForNoRentals = UIUtil.standardTextView(getTheContext(), this.getResources().getString(R.string.text292) + " " + rentalAvailabilityUnitNumberDO.unitNumber + " " + this.getResources().getString(R.string.text299), 0, 0, 0, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    App_UI_Helper.setXY(v, (viewWidth() - v.getWidth()) / 2,
                            (viewHeight() - v.getHeight()) / 2);
                }
            });
            labelForNoRentals.setGravity(Gravity.CENTER);
            innerViewToThisView.addView(labelForNoRentals);
        }
    }

    // Grows the content layout so that it reaches down to lastY
    private void RefreshRootView(BaseRelativeLayout rateBasisContentView, int lastY) {
        if (lastY > rateBasisContentView.viewHeight()) {
            // Sets the new size at origin 0,0 and then runs layout on the frame at once, so the
            // scroll view sees the new height without waiting for the next layout pass.
            rateBasisContentView.layoutParams(0, 0, rateBasisContentView.viewWidth(), lastY);
            rateBasisContentView.layout(rateBasisContentView.frame.left, rateBasisContentView.frame.top, rateBasisContentView.frame.right, rateBasisContentView.frame.bottom);

        }
    }

    /**
     * Removes the old calendar before adding the new one, so repeated refreshes do not stack
     * calendars on this view.
     */
    private void prepareRentalAvailability_ModelNumber_UnitNumber_CalendarView() {
        removeView(rentalAvailability_ModelNumber_UnitNumber_CalendarView);

        // The calendar gets the current dates and the filled availability object, with this view
        // as its delegate for unit selection and customer-details requests.
        rentalAvailability_ModelNumber_UnitNumber_CalendarView = new RentalAvailability_ModelNumber_UnitNumber_CalendarView(getTheContext(), new Rect(xFor_RentalAvailabilityModelNumberCalendarView, yFor_RentalAvailabilityModelNumberCalendarView, viewWidth() - xFor_RentalAvailabilityModelNumberCalendarView, yFor_RentalAvailabilityModelNumberCalendarView + heightFor_RentalAvailabilityModelNumberCalendarView), startDate, endDate, null, rentalAvailabilityUnitNumberDO, null, entryRelativeLayout, this, 0, 0, false);
        addView(rentalAvailability_ModelNumber_UnitNumber_CalendarView);


    }


    /**
     * Opens the picker modally with the current range; a confirmed choice returns through
     * startEndDatePickerViewDelegate_DatesChanged, which triggers a reload, so the dismissal
     * callback has nothing to do.
     */
    private void changeButtonClicked() {

        StartEndDatePickerView startOperatingDatePickerView = new StartEndDatePickerView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), startDate, endDate, this, entryRelativeLayout);

        App_UI_Helper.presentThisView_As_ModalView(startOperatingDatePickerView, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
            }
        }, entryRelativeLayout, getTheContext());

    }


    /**
     * Implemented by the owner to show customer details, with or without a model number, when
     * asked from the calendar.
     */
    public interface RentalAvailabilityUnitNumberViewDelegate {
        public void rentalAvailabilityUnitNumberView_ShowCustomerDetailsView(CustomerBO customerBO);

        public void rentalAvailabilityUnitNumberView_ShowCustomerDetailsView(CustomerBO customerBO, String modelNumber);
    }
}
