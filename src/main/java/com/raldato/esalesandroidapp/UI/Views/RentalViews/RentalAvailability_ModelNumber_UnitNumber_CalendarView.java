/*
 * Shows rental availability as a calendar grid. A left column lists each model, unit or category
 * record, and a right column draws green bars for available date ranges and red bars for
 * unavailable ones. The constructor builds a legend, a month/year title and date-column headers
 * whose scale (days, weeks or months) depends on the span. It then calls reRenderBarsScrollView,
 * which rebuilds the scrolling rows from the first non-null of the models, unit-number or category
 * data object. Tapping a red bar opens a popover over the host layout, and its buttons run a
 * customer search whose result goes to the delegate. Two text fields (current equipment office and
 * attachment unit) run a 1-second debounced auto-suggest whose TableView sits in the same dimmed
 * overlay. The field transparentView_For_NormalSearch_And_AdvancedSearch marks that the overlay is
 * open, and finishItAllOff is the single place that closes it.
 */
package com.raldato.esalesandroidapp.UI.Views.RentalViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.BusinessObjects.RentalAvailabilityCategoryBO;
import com.raldato.esalesandroidapp.BusinessObjects.RentalAvailabilityModelsBO;
import com.raldato.esalesandroidapp.BusinessObjects.RentalAvailabilityUnitNumberBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityCategoryDO;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityCurrentEqOfficeAutoSuggestDO;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityModelsDO;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityUnitNumberAttachmentAutoSuggestDO;
import com.raldato.esalesandroidapp.DataObjects.RentalAvailabilityUnitNumberDO;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CalendarHelper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Date;

/**
 * A RelativeLayout-based calendar panel that also acts as delegate for the two auto-suggest
 * TableViews it creates, so row taps in those tables arrive at tableViewDelegate_RowTapped.
 */
public class RentalAvailability_ModelNumber_UnitNumber_CalendarView extends BaseRelativeLayout implements TableViewDelegate {
    /**
     * Callbacks to the hosting screen: a unit number picked from a row's unit box, and a customer
     * found by the popover's buttons, with or without the rental contract number shown in the
     * popover.
     */
    public interface RentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate {
        void rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate_UnitNumberSelected(String unitNumber);
        void rentalAvailability_ShowCustomerDetailsView(CustomerBO customerBO) ;
        void rentalAvailability_ShowCustomerDetailsView(CustomerBO customerBO, String rentalConNo);
    }
    /**
     * Result holder of the latest office auto-suggest search; a new one replaces it on each
     * search, and its key and value lists are indexed by the tapped table row.
     */
    private RentalAvailabilityCurrentEqOfficeAutoSuggestDO rentalAvailabilityCurrentEqOfficeAutoSuggestDO;
    /**
     * Non-null only while the office suggestion table is inside the overlay; the field's touch
     * handler opens a table only when this is null, and finishItAllOff sets it back to null.
     */
    private TableView rentalAvailabilityCurrentEqOfcAutoSuggest_TableView;
    /**
     * Result holder of the latest attachment-unit auto-suggest search; its unitNumbers list is in
     * the same order as the rows of the attachment table.
     */
    private RentalAvailabilityUnitNumberAttachmentAutoSuggestDO rentalAvailabilityUnitNumberAttachmentAutoSuggestDO;
    /**
     * Non-null only while the attachment suggestion table is shown; tableViewDelegate_RowTapped
     * compares the tapped table against it to tell the two tables apart.
     */
    private TableView rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView;
    /**
     * Row index of the row whose red bar was last tapped, decoded from the row's tag;
     * customerDetailsButtonClicked reads it after the popover has closed.
     */
    private int selectedIndex;
    /**
     * Position of the tapped red bar inside its record's unavailable-date lists, decoded from the
     * bar's tag; it indexes the customer, contract, status and date lists in parallel.
     */
    private int selectedIndexOfBarImageView;
    /**
     * First day of the requested range; every bar's x offset is counted in days from this date.
     */
    private Date startDate;
    /**
     * Last day of the requested range as given; in week mode the grid extends past it to
     * endDate_UptilWhichCalendarWillBeShown.
     */
    private Date endDate;
    /**
     * The three data objects are checked in the order models, unit number, category, and the first
     * non-null one decides which kind of row is drawn.
     */
    private RentalAvailabilityModelsDO rentalAvailabilityModelsDO;
    private RentalAvailabilityUnitNumberDO rentalAvailabilityUnitNumberDO;
    private RentalAvailabilityCategoryDO rentalAvailabilityCategoryDO;
    /**
     * Host layout that receives the overlay and popover, supplies the tab bar and navigation bar
     * sizes for popover positioning, and carries the one-shot calledWhenKeyboardHidden hook.
     */
    private EntryRelativeLayout entryRelativeLayout;
    /**
     * Dimmed full-host overlay holding either the bar popover or a suggestion table; while it is
     * set, touches on the text fields are ignored, and touching it closes it via finishItAllOff.
     */
    private BaseRelativeLayout transparentView_For_NormalSearch_And_AdvancedSearch;
    private RentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate;
    /**
     * Replaced by a new instance on every reRenderBarsScrollView, so references held from an
     * earlier render point at detached views.
     */
    public AppScrollView barsScrollView;
    public BaseRelativeLayout barsScrollViewContentView;
    /**
     * Page number and page count handed in by the caller; the category paging in
     * callRentalAvailabilityCategoryDO works on AppConstants values instead.
     */
    private int currentPageNo;
    private int noOfPages;
    /**
     * Bar images decoded once in the constructor and shared by every bar in model and category
     * rows; unit-number rows decode their own per bar.
     */
    private Bitmap redBarBitmap;
    private Bitmap greenBarBitmap;
    /**
     * Minimum row height of 150dp; also the starting value of imagesArrayStartY for each render.
     */
    private int cellHeight;
    private TextView labelAvailable;
    private TextView labelUnAvailable;
    /**
     * Horizontal layout is two columns: the first starts 10dp in and takes 35% of the width for
     * the record labels, and the second starts 5dp after it and holds the calendar headers and
     * bars.
     */
    private int firstX;
    private int firstWidth;
    private int secondX;
    private int secondWidth;
    /**
     * Title labels; label3 and label4 exist only when the range spans two different month/year
     * pairs, which is why onLayout null-checks them.
     */
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    /**
     * The office label, field and clear icon are created only when no unit-number data object is
     * given, so they stay null in unit-number mode.
     */
    TextView labelCEO;
    public RelativeLayout enterCEO;
    public EditText enterCEOTF;
    public ImageView closeImageViewOfEnterCEOView;
    /**
     * Pixel width of one calendar day in the second column; bar x positions and widths are whole
     * multiples of it.
     */
    private int eachDatePixelWidth;
    /**
     * Free-text field for adding an attachment unit; it exists only in unit-number mode and is
     * recreated on each render.
     */
    private EditText attachmentUnitTF;
    /**
     * Header texts for the date columns: single days, week ranges, or month names, depending on
     * the length of the range.
     */
    private ArrayList<String> headersToShow;
    /**
     * Last date the grid covers; it equals endDate except in week mode, where it is rounded up to
     * whole weeks so the last week column is full.
     */
    private Date endDate_UptilWhichCalendarWillBeShown;
    /**
     * Width of one header column; it is also the spacing of the white column lines.
     */
    private int cellWidth;
    private ArrayList<TextView> headerViews;
    /**
     * Top of the bars scroll view, fixed by the constructor below the headers; each render starts
     * the new scroll view here before onLayout moves it.
     */
    private int barsScrollViewY;
    /**
     * One-pixel white vertical lines at the right edge of each header column; the same views are
     * moved into each newly built content view.
     */
    private ArrayList<BaseRelativeLayout> columnLineViews;
    /**
     * Row containers of the unit-number mode, filled on each render of that mode.
     */
    private ArrayList<BaseRelativeLayout> barsScrollViewInternalViews;
    /**
     * Row below the unit rows holding the attachment field and plus icon; onLayout adds its height
     * when placing the scroll view.
     */
    private BaseRelativeLayout attachmentUnitView;
    /**
     * Number of days in a week, the size of one header column in week mode.
     */
    private final int NUMBER_OF_DAYS_IN_A_WEEK = 7;
    /**
     * Row containers are tagged with this base plus the row index, so a tap handler can get the
     * index back by subtracting it.
     */
    private final int BARSSCROLLVIEW_INTERNALVIEWS_START_TAG = 18000;
    /**
     * Red bars are tagged with this base plus their index in the record's unavailable-date lists;
     * tapped_BarImageView subtracts it to get selectedIndexOfBarImageView.
     */
    private final int BARIMAGEVIEW_UNAVAILABLESTARTDATE_START_TAG = 20000;
    private final int POPOVERWIDTH = 272;
    boolean isRentalCategory = false;
    /**
     * Contract number shown in the last popover (a single space when empty), passed to the
     * delegate when the contract details button started the customer search.
     */
    private String rentalContractNo = "";
    /**
     * Every green and red bar created by the current render; onLayout walks this list to set each
     * bar's y.
     */
    ArrayList<ImageView> imagesArrayList;
    /**
     * Height of the last rendered row, at least cellHeight; onLayout places bars relative to it.
     */
    private int imagesArrayStartY;
    /**
     * Popover and suggestion table width of 350dp; as a field initializer it is evaluated right
     * after super(context, frame) returns, before the constructor body runs.
     */
    private final int POPOVERWIDTH_RENTALAVAILABILITYSTATUS = App_UI_Helper.dpToPixels(getTheContext(), 350);
    /**
     * Scroll offset of the bars list at the moment a field was tapped; the office suggestion table
     * adds it to its y.
     */
    private int barsScrollView_Before_AttachmentUnitTFWasTapped;
    /**
     * Handler and runnable of the pending debounced search; cancel_TimerForAutoSuggest removes the
     * runnable so only the last keystroke's search fires.
     */
    private Handler timerForAutoSuggest;
    private Runnable runnable;
    /**
     * True while a data-object request started here is running; text changes in either field do
     * not schedule a new search while it is set.
     */
    private boolean isNetworkCallOn;
    /**
     * Set by contractDetailsButtonClicked so that the customer search callback also passes
     * rentalContractNo; reset once the search answers.
     */
    private boolean isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked;

    /**
     * Builds the static part of the panel in order: legend, month/year title, optional office
     * field, column geometry, date headers, column lines, and finally the first render of the
     * rows. Several handlers cast the context to Activity, and both entryRelativeLayout and the
     * delegate are used without null checks.
     */
    public RentalAvailability_ModelNumber_UnitNumber_CalendarView(Context context, Rect frame, Date startDate, Date endDate, RentalAvailabilityModelsDO rentalAvailabilityModelsDO, RentalAvailabilityUnitNumberDO rentalAvailabilityUnitNumberDO, RentalAvailabilityCategoryDO rentalAvailabilityCategoryDO,  EntryRelativeLayout entryRelativeLayout, RentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate,int currentPageNo, int noOfPages,boolean isRentalCategory) {
        super(context, frame);
        String currentLanguage = AppConstants.getDefaultLanguage(getTheContext());
        this.startDate = startDate;
        this.endDate = endDate;
        this.rentalAvailabilityModelsDO = rentalAvailabilityModelsDO;
        this.rentalAvailabilityUnitNumberDO = rentalAvailabilityUnitNumberDO;
        this.rentalAvailabilityCategoryDO = rentalAvailabilityCategoryDO;
        this.entryRelativeLayout = entryRelativeLayout;
        this.rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate = rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate;
        this.currentPageNo = currentPageNo;
        this.noOfPages = noOfPages;
        this.isRentalCategory = isRentalCategory;
        // Decoded once here so model and category rows can reuse the same bitmaps for every bar.
        redBarBitmap = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.redbar);
        greenBarBitmap = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.greenbar);
        cellHeight = App_UI_Helper.dpToPixels(getTheContext(), 150);

        // Running x and y for the legend row; y is then advanced past the title and headers to
        // give barsScrollViewY.
        int x = App_UI_Helper.dpToPixels(getTheContext(), 20);
        int y = App_UI_Helper.dpToPixels(getTheContext(), 10);

        Bitmap greenIconBM = BitmapFactory.decodeResource(context.getResources(), R.drawable.availableicon);

        ImageView greenIconView = new ImageView(getTheContext());
        greenIconView.setImageBitmap(greenIconBM);
        greenIconView.setPadding(0, 0, 0, 0);
        addView(greenIconView);

        App_UI_Helper.setXY(greenIconView, x, y);

        // Width of each legend label: the PADDING_130 constant in dp for the French language codes
        // fr and fr_CA, 70dp otherwise; the unavailable label adds 20dp more.
        int temp ;
        if (currentLanguage.equalsIgnoreCase("fr") || currentLanguage.equalsIgnoreCase("fr_CA")) {
            temp = AppConstants.PADDING_130;

        } else {
            temp = 70;
        }

        // Legend label placed 5dp right of the green icon with 15-point text.
        labelAvailable = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text235), x + greenIconBM.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 5), y, App_UI_Helper.dpToPixels(getTheContext(), temp), 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        labelAvailable.setTextColor(Color.BLACK);
        // Centres the 15-unit-high label on the icon: if the icon is 40px and 15dp is 30px, the
        // label sits (40-30)/2 = 5px below y.
        labelAvailable.setY(((greenIconBM.getHeight() - App_UI_Helper.dpToPixels(getTheContext(), 15))/ 2) + y);
        addView(labelAvailable);

        // Moves x past the green icon, the 5dp gap and the label width, so the red icon starts
        // where the first legend entry ends.
        x = x + greenIconBM.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 5) + App_UI_Helper.dpToPixels(getTheContext(), temp);
        Bitmap redIconBM = BitmapFactory.decodeResource(context.getResources(), R.drawable.unavailableicon);

        ImageView redIconView = new ImageView(getTheContext());
        redIconView.setImageBitmap(redIconBM);
        redIconView.setPadding(0, 0, 0, 0);
        addView(redIconView);

        App_UI_Helper.setXY(redIconView, x, y);

        labelUnAvailable = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text236), x + redIconBM.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 5), y, App_UI_Helper.dpToPixels(getTheContext(), temp+20), 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        labelUnAvailable.setTextColor(Color.BLACK);
        labelUnAvailable.setY(((redIconBM.getHeight() - App_UI_Helper.dpToPixels(getTheContext(), 15))/ 2) + y);
        addView(labelUnAvailable);

        // With a 1000px-wide view and 10dp = 20px: firstX 20, firstWidth 350, secondWidth
        // 1000-20-350-10 = 620, secondX 20+350+10 = 380.
        firstX = App_UI_Helper.dpToPixels(getTheContext(), 10);
        firstWidth = ((viewWidth() * 35) / 100);

        secondWidth = viewWidth() - (App_UI_Helper.dpToPixels(getTheContext(), 10)) - firstWidth - App_UI_Helper.dpToPixels(getTheContext(), 5);

        secondX = firstX + firstWidth + App_UI_Helper.dpToPixels(getTheContext(), 5);

        // Month names and years for both ends of the range; comparing them decides between a
        // one-pair and a two-pair title.
        String beginMonthDisplay = CalendarHelper.monthFullFormFromDate(context, startDate);
        String beginYearDisplay = CalendarHelper.yearFromDate(startDate);
        String endMonthDisplay = CalendarHelper.monthFullFormFromDate(context, endDate);
        String endYearDisplay = CalendarHelper.yearFromDate(endDate);

        // Same month in the same year shows one "Month Year" pair; otherwise two pairs. All labels
        // start at secondX here, and onLayout later spreads them left to right once their widths
        // are known.
        if (beginMonthDisplay.equals(endMonthDisplay) && beginYearDisplay.equals(endYearDisplay)) {
            label1 = UIUtil.standardTextView(getTheContext(), beginMonthDisplay + " ", secondX, y, 0, 0, 24, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            label1.setTextColor(Color.BLACK);
            addView(label1);

            label2 = UIUtil.standardTextView(getTheContext(), beginYearDisplay, secondX, y, 0, 0, 24, AppConstants.FONTNAME_HELVETICA_NEUE_24_ULTRA_LIGHT, null);
            label2.setTextColor(Color.BLACK);
            addView(label2);

            // Leaves 45dp below the title before the office label or the headers.
            y = y + App_UI_Helper.dpToPixels(getTheContext(), 25) + App_UI_Helper.dpToPixels(getTheContext(), 20);
        } else {
            label1 = UIUtil.standardTextView(getTheContext(), beginMonthDisplay + " ", secondX, y, 0, 0, 24, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            label1.setTextColor(Color.BLACK);
            addView(label1);

            label2 = UIUtil.standardTextView(getTheContext(), beginYearDisplay, secondX, y, 0, 0, 24, AppConstants.FONTNAME_HELVETICA_NEUE_24_ULTRA_LIGHT, null);
            label2.setTextColor(Color.BLACK);
            addView(label2);

            label3 = UIUtil.standardTextView(getTheContext(), endMonthDisplay, secondX, y, 0, 0, 24, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            label3.setTextColor(Color.BLACK);
            addView(label3);

            label4 = UIUtil.standardTextView(getTheContext(), endYearDisplay, secondX, y, 0, 0, 24, AppConstants.FONTNAME_HELVETICA_NEUE_24_ULTRA_LIGHT, null);
            label4.setTextColor(Color.BLACK);
            addView(label4);

            y = y + App_UI_Helper.dpToPixels(getTheContext(), 25) + App_UI_Helper.dpToPixels(getTheContext(), 20);
        }

        // The office filter is offered only when rows do not come from the unit-number data
        // object.
        if(rentalAvailabilityUnitNumberDO == null) {
            labelCEO = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text453), firstX, y, firstWidth, 0, (int) 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            labelCEO.setTextColor(Color.BLACK);
            addView(labelCEO);

            y = y + App_UI_Helper.dpToPixels(getTheContext(), 25);
            // makeThisView returns the container, its EditText and the clear icon in that order;
            // the width is a third of the view minus 5dp. Tapping the clear icon calls
            // callRentalAvailabilityCategoryDO with empty code and name, which drops the office
            // filter and reloads when an office was selected.
            Object[] views = App_UI_Helper.makeThisView(getTheContext(), ((viewWidth() / 3) - (int) App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5)), this, AppConstants.INVALID_INDEX, (int) R.string.text456, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callRentalAvailabilityCategoryDO("", "");
                }
            });
            enterCEO = (RelativeLayout) views[0];
            App_UI_Helper.setXY(enterCEO, firstX, y);

            enterCEOTF = (EditText) views[1];
            // Shows the office chosen earlier, kept in AppConstants across instances of this view.
            enterCEOTF.setText(AppConstants.CEQUIPOFF_DISPLAY);
            enterCEOTF.setMaxLines(1);
            enterCEOTF.setEllipsize(TextUtils.TruncateAt.END);
            closeImageViewOfEnterCEOView = (ImageView) views[2];

            // Opens the dimmed overlay and an empty office suggestion table, but only when that
            // table is not already on screen, so repeated touches do not stack overlays.
            CallBackHelper justExecuteIt = new CallBackHelper() {
                @Override
                public void callBack(Object paramObject) {
                    if (rentalAvailabilityCurrentEqOfcAutoSuggest_TableView == null) {
                        plusIconOf_AttachmentUnitTF_Tapped();
                        ArrayList dataSourceArray = new ArrayList();
                        addTableView(dataSourceArray, "CurrentEqOffice");
                    }
                }
            };

            // Runs once the keyboard is down: saves the list's scroll offset for table placement,
            // focuses the field, opens the table, shows the keyboard, then clears the host hook so
            // it fires only once.
            CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
                @Override
                public void callBack(Object paramObject) {
                    barsScrollView_Before_AttachmentUnitTFWasTapped = barsScrollView.getScrollY();

                    enterCEOTF.requestFocus();

                    justExecuteIt.callBack(null);

                    App_UI_Helper.showKeyboard((Activity) getTheContext(), enterCEOTF);

                    entryRelativeLayout.calledWhenKeyboardHidden = null;
                }
            };
            enterCEOTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            enterCEOTF.setInputType(InputType.TYPE_CLASS_TEXT);
            // Consumes every touch on the field. If the keyboard is up it is dismissed first and
            // the open sequence runs from the host's keyboard-hidden hook; nothing happens while
            // the overlay is already shown.
            enterCEOTF.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(transparentView_For_NormalSearch_And_AdvancedSearch == null) {
                        if (KeyboardHideShow.getInstance().keyboardIsShown) {
                            entryRelativeLayout.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
                            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
                        } else {
                            calledWhenKeyboardHidden.callBack(null);
                        }
                    }
                    return true;
                }
            });
            enterCEOTF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            enterCEOTF.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Debounce: while no request is running, each change cancels any pending
                    // search and, with 3 or more characters, schedules one 1000ms later. Typing
                    // "abc" then "abcd" quickly sends one search, for "abcd", a second after the
                    // last key.
                    if (!isNetworkCallOn) {
                        cancel_TimerForAutoSuggest();
                        if (s.toString().length() >= 3) {
                            // The no-argument Handler binds to the calling thread's Looper, here
                            // the UI thread running the text watcher.
                            timerForAutoSuggest = new Handler();
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    callBack_TimerForCEOAutoSuggest();
                                }
                            };
                            timerForAutoSuggest.postDelayed(runnable, 1000);
                        }
                    }
                }
            });
            ((ExtendedEditText) enterCEOTF).setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate() {
                @Override
                public void extendedEditTextDelegate_BackPressed() {
                    // Back pressed in the field closes the overlay and its table; returning true
                    // lets the keyboard be dismissed as well.
                    finishItAllOff();
                }

                @Override
                public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
                    return true;
                }
            });
        }

        // Adds 1 so both end days are counted: a range from the 1st to the 7th gives 7 days.
        int totalDays = CalendarHelper.diffInDaysBetweenTwoDates(endDate, startDate)+1;
        // Integer division, so leftover pixels stay unused at the right: 620px over 7 days gives
        // 88px per day, with 4px left over.
        eachDatePixelWidth = secondWidth / totalDays;

        headersToShow = new ArrayList<String>();
        endDate_UptilWhichCalendarWillBeShown = endDate;

        // Header scale: one column per day up to 7 days, one per week up to 35 days, a single
        // month column when start and end are the same day, and one column per month otherwise.
        if (totalDays <= NUMBER_OF_DAYS_IN_A_WEEK) {
            cellWidth = secondWidth/totalDays;
            for (int i = 0; i < totalDays; i++) {
                Date thisDate = CalendarHelper.dateByAddingDaysTo(startDate, i);
                // Day header such as "3 Mar", built from the day of month and the short month
                // name.
                String theDate = CalendarHelper.dayOfMonthFromDate(thisDate) + " " + CalendarHelper.monthShortFormFromDate(context, thisDate);
                headersToShow.add(theDate);
            }
        } else if (totalDays <= 35) {
            // Number of week columns is totalDays divided by 7, rounded up: 10 days gives 1, plus
            // 1 for the remainder, so 2 weeks.
            temp = totalDays / 7;
            if ((totalDays % 7) != 0) {
                temp = temp + 1;
            }

            cellWidth = secondWidth/temp;

            Date beginDateOfWeek = startDate;
            for (int i = 0; i < temp; i++) {
                String beginDay = CalendarHelper.dayOfMonthFromDate(beginDateOfWeek);
                String beginMonth = CalendarHelper.monthShortFormFromDate(context, beginDateOfWeek);
                String theDate = beginDay + " " + beginMonth;

                // Each week label spans the begin day plus 6 days, and the next week begins the
                // day after its end.
                Date endDateOfWeek = CalendarHelper.dateByAddingDaysTo(beginDateOfWeek, 6);
                String endDay = CalendarHelper.dayOfMonthFromDate(endDateOfWeek);
                String endMonth = CalendarHelper.monthShortFormFromDate(context, endDateOfWeek);

                theDate = theDate + " - " + endDay + " " + endMonth;

                headersToShow.add(theDate);

                beginDateOfWeek = CalendarHelper.dateByAddingDaysTo(endDateOfWeek, 1);
            }
            // The grid covers whole weeks, so with 10 days and 2 week columns it runs 14 days from
            // the start date.
            int totalDays1 = 7 * temp;
            endDate_UptilWhichCalendarWillBeShown = CalendarHelper.dateByAddingDaysTo(startDate, totalDays1);

            // The per-day width is recomputed over the whole weeks so bars line up with the week
            // columns: 620px / 14 days = 44px per day.
            eachDatePixelWidth = secondWidth / totalDays1;
            cellWidth = secondWidth/headersToShow.size();
        } else if(CalendarHelper.areTheTwoDatesEqual_InTermsOf_Day_Month_Year(startDate, endDate)) {
            cellWidth = secondWidth;
            headersToShow.add(CalendarHelper.monthShortFormFromDate(context, startDate));
        } else {
            // Works on a copy so stepping through months never changes startDate.
            Date dateWithMonth = new Date(startDate.getTime());
            boolean isGreaterThanOrEqual = true;
            // one header per month until the month of the end date has been passed
            while (isGreaterThanOrEqual) {
                headersToShow.add(CalendarHelper.monthShortFormFromDate(context, dateWithMonth));

                CalendarHelper.noOfDays_OfAMonth_ForDate(dateWithMonth);
                dateWithMonth = CalendarHelper.navigateTo_NextMonth_FromDate(dateWithMonth);

                int year = Integer.parseInt(CalendarHelper.yearFromDate(dateWithMonth));
                int month = CalendarHelper.monthIndex(dateWithMonth);
                int year2 = Integer.parseInt(CalendarHelper.yearFromDate(endDate));
                int month2 = CalendarHelper.monthIndex(endDate);

                // The next month is still within range when its year is earlier than the end year,
                // or when it is the same year and its month index is not greater.
                if ((year <= year2) && ((year != year2) || (month <= month2))) {
                    // repeat
                } else {
                    isGreaterThanOrEqual = false;
                }
            }

            // Month columns share the second column equally, while eachDatePixelWidth keeps the
            // per-day width from the total day count.
            cellWidth = secondWidth/headersToShow.size();
        }

        // Headers are laid left to right from secondX, each cellWidth wide; onLayout later centres
        // each one in its column and fixes its y.
        int headerX = secondX;

        headerViews = new ArrayList<>();
        for (int i = 0; i < headersToShow.size(); i++) {
            String headerString = headersToShow.get(i);
            TextView headerLabel = UIUtil.standardTextView(getTheContext(), headerString, headerX, y + 15, cellWidth, 0, 16, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            headerLabel.setTextColor(Color.BLACK);
            addView(headerLabel);
            headerViews.add(headerLabel);

            headerX = headerX + cellWidth;

            // After the last header, y moves down 50dp; the result becomes the top of the bars
            // scroll view.
            if (i == headersToShow.size()-1) {
                y = y + App_UI_Helper.dpToPixels(getTheContext(), 20);

                y = y + App_UI_Helper.dpToPixels(getTheContext(), 20);
                y = y + App_UI_Helper.dpToPixels(getTheContext(), 10);
            }
        }

        barsScrollViewY = y;

        // One line at the right edge of each column, 1px wide and initially 1px high; each render
        // stretches them to the content height.
        columnLineViews = new ArrayList<BaseRelativeLayout>();
        int tempX = secondX;
        for (int i = 0; i < headersToShow.size(); i++) {
            tempX = tempX + cellWidth;

            BaseRelativeLayout v = new BaseRelativeLayout(getTheContext(), new Rect(tempX, 0, tempX+1, 1));
            v.setBackgroundColor(Color.WHITE);
            columnLineViews.add(v);
        }

        // The first render needs the column geometry, headers and barsScrollViewY computed above.
        reRenderBarsScrollView();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Starts 25dp below the taller of the two legend labels.
        int y = Math.max(labelAvailable.getHeight(), labelUnAvailable.getHeight());
        y = y + App_UI_Helper.dpToPixels(getTheContext(), 25);

        if (labelCEO != null) {
            labelCEO.setY(y);
            y = y + labelCEO.getHeight();
        }

        if (enterCEO != null) {
            enterCEO.setY(y);
            y = y + enterCEO.getHeight();
        }

        // Title label width cap: with secondWidth 620px and 10dp = 20px, each label is capped at
        // 155-20 = 135px.
        int w = (secondWidth / 4) - App_UI_Helper.dpToPixels(getTheContext(), 10);

        if (label1.getWidth() > w) {
            label1.setWidth(w);
        }

        if (label2.getWidth() > w) {
            label2.setWidth(w);
        }

        // Title block height is the tallest title label, but never less than 45dp, so the headers
        // keep a minimum gap below the title.
        int h = Math.max(label1.getHeight(), label2.getHeight());

        if (label3 != null) {
            if (label3.getWidth() > w) {
                label3.setWidth(w);
            }

            h = Math.max(h, label3.getHeight());
        }

        if (label4 != null) {
            if (label4.getWidth() > w) {
                label4.setWidth(w);
            }

            h = Math.max(h, label4.getHeight());
        }

        h = Math.max(h, App_UI_Helper.dpToPixels(getTheContext(), 45));

        // Places the year 5dp after the month, the end month 10dp after the year, and the end year
        // 5dp after the end month.
        int x = (int)(label1.getX() + label1.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 5));
        label2.setX(x);

        x = x + label2.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 10);

        if (label3 != null) {
            label3.setX(x);
            x = x + label3.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 5);
        }

        if (label4 != null) {
            label4.setX(x);
        }

        x = secondX;
        int headerY = h + App_UI_Helper.dpToPixels(getTheContext(), 10);

        int headerViewHeight = 0;
        for (int i = 0; i < headerViews.size(); i++) {
            TextView v = headerViews.get(i);
            // Centres each header in its column: a 60px label in a 155px column is shifted
            // (155-60)/2 = 47px right of the column start.
            v.setX(x + ((cellWidth - v.getWidth())/2));
            v.setY(headerY);

            x = x + cellWidth;
            headerViewHeight = Math.max(headerViewHeight, v.getHeight());
        }
        headerY = headerY + headerViewHeight;

        // In unit-number mode the attachment row's height is added before comparing with the
        // office field stack.
        if (barsScrollView != null) {
            if (attachmentUnitView != null) {
                headerY = headerY + attachmentUnitView.viewHeight();
            }
            barsScrollView.setY(Math.max(y, headerY));

            // Sets the y of every bar to imagesArrayStartY minus the bar height and 40dp.
            // imagesArrayStartY holds the height of the last rendered row, so all rows get the
            // same offset.
            for (int i = 0; i < imagesArrayList.size(); i++) {
                ImageView v = imagesArrayList.get(i);
                y = imagesArrayStartY - (v.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 40));
                v.setY(y);
            }
        }
    }

    @Override
    public void tableViewDelegate_RowTapped(TableView tableView, int rowIndex) {
        if(rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView != null && tableView.equals(rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView)){
            // rowIndex maps straight into unitNumbers because doNormalSearchNetworkCall built the
            // table rows from that list in the same order.
            final String attachmentUnitNoString = rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.unitNumbers.get(rowIndex);
            finishItAllOff();

            // A separate request object for the chosen attachment unit; it shadows the field of
            // the same name, so the field is reached below through the outer-class qualifier.
            final RentalAvailabilityUnitNumberDO rentalAvailabilityUnitNumberDO = new RentalAvailabilityUnitNumberDO();

            // Passes false for the flag on whether the main unit's record may appear in the
            // configuration list.
            rentalAvailabilityUnitNumberDO.dont_Include_RentalAvailabilityUnitNumberBO_OfMain_InConfigurationArray = false;

            rentalAvailabilityUnitNumberDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            rentalAvailabilityUnitNumberDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

            rentalAvailabilityUnitNumberDO.unitNumber = attachmentUnitNoString;

            // The request uses the original range, not the week-rounded end date.
            rentalAvailabilityUnitNumberDO.startDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(startDate);
            rentalAvailabilityUnitNumberDO.endDate = App_UI_Helper.dateString_ToBeSentOverTheNetwork(endDate);

            rentalAvailabilityUnitNumberDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

            // Shows the loading indicator; its cancel callback aborts this request and removes the
            // indicator.
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                @Override
                public void callBack(Object paramObject) {
                    rentalAvailabilityUnitNumberDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                }
            });
            rentalAvailabilityUnitNumberDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                @Override
                public void baseDOCallBack(BaseDO baseDO) {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                    if (baseDO.errorText == null) {
                        // Picks from the response the configuration record whose unit number
                        // matches the chosen one; nothing changes when none matches.
                        RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO = rentalAvailabilityUnitNumberDO.rentalAvailabilityUnitNumberBO_In_Configuration_HavingUnitNumber(attachmentUnitNoString);
                        if (rentalAvailabilityUnitNumberBO != null) {
                            // Appending to the view's own configuration list makes the unit appear
                            // as a new row at the end on re-render, with index one higher than its
                            // list position because the main unit is row 0.
                            RentalAvailability_ModelNumber_UnitNumber_CalendarView.this.rentalAvailabilityUnitNumberDO.configuration_RentalAvailabilityUnitNumberBOs.add(rentalAvailabilityUnitNumberBO);

                            reRenderBarsScrollView();
                        }
                    }
                }
            });
        } else if (rentalAvailabilityCurrentEqOfcAutoSuggest_TableView != null) {
            if(tableView.equals(rentalAvailabilityCurrentEqOfcAutoSuggest_TableView)) {
                // The flag must be set before the call, because callRentalAvailabilityCategoryDO
                // only writes the text into the field when the flag is false.
                AppConstants.isCurrEqpOfcSelected = true;
                // Key and value lists are indexed in parallel with the table rows built in
                // doNormalSearchCEONetworkCall.
                callRentalAvailabilityCategoryDO(rentalAvailabilityCurrentEqOfficeAutoSuggestDO.currentEqpOfficeKey.get(rowIndex), rentalAvailabilityCurrentEqOfficeAutoSuggestDO.currentEqpOfficeValue.get(rowIndex));
            }
        }
    }

    /**
     * These tables have no last-column button, paging or sorting, so these callbacks do nothing.
     */
    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int rowIndex) {

    }

    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNo) {

    }

    @Override
    public void tableViewDelegate_SortColumnTapped(String field, String ascOrDesc) {

    }

    /**
     * Applies a current-equipment-office choice. carCode is the office key and value its display
     * name, and both empty means clear the filter. When no office is marked as selected, it only
     * writes carCode into the field. Otherwise it closes the overlay, updates the shared
     * AppConstants office values and re-queries the models or, failing that, the category data
     * object. The category path also resets paging and updates the previous and next buttons.
     */
    public void callRentalAvailabilityCategoryDO(final String carCode, String value) {

        if(AppConstants.isCurrEqpOfcSelected) {

            // Set before setText below so that the resulting text change does not schedule a new
            // auto-suggest search.
            isNetworkCallOn = true;

            if(AppConstants.isCurrEqpOfcSelected) {
                // An empty code clears the office, so the selected flag is dropped for the next
                // call.
                if(carCode.equalsIgnoreCase("")) {
                    AppConstants.isCurrEqpOfcSelected = false;
                }
            }

            finishItAllOff();
            // Both empty clears the field; otherwise it shows "Name (CODE)", for example "North
            // (N01)", and keeps that text in AppConstants for new instances of the view.
            if(value.equalsIgnoreCase("") && carCode.equalsIgnoreCase("")) {
                AppConstants.CEQUIPOFF_DISPLAY = carCode;
                enterCEOTF.setText(carCode);
            } else {
                AppConstants.CEQUIPOFF_DISPLAY = value+" ("+carCode+")";
                enterCEOTF.setText(value+" ("+carCode+")");
            }

            // The models object is checked before the category object; only one of them is
            // queried.
            if (rentalAvailabilityModelsDO != null) {
                AppConstants.CURR_EQUIP_OFC = carCode;
                rentalAvailabilityModelsDO.currequipoffice = AppConstants.CURR_EQUIP_OFC;
                // Cancelling the indicator also clears isNetworkCallOn so the fields can search
                // again.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object obj) {
                        isNetworkCallOn = false;
                        rentalAvailabilityModelsDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    }
                });

                rentalAvailabilityModelsDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        // Cleared whether the request succeeded or failed; only success re-renders
                        // the rows.
                        isNetworkCallOn = false;
                        if (baseDO.errorText == null) {
                            reRenderBarsScrollView();
                        }
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    }
                });
            } else if (rentalAvailabilityCategoryDO != null) {
                AppConstants.CURR_EQUIP_OFC = carCode;
                // A new office filter restarts the category list at page 1.
                AppConstants.CURR_PAGE_NO = 1;
                rentalAvailabilityCategoryDO.pageindex = String.valueOf(AppConstants.CURR_PAGE_NO);
                rentalAvailabilityCategoryDO.currequipoffice = AppConstants.CURR_EQUIP_OFC;
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object obj) {
                        isNetworkCallOn = false;
                        rentalAvailabilityCategoryDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    }
                });
                rentalAvailabilityCategoryDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        isNetworkCallOn = false;
                        if(baseDO.errorText == null) {
                            // Resets the page count, then recomputes it from the first record's
                            // TotalRecords; when there are no records it stays at INVALID_INDEX.
                            AppConstants.NO_OF_PAGES = AppConstants.INVALID_INDEX;
                            AppConstants.CURR_PAGE_NO = 1;
                            if (AppConstants.NO_OF_PAGES == AppConstants.INVALID_INDEX) {
                                if (rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO != null) {
                                    int recordCount = rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.size();
                                    if (recordCount > 0) {
                                        // Page count is TotalRecords divided by pagesize, rounded
                                        // up, with a pagesize of 0 treated as 1: 45 records at 20
                                        // per page give 2, plus 1 for the remainder 5, so 3 pages.
                                        int pageindex = Integer.parseInt(rentalAvailabilityCategoryDO.pagesize);
                                        AppConstants.NO_OF_PAGES = Integer.parseInt(rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(0).TotalRecords) / (pageindex == 0 ? 1 : pageindex);
                                        Log.e("noOfPages", String.valueOf(AppConstants.NO_OF_PAGES));
                                        if (Integer.parseInt(rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(0).TotalRecords) % (pageindex == 0 ? 1 : pageindex) != 0) {
                                            AppConstants.NO_OF_PAGES++;
                                            Log.e("noOfPages++", String.valueOf(AppConstants.NO_OF_PAGES));
                                        }
                                    }
                                }
                            }
                            // Previous is dimmed to half alpha and disabled on page 1, which is
                            // always the case right after the reset above.
                            if (AppConstants.CURR_PAGE_NO == 1) {
                                RentalAvailabilityCategoryCodeView.imageViewPrev.setAlpha(0.50F);
                                RentalAvailabilityCategoryCodeView.imageViewPrev.setEnabled(false);
                            } else {
                                RentalAvailabilityCategoryCodeView.imageViewPrev.setAlpha(1.0F);
                                RentalAvailabilityCategoryCodeView.imageViewPrev.setEnabled(true);
                            }

                            // Next is disabled when the current page is the last; with a single
                            // page both buttons end up disabled.
                            if (AppConstants.CURR_PAGE_NO == AppConstants.NO_OF_PAGES) {
                                RentalAvailabilityCategoryCodeView.imageViewNext.setAlpha(0.50F);
                                RentalAvailabilityCategoryCodeView.imageViewNext.setEnabled(false);
                            } else {
                                RentalAvailabilityCategoryCodeView.imageViewNext.setAlpha(1.0F);
                                RentalAvailabilityCategoryCodeView.imageViewNext.setEnabled(true);
                            }
                            reRenderBarsScrollView();
                        }
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    }
                });
            }
        } else {
            // Without a selected office the text is set directly, which can start a debounced
            // search through the text watcher.
            enterCEOTF.setText(carCode);
        }
    }

    /**
     * Rebuilds the whole bars list. It removes the old scroll view and creates a new one at
     * barsScrollViewY, sized to the host height minus that top and 150dp. For each record of the
     * active data object it adds a row with four text lines, a unit box, green bars for available
     * ranges and red bars for unavailable ranges. The content height and column lines grow with
     * each row. Unit-number mode adds the attachment row, and the column lines are finally moved
     * into the new content view.
     */
    private void reRenderBarsScrollView() {
        removeView(barsScrollView);

        // Starts a fresh bar list and resets imagesArrayStartY; each row then overwrites it with
        // its own height.
        imagesArrayList = new ArrayList<ImageView>();
        imagesArrayStartY = cellHeight ;
        barsScrollView = new AppScrollView(getTheContext());
        barsScrollView.setX(0);
        barsScrollView.setY(barsScrollViewY);

        // setNestedScrollingEnabled exists on View from API 21, so it is called only there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            barsScrollView.setNestedScrollingEnabled(false);
        }

        // Viewport height example: host 1600px, barsScrollViewY 300px and 150dp = 300px give
        // 1000px.
        barsScrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(), entryRelativeLayout.viewHeight() - barsScrollViewY - App_UI_Helper.dpToPixels(getTheContext(), 150)));
        // The content view starts with the viewport's size and is re-framed after each row to the
        // rows' total height.
        barsScrollViewContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, barsScrollView.getLayoutParams().width, barsScrollView.getLayoutParams().height));
        barsScrollViewContentView.setBackgroundColor(Color.TRANSPARENT);
        barsScrollView.addView(barsScrollViewContentView);
        addView(barsScrollView);

        if (rentalAvailabilityModelsDO != null) {
            int y = 0;
            for (int i = 0; i < rentalAvailabilityModelsDO.rentalAvailabilityModelsBOs.size(); i++) {
                RentalAvailabilityModelsBO rentalAvailabilityModelsBO = rentalAvailabilityModelsDO.rentalAvailabilityModelsBOs.get(i) ;

                // Provisional row frame of cellHeight; the tag 18000 + i lets unit-box and bar
                // taps recover the record index.
                final BaseRelativeLayout baseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(0, y, barsScrollViewContentView.viewWidth(), y + cellHeight));
                baseRelativeLayout.setTag(BARSSCROLLVIEW_INTERNALVIEWS_START_TAG + i);

                barsScrollViewContentView.addView(baseRelativeLayout);

                int leftX = firstX;

                // Model code and manufacturer on the first line, 15dp narrower than the first
                // column.
                TextView categoryLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityModelsBO.modelCode + " " + rentalAvailabilityModelsBO.manufacturer, leftX, App_UI_Helper.dpToPixels(getTheContext(), 5), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                categoryLabel.setTextColor(Color.BLACK);

                baseRelativeLayout.addView(categoryLabel);

                // The listener moves the description to 5dp below the first label's laid-out
                // height each time it is laid out, replacing the y estimated here from values read
                // before layout.
                TextView secondLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityModelsBO.modelDescription, leftX, categoryLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });
                secondLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(secondLabel);

                // Current and owner equipment office lines; the ParseNullEmptyString helper is
                // applied to the value, and each label's listener stacks it under the labels above
                // it.
                TextView thirdLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text453)+" : "+AppConstants.ParseNullEmptyString(rentalAvailabilityModelsBO.currentEquipmentOffice), leftX, (int)categoryLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + secondLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });

                thirdLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(thirdLabel);

                TextView fourthLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text454)+" : "+AppConstants.ParseNullEmptyString(rentalAvailabilityModelsBO.ownerEquipmentOffice), leftX, (int)secondLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });

                fourthLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(fourthLabel);

                // Initial y of the unit box from the label heights read now; the unit label's
                // layout listener re-frames the box once real heights exist.
                int unitNumberViewY = categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 20);
                // Box from the first column's left edge to firstWidth minus leftX minus 5dp, 40dp
                // tall.
                final BaseRelativeLayout unitNumberView = new BaseRelativeLayout(getTheContext(), new Rect(leftX, unitNumberViewY, firstWidth-(leftX)-App_UI_Helper.dpToPixels(getTheContext(), 5), App_UI_Helper.dpToPixels(getTheContext(), 40) + unitNumberViewY));
                unitNumberView.setBackgroundColor(AppConstants.GENERAL_COLOR_22);

                TextView unitNumberLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityModelsBO.unitNumber, 0, 0, firstWidth, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        // Centres the unit number vertically in its box, 10dp from the box's left
                        // edge.
                        App_UI_Helper.setXY(view, App_UI_Helper.dpToPixels(getTheContext(), 10), (unitNumberView.getHeight() - view.getHeight())/2);

                        // The doubled plus is a unary plus on secondLabel's height and does not
                        // change the sum.
                        int y = categoryLabel.getHeight() + +secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 30);

                        // In model rows the box is re-framed 30dp below the first three labels and
                        // 30dp tall.
                        unitNumberView.setFrame(new Rect(firstX, y, firstWidth-(firstX)-App_UI_Helper.dpToPixels(getTheContext(), 5), App_UI_Helper.dpToPixels(getTheContext(), 30) + y));

                    }
                });
                unitNumberLabel.setTextColor(Color.BLACK);
                unitNumberView.addView(unitNumberLabel);
                // Tapping the box passes this row's unit number to the delegate, with "Model"
                // telling tapped_UnitNumberView which list to read.
                unitNumberView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tapped_UnitNumberView((BaseRelativeLayout)v, "Model");
                    }
                });
                baseRelativeLayout.addView(unitNumberView);

                // Day 0 of the calendar starts at secondX; bars are clipped 3dp short of the
                // content view's right edge.
                int offsetOfFirstDate = secondX;
                int starDate_UpToX = barsScrollViewContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 3);

                // Called with the start date and the calendar end; the available and unavailable
                // start and end lists read below are the ones left on the record after this call.
                rentalAvailabilityModelsBO.computeAvailableStartEndDates(startDate, endDate_UptilWhichCalendarWillBeShown);

                for (int j = 0; j < rentalAvailabilityModelsBO.availableStartDates.size(); j++) {
                    Date startDate = rentalAvailabilityModelsBO.availableStartDates.get(j);
                    Date endDate_ = rentalAvailabilityModelsBO.availableEndDates.get(j);

                    // startX counts whole days from the calendar start (the +1 and -1 cancel), and
                    // endX includes the end day. With 44px per day and secondX 380, days 2 to 4
                    // give 380+88 = 468 to 380+5×44 = 600, a 132px bar.
                    int startX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(startDate, this.startDate) + 1 - 1) * eachDatePixelWidth;
                    int endX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(endDate_, this.startDate) + 1) * eachDatePixelWidth;
                    // Clips bars running past the last column to the content view's right edge
                    // minus 3dp.
                    if (endX >= starDate_UpToX) {
                        endX = starDate_UpToX;
                    }

                    ImageView cellImageView = new ImageView(getTheContext());
                    cellImageView.setImageBitmap(greenBarBitmap);
                    cellImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // FIT_XY stretches the bar bitmap to the computed width at its own height.
                    cellImageView.setLayoutParams(new ViewGroup.LayoutParams(endX - startX, greenBarBitmap.getHeight()));
                    // The empty listener makes green bars clickable without doing anything; only
                    // red bars open a popover.
                    cellImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    baseRelativeLayout.addView(cellImageView);

                    imagesArrayList.add(cellImageView);

                    // Initial bar y is 30dp above the unit box; onLayout later replaces the y of
                    // every bar.
                    App_UI_Helper.setXY(cellImageView, startX, (int)unitNumberView.getY() - App_UI_Helper.dpToPixels(getTheContext(), 30));
                }

                for (int j = 0; j < rentalAvailabilityModelsBO.unAvailableStartDates.size(); j++) {
                    Date startDate = rentalAvailabilityModelsBO.unAvailableStartDates.get(j);

                    // An unavailable range that began on or before the calendar start is drawn
                    // from the left edge of the grid, so startX is never left of secondX.
                    if (CalendarHelper.isThisDateLessThanOrEqualToOtherDate(startDate, this.startDate)) {
                        startDate = this.startDate;
                    }

                    Date endDate_ = rentalAvailabilityModelsBO.unAvailableEndDates.get(j);

                    int startX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(startDate, this.startDate) + 1 - 1) * eachDatePixelWidth;
                    int endX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(endDate_, this.startDate) + 1) * eachDatePixelWidth;
                    if (endX >= starDate_UpToX) {
                        endX = starDate_UpToX;
                    }

                    ImageView cellImageView = new ImageView(getTheContext());
                    cellImageView.setImageBitmap(redBarBitmap);
                    cellImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Tag 20000 + j where j is the index within the unavailable lists, which
                    // tapped_BarImageView uses to read that range's customer, contract, status and
                    // dates.
                    cellImageView.setTag(BARIMAGEVIEW_UNAVAILABLESTARTDATE_START_TAG + j);
                    cellImageView.setLayoutParams(new ViewGroup.LayoutParams(endX - startX, redBarBitmap.getHeight()));
                    cellImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tapped_BarImageView((ImageView) view);
                        }
                    });
                    baseRelativeLayout.addView(cellImageView);

                    imagesArrayList.add(cellImageView);
                    App_UI_Helper.setXY(cellImageView, startX, (int)unitNumberView.getY() - App_UI_Helper.dpToPixels(getTheContext(), 30));
                }

                // Row height needed by its content: the four labels, the unit box and 20dp; the
                // row frame uses this or cellHeight, whichever is larger.
                int baseRelativeLayoutActualheight = categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + fourthLabel.getHeight() + unitNumberView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 20);

                baseRelativeLayout.setFrame(new Rect(0, y, barsScrollViewContentView.viewWidth(), y + Math.max(cellHeight, baseRelativeLayoutActualheight))) ;

                imagesArrayStartY = Math.max(cellHeight, baseRelativeLayoutActualheight);

                // y accumulates row heights, and the content view is stretched to it so the scroll
                // view can reach the last row.
                y = y + baseRelativeLayout.viewHeight();
                barsScrollViewContentView.setFrame(new Rect(barsScrollViewContentView.frame.left, barsScrollViewContentView.frame.top, barsScrollViewContentView.frame.right, barsScrollViewContentView.frame.top + y));

                // Column lines are stretched to the content height plus 20dp.
                for (BaseRelativeLayout v: columnLineViews) {
                    v.setFrame(new Rect(v.frame.left, v.frame.top, v.frame.right, v.frame.top + y + App_UI_Helper.dpToPixels(getTheContext(), 20)));
                }
            }
        } else if (rentalAvailabilityUnitNumberDO != null) {
            barsScrollViewInternalViews = new ArrayList<BaseRelativeLayout>();
            ArrayList<RentalAvailabilityUnitNumberBO> arrayToUse = rentalAvailabilityUnitNumberBOs_ArrayToUse();

            int y = 0;
            for (int i = 0; i < arrayToUse.size(); i++) {
                RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO = arrayToUse.get(i);

                final BaseRelativeLayout baseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(0, y, barsScrollViewContentView.viewWidth(), y + cellHeight));
                baseRelativeLayout.setTag(BARSSCROLLVIEW_INTERNALVIEWS_START_TAG + i);

                barsScrollViewContentView.addView(baseRelativeLayout);
                barsScrollViewInternalViews.add(baseRelativeLayout);

                int leftX = firstX;
                TextView categoryLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityUnitNumberBO.modelCode + " " + rentalAvailabilityUnitNumberBO.manufacturer, leftX, App_UI_Helper.dpToPixels(getTheContext(), 5), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                categoryLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(categoryLabel);

                // Description label; its listener moves it under the first label once laid out.
                TextView secondLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityUnitNumberBO.theDescription, leftX, (int)categoryLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });
                secondLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(secondLabel);

                TextView thirdLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text453)+" : "+AppConstants.ParseNullEmptyString(rentalAvailabilityUnitNumberBO.currentEquipmentOffice), leftX, (int)categoryLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + secondLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });
                thirdLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(thirdLabel);

                TextView fourthLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text454)+" : "+AppConstants.ParseNullEmptyString(rentalAvailabilityUnitNumberBO.ownerEquipmentOffice), leftX, (int)secondLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth-App_UI_Helper.dpToPixels(getTheContext(), 15), 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });
                fourthLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(fourthLabel);

                int unitNumberViewY = categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 20);
                final BaseRelativeLayout unitNumberView = new BaseRelativeLayout(getTheContext(), new Rect(leftX, unitNumberViewY, firstWidth-(leftX)-App_UI_Helper.dpToPixels(getTheContext(), 5), App_UI_Helper.dpToPixels(getTheContext(), 40) + unitNumberViewY));
                unitNumberView.setBackgroundColor(AppConstants.GENERAL_COLOR_22);
                TextView unitNumberLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityUnitNumberBO.unitNumber, 0, 0, firstWidth, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        App_UI_Helper.setXY(view, App_UI_Helper.dpToPixels(getTheContext(), 10), (unitNumberView.getHeight() - view.getHeight())/2);

                        // Here the box is re-framed 40dp below the first three labels and stays
                        // 40dp tall.
                        int temp1 = categoryLabel.getHeight() + +secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 40);

                        unitNumberView.setFrame(new Rect(firstX, temp1, firstWidth-(firstX)-App_UI_Helper.dpToPixels(getTheContext(), 5), App_UI_Helper.dpToPixels(getTheContext(), 40) + temp1));

                    }
                });
                unitNumberLabel.setTextColor(Color.BLACK);
                unitNumberView.addView(unitNumberLabel);

                // Rows for configuration units get a delete icon; tapping it removes that unit and
                // re-renders.
                if (rentalAvailabilityUnitNumberBO.isConfiguration) {
                    Bitmap crossIconBM = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.delete);

                    ImageView crossView = new ImageView(getTheContext());
                    crossView.setImageBitmap(crossIconBM);
                    crossView.setPadding(0, 0, 0, 0);
                    crossView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tapped_DeleteImageView((ImageView)v);
                        }
                    });

                    unitNumberView.addView(crossView);

                    // Delete icon right-aligned 5dp from the box edge and centred vertically.
                    App_UI_Helper.setXY(crossView, (unitNumberView.viewWidth() - crossIconBM.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), 5)), (unitNumberView.viewHeight() - crossIconBM.getHeight())/2);
                }

                baseRelativeLayout.addView(unitNumberView);

                int offsetOfFirstDate = secondX;
                int starDate_UpToX = barsScrollViewContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 3);

                rentalAvailabilityUnitNumberBO.computeAvailableStartEndDates(startDate, endDate_UptilWhichCalendarWillBeShown);

                for (int j = 0; j < rentalAvailabilityUnitNumberBO.availableStartDates.size(); j++) {
                    Date startDate = rentalAvailabilityUnitNumberBO.availableStartDates.get(j);

                    Date endDate_ = rentalAvailabilityUnitNumberBO.availableEndDates.get(j);

                    int startX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(startDate, this.startDate) + 1 - 1) * eachDatePixelWidth;
                    int endX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(endDate_, this.startDate) + 1) * eachDatePixelWidth;
                    if (endX >= starDate_UpToX) {
                        endX = starDate_UpToX;
                    }

                    // Bars of this mode decode their own bitmap per bar instead of the shared
                    // ones.
                    Bitmap greenBarBM = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.greenbar);

                    ImageView cellImageView = new ImageView(getTheContext());
                    cellImageView.setImageBitmap(greenBarBM);
                    cellImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    cellImageView.setLayoutParams(new ViewGroup.LayoutParams(endX - startX, greenBarBM.getHeight()));
                    cellImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    baseRelativeLayout.addView(cellImageView);

                    imagesArrayList.add(cellImageView);

                    // In this mode bars start at the unit box's y, with no 30dp offset; onLayout
                    // later repositions them.
                    App_UI_Helper.setXY(cellImageView, startX, (int)unitNumberView.getY());
                }

                for (int j = 0; j < rentalAvailabilityUnitNumberBO.unAvailableStartDates.size(); j++) {
                    Date startDate = rentalAvailabilityUnitNumberBO.unAvailableStartDates.get(j);

                    // Clamps an unavailable range that started before the calendar to the calendar
                    // start, as in model rows.
                    if (CalendarHelper.isThisDateLessThanOrEqualToOtherDate(startDate, this.startDate)) {
                        startDate = this.startDate;
                    }

                    Date endDate_ = rentalAvailabilityUnitNumberBO.unAvailableEndDates.get(j);

                    int startX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(startDate, this.startDate) + 1 - 1) * eachDatePixelWidth;
                    int endX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(endDate_, this.startDate) + 1) * eachDatePixelWidth;
                    if (endX >= starDate_UpToX) {
                        endX = starDate_UpToX;
                    }

                    Bitmap redBarBM = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.redbar);

                    ImageView cellImageView = new ImageView(getTheContext());
                    cellImageView.setImageBitmap(redBarBM);
                    cellImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // Same tag scheme as model rows: 20000 plus the index within this unit's
                    // unavailable lists.
                    cellImageView.setTag(BARIMAGEVIEW_UNAVAILABLESTARTDATE_START_TAG + j);
                    cellImageView.setLayoutParams(new ViewGroup.LayoutParams(endX - startX, redBarBM.getHeight()));
                    cellImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tapped_BarImageView((ImageView)view);
                        }
                    });
                    baseRelativeLayout.addView(cellImageView);

                    imagesArrayList.add(cellImageView);
                    App_UI_Helper.setXY(cellImageView, startX, (int)unitNumberView.getY());
                }

                // Records the row height and makes the row at least cellHeight tall.
                int baseRelativeLayoutActualheight = categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + fourthLabel.getHeight() + unitNumberView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 20);
                imagesArrayStartY = Math.max(cellHeight, baseRelativeLayoutActualheight);

                baseRelativeLayout.setFrame(new Rect(0, y, barsScrollViewContentView.viewWidth(), y + Math.max(cellHeight, baseRelativeLayoutActualheight))) ;

                y = y + baseRelativeLayout.viewHeight();
                barsScrollViewContentView.setFrame(new Rect(barsScrollViewContentView.frame.left, barsScrollViewContentView.frame.top, barsScrollViewContentView.frame.right, barsScrollViewContentView.frame.top + y));

                for (BaseRelativeLayout v: columnLineViews) {
                    v.setFrame(new Rect(v.frame.left, v.frame.top, v.frame.right, v.frame.top + y + App_UI_Helper.dpToPixels(getTheContext(), 20)));
                }
            }

            // Attachment row after the last unit row: it starts 5dp below it and ends 40dp below
            // y, so it is 35dp tall.
            int x = firstX;
            attachmentUnitView = new BaseRelativeLayout(getTheContext(), new Rect(x, y + App_UI_Helper.dpToPixels(getTheContext(), 5), firstWidth-(x)-App_UI_Helper.dpToPixels(getTheContext(), 5), (int) App_UI_Helper.dpToPixels(getTheContext(), 40) + y));
            attachmentUnitView.setBackgroundColor(AppConstants.GENERAL_COLOR_22);

            // Field text is the text242 string followed by the number of unit rows shown: a main
            // unit with two configuration units gives the count 3. The field is 70% of the row
            // width.
            attachmentUnitTF = UIUtil.standardEditText(getTheContext(), getResources().getString(R.string.text242) + " " + arrayToUse.size(), 0, 0, ((attachmentUnitView.viewWidth()*70)/100));
            attachmentUnitTF.setBackgroundColor(Color.TRANSPARENT);
            attachmentUnitView.addView(attachmentUnitTF);

            Bitmap plusIconBM = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.addicon);

            ImageView plusIconView = new ImageView(getTheContext());
            plusIconView.setImageBitmap(plusIconBM);
            plusIconView.setPadding(0, 0, 0, 0);
            attachmentUnitView.addView(plusIconView);

            // Plus icon right-aligned 5dp from the row edge and centred vertically.
            App_UI_Helper.setXY(plusIconView, (attachmentUnitView.viewWidth()-plusIconBM.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), 5)), (attachmentUnitView.viewHeight() - plusIconBM.getHeight())/2);

            // Same open sequence as the office field, but for the attachment suggestion table.
            CallBackHelper justExecuteIt = new CallBackHelper() {
                @Override
                public void callBack(Object paramObject) {
                    if (rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView == null) {
                        plusIconOf_AttachmentUnitTF_Tapped();
                        ArrayList dataSourceArray = new ArrayList();
                        addTableView(dataSourceArray, "UnitNumberAttachment");
                    }
                }
            };

            CallBackHelper calledWhenKeyboardHidden = new CallBackHelper() {
                @Override
                public void callBack(Object paramObject) {

                    barsScrollView_Before_AttachmentUnitTFWasTapped = barsScrollView.getScrollY();

                    attachmentUnitTF.requestFocus();

                    justExecuteIt.callBack(null);

                    App_UI_Helper.showKeyboard((Activity) getTheContext(), attachmentUnitTF);

                    entryRelativeLayout.calledWhenKeyboardHidden = null;
                }
            };
            attachmentUnitTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            attachmentUnitTF.setInputType(InputType.TYPE_CLASS_TEXT);
            // Same touch handling as the office field; in addition, 200ms later on the main
            // thread, the list is scrolled toward its bottom where the attachment row sits.
            attachmentUnitTF.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(transparentView_For_NormalSearch_And_AdvancedSearch == null) {
                        if (KeyboardHideShow.getInstance().keyboardIsShown) {
                            entryRelativeLayout.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
                            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
                        } else {
                            calledWhenKeyboardHidden.callBack(null);
                        }
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    },200);

                    return true;
                }
            });
            attachmentUnitTF.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            attachmentUnitTF.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // Each edit schedules scrollToBottom, 10ms after beforeTextChanged and 50ms
                    // after afterTextChanged, keeping the attachment row in view while typing.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    },10);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // Same 3-character, 1-second debounce as the office field, but it runs the
                    // attachment-unit search.
                    if (!isNetworkCallOn) {
                        cancel_TimerForAutoSuggest();
                        if (s.toString().length() >= 3) {
                            timerForAutoSuggest = new Handler();
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    callBack_TimerForAutoSuggest();
                                }
                            };
                            timerForAutoSuggest.postDelayed(runnable, 1000);
                        }
                    }

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToBottom();
                        }
                    },50);
                }
            });
            ((ExtendedEditText) attachmentUnitTF).setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate() {
                @Override
                public void extendedEditTextDelegate_BackPressed() {
                    // Back pressed closes the overlay; finishItAllOff also clears this field.
                    finishItAllOff();
                }

                @Override
                public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
                    return true;
                }
            });

            // Content height becomes the rows, the attachment row, 200dp and barsScrollViewY,
            // which leaves extra room below the attachment row.
            barsScrollViewContentView.addView(attachmentUnitView);
            y = y + attachmentUnitView.viewHeight() + App_UI_Helper.dpToPixels(getTheContext(), 200);
            y = y + barsScrollViewY;
            barsScrollViewContentView.setFrame(new Rect(barsScrollViewContentView.frame.left, barsScrollViewContentView.frame.top, barsScrollViewContentView.frame.right, barsScrollViewContentView.frame.top + y));

        } else if (rentalAvailabilityCategoryDO != null) {
            int y = 0;
            for (int i = 0; i < rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.size(); i++) {
                RentalAvailabilityCategoryBO rentalAvailabilityCategoryBO = rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(i) ;

                final BaseRelativeLayout baseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(0, y, barsScrollViewContentView.viewWidth(), y + cellHeight));
                baseRelativeLayout.setTag(BARSSCROLLVIEW_INTERNALVIEWS_START_TAG + i);

                barsScrollViewContentView.addView(baseRelativeLayout);

                int leftX = firstX;
                TextView categoryLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityCategoryBO.ModelCode + " " + rentalAvailabilityCategoryBO.Manufacturer, leftX, App_UI_Helper.dpToPixels(getTheContext(), 5), firstWidth, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                categoryLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(categoryLabel);

                TextView secondLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityCategoryBO.ModelDescription, leftX, (int)categoryLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });
                secondLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(secondLabel);

                TextView thirdLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text453)+" : "+AppConstants.ParseNullEmptyString(rentalAvailabilityCategoryBO.currentEquipmentOffice), leftX, (int)secondLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + secondLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });
                thirdLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(thirdLabel);

                // The fourth label starts at the second label's estimated y; its layout listener
                // moves it below the three labels above it.
                TextView fourthLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text454)+" : "+AppConstants.ParseNullEmptyString(rentalAvailabilityCategoryBO.ownerEquipmentOffice), leftX, (int)categoryLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 2), firstWidth, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        view.setY(categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    }
                });
                fourthLabel.setTextColor(Color.BLACK);
                baseRelativeLayout.addView(fourthLabel);

                // Initial unit-box y from the fourth label's current y plus 20dp; the unit label's
                // listener re-frames the box 40dp below the first three labels.
                int unitNumberViewY = (int)fourthLabel.getY() + App_UI_Helper.dpToPixels(getTheContext(), 15) + App_UI_Helper.dpToPixels(getTheContext(), 5);
                final BaseRelativeLayout unitNumberView = new BaseRelativeLayout(getTheContext(), new Rect(leftX, unitNumberViewY, firstWidth-(leftX)-App_UI_Helper.dpToPixels(getTheContext(), 5), App_UI_Helper.dpToPixels(getTheContext(), 40) + unitNumberViewY));
                unitNumberView.setBackgroundColor(AppConstants.GENERAL_COLOR_22);
                TextView unitNumberLabel = UIUtil.standardTextView(getTheContext(), rentalAvailabilityCategoryBO.UnitNumber, 0, 0, firstWidth, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                        App_UI_Helper.setXY(view, App_UI_Helper.dpToPixels(getTheContext(), 10), (unitNumberView.getHeight() - view.getHeight())/2);

                        int temp1 = categoryLabel.getHeight() + +secondLabel.getHeight() + thirdLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 40);

                        unitNumberView.setFrame(new Rect(firstX, temp1, firstWidth-(firstX)-App_UI_Helper.dpToPixels(getTheContext(), 5), App_UI_Helper.dpToPixels(getTheContext(), 40) + temp1));

                    }
                });
                unitNumberLabel.setTextColor(Color.BLACK);
                unitNumberView.addView(unitNumberLabel);
                unitNumberView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "Category" makes tapped_UnitNumberView read the unit number from the
                        // category list.
                        tapped_UnitNumberView((BaseRelativeLayout) v, "Category");
                    }
                });
                baseRelativeLayout.addView(unitNumberView);

                int offsetOfFirstDate = secondX;
                int starDate_UpToX = barsScrollViewContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 3);

                // Same available and unavailable computation as the other modes, over the possibly
                // week-rounded calendar end.
                rentalAvailabilityCategoryBO.computeAvailableStartEndDates(startDate, endDate_UptilWhichCalendarWillBeShown);

                for (int j = 0; j < rentalAvailabilityCategoryBO.availableStartDates.size(); j++) {
                    Date startDate = rentalAvailabilityCategoryBO.availableStartDates.get(j);
                    Date endDate_ = rentalAvailabilityCategoryBO.availableEndDates.get(j);

                    int startX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(startDate, this.startDate) + 1 - 1) * eachDatePixelWidth;
                    int endX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(endDate_, this.startDate) + 1) * eachDatePixelWidth;
                    if (endX >= starDate_UpToX) {
                        endX = starDate_UpToX;
                    }

                    ImageView cellImageView = new ImageView(getTheContext());
                    cellImageView.setImageBitmap(greenBarBitmap);
                    cellImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    cellImageView.setLayoutParams(new ViewGroup.LayoutParams(endX - startX, greenBarBitmap.getHeight()));
                    cellImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    baseRelativeLayout.addView(cellImageView);

                    imagesArrayList.add(cellImageView);

                    App_UI_Helper.setXY(cellImageView, startX, (int)unitNumberView.getY());
                }

                for (int j = 0; j < rentalAvailabilityCategoryBO.UnavailableStartDate.size(); j++) {
                    Date startDate = rentalAvailabilityCategoryBO.UnavailableStartDate.get(j);

                    // Clamps ranges that started before the calendar to its left edge.
                    if (CalendarHelper.isThisDateLessThanOrEqualToOtherDate(startDate, this.startDate)) {
                        startDate = this.startDate;
                    }

                    Date endDate_ = rentalAvailabilityCategoryBO.UnavailableEndDate.get(j);

                    int startX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(startDate, this.startDate) + 1 - 1) * eachDatePixelWidth;
                    int endX = offsetOfFirstDate + (CalendarHelper.diffInDaysBetweenTwoDates(endDate_, this.startDate) + 1) * eachDatePixelWidth;
                    if (endX >= starDate_UpToX) {
                        endX = starDate_UpToX;
                    }

                    ImageView cellImageView = new ImageView(getTheContext());
                    cellImageView.setImageBitmap(redBarBitmap);
                    cellImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    cellImageView.setTag(BARIMAGEVIEW_UNAVAILABLESTARTDATE_START_TAG + j);
                    cellImageView.setLayoutParams(new ViewGroup.LayoutParams(endX - startX, redBarBitmap.getHeight()));
                    cellImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tapped_BarImageView((ImageView)view);
                        }
                    });
                    baseRelativeLayout.addView(cellImageView);

                    imagesArrayList.add(cellImageView);
                    App_UI_Helper.setXY(cellImageView, startX, (int)unitNumberView.getY());
                }

                int baseRelativeLayoutActualheight = categoryLabel.getHeight() + secondLabel.getHeight() + thirdLabel.getHeight() + fourthLabel.getHeight() + unitNumberView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 20);
                imagesArrayStartY = Math.max(cellHeight, baseRelativeLayoutActualheight);

                baseRelativeLayout.setFrame(new Rect(0, y, barsScrollViewContentView.viewWidth(), y + Math.max(cellHeight, baseRelativeLayoutActualheight))) ;

                y = y + baseRelativeLayout.viewHeight();
                barsScrollViewContentView.setFrame(new Rect(barsScrollViewContentView.frame.left, barsScrollViewContentView.frame.top, barsScrollViewContentView.frame.right, barsScrollViewContentView.frame.top + y));

                for (BaseRelativeLayout v : columnLineViews) {
                    v.setFrame(new Rect(v.frame.left, v.frame.top, v.frame.right, v.frame.top + y + App_UI_Helper.dpToPixels(getTheContext(), 20)));
                }
            }

            // Adds 150dp and barsScrollViewY below the last category row.
            y = y + App_UI_Helper.dpToPixels(getTheContext(), 150);
            y = y + barsScrollViewY;
            barsScrollViewContentView.setFrame(new Rect(barsScrollViewContentView.frame.left, barsScrollViewContentView.frame.top, barsScrollViewContentView.frame.right, barsScrollViewContentView.frame.top + y));
        }

        // A view can have only one parent, so each column line is detached from the previous
        // render's content view before being added to the new one, which would otherwise throw.
        for (BaseRelativeLayout v: columnLineViews) {
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }

            barsScrollViewContentView.addView(v);
        }

    }

    /**
     * Scrolls so the content's bottom, minus the bottom padding and 200px, meets the viewport's
     * bottom. With child bottom 3000, padding 0, scrollY 1000 and height 1000, diff is
     * 3000-200-2000 = 800, and a negative diff scrolls up.
     */
    private void scrollToBottom() {
        final int scrollViewChildBottom = barsScrollView.getChildAt(barsScrollView.getChildCount() - 1).getBottom();
        final int scrollViewBottomPaddingBottom = barsScrollView.getPaddingBottom();
        final int scrollViewBottomPaddingBottomWithEditTextHeight = scrollViewBottomPaddingBottom - 200;
        final int scrollViewScrollY = barsScrollView.getScrollY();
        final int scrollViewHeight = barsScrollView.getHeight();
        final int diff = (scrollViewChildBottom + scrollViewBottomPaddingBottomWithEditTextHeight - (scrollViewScrollY + scrollViewHeight));

        barsScrollView.smoothScrollBy(0, diff);
    }

    /**
     * Turns the row tag back into a record index (tag 18003 gives row 3) and sends that record's
     * unit number to the delegate. An unknown calledBy sends an empty string.
     */
    private void tapped_UnitNumberView(BaseRelativeLayout v, String calledBy) {
        BaseRelativeLayout barsScrollViewContentView_InternalView = (BaseRelativeLayout)v.getParent();
        int index = ((Integer)barsScrollViewContentView_InternalView.getTag() - BARSSCROLLVIEW_INTERNALVIEWS_START_TAG);

        String unitNumberString = "";
        if (calledBy.equalsIgnoreCase("Model")) {
            unitNumberString = rentalAvailabilityModelsDO.rentalAvailabilityModelsBOs.get(index).unitNumber;
        } else if (calledBy.equalsIgnoreCase("Category")) {
            unitNumberString = rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(index).UnitNumber;
        }
        rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate.rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate_UnitNumberSelected(unitNumberString);
    }

    /**
     * Opens the details popover for a tapped red bar. It decodes the range index from the bar's
     * tag and the row index from its parent row's tag, then reads the status, customer, contract
     * and dates for that range from the active mode's record. It sizes and clamps the popover to
     * the host and adds it, inside a dimmed overlay, to the host layout. The two indices stay in
     * fields for the popover's buttons.
     */
    private void tapped_BarImageView(ImageView v) {
        selectedIndexOfBarImageView = ((Integer)v.getTag()) - BARIMAGEVIEW_UNAVAILABLESTARTDATE_START_TAG;

        BaseRelativeLayout eachModelBaseRelativeLayout = (BaseRelativeLayout)v.getParent();

        // The bar's parent is the row container, whose tag minus 18000 is the record index.
        selectedIndex = ((Integer)eachModelBaseRelativeLayout.getTag()) - BARSSCROLLVIEW_INTERNALVIEWS_START_TAG;

        RentalAvailabilityModelsBO rentalAvailabilityModelsBO = null;
        if (rentalAvailabilityModelsDO != null) {
            rentalAvailabilityModelsBO = rentalAvailabilityModelsDO.rentalAvailabilityModelsBOs.get(selectedIndex);
        }

        ArrayList<RentalAvailabilityUnitNumberBO> arrayToUse = null;
        if (rentalAvailabilityUnitNumberDO != null) {
            arrayToUse = rentalAvailabilityUnitNumberBOs_ArrayToUse();
        }

        RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO = null;
        if (arrayToUse != null) {
            rentalAvailabilityUnitNumberBO = arrayToUse.get(selectedIndex);
        }

        RentalAvailabilityCategoryBO rentalAvailabilityCategoryBO= null;
        if (rentalAvailabilityCategoryDO != null) {
            rentalAvailabilityCategoryBO = rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(selectedIndex);
        }

        // Status comes from the model record's statusList when it is not empty, or from the unit
        // record. In category mode the model record is null here, so the status stays empty.
        String rentalAvailabilityStatus = "";
        if (rentalAvailabilityModelsDO != null) {
            if (rentalAvailabilityModelsBO != null && !rentalAvailabilityModelsBO.statusList.isEmpty()) {
                rentalAvailabilityStatus = rentalAvailabilityModelsBO.statusList.get(selectedIndexOfBarImageView);
            }
        } else if (rentalAvailabilityUnitNumberDO != null) {
            rentalAvailabilityStatus = rentalAvailabilityUnitNumberBO.statusList.get(selectedIndexOfBarImageView);
        } else {
            if (rentalAvailabilityModelsBO != null && !rentalAvailabilityModelsBO.statusList.isEmpty()) {
                rentalAvailabilityStatus = rentalAvailabilityModelsBO.statusList.get(selectedIndexOfBarImageView);
            }
        }

        String customerName = "";
        if (rentalAvailabilityModelsDO != null) {
            customerName = rentalAvailabilityModelsBO.customerNames.get(selectedIndexOfBarImageView);
        } else if (rentalAvailabilityUnitNumberDO != null) {
            customerName = rentalAvailabilityUnitNumberBO.customerNames.get(selectedIndexOfBarImageView);
        } else {
            customerName = rentalAvailabilityCategoryBO.Customer.get(selectedIndexOfBarImageView);
        }

        // A blocked range with no customer gets a 120dp popover; every other case gets 160dp.
        int heightOfView;
        if (rentalAvailabilityStatus.equalsIgnoreCase(AppConstants.STATUS_BLOCKED)) {
            if (TextUtils.isEmpty(customerName)) {
                heightOfView = App_UI_Helper.dpToPixels(getTheContext(), 120);
            } else {
                heightOfView = App_UI_Helper.dpToPixels(getTheContext(), 160);
            }
        } else {
            heightOfView = App_UI_Helper.dpToPixels(getTheContext(), 160);
        }

        // Converts the bar's position to host coordinates: x adds the tab bar width, row x and bar
        // x; y adds the navigation bar height and this view's y, subtracts the scroll offset, and
        // adds half the popover height. originY is the popover's bottom edge.
        int originX = (int)(entryRelativeLayout.appTabBar.getWidth() + eachModelBaseRelativeLayout.getX() + v.getX());
        int originY = (int)(entryRelativeLayout.appNavigationBar.getHeight() + getY() + (eachModelBaseRelativeLayout.getY() - barsScrollView.getScrollY()) + v.getY() + heightOfView / 2);

        int transparentView_For_NormalSearch_And_AdvancedSearch_x = 0;
        int transparentView_For_NormalSearch_And_AdvancedSearch_y = 0;
        // The overlay covers the whole host with 150/255 black; any touch on it closes the popover
        // through finishItAllOff.
        transparentView_For_NormalSearch_And_AdvancedSearch = new BaseRelativeLayout(getTheContext(), new Rect(transparentView_For_NormalSearch_And_AdvancedSearch_x, transparentView_For_NormalSearch_And_AdvancedSearch_y, entryRelativeLayout.viewWidth(), entryRelativeLayout.viewHeight()));
        transparentView_For_NormalSearch_And_AdvancedSearch.setBackgroundColor(Color.argb(150, 0, 0, 0));
        transparentView_For_NormalSearch_And_AdvancedSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                finishItAllOff();
                return true;
            }
        });

        // Keeps the popover inside the host: when its right edge would pass the width, it is
        // placed 10dp in from the right edge instead.
        if (originX + POPOVERWIDTH_RENTALAVAILABILITYSTATUS > transparentView_For_NormalSearch_And_AdvancedSearch.viewWidth()) {
            originX = transparentView_For_NormalSearch_And_AdvancedSearch.viewWidth() - POPOVERWIDTH_RENTALAVAILABILITYSTATUS - App_UI_Helper.dpToPixels(getTheContext(), 10);
        }

        // When the top would be above the host, the popover is moved down so it starts at 0.
        if (originY - heightOfView < 0) {
            originY = heightOfView;
        }

        BaseRelativeLayout touchBlockerView = new BaseRelativeLayout(getTheContext(), new Rect(originX, originY-heightOfView, originX + POPOVERWIDTH_RENTALAVAILABILITYSTATUS, originY));
        touchBlockerView.setBackgroundColor(Color.WHITE);

        int temp1 = 10;
        int temp2 = 10;
        // An empty customer name becomes a single space, which later counts as no customer when
        // deciding on the customer button.
        if (customerName == null || (customerName instanceof String && customerName.length() == 0)) {
            customerName = " ";
        }
        TextView label1 = UIUtil.standardTextView(getTheContext(), customerName, App_UI_Helper.dpToPixels(getTheContext(), temp1), App_UI_Helper.dpToPixels(getTheContext(), temp2), 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        label1.setTextColor(Color.BLACK);
        touchBlockerView.addView(label1);

        // temp1 and temp2 start as dp values; temp2 now becomes pixels for the next line: 10dp +
        // 20dp + 10dp below the top.
        temp2 = App_UI_Helper.dpToPixels(getTheContext(), temp2) + (int)App_UI_Helper.dpToPixels(getTheContext(), 20) + (int)App_UI_Helper.dpToPixels(getTheContext(), 10);

        // Anything not blocked, including an empty status, shows the rental contract number and
        // gets customer and contract buttons further down.
        if(TextUtils.isEmpty(rentalAvailabilityStatus) || !rentalAvailabilityStatus.equalsIgnoreCase(AppConstants.STATUS_BLOCKED)) {
            String RentalContractNo = "";
            if (rentalAvailabilityModelsDO != null) {
                RentalContractNo = rentalAvailabilityModelsBO.rentalContractNos.get(selectedIndexOfBarImageView);
            } else if (rentalAvailabilityUnitNumberDO != null) {
                RentalContractNo = rentalAvailabilityUnitNumberBO.rentalContractNos.get(selectedIndexOfBarImageView);
            } else {
                RentalContractNo = rentalAvailabilityCategoryBO.RentalContractNo.get(selectedIndexOfBarImageView);
            }
            if (RentalContractNo == null || (RentalContractNo instanceof String && RentalContractNo.length() == 0)) {
                RentalContractNo = " ";
            }

            // Kept for contractDetailsButtonClicked, which passes it on to the delegate.
            rentalContractNo = RentalContractNo;

            String string = getResources().getString(R.string.text302) + ": " + RentalContractNo;
            TextView label_RentalContractNo = UIUtil.standardTextView(getTheContext(), string, App_UI_Helper.dpToPixels(getTheContext(), temp1), temp2, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            label_RentalContractNo.setTextColor(Color.BLACK);
            touchBlockerView.addView(label_RentalContractNo);

            temp2 = temp2 + (int) App_UI_Helper.dpToPixels(getTheContext(), 15) + (int) App_UI_Helper.dpToPixels(getTheContext(), 10);
        }

        // The unavailable start and end dates are taken from the unclipped lists, so the popover
        // shows the real start even when the bar was drawn from the calendar's left edge.
        Date unavailableStart;
        if (rentalAvailabilityModelsDO != null) {
            unavailableStart = rentalAvailabilityModelsBO.unAvailableStartDates.get(selectedIndexOfBarImageView);
        } else if (rentalAvailabilityUnitNumberDO != null) {
            unavailableStart = rentalAvailabilityUnitNumberBO.unAvailableStartDates.get(selectedIndexOfBarImageView);
        } else {
            unavailableStart = rentalAvailabilityCategoryBO.UnavailableStartDate.get(selectedIndexOfBarImageView);
        }
        String UnavailableStartDate = App_UI_Helper.dateString_HavingMonthName(getTheContext(), unavailableStart);

        String string = getResources().getString(R.string.text130) + " : " + UnavailableStartDate;
        TextView label_startDateDisplay = UIUtil.standardTextView(getTheContext(), string, App_UI_Helper.dpToPixels(getTheContext(), temp1), temp2, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
        label_startDateDisplay.setTextColor(Color.BLACK);
        touchBlockerView.addView(label_startDateDisplay);

        temp2 = temp2 + (int) App_UI_Helper.dpToPixels(getTheContext(), 15) + (int) App_UI_Helper.dpToPixels(getTheContext(), 3);

        Date unavailableEnd;
        if (rentalAvailabilityModelsDO != null) {
            unavailableEnd = rentalAvailabilityModelsBO.unAvailableEndDates.get(selectedIndexOfBarImageView);
        } else if (rentalAvailabilityUnitNumberDO != null) {
            unavailableEnd = rentalAvailabilityUnitNumberBO.unAvailableEndDates.get(selectedIndexOfBarImageView);
        } else {
            unavailableEnd = rentalAvailabilityCategoryBO.UnavailableEndDate.get(selectedIndexOfBarImageView);
        }

        String UnavailableEndDate = App_UI_Helper.dateString_HavingMonthName(getTheContext(), unavailableEnd);

        string = getResources().getString(R.string.text303) + " : " + UnavailableEndDate;
        TextView label_endDateDisplay = UIUtil.standardTextView(getTheContext(), string, App_UI_Helper.dpToPixels(getTheContext(), temp1), temp2, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
        // The end date line is drawn in red.
        label_endDateDisplay.setTextColor(Color.RED);
        touchBlockerView.addView(label_endDateDisplay);

        temp2 = temp2 + (int)App_UI_Helper.dpToPixels(getTheContext(), 15) + (int)App_UI_Helper.dpToPixels(getTheContext(), 10);

        // Non-blocked ranges get a customer details button on the left and a contract details
        // button on the right, both 150dp wide and 40dp tall.
        if(TextUtils.isEmpty(rentalAvailabilityStatus) || !rentalAvailabilityStatus.equalsIgnoreCase(AppConstants.STATUS_BLOCKED)) {
            touchBlockerView.addView(UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text304), (int) App_UI_Helper.dpToPixels(getTheContext(), temp1), temp2, (int) App_UI_Helper.dpToPixels(getTheContext(), 150), (int) App_UI_Helper.dpToPixels(getTheContext(), 40), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customerDetailsButtonClicked();
                }
            }, 14));
            touchBlockerView.addView(UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text336), touchBlockerView.viewWidth() - ((int)App_UI_Helper.dpToPixels(getTheContext(), 150)) - ((int)App_UI_Helper.dpToPixels(getTheContext(), temp1)), temp2, (int)App_UI_Helper.dpToPixels(getTheContext(), 150), (int) App_UI_Helper.dpToPixels(getTheContext(), 40), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contractDetailsButtonClicked();
                }
            }, 14));
        } else {
            // Blocked ranges show the status in red, plus the customer button only when a real
            // customer name exists.
            string = getResources().getString(R.string.text91) + " : " + rentalAvailabilityStatus;
            TextView label_statusDisplay = UIUtil.standardTextView(getTheContext(), string, App_UI_Helper.dpToPixels(getTheContext(), temp1), temp2, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
            label_statusDisplay.setTextColor(Color.RED);
            touchBlockerView.addView(label_statusDisplay);

            temp2 = temp2 + (int)App_UI_Helper.dpToPixels(getTheContext(), 15) + (int)App_UI_Helper.dpToPixels(getTheContext(), 10);

            if (!TextUtils.isEmpty(customerName) && !customerName.equalsIgnoreCase(" ")) {
                touchBlockerView.addView(UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text304), (int) App_UI_Helper.dpToPixels(getTheContext(), temp1), temp2, (int) App_UI_Helper.dpToPixels(getTheContext(), 150), (int) App_UI_Helper.dpToPixels(getTheContext(), 40), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        customerDetailsButtonClicked();
                    }
                }, 14));
            }
        }

        // Rounded white corners, then the popover goes inside the overlay and the overlay on top
        // of the host.
        App_UI_Helper.applyCorner(touchBlockerView, 6, Color.WHITE);
        transparentView_For_NormalSearch_And_AdvancedSearch.addView(touchBlockerView);
        entryRelativeLayout.addView(transparentView_For_NormalSearch_And_AdvancedSearch);
    }


    /**
     * Removes a configuration unit when its delete icon is tapped. The icon's parent is the unit
     * box, whose parent is the row container carrying the row tag.
     */
    private void tapped_DeleteImageView(ImageView v) {
        BaseRelativeLayout unitNumberViewParent = (BaseRelativeLayout)v.getParent();
        BaseRelativeLayout baseRelativeLayout = (BaseRelativeLayout)unitNumberViewParent.getParent();

        int index = ((Integer)baseRelativeLayout.getTag()) - BARSSCROLLVIEW_INTERNALVIEWS_START_TAG;

        // index 0 is the main unit, so configuration entries start at 1
        RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO = rentalAvailabilityUnitNumberDO.configuration_RentalAvailabilityUnitNumberBOs.get(index - 1);

        // Removed by object; the re-render then draws the remaining rows with new consecutive
        // tags.
        rentalAvailabilityUnitNumberDO.configuration_RentalAvailabilityUnitNumberBOs.remove(rentalAvailabilityUnitNumberBO);

        reRenderBarsScrollView();
    }

    /**
     * Opens the dimmed overlay over the host, the container the suggestion table is then added to.
     * Touching the overlay empties the office field when no office has been chosen, then closes
     * everything.
     */
    private void plusIconOf_AttachmentUnitTF_Tapped() {
        App_UI_Helper.dpToPixels(getTheContext(), 160);

        int transparentView_For_NormalSearch_And_AdvancedSearch_x = 0;
        int transparentView_For_NormalSearch_And_AdvancedSearch_y = 0;
        transparentView_For_NormalSearch_And_AdvancedSearch = new BaseRelativeLayout(getTheContext(), new Rect(transparentView_For_NormalSearch_And_AdvancedSearch_x, transparentView_For_NormalSearch_And_AdvancedSearch_y, entryRelativeLayout.viewWidth(), entryRelativeLayout.viewHeight()));
        transparentView_For_NormalSearch_And_AdvancedSearch.setBackgroundColor(Color.argb(150, 0, 0, 0));
        transparentView_For_NormalSearch_And_AdvancedSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(!AppConstants.isCurrEqpOfcSelected) {
                    if (enterCEOTF != null) {
                        enterCEOTF.setText(null);
                    }
                }

                finishItAllOff();
                return true;
            }
        });
        entryRelativeLayout.addView(transparentView_For_NormalSearch_And_AdvancedSearch);
    }

    /**
     * Builds a new list with the main unit's record first and then each configuration record in
     * order; it matches the row order, so row i's record is element i.
     */
    private ArrayList<RentalAvailabilityUnitNumberBO> rentalAvailabilityUnitNumberBOs_ArrayToUse() {
        ArrayList<RentalAvailabilityUnitNumberBO> ret = new ArrayList<RentalAvailabilityUnitNumberBO>();

        ret.add(rentalAvailabilityUnitNumberDO.rentalAvailabilityUnitNumberBO);

        for (RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO: rentalAvailabilityUnitNumberDO.configuration_RentalAvailabilityUnitNumberBOs) {
            ret.add(rentalAvailabilityUnitNumberBO);
        }
        return ret;
    }

    /**
     * Closes the popover and finds the customer code of the selected range in the active mode's
     * record, using selectedIndex and selectedIndexOfBarImageView. It then searches customers by
     * that code alone, from the first row. On success the first match goes to the delegate, with
     * the contract number when started from the contract button. An empty result shows an alert
     * instead.
     */
    private void customerDetailsButtonClicked() {
        finishItAllOff();

        RentalAvailabilityModelsBO rentalAvailabilityModelsBO = null;
        if (rentalAvailabilityModelsDO != null) {
            rentalAvailabilityModelsBO = rentalAvailabilityModelsDO.rentalAvailabilityModelsBOs.get(selectedIndex);
        }

        ArrayList<RentalAvailabilityUnitNumberBO> arrayToUse = null;
        if (rentalAvailabilityUnitNumberDO != null) {
            arrayToUse = rentalAvailabilityUnitNumberBOs_ArrayToUse();
        }

        RentalAvailabilityUnitNumberBO rentalAvailabilityUnitNumberBO = null;
        if (arrayToUse != null) {
            rentalAvailabilityUnitNumberBO = arrayToUse.get(selectedIndex);
        }

        RentalAvailabilityCategoryBO rentalAvailabilityCategoryBO= null;
        if (rentalAvailabilityCategoryDO != null) {
            rentalAvailabilityCategoryBO = rentalAvailabilityCategoryDO.rentalAvailabilityCategoryBO.get(selectedIndex);
        }

        final SearchCustomersDO searchCustomersDO = new SearchCustomersDO();

        searchCustomersDO.isThisInitiated_By_AppsBottomBar = false;

        searchCustomersDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        searchCustomersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

        if (rentalAvailabilityModelsDO != null) {
            searchCustomersDO.customerCode = rentalAvailabilityModelsBO.customerCodes.get(selectedIndexOfBarImageView);
        } else if (rentalAvailabilityUnitNumberDO != null) {
            searchCustomersDO.customerCode = rentalAvailabilityUnitNumberBO.customerCodes.get(selectedIndexOfBarImageView);
        } else {
            searchCustomersDO.customerCode = rentalAvailabilityCategoryBO.CustomerCode.get(selectedIndexOfBarImageView);
        }

        // Every other search criterion is blank so the query matches on customer code alone.
        searchCustomersDO.customerName = "";
        searchCustomersDO.searchKey = "";
        searchCustomersDO.city = "";
        searchCustomersDO.zipCode = "";
        searchCustomersDO.telephone = "";
        searchCustomersDO.contact = "";
        // Requests the first page, with the app's standard number of rows per call.
        searchCustomersDO.paging_PageStart = 0;
        searchCustomersDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;

        searchCustomersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
            @Override
            public void callBack(Object paramObject) {
                searchCustomersDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
            }
        });
        searchCustomersDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                if (baseDO.errorText == null) {
                    if (searchCustomersDO.customerBOs.size() > 0) {
                        // The first match is given the searched code before it is passed on.
                        searchCustomersDO.customerBOs.get(0).code = searchCustomersDO.customerCode ;

                        if(isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked){
                            rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate.rentalAvailability_ShowCustomerDetailsView(searchCustomersDO.customerBOs.get(0), rentalContractNo);
                        } else{
                            rentalAvailability_ModelNumber_UnitNumber_CalendarView_Delegate.rentalAvailability_ShowCustomerDetailsView(searchCustomersDO.customerBOs.get(0));
                        }
                    } else {
                        UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null, getResources().getString(R.string.text5),  null);
                    }
                }
                // Cleared after any completed response, success or error, so the next popover
                // starts as a plain customer details request.
                isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked = false;
            }
        });
    }

    /**
     * Reuses the customer search, flagged so its result is sent to the delegate together with
     * rentalContractNo.
     */
    private void contractDetailsButtonClicked () {
        isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked = true;
        customerDetailsButtonClicked();
    }

    /**
     * Closes whatever the overlay holds; it does nothing when no overlay is open. It hides the
     * keyboard, drops both table references (the tables live inside the overlay), removes the
     * overlay and clears the attachment field. Clearing the field runs the text watcher, which
     * cancels a pending search when no request is running, since the new text is shorter than 3
     * characters.
     */
    private void finishItAllOff() {
        if(transparentView_For_NormalSearch_And_AdvancedSearch != null) {

            App_UI_Helper.dismissKeyboard((Activity) getTheContext());

            rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView = null;
            rentalAvailabilityCurrentEqOfcAutoSuggest_TableView = null;

            entryRelativeLayout.removeView(transparentView_For_NormalSearch_And_AdvancedSearch);
            // Setting this back to null lets the fields react to touches again.
            transparentView_For_NormalSearch_And_AdvancedSearch = null;

            if(attachmentUnitTF != null) {
                attachmentUnitTF.setText(null);
            }
        }
    }

    /**
     * Adds or replaces a suggestion table inside the overlay, which must already exist.
     * dataSourceArray holds one inner list per row with that row's column values, and caller
     * chooses which table and where it goes. Both tables are 350dp wide and 200dp tall.
     */
    private void addTableView(ArrayList<ArrayList> dataSourceArray, String caller) {

        if (caller.equalsIgnoreCase("UnitNumberAttachment")) {
            if (rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView != null) {
                // An existing table is removed first, so a new result list replaces the old one
                // instead of stacking.
                transparentView_For_NormalSearch_And_AdvancedSearch.removeView(rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView);
                rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView = null;
            }

            final int layoutHeight = App_UI_Helper.dpToPixels(getTheContext(), 200);
            // Attachment table x is the tab bar width plus the attachment row's x; its top is
            // fixed at 200px.
            int x = (int) (entryRelativeLayout.appTabBar.getWidth() + ((ViewGroup)attachmentUnitTF.getParent()).getX());
            int y = (int) (entryRelativeLayout.appNavigationBar.getHeight() + getY() + ((ViewGroup)attachmentUnitTF.getParent()).getY() + (layoutHeight / 2));

            rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView = new TableView(getTheContext(), new Rect(x, 200, x + POPOVERWIDTH_RENTALAVAILABILITYSTATUS, 200 + layoutHeight), null, 0, null, null, dataSourceArray, this, AppConstants.TableViewColorType.TableViewColorType_OnlyLabel, false, 0, null, null, 0, null, null);
            transparentView_For_NormalSearch_And_AdvancedSearch.addView(rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView);
        } else if (caller.equalsIgnoreCase("CurrentEqOffice")) {
            if(rentalAvailabilityCurrentEqOfcAutoSuggest_TableView != null) {
                transparentView_For_NormalSearch_And_AdvancedSearch.removeView(rentalAvailabilityCurrentEqOfcAutoSuggest_TableView);
                rentalAvailabilityCurrentEqOfcAutoSuggest_TableView = null;
            }

            // The host's parent must be a FrameLayout; its y is used in the office table's
            // position.
            FrameLayout rentalAvailabilityModel = (FrameLayout)entryRelativeLayout.getParent();

            final int layoutHeight = App_UI_Helper.dpToPixels(getTheContext(), 200);
            int x = (int) (entryRelativeLayout.appTabBar.getWidth() + ((ViewGroup)enterCEOTF.getParent()).getX());
            // Office table y adds the parent's y, this view's y, the field container's y, the
            // scroll offset saved when the field was tapped, 100dp (half the table height) and
            // 10dp.
            int y = (int) (rentalAvailabilityModel.getY() + getY() + ((ViewGroup)enterCEOTF.getParent()).getY() + barsScrollView_Before_AttachmentUnitTFWasTapped + (layoutHeight / 2) + App_UI_Helper.dpToPixels(getTheContext(), 10));

            rentalAvailabilityCurrentEqOfcAutoSuggest_TableView = new TableView(getTheContext(), new Rect(x, y, x + POPOVERWIDTH_RENTALAVAILABILITYSTATUS, y + layoutHeight), null, 0, null, null, dataSourceArray, this, AppConstants.TableViewColorType.TableViewColorType_OnlyLabel, false, 0, null, null, 0, null, null);
            transparentView_For_NormalSearch_And_AdvancedSearch.addView(rentalAvailabilityCurrentEqOfcAutoSuggest_TableView);
        }
    }

    /**
     * Debounce targets called by the runnable posted from each field's text watcher.
     */
    private void callBack_TimerForAutoSuggest() {
        doNormalSearchNetworkCall();
    }

    private void callBack_TimerForCEOAutoSuggest() {
        doNormalSearchCEONetworkCall();
    }

    /**
     * Runs the attachment-unit auto-suggest. It sends the field's current text as the search key,
     * shows a loading indicator on the table, and on success rebuilds the table with one
     * single-column row per unit number. isNetworkCallOn stays true until the request finishes or
     * is cancelled.
     */
    private void doNormalSearchNetworkCall() {
        isNetworkCallOn = true;

        rentalAvailabilityUnitNumberAttachmentAutoSuggestDO = new RentalAvailabilityUnitNumberAttachmentAutoSuggestDO();

        rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

        rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.searchKey = attachmentUnitTF.getText().toString();
        rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView, new CallBackHelper() {
            @Override
            public void callBack(Object paramObject) {
                rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView, null);
                isNetworkCallOn = false;
            }
        });
        // On failure the old table stays as it was; only isNetworkCallOn and the indicator are
        // reset.
        rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, rentalAvailabilityUnitNumberAttachmentAutoSuggest_TableView, null);
                isNetworkCallOn = false;
                if (baseDO.errorText == null) {
                    ArrayList dataSourceArray = new ArrayList();

                    for (String string : rentalAvailabilityUnitNumberAttachmentAutoSuggestDO.unitNumbers) {
                        ArrayList dataSourceArray2 = new ArrayList();
                        dataSourceArray2.add(string);
                        dataSourceArray.add(dataSourceArray2);
                    }
                    addTableView(dataSourceArray, "UnitNumberAttachment");
                }
            }
        });
    }

    /**
     * Runs the office auto-suggest the same way, with each row showing "Value (Key)". The table is
     * refreshed only when both lists came back, so row i always matches key i for
     * tableViewDelegate_RowTapped.
     */
    private void doNormalSearchCEONetworkCall() {
        isNetworkCallOn = true;

        rentalAvailabilityCurrentEqOfficeAutoSuggestDO = new RentalAvailabilityCurrentEqOfficeAutoSuggestDO();

        rentalAvailabilityCurrentEqOfficeAutoSuggestDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        rentalAvailabilityCurrentEqOfficeAutoSuggestDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

        rentalAvailabilityCurrentEqOfficeAutoSuggestDO.searchKey = enterCEOTF.getText().toString();
        rentalAvailabilityCurrentEqOfficeAutoSuggestDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, rentalAvailabilityCurrentEqOfcAutoSuggest_TableView, new CallBackHelper() {
            @Override
            public void callBack(Object paramObject) {
                rentalAvailabilityCurrentEqOfficeAutoSuggestDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, rentalAvailabilityCurrentEqOfcAutoSuggest_TableView, null);
                isNetworkCallOn = false;
            }
        });
        rentalAvailabilityCurrentEqOfficeAutoSuggestDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, rentalAvailabilityCurrentEqOfcAutoSuggest_TableView, null);
                isNetworkCallOn = false;
                if (baseDO.errorText == null) {
                    ArrayList dataSourceArray = new ArrayList();
                    if (rentalAvailabilityCurrentEqOfficeAutoSuggestDO.currentEqpOfficeValue != null && rentalAvailabilityCurrentEqOfficeAutoSuggestDO.currentEqpOfficeKey != null) {
                        for (int i = 0; i < rentalAvailabilityCurrentEqOfficeAutoSuggestDO.currentEqpOfficeValue.size(); i++) {
                            ArrayList dataSourceArray2 = new ArrayList();
                            // Null or empty values in either list pass through the
                            // ParseNullEmptyString helper before display.
                            dataSourceArray2.add(AppConstants.ParseNullEmptyString(rentalAvailabilityCurrentEqOfficeAutoSuggestDO.currentEqpOfficeValue.get(i)) + " (" + AppConstants.ParseNullEmptyString(rentalAvailabilityCurrentEqOfficeAutoSuggestDO.currentEqpOfficeKey.get(i)) + ")");
                            dataSourceArray.add(dataSourceArray2);
                        }
                        addTableView(dataSourceArray, "CurrentEqOffice");
                    }
                }
            }
        });
    }

    /**
     * Removes the pending search runnable and drops the handler, so the next text change posts to
     * a new one.
     */
    private void cancel_TimerForAutoSuggest() {
        if (timerForAutoSuggest != null) {
            timerForAutoSuggest.removeCallbacks(runnable);
            timerForAutoSuggest = null;
        }
    }
}
