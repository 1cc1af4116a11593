/*
 * Shows rental availability for one model code and manufacturer over a date range. The constructor
 * sets the range to today through six days later and starts a server request through
 * RentalAvailabilityModelsDO. When a response arrives without an error, refreshUI rebuilds the
 * screen: a calendar view fed by that same data object, plus a bottom bar with From/To dates and a
 * Change button. The Change button opens a modal start/end picker, whose delegate callback stores
 * the new dates and fetches again. Selection and customer callbacks from the calendar view are
 * passed up to the outer delegate, with the current dates added when a unit is selected.
 */
package com.raldato.esalesandroidapp.UI.Views.RentalViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityModelsDO;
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
 * Serves as delegate both for the calendar child view it creates and for the date picker it
 * presents, so both call back into this instance.
 */
public class RentalAvailabilityModelNumberView extends AppTabBarItemContentView implements RentalAvailability_ModelNumber_UnitNumber_CalendarView.RentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate, StartEndDatePickerView.StartEndDatePickerViewDelegate {

    private EntryRelativeLayout entryRelativeLayout;
    private Date startDate;
    private Date endDate;
    private TextView startDateLabel;
    private TextView endDateLabel;
    private String modelCode;
    private String manufacturer;

    private boolean isStartDatePickerShown;
    private boolean isEndDatePickerShown;

    private RentalAvailabilityModelsDO rentalAvailabilityModelsDO;

    private RentalAvailability_ModelNumber_UnitNumber_CalendarView rentalAvailability_ModelNumber_UnitNumber_CalendarView;
    /**
     * Left at the default 0 in this class, so the calendar view is placed at the top-left corner
     * of this view.
     */
    private int xFor_RentalAvailabilityModelNumberCalendarView;
    private int yFor_RentalAvailabilityModelNumberCalendarView;
    /**
     * Set in refreshUI to the inner layout height minus 100dp, which keeps a bottom strip free for
     * the date bar.
     */
    private int heightFor_RentalAvailabilityModelNumberCalendarView;

    public interface RentalAvailabilityModelNumberViewDelegate {
        void rentalAvailabilityModelNumberViewDelegate_UnitNumberSelected(String unitNumber, Date startDate, Date endDate);

        void rentalAvailabilityModelNumberViewDelegate_ShowCustomerDetailsView(CustomerBO customerBO);

        void rentalAvailabilityModelNumberViewDelegate_ShowCustomerDetailsView(CustomerBO customerBO, String salesRepIdOfContact);
    }

    /**
     * Not null-checked; every forwarded callback dereferences it directly.
     */
    private RentalAvailabilityModelNumberViewDelegate rentalAvailabilityModelNumberViewDelegate;

    public RentalAvailabilityModelNumberView(Context context, Rect frame, EntryRelativeLayout entryRelativeLayout, String modelCode, String manufacturer, RentalAvailabilityModelNumberViewDelegate rentalAvailabilityModelNumberViewDelegate) {
        super(context, frame);

        this.entryRelativeLayout = entryRelativeLayout;
        this.modelCode = modelCode;
        this.manufacturer = manufacturer;
        this.rentalAvailabilityModelNumberViewDelegate = rentalAvailabilityModelNumberViewDelegate;

        // The end date is derived from the unzeroed start, then both are set to midnight; a start
        // at 15:30 gives an end six days later at 15:30, and both become 00:00, a seven-day
        // inclusive span.
        this.startDate = new Date();
        this.endDate = CalendarHelper.dateByAddingDaysTo(this.startDate, 6);
        this.startDate = CalendarHelper.dateBySettingItsTimeToAllZero(this.startDate);
        this.endDate = CalendarHelper.dateBySettingItsTimeToAllZero(this.endDate);

        // Only the request starts here; the content is built later in refreshUI, once the response
        // succeeds.
        refreshNetworkCall();
    }

    @Override
    public View titleView() {
        // Builds the title as the resource text followed by "( modelCode manufacturer )"; a null
        // code or manufacturer appears as "null" through Java string concatenation.
        TextView titleLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text229)  + " ( " +modelCode+ " " +manufacturer+ " )", 0,0,0,0,
                App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        titleLabel.setPadding(App_UI_Helper.dpToPixels(getTheContext(),100),0,0,0);

        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setTextColor(Color.BLACK);
        return titleLabel;
    }

    @Override
    public void rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate_UnitNumberSelected(String unitNumber) {
        // The calendar reports only the unit number, so the currently chosen range is attached
        // before passing it on.
        rentalAvailabilityModelNumberViewDelegate.rentalAvailabilityModelNumberViewDelegate_UnitNumberSelected(unitNumber, this.startDate, this.endDate);
    }

    @Override
    public void rentalAvailability_ShowCustomerDetailsView(CustomerBO customer) {
        rentalAvailabilityModelNumberViewDelegate.rentalAvailabilityModelNumberViewDelegate_ShowCustomerDetailsView(customer);
    }

    @Override
    public void rentalAvailability_ShowCustomerDetailsView(CustomerBO customer, String salesRepIdOfContact) {
        rentalAvailabilityModelNumberViewDelegate.rentalAvailabilityModelNumberViewDelegate_ShowCustomerDetailsView(customer, salesRepIdOfContact);
    }

    // For Change Button Clicked
    @Override
    public void startEndDatePickerViewDelegate_DatesChanged(Date startDate, Date endDate) {
        // The labels are updated before the fetch so the new range shows while loading. The labels
        // exist only after refreshUI has run, which is the only path that creates the Change
        // button that opens this picker.
        this.startDate = startDate;
        this.endDate = endDate;

        startDateLabel.setText(App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.startDate));
        endDateLabel.setText(App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.endDate));

        refreshNetworkCall();
    }

    /**
     * Starts at 0, so the first click passes the 2-second check once the device has been up for
     * more than two seconds.
     */
    private long mLastClickTime ;

    public void refreshNetworkCall() {
        // A fresh data object is used for each request, and the cancel callback reads this field
        // when it runs, so cancel always targets the newest request.
        this.rentalAvailabilityModelsDO = new RentalAvailabilityModelsDO();
        this.rentalAvailabilityModelsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        this.rentalAvailabilityModelsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        this.rentalAvailabilityModelsDO.modelCode = this.modelCode;
        this.rentalAvailabilityModelsDO.rentalStartDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(this.startDate);
        this.rentalAvailabilityModelsDO.rentalEndDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(this.endDate);
        this.rentalAvailabilityModelsDO.manufacturer = this.manufacturer;
        this.rentalAvailabilityModelsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        this.rentalAvailabilityModelsDO.currequipoffice = "";

        // Shows the loading indicator on the entry layout; its cancel callback aborts the request
        // and removes the indicator.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this.entryRelativeLayout, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                RentalAvailabilityModelNumberView.this.rentalAvailabilityModelsDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalAvailabilityModelNumberView.this.entryRelativeLayout, null);
            }
        });

        this.rentalAvailabilityModelsDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                // On an error the screen is not rebuilt, so the previous content stays, or nothing
                // is shown on the first load. The indicator is removed in both cases.
                if (baseDO.errorText == null) {
                    // refresh the views based on the data in baseDO
                    RentalAvailabilityModelNumberView.this.refreshUI();
                }
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalAvailabilityModelNumberView.this.entryRelativeLayout, null);
            }
        });
    }

    private BaseRelativeLayout innerViewToThisView;

    private void refreshUI() {
        // Drops the previous inner layout so repeated refreshes replace the content instead of
        // stacking it.
        removeView(innerViewToThisView);
        innerViewToThisView = null;
        addView(innerViewToThisView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, viewWidth(), viewHeight())));

        // Model number / unit number calendar view
        this.heightFor_RentalAvailabilityModelNumberCalendarView = innerViewToThisView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 100);
        // The calendar view is added to this view, not to the inner layout, and after it, so it
        // sits above the inner layout and fills all but the bottom 100dp.
        prepareRentalAvailability_ModelNumber_UnitNumber_CalendarView();

        int textField_FontSize =  12;
        // Button + Start Date + Label + End Date
        String deviceLanguage = AppConstants.getDefaultLanguage(getTheContext());
        // From
        int labelX = App_UI_Helper.dpToPixels(getTheContext(), 40);
        // Row baseline 50dp above the bottom; labels are placed 5dp below it, and the 40dp-high
        // button starts 10dp above it.
        int labelY = innerViewToThisView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 50);

        TextView startDateLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text237), labelX, labelY + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, textField_FontSize, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        startDateLabel.setTextColor(Color.BLACK);
        innerViewToThisView.addView(startDateLabel);

        // Start date Value
        // 80 fr text start and end dates is overlaping
        int start_EndDateLabel_Spacing = 40;

        // French text is longer, so the gap after "From" doubles. In dp, the start value sits at
        // 40+20+40 = 100 (English) or 40+20+80 = 140 (French).
        if (deviceLanguage.equalsIgnoreCase("fr") || deviceLanguage.equalsIgnoreCase("fr_CA")) {
            start_EndDateLabel_Spacing = 80;
        }

        labelX = labelX + App_UI_Helper.dpToPixels(getTheContext(), 20) + App_UI_Helper.dpToPixels(getTheContext(), start_EndDateLabel_Spacing);
        TextView startDateValueLabel = UIUtil.standardTextView(getTheContext(), App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.startDate), labelX, labelY + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, textField_FontSize, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        // Kept in a field so a later date change can update the text without rebuilding the view.
        this.startDateLabel = startDateValueLabel;
        this.startDateLabel.setTextColor(Color.BLACK);
        innerViewToThisView.addView(startDateValueLabel);

        // To
        labelX = labelX
                + App_UI_Helper.dpToPixels(getTheContext(), 40) + App_UI_Helper.dpToPixels(getTheContext(), 40);

        // Placed 80dp after the start value, at 180dp (English) or 220dp (French).
        TextView toDateLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text238), labelX, labelY + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, textField_FontSize, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        toDateLabel.setTextColor(Color.BLACK);
        innerViewToThisView.addView(toDateLabel);

        // Start end date label  Spacing
        start_EndDateLabel_Spacing = 40;

        // Same language rule as for the start value. The end value lands at 240dp (English) or
        // 320dp (French), and the Change button 80dp further, at 320dp or 400dp.
        if (deviceLanguage.equalsIgnoreCase("fr") || deviceLanguage.equalsIgnoreCase("fr_CA")) {
            start_EndDateLabel_Spacing = 80;
        }
        // End Date Value
        labelX = labelX + App_UI_Helper.dpToPixels(getTheContext(), 20) + App_UI_Helper.dpToPixels(getTheContext(), start_EndDateLabel_Spacing);

        TextView endDateValueLabel  = UIUtil.standardTextView(getTheContext(), App_UI_Helper.dateString_HavingMonthName(getTheContext(), this.endDate), labelX, labelY + App_UI_Helper.dpToPixels(getTheContext(), 5), 0, 0, textField_FontSize, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        this.endDateLabel = endDateValueLabel;
        this.endDateLabel.setTextColor(Color.BLACK);
        innerViewToThisView.addView(endDateValueLabel);

        // End Date Right 40 gap
        labelX = labelX
                + App_UI_Helper.dpToPixels(getTheContext(), 40) + App_UI_Helper.dpToPixels(getTheContext(), 40);

        // Wider change button for French
        int changeButtonWidth = 100;

        // The French button label needs more room, so the width goes from 100dp to 150dp.
        if (deviceLanguage.equalsIgnoreCase("fr") || deviceLanguage.equalsIgnoreCase("fr_CA")) {
            changeButtonWidth = 150;
        }
        Button changeButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text294), labelX, labelY - App_UI_Helper.dpToPixels(getTheContext(), 10), App_UI_Helper.dpToPixels(getTheContext(), changeButtonWidth), App_UI_Helper.dpToPixels(getTheContext(), 40), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignore repeated clicks within 2 seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000L) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                RentalAvailabilityModelNumberView.this.changeButtonClicked();
            }
        });
        innerViewToThisView.addView(changeButton);
    }

    private void prepareRentalAvailability_ModelNumber_UnitNumber_CalendarView() {
        removeView(rentalAvailability_ModelNumber_UnitNumber_CalendarView);
        // Replaces any earlier calendar view. It receives the current dates and the data object
        // just filled by the response, with this view as its delegate. With x and y at 0, the rect
        // spans the full width and runs down to the reserved height.
        addView(rentalAvailability_ModelNumber_UnitNumber_CalendarView = new RentalAvailability_ModelNumber_UnitNumber_CalendarView(getTheContext(), new Rect(this.xFor_RentalAvailabilityModelNumberCalendarView,
                this.yFor_RentalAvailabilityModelNumberCalendarView,
                viewWidth() - this.xFor_RentalAvailabilityModelNumberCalendarView,
                this.heightFor_RentalAvailabilityModelNumberCalendarView),
                this.startDate,
                this.endDate,
                this.rentalAvailabilityModelsDO, null, null, this.entryRelativeLayout, this, 0, 0, false));
    }

    private void changeButtonClicked() {
        // Opens the picker on the current range; passing this as delegate routes the chosen dates
        // to startEndDatePickerViewDelegate_DatesChanged.
        StartEndDatePickerView startEndDatePickerView = new StartEndDatePickerView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), this.startDate, this.endDate, this, this.entryRelativeLayout);
        // The dismissal callback does nothing, since date changes arrive only through the delegate
        // method.
        App_UI_Helper.presentThisView_As_ModalView(startEndDatePickerView, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
            }
        }, this.entryRelativeLayout, getTheContext());
    }
}
