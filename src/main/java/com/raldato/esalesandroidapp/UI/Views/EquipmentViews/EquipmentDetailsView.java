/*
 * Shows the details of one piece of rental equipment: an image panel and a map panel down the
 * left, and on the right a scrolling list of unit facts and prices beside a slider of every unit
 * number for a model. Construction fetches the unit numbers. Each slider selection then chains an
 * equipment-details request and a price request, and only after both does prepareDetailsView
 * rebuild the panel, whose views onLayout then places by hand. A shared dimmed overlay
 * (transparentView) hosts short-lived popups: unit-number search results, meter readings and
 * rental contract details; finishItAllOff or removeTransparentView takes it down. A network-call
 * flag, setEnabled(false) on the view and a shared tap timestamp stop actions from overlapping,
 * and the host must forward map lifecycle calls.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.MeterBO;
import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.BusinessObjects.RentalDetailsForRentedEquipmentsBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentMeterReadingsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentPriceDO;
import com.raldato.esalesandroidapp.DataObjects.RentalDetailsForRentedEquipmentsDO;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersDO;
import com.raldato.esalesandroidapp.DataObjects.UnitNumbersDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.CustomTooltip.SimpleTooltip;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

/**
 * Acts as delegate for the unit-number slider (selection and permission to start a request) and
 * for the search-result table; of the table callbacks, only row taps do anything here.
 */
public class EquipmentDetailsView extends AppTabBarItemContentView implements UnitNumberSliderViewDelegate, TableViewDelegate
{
    /**
     * Holds the unit numbers returned for the model. Its unitNumbers list is indexed by
     * unitNumbersSliderViewSelectedIndex in every later request, and the search bar filters it.
     */
    private UnitNumbersDO unitNumbersDO;
    /**
     * True from the moment a selection sends its details request until the price request finishes,
     * fails or is cancelled. While it is set, the slider's permission query returns false.
     */
    private boolean unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex_NetworkCallOn;
    /**
     * Replaced with a new object on each new selection. The map view is handed it again whenever
     * shown runs after the first time.
     */
    public EquipmentDetailsDO equipmentDetailsDO;
    private BaseRelativeLayout detailsView;
    /**
     * Set when the unit list arrives and a unit number came from the rental availability view. It
     * is reset after the first successful price load, at the moment the slider is told to select
     * that unit.
     */
    private boolean mapUnitNumberSliderViewTo_UnitNumberFromRentalAvailabilityUnitNumberView;
    /**
     * Optional context passed in. modelCode and manufacturer feed the unit-list request only when
     * productSubCategoryBO is null; the unit number drives the one-off jump in the slider.
     */
    private String unitNumberFromRentalAvailabilityUnitNumberView, modelCodeFromRentalAvailabilityUnitNumberView, manufacturerFromRentalAvailabilityUnitNumberView;
    private EntryRelativeLayout entryRelativeLayout;
    private EquipmentDetailsViewDelegate equipmentDetailsViewDelegate;

    /**
     * Rows for the search-result table. Each row is a one-element list holding one matching unit
     * number, which a row tap reads back at index 0.
     */
    private ArrayList<ArrayList> searchUnitNumbersSearchResults;

    /**
     * The dimmed overlay and, while it is open, the rental-details card inside it. Both are null
     * whenever nothing is shown; removeTransparentView nulls them together.
     */
    private BaseRelativeLayout transparentView, unAvailable_Available_Dates;
    private EquipmentPriceDO equipmentPriceDO;
    private RentalDetailsForRentedEquipmentsDO rentalDetailsForRentedEquipmentsDO;
    private EquipmentMeterReadingsDO equipmentMeterReadingsDO;
    /**
     * Tells customerDetailsButtonClicked whether to pass the contract number on to the delegate.
     * It is set only by contractDetailsButtonClicked and cleared after each customer search
     * response.
     */
    private boolean isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked;
    /**
     * The details panel's top-left inside this view is fixed in the constructor.
     * startX_Of_UnitNumbersSliderView is where the slider starts inside that panel;
     * prepareDetailsView sets it, and value labels are sized to stop before it.
     */
    private int xOfDetailsView, yOfDetailsView, startX_Of_UnitNumbersSliderView;

    private EquipmentDetailsShowImageView equipmentDetailsShowImageView;
    private EquipmentDetailsShowMapView equipmentDetailsShowMapView;
    private AppScrollView unitNumbersSliderViewScrollView;
    private UnitNumbersSliderView unitNumbersSliderView;
    private RelativeLayout searchUnitNumbersSearchBarView;
    private EditText searchUnitNumbersSearchBar;
    private AppScrollView appScrollView;
    private BaseRelativeLayout appScrollViewHolder;
    private TextView unitInformationLabel;
    private ArrayList<TextView> unitInformationLabels;
    private TextView rentalAvailabilityStatus_AndAs_Rented_Label;
    private LinearLayout meterReadingLinearLayout;
    private TableView searchUnitNumbersTableView, meterReadingTableView;
    private BaseRelativeLayout lineImageView1;
    private TextView pricingDetailsLabel;
    private ArrayList<TextView> alwaysShowPricingDetailsLabels, pricingDetailsLabels;
    private Button showHideButton;
    private BaseRelativeLayout lineImageView2;
    private BaseRelativeLayout downloadDocumentsView;
    private TextView downloadDocumentsView_Label;
    private BaseRelativeLayout lineImageView3;
    private BaseRelativeLayout equipmentTextView;
    private TextView equipmentTextView_Label;
    /**
     * Time of the last accepted tap, in elapsedRealtime milliseconds. The meter reading button,
     * the equipment text view and the rented status label all share it, so a tap on any one of
     * them blocks all three for 2000 ms.
     */
    private long mLastClickTime;
    private ImageView imageViewRepair;

    private TextView unitNoLabel;
    /**
     * The rental card's contents in the order they were added. onLayout restacks them by index, so
     * this order decides their vertical layout.
     */
    private ArrayList<View> unAvailable_Available_Dates_Views;
    /**
     * Index into unitNumbersDO.unitNumbers of the unit on show. It is -1 before the first
     * selection, so that any real first index counts as a change.
     */
    private int unitNumbersSliderViewSelectedIndex;
    public AppConstants.EquipmentDetailsViewType equipmentDetailsViewType = AppConstants.EquipmentDetailsViewType.EquipmentDetailsView_Type_NotApplicable;
    private ProductSubCategoryBO productSubCategoryBO;
    /**
     * Places two equal squares (image above, map below) down the left edge and keeps the rest for
     * the details panel, then asks the server for the model's unit numbers. Worked example: with
     * viewHeight 600 and padding 11, each square is (600 - 33) / 2 = 283. The image spans y 11 to
     * 294, the map y 305 to 588, and the details panel begins at x 11 + 283 + 11 = 305.
     */
    public EquipmentDetailsView(Context context, Rect frame, ProductSubCategoryBO productSubCategoryBO, String unitNumberFromRentalAvailabilityUnitNumberView, String modelCodeFromRentalAvailabilityUnitNumberView, String manufacturerFromRentalAvailabilityUnitNumberView, EntryRelativeLayout entryRelativeLayout, EquipmentDetailsViewDelegate equipmentDetailsViewDelegate)
    {

        super(context, frame);
        this.productSubCategoryBO = productSubCategoryBO;
        this.unitNumberFromRentalAvailabilityUnitNumberView = unitNumberFromRentalAvailabilityUnitNumberView;
        this.modelCodeFromRentalAvailabilityUnitNumberView = modelCodeFromRentalAvailabilityUnitNumberView;
        this.manufacturerFromRentalAvailabilityUnitNumberView = manufacturerFromRentalAvailabilityUnitNumberView;
        this.entryRelativeLayout = entryRelativeLayout;
        this.equipmentDetailsViewDelegate = equipmentDetailsViewDelegate;
        

        int padding = App_UI_Helper.dpToPixels(getTheContext(), 11);
        int small_ImageViewHeight = (viewHeight() - padding*3)/2;
        int x = padding;
        int y = padding;
        equipmentDetailsShowImageView = new EquipmentDetailsShowImageView(getTheContext(), new Rect(x, y, x + small_ImageViewHeight, y + small_ImageViewHeight), entryRelativeLayout);
        addView(equipmentDetailsShowImageView);
        App_UI_Helper.applyBorders(getTheContext(), equipmentDetailsShowImageView, AppConstants.GENERAL_COLOR_5, 1);
        
        
        equipmentDetailsShowMapView = new EquipmentDetailsShowMapView(getTheContext(), new Rect(x, y + small_ImageViewHeight + padding, x + small_ImageViewHeight, y + small_ImageViewHeight + padding + small_ImageViewHeight), entryRelativeLayout, EntryRelativeLayout.mapView1, EntryRelativeLayout.googleMapOptions1);
        addView(equipmentDetailsShowMapView);
        App_UI_Helper.applyBorders(getTheContext(), equipmentDetailsShowMapView, AppConstants.GENERAL_COLOR_5, 1);

        searchUnitNumbersSearchResults = new ArrayList<ArrayList>();

        this.xOfDetailsView = x + small_ImageViewHeight + padding;
        this.yOfDetailsView = padding;

       {
        unitNumbersDO = new UnitNumbersDO();
        // Every request in this view is built the same way: access token, user id and company list
        // from the shared login object, plus the fields for that request.
        unitNumbersDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        unitNumbersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        // A product sub-category wins when present. The model code and manufacturer from the
        // rental availability view are used only when it is null.
        unitNumbersDO.modelCode = productSubCategoryBO != null ? productSubCategoryBO.productSubCategoryCode : modelCodeFromRentalAvailabilityUnitNumberView;
        unitNumbersDO.manufacturer = productSubCategoryBO != null ? productSubCategoryBO.productSubCategoryManufacturer : manufacturerFromRentalAvailabilityUnitNumberView;
        unitNumbersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        
        // Shows the loading indicator. Its callback runs when the user cancels it; the request is
        // then aborted and the indicator removed.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper()
        {

            @Override
            public void callBack(final Object object)
            {
                unitNumbersDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                
            }
        });
        
        unitNumbersDO.queryTheServer(getTheContext(), new BaseDOCallBack()
        {

            @Override
            public void baseDOCallBack(final BaseDO baseDO)
            {
                // The indicator is removed first, on both the error path and the success path.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                if(baseDO.errorText != null)
                {
                    UIUtil.showAlertDialog(getTheContext(), null, baseDO.errorText, getResources().getString(R.string.text5), null);
                }
                else
                {
                    if(unitNumbersDO.unitNumbers.size() > 0)
                    {
                        // Remembers to jump to the caller's unit once the first selected unit's
                        // details and prices have loaded.
                        if(unitNumberFromRentalAvailabilityUnitNumberView != null)
                        {
                            mapUnitNumberSliderViewTo_UnitNumberFromRentalAvailabilityUnitNumberView = true;
                            
                        }
                        // Resetting to -1 makes the delegate call below treat the chosen index as
                        // a change, so the details request goes out for any index other than -1.
                        // The index is that of the sub-category's unit when one is given, and 0
                        // otherwise.
                        unitNumbersSliderViewSelectedIndex = -1;
                        unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex(null, productSubCategoryBO != null && productSubCategoryBO.unitNumber != null ? unitNumbersDO.indexOfUnitNumber(productSubCategoryBO.unitNumber) : 0);
                    }
                    else
                    {
                        // With no units, a message naming the model code (or the passed unit
                        // number) is centred in the area to the right of the image panel.
                        final int xWouldBe = (int)(equipmentDetailsShowImageView.getX() + equipmentDetailsShowImageView.viewWidth());
                        final int widthWouldBe = viewWidth() - xWouldBe;
                        
                        final TextView label = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text150) + " " + (productSubCategoryBO != null ? productSubCategoryBO.productSubCategoryCode : unitNumberFromRentalAvailabilityUnitNumberView), 0, 0, widthWouldBe, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                        label.setTextColor(Color.BLACK);
                        addView(label);
                        
                        // The label's size is known only after layout, so it is centred in this
                        // listener. Example: xWouldBe 294, widthWouldBe 706 and a label 300 wide
                        // give labelX = 294 + (706 - 300) / 2 = 497.
                        label.addOnLayoutChangeListener(new OnLayoutChangeListener()
                        {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                            {
                                final int labelWidth = right - left;
                                final int labelHeight = bottom - top;
                                final int labelX = xWouldBe + (widthWouldBe - labelWidth)/2;
                                final int labelY = (viewHeight() - labelHeight)/2;
                                App_UI_Helper.setXY(label, labelX, labelY);
                                
                            }
                        });
                        
                        // With nothing to show for the model, the delegate is told to hide the
                        // bottom bar buttons.
                        equipmentDetailsViewDelegate.equipmentDetailsViewDelegate_HideBottomBarButtons();

                       

                    }
                }
            }
        });

    }

    }



    /**
     * Title for the tab bar item: a centred black label with 100 dp of left padding, sized by
     * App_UI_Helper.titleView_FontSize.
     */
    @Override
    public View titleView()
    {
        
        final TextView titleLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text19), 0, 0,0, 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        titleLabel.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0,0,0);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setTextColor(Color.BLACK);
        return titleLabel;
    }
    
    /**
     * Pushes the current equipmentDetailsDO to the map again, but only while the inherited
     * isThisTheFirstTimeShownIsCalled flag is false. The refresh runs before the superclass
     * handler.
     */
    @Override
    public void shown()
    {
        if(!isThisTheFirstTimeShownIsCalled)
        {
            equipmentDetailsShowMapView.refreshWithEquipmentDetailsDO(equipmentDetailsDO);
        }
        super.shown();

    }

    /**
     * Places the details panel's children by hand after the normal layout pass: header, unit rows,
     * meter reading button, pricing rows, footer buttons, search bar, any open rental card, and
     * the repair icon. Most positions build on the measured height of the views placed before
     * them, so the order of the steps matters.
     */
    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b)
    {
        super.onLayout(changed, l, t, r, b);

        if (unitInformationLabel != null) //i.e. if prepareDetailsView has been called .... hence the check
        {
            //setting appScrollView height...
            appScrollView.setPadding(0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0, 0);
            // The 10 dp top padding, together with clip-to-padding, keeps scrolled content from
            // drawing into that strip.
            appScrollView.setClipToPadding(true);
            
            App_UI_Helper.setXY(appScrollView, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20));
            ViewGroup.LayoutParams lp = appScrollView.getLayoutParams();
            // The height fills the panel below the header row: panel height, minus the taller of
            // the title and unit number labels, minus 10 dp. Example: 540 - 30 - 10 = 500 pixels.
            lp.height = detailsView.viewHeight() - Math.max(unitInformationLabel.getLayoutParams().height, unitNoLabel.getLayoutParams().height) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
            appScrollView.setLayoutParams(lp);

            //laying appScrollViewHolder's subviews from now on...
            int x = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
            int y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
            App_UI_Helper.setXY(unitInformationLabel, x, y);
           
            // Rows start under the taller header label. dpToPixels of 0 adds nothing.
            y = Math.max(unitInformationLabel.getHeight(), unitNoLabel.getHeight()) + App_UI_Helper.dpToPixels(getTheContext(), 0);
            int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
            // Labels were added in caption/value pairs, so the list length is even and i + 1 stays
            // in range. Each pair keeps its own x and shares one y. y then moves down by the
            // taller of the two plus 5 dp, so a caption that wraps pushes the next row down.
            for (int i = 0; i < unitInformationLabels.size(); i += 2)
            {
                TextView label1 = unitInformationLabels.get(i);
                TextView label2 = unitInformationLabels.get(i + 1);
                App_UI_Helper.setXY(label1, (int) label1.getX(), y);
                App_UI_Helper.setXY(label2, (int) label2.getX(), y);
                y = y + Math.max(label1.getHeight(), label2.getHeight()) + padding;
            }

            // The meter reading button sits 10 dp under the last unit row. The first divider and
            // the pricing title follow it.
            y = y + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
            App_UI_Helper.setXY(meterReadingLinearLayout, (int) meterReadingLinearLayout.getX(), y);
            y = y + meterReadingLinearLayout.getHeight() + padding;
            App_UI_Helper.setXY(lineImageView1, (int) meterReadingLinearLayout.getX(), y);
            y = y + lineImageView1.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
            App_UI_Helper.setXY(pricingDetailsLabel, x, y);

            //the gap before showHideButton depends on the language
            String deviceLang = AppConstants.getDefaultLanguage(getTheContext());
            int showHideButtonPadding;
            // Spanish and French, with their regional codes, use a 60 dp gap between the pricing
            // title and the show/hide button. Every other language uses 100 dp.
            if (deviceLang.equalsIgnoreCase("es") || deviceLang.equalsIgnoreCase("es_MX"))
            {
                showHideButtonPadding = AppConstants.PADDING_60;
            }
            else if (deviceLang.equalsIgnoreCase("fr") || deviceLang.equalsIgnoreCase("fr_CA"))
            {
                showHideButtonPadding = AppConstants.PADDING_60;
            }
            else
            {
                showHideButtonPadding = AppConstants.PADDING_100;
            }
            App_UI_Helper.setXY(showHideButton, x + pricingDetailsLabel.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), showHideButtonPadding), y);

            // Always-shown price rows come first, then the toggleable ones, in one continuous
            // column. Hidden toggleable rows are INVISIBLE rather than GONE, so they still take
            // their space here.
            y = y + pricingDetailsLabel.getHeight() + padding;
            for (int i = 0; i < alwaysShowPricingDetailsLabels.size(); i += 2)
            {
                TextView label1 = alwaysShowPricingDetailsLabels.get(i);
                TextView label2 = alwaysShowPricingDetailsLabels.get(i + 1);
                App_UI_Helper.setXY(label1, (int) label1.getX(), y);
                App_UI_Helper.setXY(label2, (int) label2.getX(), y);
                y = y + Math.max(label1.getHeight(), label2.getHeight()) + padding;
            }

            for (int i = 0; i < pricingDetailsLabels.size(); i += 2)
            {
                TextView label1 = pricingDetailsLabels.get(i);
                TextView label2 = pricingDetailsLabels.get(i + 1);
                App_UI_Helper.setXY(label1, (int) label1.getX(), y);
                App_UI_Helper.setXY(label2, (int) label2.getX(), y);
                y = y + Math.max(label1.getHeight(), label2.getHeight()) + padding;
            }

            // Adds 150 dp, a divider height and 15 dp of room under the last row. The scroll
            // content is grown only when that total is taller than it is now; it is never shrunk
            // here. Example: y of 620 against a holder 440 tall resizes the holder to 620, so the
            // scroll view can scroll.
            y = y + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150) + lineImageView1.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
            if (y > appScrollViewHolder.viewHeight())
            {
                appScrollViewHolder.layoutParams(0, 0, appScrollViewHolder.viewWidth(), y);
                appScrollViewHolder.layout(appScrollViewHolder.frame.left, appScrollViewHolder.frame.top, appScrollViewHolder.frame.right, appScrollViewHolder.frame.bottom);
            }
            
            // Footer row: the divider sits 50 dp above the panel bottom, right-aligned with a 10
            // dp margin. The download and equipment text buttons go just under it.
            y = detailsView.getHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_50);
            App_UI_Helper.setXY(lineImageView2, detailsView.getWidth() - lineImageView2.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), y);
            
            y = y + lineImageView2.getHeight() + padding;
            x = (int)lineImageView2.getX();
            // The download view gets a width of 140 pixels, and its label is centred vertically
            // within the view's height.
            downloadDocumentsView.setFrame_WithoutCallTo_RequestLayout(new Rect(x, y, x + 140, y + downloadDocumentsView.viewHeight()));
            App_UI_Helper.setXY(downloadDocumentsView_Label, (int)downloadDocumentsView_Label.getX(), (downloadDocumentsView.viewHeight() - downloadDocumentsView_Label.getHeight())/2);

            x = (int) downloadDocumentsView.getX() + downloadDocumentsView.viewWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
            App_UI_Helper.setXY(lineImageView3, x, y);

            x = x + lineImageView3.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
            
            // Width is the label's right edge plus 5 dp, so the tappable area hugs the icon and
            // its text.
            int w = (int)equipmentTextView_Label.getX() + equipmentTextView_Label.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
            equipmentTextView.setFrame_WithoutCallTo_RequestLayout(new Rect(x, y, x + w, y + equipmentTextView.viewHeight()));
            App_UI_Helper.setXY(equipmentTextView_Label, (int)equipmentTextView_Label.getX(), (equipmentTextView.viewHeight() - equipmentTextView_Label.getHeight())/2);
            // Posting defers requestLayout until this layout pass has finished, instead of asking
            // for one from inside onLayout.
            equipmentTextView.post(new Runnable()
            {

                @Override
                public void run()
                {
                    equipmentTextView.requestLayout();
                    
                }
            });

            
            // Moves the footer divider to start at the vertical divider's x, keeping its y.
            App_UI_Helper.setXY(lineImageView2, (int) lineImageView3.getX(), (int)lineImageView2.getY());

           
            y = (int) unitInformationLabel.getY();
            // The search bar, made 200 dp wide in prepareDetailsView, ends 12 dp left of the
            // slider's right edge and sits level with the section title.
            x = (int) (unitNumbersSliderViewScrollView.getX() + unitNumbersSliderViewScrollView.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200) - App_UI_Helper.dpToPixels(getTheContext(), 12));
            App_UI_Helper.setXY(searchUnitNumbersSearchBarView, x, y);

            // Restacks the rental card when it is open. The meter-reading overlay leaves the views
            // list null, so that case skips this.
            if(transparentView != null)        
            {
                if(unAvailable_Available_Dates_Views != null)
                {
                    // Stacking starts from the first view's current y, with a 10 dp gap between
                    // rows. With six views, indices 0 to 3 each move y down, and the buttons at 4
                    // and 5 share the row below them.
                    y = (int)unAvailable_Available_Dates_Views.get(0).getY();
                    for (int i = 0; i < unAvailable_Available_Dates_Views.size(); i++)
                    {
                        View v = unAvailable_Available_Dates_Views.get(i);
                        v.setY(y);
                        if(i < unAvailable_Available_Dates_Views.size() - 2)//the last two views share one row
                        {
                            y = y + v.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                        }
                        if(i == unAvailable_Available_Dates_Views.size() - 1) //the last view is aligned to the right
                        {
                            // Right-aligned inside the card with a 10 dp margin. The other button
                            // keeps the x it was created with.
                            x = (int)unAvailable_Available_Dates.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - v.getWidth();
                            App_UI_Helper.setXY(v, x, y);
                        }
                    }
                }
            }
            
            if(imageViewRepair != null)
            {
                // Puts the repair icon 5 dp after the unit number label, replacing the temporary x
                // it got when it was created.
                imageViewRepair.setX(unitNoLabel.getX() + unitNoLabel.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5));
            }
                        
        }
        
        
        
    }
    
    /**
     * The host must forward its lifecycle events to the map view through this and the next four
     * methods. Each one does nothing until the map panel and its mapView exist.
     */
    public void onResume()
    {
        if(equipmentDetailsShowMapView != null)
        {
            if(equipmentDetailsShowMapView.mapView != null)
            {
                equipmentDetailsShowMapView.mapView.onResume();
            }
        }
    }
    
    /**
     * Forwards the host's pause to the map view, if there is one.
     */
    public void onPause()
    {
        if(equipmentDetailsShowMapView != null)
        {
            if(equipmentDetailsShowMapView.mapView != null)
            {
                equipmentDetailsShowMapView.mapView.onPause();
            }
        }
    }
    
    /**
     * Forwards the host's destroy to the map view, if there is one.
     */
    public void onDestroy()
    {
        if(equipmentDetailsShowMapView != null)
        {
            if(equipmentDetailsShowMapView.mapView != null)
            {
                equipmentDetailsShowMapView.mapView.onDestroy();
            }
        }
    }
    
    /**
     * Lets the map view write its state into the host's outState bundle.
     */
    public void onSaveInstanceState(Bundle outState)
    {
        if(equipmentDetailsShowMapView != null)
        {
            if(equipmentDetailsShowMapView.mapView != null)
            {
                equipmentDetailsShowMapView.mapView.onSaveInstanceState(outState);
            }
        }
    }
    
    /**
     * Passes a low-memory signal from the host on to the map view.
     */
    public void onLowMemory()
    {
        if(equipmentDetailsShowMapView != null)
        {
            if(equipmentDetailsShowMapView.mapView != null)
            {
                equipmentDetailsShowMapView.mapView.onLowMemory();
            }
        }
    }
    

    /**
     * Loads the unit at the given index in two chained requests: equipment details first, then
     * prices. The details panel is rebuilt only when both succeed. Asking for the index already
     * shown does nothing. The sliderView argument is not read, which is why the constructor can
     * pass null.
     */
    @Override
    public void unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex(final UnitNumbersSliderView sliderView, final int unitNumberSliderViewSelectedIndex)
    {
        if(unitNumberSliderViewSelectedIndex != unitNumbersSliderViewSelectedIndex)
        {
            // Blocks further slider selections until the chain ends. Every way it can end (error,
            // cancel or the price result) clears the flag.
            unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex_NetworkCallOn = true;
            unitNumbersSliderViewSelectedIndex = unitNumberSliderViewSelectedIndex;
            
            equipmentDetailsDO = new EquipmentDetailsDO();
            equipmentDetailsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            equipmentDetailsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            equipmentDetailsDO.unitNumber = unitNumbersDO.unitNumbers.get(unitNumbersSliderViewSelectedIndex);
            equipmentDetailsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper()
            {

                @Override
                public void callBack(final Object object)
                {
                    // Cancelling the details request ends the whole chain, so the flag is cleared
                    // here as well.
                    equipmentDetailsDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex_NetworkCallOn = false;
                    
                }
            });
            
            equipmentDetailsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
            {

                @Override
                public void baseDOCallBack(final BaseDO baseDO)
                {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    if(baseDO.errorText != null)
                    {
                        UIUtil.showAlertDialog(getTheContext(), null, baseDO.errorText, getResources().getString(R.string.text5), null);
                        unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex_NetworkCallOn = false;
                    }
                    else
                    {
                        // Image and map are refreshed as soon as the details arrive, before the
                        // prices are asked for.
                        equipmentDetailsShowImageView.refreshWithEquipmentDetailsDO(equipmentDetailsDO);
                        equipmentDetailsShowMapView.refreshWithEquipmentDetailsDO(equipmentDetailsDO);
                        
                        // The price request uses the same selected unit number as the details
                        // request.
                        equipmentPriceDO = new EquipmentPriceDO();
                        equipmentPriceDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                        equipmentPriceDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                        equipmentPriceDO.unitNumber = unitNumbersDO.unitNumbers.get(unitNumbersSliderViewSelectedIndex);
                        equipmentPriceDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                        
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper()
                        {

                            @Override
                            public void callBack(final Object object)
                            {
                                // Cancelling the price request also ends the chain, so the flag is
                                // cleared.
                                equipmentPriceDO.cancelRequest();
                                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                                unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex_NetworkCallOn = false;
                                
                            }
                        });
                        
                        equipmentPriceDO.queryTheServer(getTheContext(), new BaseDOCallBack()
                        {
                            
                            @Override
                            public void baseDOCallBack(final BaseDO baseDO)
                            {
                                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                                if(baseDO.errorText != null)
                                {
                                    UIUtil.showAlertDialog(getTheContext(), null, baseDO.errorText, getResources().getString(R.string.text5), null);
                                }
                                else
                                {
                                    // Rebuilds the panel from the new equipmentDetailsDO and
                                    // equipmentPriceDO, reusing the slider.
                                    prepareDetailsView();
                                    // The one-off jump to the unit from the rental availability
                                    // view. The flag is reset before the call, so the jump happens
                                    // only once.
                                    if(mapUnitNumberSliderViewTo_UnitNumberFromRentalAvailabilityUnitNumberView)
                                    {
                                        mapUnitNumberSliderViewTo_UnitNumberFromRentalAvailabilityUnitNumberView = false;
                                        unitNumbersSliderView.makeThisUnitNumberAsSelected(unitNumberFromRentalAvailabilityUnitNumberView);
                                    }
                                }
                                // Cleared on both outcomes of the price request.
                                unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex_NetworkCallOn = false;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * The slider asks this before reporting a selection. It returns false while a
     * details-and-price chain is running.
     */
    @Override
    public boolean unitNumberSliderViewDelegate_DoIHavePermissionTo_SendCallFor_UnitNumberSliderViewSelectedIndex()
    {
        return !unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex_NetworkCallOn;
    }

    /**
     * A tapped search result selects that unit in the slider. The overlay is closed first, which
     * clears the search text and drops the table.
     */
    @Override
    public void tableViewDelegate_RowTapped(final TableView tableView, final int rowNumber)
    {
        if(tableView.equals(searchUnitNumbersTableView))
        {
            final ArrayList<String> rowEntry = searchUnitNumbersSearchResults.get(rowNumber);
            String unitNumber = rowEntry.get(0);
            finishItAllOff();
            
            unitNumbersSliderView.makeThisUnitNumberAsSelected(unitNumber);
        }
   
    }

    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(final TableView tableView, final int rowNumber)
    {
        
    }

    @Override
    public void tableViewDelegate_SortColumnTapped(final String columnName, final String sortDirection)
    {
        
    }

    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(final int pageNumber)
    {
        
    }


    @Override
    public void unitNumberSliderViewDelegate_SearchBarWillStart()
    {
        
    }

    /**
     * Builds or rebuilds the details panel for the current equipmentDetailsDO and
     * equipmentPriceDO: header, unit facts, meter reading button, prices, footer buttons and
     * search bar, plus the slider, which is built only once. Positions set here are mostly
     * temporary; onLayout places the views once unitInformationLabel exists.
     */
    private void prepareDetailsView()
    {
        if(detailsView != null)
        {
            //we remove all child views of this.detailsView... but we do not remove this.detailsView and we do not remove unitNumberSliderViewScrollView too 
            ArrayList<View> views = new ArrayList<View>();
            // On a rebuild, the children are copied out first, because removing them while walking
            // the child indices would shift the indices and skip views. The slider's scroll view
            // is the one child kept.
            for (int i = 0; i < detailsView.getChildCount(); i++)
            {
                views.add(detailsView.getChildAt(i));
            }
            for (View v : views)
            {
                if(!v.equals(unitNumbersSliderViewScrollView))
                {
                    detailsView.removeView(v);
                }
            }
            
            unitInformationLabel = null;
            unitInformationLabels = null;
            rentalAvailabilityStatus_AndAs_Rented_Label = null;
            meterReadingLinearLayout = null;
            lineImageView1 = null;
            pricingDetailsLabel = null;
            alwaysShowPricingDetailsLabels = null;
            pricingDetailsLabels = null;
            lineImageView2 = null;
            downloadDocumentsView = null;
            downloadDocumentsView_Label = null;
            lineImageView3 = null;
            equipmentTextView = null;
            equipmentTextView_Label = null;
            searchUnitNumbersSearchBarView = null;
            searchUnitNumbersSearchBar = null;
            appScrollView = null;
            appScrollViewHolder = null;
        }
        // g1 and g3 are the 15 dp caption x. The value column starts at unitNoLabel_X, and
        // labelWidth is the 200 dp caption width.
        int g1 = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
        int g2 = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_4);
        int labelWidth = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200); //positions the value-column
        
        String deviceLang = AppConstants.getDefaultLanguage(getTheContext());
        int my_padding_230 = 0;
        
        // Spanish and French put the value column at 270 dp, other languages at 230 dp. The unit
        // number label uses the same x, so it lines up above the values.
        if (deviceLang.equalsIgnoreCase("es") || deviceLang.equalsIgnoreCase("es_MX"))
        {
            my_padding_230 = AppConstants.PADDING_270;
        }
        else if (deviceLang.equalsIgnoreCase("fr") || deviceLang.equalsIgnoreCase("fr_CA"))
        {
            my_padding_230 = AppConstants.PADDING_270;
        }
        else
        {
            my_padding_230 = AppConstants.PADDING_230;
        }
        
        int unitNoLabel_X = App_UI_Helper.dpToPixels(getTheContext(),my_padding_230);
        if(detailsView == null)
        {
            // Created once, spanning from the position set in the constructor to the right and
            // bottom edges of this view.
            detailsView = new BaseRelativeLayout(getTheContext(), new Rect( xOfDetailsView,  yOfDetailsView,  viewWidth(), viewHeight()));
            detailsView.setBackgroundColor(AppConstants.GENERAL_COLOR_2);
            addView(detailsView);
        }
        // The slider takes the last 220 dp of the panel. Example: a panel 900 px wide gives x 680.
        // With values at 230 px, each value label is then 680 - 230 - 10 = 440 px wide.
        startX_Of_UnitNumbersSliderView = detailsView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_220);
        
        {
            unitInformationLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text20), 0, 0, labelWidth, 0, 22, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            unitInformationLabel.setTextColor(Color.BLACK);
            detailsView.addView(unitInformationLabel);
            
            // The unit number, in parentheses, shares the header row with the section title.
            String unitNoLabelText = "(" + equipmentDetailsDO.unitNumber + ")";
            unitNoLabel = UIUtil.standardTextView(getTheContext(), unitNoLabelText, unitNoLabel_X, 0, 0, 0, 22, AppConstants.FONTNAME_HELVETICA_NEUE_BOLD, null);
            unitNoLabel.setTextColor(Color.BLACK);
            detailsView.addView(unitNoLabel);
            
            // Tapping the unit number shows a tooltip under it with three lines: description, used
            // status (localised) and rental category.
            unitNoLabel.setOnClickListener(new OnClickListener()
            {
                
                @Override
                public void onClick(View v)
                {                
                    StringBuilder sb = new StringBuilder();
                    sb.append(getTheContext().getResources().getString(R.string.text123) + ": " + AppConstants.ParseNullEmptyString(equipmentDetailsDO.unitDescription) + "\n");
                    sb.append(getTheContext().getResources().getString(R.string.text455) + ": " + AppConstants.getLocalisedString(getTheContext(), AppConstants.ParseNullEmptyString(equipmentDetailsDO.equipmentUsedStatus)) + "\n");
                    sb.append(getTheContext().getResources().getString(R.string.text449) + ": " + AppConstants.ParseNullEmptyString(equipmentDetailsDO.rentalCategory));
                    
                    new SimpleTooltip.Builder(getTheContext())
                    .anchorView(v)
                    .text(sb)
                    .gravity(Gravity.BOTTOM)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                @Override public void onDismiss(SimpleTooltip tooltip) {
                System.out.println("dismiss " + tooltip);
                }
                })
                .onShowListener(new SimpleTooltip.OnShowListener() {
                @Override public void onShow(SimpleTooltip tooltip) {
                System.out.println("show " + tooltip);
                }
                })
                .build()
                .show();
                }
            });
            
            // A final copy of the tooltip text. stoolTipText is assigned more than once, and the
            // anonymous listener can capture only a final or effectively final local.
            final String tempString;
            
            String preRepair = getResources().getString(R.string.text417);
            Bitmap bitmap = null;
            String stoolTipText = null;
            imageViewRepair = null;
            // measure(0, 0) passes UNSPECIFIED specs, which gives the label its natural size
            // before any layout.
            unitNoLabel.measure(0,0);
            // A prepRepair of exactly "1" picks the enabled icon and text. Any other value picks
            // the disabled pair.
            if (equipmentDetailsDO.prepRepair.equals("1"))
            {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.repairenabled);
                stoolTipText = preRepair + " " + getTheContext().getResources().getString(R.string.text446);
                Log.e("DEBUG", "preRepair" + stoolTipText);
            }
            else
            {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.repairdisabled);
                stoolTipText = preRepair + " " + getTheContext().getResources().getString(R.string.text447);
                Log.e("DEBUG", "preRepair" + stoolTipText);
            }
            
            imageViewRepair = new ImageView(getTheContext());
            imageViewRepair.setImageBitmap(bitmap);
            // A temporary x. onLayout moves the icon next to the unit number label.
            imageViewRepair.setX(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_450) + labelWidth);
            detailsView.addView(imageViewRepair);
            
            tempString = stoolTipText;
            
            imageViewRepair.setOnClickListener(new OnClickListener()
            {

                @Override
                public void onClick(final View v)
                {
                    new SimpleTooltip.Builder(getTheContext())
                    .anchorView(v)
                    .text(tempString)
                    .gravity(Gravity.BOTTOM)
                    .onDismissListener(new SimpleTooltip.OnDismissListener() {
                @Override public void onDismiss(SimpleTooltip tooltip) {
                System.out.println("dismiss " + tooltip);
                }
                })
                .onShowListener(new SimpleTooltip.OnShowListener() {
                @Override public void onShow(SimpleTooltip tooltip) {
                System.out.println("show " + tooltip);
                }
                })
                .build()
                .show();
                    
                }
            });

            
            appScrollView = new AppScrollView(getTheContext());
            appScrollView.setX(0);
            // The heights read here come from before layout, so onLayout resets this y and the
            // height.
            appScrollView.setY(Math.max(unitInformationLabel.getHeight(), unitNoLabel.getHeight()) + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30));
            // The width leaves 30 dp plus the 200 dp slider area. The holder inside starts at the
            // same size, and onLayout grows it when the content is taller.
            appScrollView.setLayoutParams(new ViewGroup.LayoutParams(detailsView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200), detailsView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100)));
            
            appScrollViewHolder = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, detailsView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200), detailsView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100))); 
            appScrollView.addView(appScrollViewHolder);
            detailsView.addView(appScrollView);
            
            // Argument order matters: g1 is the caption x and unitNoLabel_X is the value x.
            prepareUnitInformation(g1, unitNoLabel_X, g2, labelWidth);
            
            int g3 = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
            
            // A one-button grid. A tap within 2000 ms of the last accepted tap on any of the three
            // debounced controls is dropped.
            meterReadingLinearLayout = UIUtil.standardButtonGrid(getTheContext(), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200), new String[]{getResources().getString(R.string.text31)}, new float[]{1}, new ButtonGridDelegate()
            {
                
                @Override
                public void clickedGridButton(final int clickedButtonIndex)
                {
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
                    {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();              
                    meterReadingClicked();
                }
            });
            
            // Added to the scroll content with no position; onLayout places it under the unit
            // rows.
            appScrollViewHolder.addView(meterReadingLinearLayout);
            lineImageView1 = App_UI_Helper.makeLine(getTheContext(), false, detailsView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200), 1);
            appScrollViewHolder.addView(lineImageView1);
            pricingDetailsLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text32), 0, 0, labelWidth, 0, 22, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            pricingDetailsLabel.setTextColor(Color.BLACK);
            appScrollViewHolder.addView(pricingDetailsLabel);
           
            // Starts with the text404 string. preparePricing toggles it once, so the panel opens
            // with the extra price rows hidden.
            showHideButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text404), labelWidth, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_25), new OnClickListener()
            {
                
                @Override
                public void onClick(View arg0)
                {                
                    showHideButtonClicked();
                }
            });
            showHideButton.setTextSize(AppConstants.PADDING_13);
            appScrollViewHolder.addView(showHideButton);
            
            // Fills alwaysShowPricingDetailsLabels and pricingDetailsLabels, then applies the
            // initial hiding and the access check.
            preparePricing(g3, unitNoLabel_X, g2,  labelWidth);
            
            
            
            // Footer divider, 300 dp shorter than the panel. onLayout moves it into the footer
            // row.
            lineImageView2 = App_UI_Helper.makeLine(getTheContext(), false, detailsView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_300), 1);
            detailsView.addView(lineImageView2);
           
            final Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.icondownload);
            // Starts 1 px wide and as tall as the icon; onLayout gives it its real frame.
            downloadDocumentsView = new BaseRelativeLayout(getTheContext(), new Rect(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0, 1, bitmap1.getHeight()));

            downloadDocumentsView.setOnClickListener(new OnClickListener()
            {
                
                @Override
                public void onClick(View arg0)
                {                
                    downloadDocumentsTapped();
                }
            });
            downloadDocumentsView.setBackgroundColor(Color.TRANSPARENT);
            ImageView imageView = new ImageView(getTheContext());
            imageView.setImageBitmap(bitmap1);
            downloadDocumentsView.addView(imageView);
            
            int a = bitmap1.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
            // The label starts 5 dp to the right of the icon.
            downloadDocumentsView_Label = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text39), a, 0, 0, 0, 18, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            downloadDocumentsView_Label.setTextColor(Color.BLACK);
            downloadDocumentsView.addView(downloadDocumentsView_Label);
            appScrollViewHolder.addView(downloadDocumentsView);


            // Added and laid out, but kept invisible.
            downloadDocumentsView.setVisibility(View.INVISIBLE);



            
            // A vertical divider 1 px wide and 50 dp tall, separating the two footer buttons.
            lineImageView3 = App_UI_Helper.makeLine(getTheContext(), false, 1, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_50));
            detailsView.addView(lineImageView3);
            
            final Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.iconequipmenttext);
            // Starts 1 px wide and as tall as the icon; onLayout widens it to fit the label.
            equipmentTextView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, 1, bitmap3.getHeight()));
            equipmentTextView.setOnClickListener(new OnClickListener()
            {
                
                @Override
                public void onClick(View arg0)
                {                
                    if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
                    {
                        return;
                    }
                    mLastClickTime = SystemClock.elapsedRealtime();              
                    equipmentTextTapped();
                }
            });
            equipmentTextView.setBackgroundColor(Color.TRANSPARENT);
            ImageView imageView2 = new ImageView(getTheContext());
            imageView2.setImageBitmap(bitmap3);
            equipmentTextView.addView(imageView2);
            
            int b = bitmap3.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
            equipmentTextView_Label = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text40), b, 0, 0, 0, 18, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            equipmentTextView_Label.setTextColor(Color.BLACK);
            equipmentTextView.addView(equipmentTextView_Label);
            detailsView.addView(equipmentTextView);
        }
        
        // The slider is built only on the first call. Later rebuilds keep it, so the unit list and
        // its selection carry over.
        if(unitNumbersSliderViewScrollView == null)
        {
            
                int x = startX_Of_UnitNumbersSliderView;
                int y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_60);
                unitNumbersSliderViewScrollView = new AppScrollView(getTheContext());
                unitNumbersSliderViewScrollView.setX(x);
                unitNumbersSliderViewScrollView.setY(y);
                // Fills from startX to 10 dp before the panel's right edge, with 60 dp gaps above
                // and below. Example: a panel 540 tall gives 540 - 120 = 420.
                unitNumbersSliderViewScrollView.setLayoutParams(new ViewGroup.LayoutParams(detailsView.viewWidth() - x - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), detailsView.viewHeight() - (y*2)));
                
                // The slider receives the unit list, this view as its delegate and the index
                // selected at build time.
                unitNumbersSliderView = new UnitNumbersSliderView(getTheContext(), new Rect(0, 0, unitNumbersSliderViewScrollView.getLayoutParams().width, unitNumbersSliderViewScrollView.getLayoutParams().height), unitNumbersDO, this, entryRelativeLayout, unitNumbersSliderViewSelectedIndex);
                unitNumbersSliderViewScrollView.addView(unitNumbersSliderView);
                
                detailsView.addView(unitNumbersSliderViewScrollView);
                // Turns on AppScrollView's onInterceptTouchEvent flag and makes the slider the
                // scroll view's delegate.
                unitNumbersSliderViewScrollView.onInterceptTouchEvent = true;
                unitNumbersSliderViewScrollView.appScrollViewDelegate = unitNumbersSliderView;             
        }
        
        
        // makeThisView returns the container, the text field and a clear icon, in that order; the
        // casts below read them by index. The search bar is created again on every rebuild.
        Object []views = App_UI_Helper.makeThisView(getTheContext(), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200), detailsView, R.drawable.searchtxtboxicon, R.string.text1, new OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {                
                
            }
        });
        
        searchUnitNumbersSearchBarView = (RelativeLayout)views[0];
        searchUnitNumbersSearchBar = (EditText)views[1];
        final ImageView closeImageViewOfSearchUnitNumbersSearchBarView = (ImageView)views[2];
        ((ImageView)views[2]).setVisibility(View.INVISIBLE);
        searchUnitNumbersSearchBar.setHint(getResources().getString(R.string.text214));
        searchUnitNumbersSearchBar.setTextSize(13);
        App_UI_Helper.applyCorner(searchUnitNumbersSearchBarView, 6, AppConstants.GENERAL_COLOR);
        
        searchUnitNumbersSearchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchUnitNumbersSearchBar.setInputType(InputType.TYPE_CLASS_TEXT);
        
        // The first touch opens the overlay with an empty result table. Returning false lets the
        // text field handle the touch as usual.
        searchUnitNumbersSearchBar.setOnTouchListener(new OnTouchListener()
        {
            
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {                
                if(transparentView == null)
                {
                    addTransparentView();
                    searchUnitNumbersSearchResults = new ArrayList<ArrayList>();
                    addSearchUnitNumbersTableView(searchUnitNumbersSearchResults);
                }
                return false;
            }
        });
        
        searchUnitNumbersSearchBar.setOnClickListener(new OnClickListener()
        {
            
            @Override
            public void onClick(View arg0)
            {                
                
            }
        });
        searchUnitNumbersSearchBar.addTextChangedListener(new TextWatcher()
        {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {                
            // The clear icon shows only while the field has text.
            closeImageViewOfSearchUnitNumbersSearchBarView.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
        
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {                
                
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {                
                // Filtering runs only while the overlay is open. Matching is a case-insensitive
                // substring test, so empty text matches every unit. Example: "ab" matches both
                // "XAB12" and "ab-3". The table is replaced on each change.
                if(transparentView != null)
                {
                    String lowerString = s.toString();
                    
                    searchUnitNumbersSearchResults = new ArrayList<ArrayList>();
                    
                    for (String unitNumber : unitNumbersDO.unitNumbers)
                    {                   
                        if(unitNumber.toLowerCase().contains(lowerString.toLowerCase()))
                        {
                            ArrayList<String> aResult = new ArrayList<String>();
                            aResult.add(unitNumber);

                            searchUnitNumbersSearchResults.add(aResult);
                        }
                    }
                    
                    addSearchUnitNumbersTableView(searchUnitNumbersSearchResults);
                }
              
            }
        });
        ((ExtendedEditText)searchUnitNumbersSearchBar).setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate()
        {
            
            // Back on the search field closes the overlay, and the next method lets the keyboard
            // close as well.
            @Override
            public void extendedEditTextDelegate_BackPressed()
            {                
                removeTransparentView();
            }
            
            @Override
            public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen()
            {                
                return true;
            }
        });
       
        
    }


    /**
     * Adds eleven caption/value pairs to the scroll content and records them in
     * unitInformationLabels in that order, which onLayout relies on. leftMargin2 is the caption x,
     * labelWidth2 the value x, and labelWidth the caption width.
     */
    private void prepareUnitInformation(final int leftMargin2, final int labelWidth2, final int g2, final int labelWidth)
    {
        unitInformationLabels = new ArrayList<TextView>();
        String[] unitInformationDetails = new String[]
        { 
            getResources().getString(R.string.text22),
            equipmentDetailsDO.model + " " + equipmentDetailsDO.manufacturer,
            getResources().getString(R.string.text23),
            equipmentDetailsDO.productCategory,
            getResources().getString(R.string.text24),
            equipmentDetailsDO.fleetStatus,
            getResources().getString(R.string.text121),
            equipmentDetailsDO.equipmentType,
            getResources().getString(R.string.text26),
            equipmentDetailsDO.modelYear,
            getResources().getString(R.string.text27),
            equipmentDetailsDO.serialNumber,
            getResources().getString(R.string.text29),
            equipmentDetailsDO.ownerEquipmentOffice,
            getResources().getString(R.string.text30),
            equipmentDetailsDO.allocated,
            getResources().getString(R.string.text300),
            equipmentDetailsDO.physicalStatus,
            getResources().getString(R.string.text25),
            equipmentDetailsDO.equipmentStatus,
            getResources().getString(R.string.text301),
            equipmentDetailsDO.rentalAvailabilityStatus,
        };
        for (int i = 0; i < unitInformationDetails.length; i += 2)
        {
            TextView label1 = UIUtil.standardTextView(getTheContext(), unitInformationDetails[i], leftMargin2, 0, labelWidth, 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label1.setTextColor(Color.BLACK);
            appScrollViewHolder.addView(label1);
            unitInformationLabels.add(label1);

            // Only the last pair (i = 20, rental availability) can be the rented variant. That
            // variant is black, uses the thin font and opens the rental card when clicked; every
            // other value is grey.
            boolean isThisRentalAvailabilityStatusRented = (i + 1 == unitInformationDetails.length - 1) && equipmentDetailsDO.isRentalAvailabilityStatus_Rented();

            Object rentalAvailabilityStatus = unitInformationDetails[i + 1];

            // An empty value becomes a single space. A null value fails the instanceof test and is
            // passed on unchanged.
            if (rentalAvailabilityStatus instanceof String)
            {
                if (((String) rentalAvailabilityStatus).length() == 0)
                {
                    rentalAvailabilityStatus = " ";
                }
            }
            // The value width runs from the value x to 10 dp before the slider.
            TextView label2 = UIUtil.standardTextView(getTheContext(), (String) rentalAvailabilityStatus, labelWidth2, 0, startX_Of_UnitNumbersSliderView - labelWidth2 - App_UI_Helper.dpToPixels(getTheContext(), 10), 0, 15, isThisRentalAvailabilityStatusRented ? AppConstants.FONTNAME_HELVETICA_35_THIN : AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            if (isThisRentalAvailabilityStatusRented) 
            {
            	rentalAvailabilityStatus_AndAs_Rented_Label = label2;
            	label2.setOnClickListener(new OnClickListener()
               {
                   
                   @Override
                   public void onClick(View v)
                   {                
                       // Shares the 2000 ms debounce with the meter reading button and the
                       // equipment text view.
                       if (SystemClock.elapsedRealtime() - mLastClickTime < 2000)
                       {
                           return;
                       }
                       mLastClickTime = SystemClock.elapsedRealtime();              
                       rentalAvailabilityStatus_Rented_LabelClicked(rentalAvailabilityStatus_AndAs_Rented_Label);
                   }
               });
			}
            label2.setTextColor(isThisRentalAvailabilityStatusRented ? Color.BLACK : Color.GRAY);
            appScrollViewHolder.addView(label2);
            unitInformationLabels.add(label2);

        }
    }

    /**
     * Builds two price rows that are always shown and six that the show/hide button toggles. A
     * price reads as the currency, a space, then DecimalToString of the amount. When the currency
     * or that amount is missing by isIt_Nil_Or_NSNull, the text67 string is shown instead.
     */
    private void preparePricing(final int leftMargin, final int leftMargin2, final int g2, final int labelWidth)
    {
        alwaysShowPricingDetailsLabels = new ArrayList<TextView>();
        pricingDetailsLabels = new ArrayList<TextView>();

        // A missing currency replaces every price, not just one.
        boolean it_Nil_Or_NSNull_For_Price = App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.currency);
        String[] alwaysShowPricingDetails = new String[]
            {
             getResources().getString(R.string.text33), it_Nil_Or_NSNull_For_Price || App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.salesPrice) ? null : equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.salesPrice),
             getResources().getString(R.string.text35), it_Nil_Or_NSNull_For_Price || App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.configurationSalesPrice) ? null : equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.configurationSalesPrice),
            };
        for (int i = 0; i < alwaysShowPricingDetails.length; i += 2)
        {
            TextView label1 = UIUtil.standardTextView(getTheContext(), alwaysShowPricingDetails[i], leftMargin, 0, labelWidth, 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label1.setTextColor(Color.BLACK);
            appScrollViewHolder.addView(label1);
            alwaysShowPricingDetailsLabels.add(label1);

            TextView label2 = UIUtil.standardTextView(getTheContext(), alwaysShowPricingDetails[i + 1] == null ? getResources().getString(R.string.text67) : alwaysShowPricingDetails[i + 1], leftMargin2, 0, startX_Of_UnitNumbersSliderView - leftMargin2 - App_UI_Helper.dpToPixels(getTheContext(), 10), 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            label2.setTextColor(Color.GRAY);
            appScrollViewHolder.addView(label2);
            alwaysShowPricingDetailsLabels.add(label2);
        }

        String[] pricingDetails = new String[]
        {
        	getResources().getString(R.string.text361), it_Nil_Or_NSNull_For_Price || App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.formulaCost) ? null:equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.formulaCost),
        	getResources().getString(R.string.text362), it_Nil_Or_NSNull_For_Price ||App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.configurationFormulaCost) ? null:equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.configurationFormulaCost),
            getResources().getString(R.string.text38), it_Nil_Or_NSNull_For_Price ||App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.lcc) ? null:equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.lcc),
            getResources().getString(R.string.text37), it_Nil_Or_NSNull_For_Price ||App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.configurationLCC) ? null:equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.configurationLCC),
            getResources().getString(R.string.text34), it_Nil_Or_NSNull_For_Price || App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.bookValue) ? null:equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.bookValue),
            getResources().getString(R.string.text36), it_Nil_Or_NSNull_For_Price ||App_UI_Helper.isIt_Nil_Or_NSNull(equipmentPriceDO.configurationBookValue) ? null:equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.configurationBookValue),
        };
        for (int i = 0; i < pricingDetails.length; i += 2)
        {
            TextView label1 = UIUtil.standardTextView(getTheContext(), pricingDetails[i + 0], leftMargin, 0, labelWidth, 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label1.setTextColor(Color.BLACK);
            appScrollViewHolder.addView(label1);
            pricingDetailsLabels.add(label1);

            TextView label2 = UIUtil.standardTextView(getTheContext(), pricingDetails[i + 1] == null ? getResources().getString(R.string.text67) : pricingDetails[i + 1], leftMargin2, 0, startX_Of_UnitNumbersSliderView - leftMargin2 - App_UI_Helper.dpToPixels(getTheContext(), 10), 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            label2.setTextColor(Color.GRAY);
            appScrollViewHolder.addView(label2);
            pricingDetailsLabels.add(label2);
        }

        // Order matters here: the toggle first hides the extra rows, then the access check may
        // also hide the button and those rows when no access-control entry grants the
        // equipment-cost view.
        showHideButtonClicked();
        checkAndHidePricingStuffIfRequired();
    }

    /**
     * Fetches rental details for the shown unit and opens a white card over the dimmed overlay,
     * placed against the rented label. The card shows customer, contract number, the two dates and
     * two buttons.
     */
    private void rentalAvailabilityStatus_Rented_LabelClicked(final View labelToBeUsedToPlaceThisPopup)
	{


        if(isEnabled())//to avoid multiple take-ups
        {
        	// Disabling the whole view blocks the other isEnabled-guarded actions until the
        	// response, an error or a cancel enables it again.
        	setEnabled(false);

            rentalDetailsForRentedEquipmentsDO = new RentalDetailsForRentedEquipmentsDO();
            rentalDetailsForRentedEquipmentsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            rentalDetailsForRentedEquipmentsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            // Uses the unit number returned in the details response, not the slider's list entry.
            rentalDetailsForRentedEquipmentsDO.unitNumber = equipmentDetailsDO.unitNumberResponse;
            rentalDetailsForRentedEquipmentsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper()
            {

                @Override
                public void callBack(final Object object)
                {
                    rentalDetailsForRentedEquipmentsDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                setEnabled(true);
                    
                }
            });
            
            rentalDetailsForRentedEquipmentsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
            {

                @Override
                public void baseDOCallBack(final BaseDO baseDO)
                {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    if(baseDO.errorText != null)
                    {
                        UIUtil.showAlertDialog(getTheContext(), null, baseDO.errorText, getResources().getString(R.string.text5), null);
                    }
                    else
                    {
                        unAvailable_Available_Dates_Views = new ArrayList<View>();
                        
                        addTransparentView();
                        int w = App_UI_Helper.dpToPixels(getTheContext(), 400);
                        int h = App_UI_Helper.dpToPixels(getTheContext(), 180);
                    // Centres the 400 x 180 dp card over the label and puts its bottom at the
                    // label's top. The tab bar width and panel x are added because the card lives
                    // in the full-screen overlay. Example: tab bar 100, panel x 305, label x 270,
                    // label width 80: x = 100 + 305 + 270 - 200 + 40 = 515.
                    int x = (int)(entryRelativeLayout.appTabBar.getWidth() + (int)detailsView.getX() + labelToBeUsedToPlaceThisPopup.getX()) - w/2 + labelToBeUsedToPlaceThisPopup.getWidth()/2;
                    int y = (int)((AppScrollView) getParent()).getY() + (int)labelToBeUsedToPlaceThisPopup.getY() - h;
                    unAvailable_Available_Dates = new BaseRelativeLayout(getTheContext(), new Rect(x, y, x + w, y + h));
                    unAvailable_Available_Dates.setBackgroundColor(Color.WHITE);
                    
                    int lm = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                    int tm = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                    int width = unAvailable_Available_Dates.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
                    RentalDetailsForRentedEquipmentsBO rentalDetailsForRentedEquipmentsBO = rentalDetailsForRentedEquipmentsDO.rentalDetailsForRentedEquipmentsBO;
                    // Only the first entry of each list in the response is shown. A null or empty
                    // customer name or contract number is shown as a single space.
                    String contractCustomerName = rentalDetailsForRentedEquipmentsBO.customerNames.get(0);
                    if (contractCustomerName == null || contractCustomerName.equals(""))
                    {
                     contractCustomerName= " ";
                    }
                    TextView textView = UIUtil.standardTextView(getTheContext(), contractCustomerName, lm, tm, width - 2*lm, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                    textView.setTextColor(Color.BLACK);
                    unAvailable_Available_Dates.addView(textView);
                    unAvailable_Available_Dates_Views.add(textView);
                    
                    String rentalContractNo = rentalDetailsForRentedEquipmentsBO.rentalContractNos.get(0);
                    if (rentalContractNo == null || rentalContractNo.equals(""))
                    {
                    	rentalContractNo= " ";
                    }
                    
                    rentalContractNo = getResources().getString(R.string.text302) + ": " + rentalContractNo;
                    TextView contractNoTextView = UIUtil.standardTextView(getTheContext(), rentalContractNo, lm, tm, width - 2*lm, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
                    contractNoTextView.setTextColor(Color.GRAY);
                    unAvailable_Available_Dates.addView(contractNoTextView);
                    unAvailable_Available_Dates_Views.add(contractNoTextView);
                    // Both dates are formatted by dateString_HavingMonthName. The end date is
                    // shown in red.
                    String availableStartDate = App_UI_Helper.dateString_HavingMonthName(getTheContext(), rentalDetailsForRentedEquipmentsBO.unAvailableStartDates.get(0));
                    availableStartDate = getResources().getString(R.string.text130) + " : " + availableStartDate;
                    TextView availableStartDatesTextView = UIUtil.standardTextView(getTheContext(), availableStartDate, lm, tm, width - 2*lm, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                    availableStartDatesTextView.setTextColor(Color.BLACK);
                    unAvailable_Available_Dates.addView(availableStartDatesTextView);
                    unAvailable_Available_Dates_Views.add(availableStartDatesTextView);
                    
                    String availableEndDates = App_UI_Helper.dateString_HavingMonthName(getTheContext(), rentalDetailsForRentedEquipmentsBO.unAvailableEndDates.get(0));
                    
                    availableEndDates = getResources().getString(R.string.text303) + " : " + availableEndDates;
                    TextView availableEndDatesTextView = UIUtil.standardTextView(getTheContext(), availableEndDates, lm, tm, width - 2*lm, 0, 12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                    availableEndDatesTextView.setTextColor(Color.RED);
                    unAvailable_Available_Dates.addView(availableEndDatesTextView);
                    unAvailable_Available_Dates_Views.add(availableEndDatesTextView);
                    
                    // Two 150 x 40 dp buttons share the card's last row; onLayout right-aligns the
                    // second one.
                    Button customerDetailsButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text304), lm, tm, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new OnClickListener()
                    {
                        
                        @Override
                        public void onClick(View arg0)
                        {                
                            customerDetailsButtonClicked();
                        }
                    }, 14);
                    unAvailable_Available_Dates.addView(customerDetailsButton);
                    unAvailable_Available_Dates_Views.add(customerDetailsButton);
                    
                    Button contractDetailsButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text336), lm, tm, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new OnClickListener()
                    {
                        
                        @Override
                        public void onClick(View arg0)
                        {                
                            contractDetailsButtonClicked();
                        }
                    }, 14);
                    unAvailable_Available_Dates.addView(contractDetailsButton);
                    unAvailable_Available_Dates_Views.add(contractDetailsButton);
                    
                    
                    
                    // A click listener makes the card consume its own taps, so they never reach
                    // the overlay's touch listener, which would close everything.
                    unAvailable_Available_Dates.setOnClickListener(new OnClickListener()
                    {
                        @Override
                        public void onClick(View arg0)
                        {
                            // Do Not finishItAll
                        }
                      });
                    
                    
                    App_UI_Helper.applyCorner(unAvailable_Available_Dates, 6, Color.WHITE);
                    transparentView.addView(unAvailable_Available_Dates);
                    }
                // Enabled again after both success and error.
                setEnabled(true);
                }
            });
        }
    }

    /**
     * Fetches the selected unit's meter readings and shows them in a table on the dimmed overlay.
     * The keyboard is hidden first, and the view stays disabled until the response or a cancel.
     */
    private void meterReadingClicked()
    {
        App_UI_Helper.dismissKeyboard((Activity) getTheContext());
        
        if(isEnabled())
        {
            setEnabled(false);
            
            equipmentMeterReadingsDO = new EquipmentMeterReadingsDO();
            equipmentMeterReadingsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            equipmentMeterReadingsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            // Uses the unit currently selected in the slider.
            equipmentMeterReadingsDO.unitNumber = unitNumbersDO.unitNumbers.get(unitNumbersSliderViewSelectedIndex);
            equipmentMeterReadingsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper()
            {

                @Override
                public void callBack(final Object object)
                {
                    equipmentMeterReadingsDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    setEnabled(true);
                    
                }
            });
            
            equipmentMeterReadingsDO.queryTheServer(getTheContext(), new BaseDOCallBack()
            {

                @Override
                public void baseDOCallBack(final BaseDO baseDO)
                {
                    if(baseDO.errorText != null)
                    {
                        UIUtil.showAlertDialog(getTheContext(), null, baseDO.errorText, getResources().getString(R.string.text5), null);
                    }
                    else
                    {
                        // Each row holds a caption with the meter number after "#", then the
                        // reading, then the meter type.
                        ArrayList<ArrayList> meterReadings = new ArrayList<ArrayList>();
                        for (MeterBO meterBO : equipmentMeterReadingsDO.meterBOs)
                        {
                            ArrayList<String> aMeterReading = new ArrayList<String>();
                            aMeterReading.add(getResources().getString(R.string.text46) + " #" + meterBO.meterNo);
                            aMeterReading.add(meterBO.meterReading);
                            aMeterReading.add(meterBO.meterType);
                            meterReadings.add(aMeterReading);
                        }
                        addTransparentView();
                        
                        int w = App_UI_Helper.dpToPixels(getTheContext(), 272);
                        int h = App_UI_Helper.dpToPixels(getTheContext(), 277);
                        
                        // The table lines up with the panel's left edge on screen and sits 20 px
                        // below the meter reading button.
                        int x = entryRelativeLayout.appTabBar.getWidth() + (int)detailsView.getX();
                        int y = (int)((AppScrollView) getParent()).getY() + (int)meterReadingLinearLayout.getY() + meterReadingLinearLayout.getHeight() + 20;
                        
                        meterReadingTableView = new TableView(getTheContext(), new Rect(x, y, x + w, y + h), null, 0, null, null, meterReadings, null, AppConstants.TableViewColorType.TableViewColorType_MeterReading, false, 0, null, null, 0, null, null);
                        
                        transparentView.addView(meterReadingTableView);
                    }
                    // Here the loading indicator is removed only after the result is handled, on
                    // both paths.
                    setEnabled(true);
                   
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                }
            });
        }
    }

    /**
     * Opens the equipment text view as a modal, using the frame from frameOfModalViewThatCanBe.
     * The view stays disabled until the presentation callback runs; that callback also tells the
     * modal its animation has finished.
     */
    private void equipmentTextTapped()
    {
        if(isEnabled())
        {
            setEnabled(false);
            
            final EquipmentTextOptionTextView equipmentTextOptionTextView = new EquipmentTextOptionTextView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), equipmentDetailsDO, entryRelativeLayout);
            App_UI_Helper.presentThisView_As_ModalView(equipmentTextOptionTextView, new CallBackHelper()
            {
                
                @Override
                public void callBack(Object object)
                {                
                    equipmentTextOptionTextView.modalAnimationFinished();
                    setEnabled(true);
                }
            }, entryRelativeLayout, getTheContext());
            
            }
        
    }
    /**
     * Covers the whole entryRelativeLayout with black at alpha 150 of 255. Any touch that lands on
     * the layer itself closes the overlay and is consumed. Each call adds a fresh layer and
     * overwrites the field.
     */
    private void addTransparentView()
    {
        transparentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, entryRelativeLayout.getWidth(), entryRelativeLayout.getHeight()));
        transparentView.setBackgroundColor(Color.argb(150, 0, 0, 0));

        transparentView.setOnTouchListener(new OnTouchListener()
        {
                   
                   @Override
                   public boolean onTouch(View view, MotionEvent motionEvent)
                   {
                       finishItAllOff();
                       
                       return true;
                   }
       });
       entryRelativeLayout.addView(transparentView);
    }

    /**
     * Hides the keyboard, then closes the overlay. Outside taps, search result taps and the
     * customer button all use it.
     */
    private void finishItAllOff()
    {
       App_UI_Helper.dismissKeyboard((Activity) getTheContext());
       
       removeTransparentView();
    
    }

    /**
     * Removing the overlay also drops its popups, so their references are cleared and the next
     * open rebuilds them. transparentView is nulled before the search text is cleared, so the text
     * change that follows does not rebuild the result table.
     */
    private void removeTransparentView()
    {
       if(transparentView != null)
       {
           entryRelativeLayout.removeView(transparentView);
           transparentView = null;
           meterReadingTableView = null;
           searchUnitNumbersTableView = null;
           unAvailable_Available_Dates = null;
           unAvailable_Available_Dates_Views = null;
           searchUnitNumbersSearchBar.setText(null);
           
       }
    }

    /**
     * Replaces the result table with a new 460 x 200 dp one, right-aligned in the overlay and 20
     * px under the search bar. This view is its delegate, so row taps come back to
     * tableViewDelegate_RowTapped. transparentView must already exist.
     */
    private void addSearchUnitNumbersTableView(final ArrayList<ArrayList> searchUnitNumbersSearchResults2)
    {
        if(searchUnitNumbersTableView != null)
        {
            transparentView.removeView(searchUnitNumbersTableView);
            searchUnitNumbersTableView = null;
        }
        int w = App_UI_Helper.dpToPixels(getTheContext(), 460);
        int h = App_UI_Helper.dpToPixels(getTheContext(), 200);
        
        int x = transparentView.viewWidth() - AppConstants.PADDING_10 - w;
        int y = (int)((AppScrollView) getParent()).getY() + (int)searchUnitNumbersSearchBarView.getY() + searchUnitNumbersSearchBarView.getHeight() + 20;

        searchUnitNumbersTableView = new TableView(getTheContext(), new Rect(x, y, x + w, y + h), null, 0, null, null, searchUnitNumbersSearchResults2, this, AppConstants.TableViewColorType.TableViewColorType_OnlyLabel, false, 0, null, null, 0, null, null);
        transparentView.addView(searchUnitNumbersTableView);
    }

    /**
     * Closes the overlay and searches customers by the first rental entry's customer code, with
     * every other criterion blank and the first page of NO_OF_ROWS_FOR_ONE_CALL rows. The first
     * match goes to the delegate, along with the first contract number when the contract button
     * started this. No match shows an alert.
     */
    private void customerDetailsButtonClicked()
    {
       finishItAllOff();
      
      final SearchCustomersDO searchCustomersDO = new SearchCustomersDO();
       searchCustomersDO.isThisInitiated_By_AppsBottomBar = false;
       searchCustomersDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
       searchCustomersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
       searchCustomersDO.customerCode = rentalDetailsForRentedEquipmentsDO.rentalDetailsForRentedEquipmentsBO.customerCodes.get(0);
       searchCustomersDO.customerName = "";
       searchCustomersDO.searchKey = "";
       searchCustomersDO.city = "";
       searchCustomersDO.zipCode = "";
       searchCustomersDO.telephone = "";
       searchCustomersDO.contact = "";
       searchCustomersDO.paging_PageStart = 0;
       searchCustomersDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
       searchCustomersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
       
       App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper()
       {
           
            @Override
            public void callBack(final Object object)
            {                
                searchCustomersDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
               
            }
       });
       searchCustomersDO.queryTheServer(getTheContext(), new BaseDOCallBack()
       {
           
            @Override
            public void baseDOCallBack(final BaseDO baseDO)
            {                
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                if(baseDO.errorText == null)
                {
                    if(searchCustomersDO.customerBOs.size() > 0)
                    {
                        if(isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked)
                        {
                            RentalDetailsForRentedEquipmentsBO rentalDetailsForRentedEquipmentsBO = rentalDetailsForRentedEquipmentsDO.rentalDetailsForRentedEquipmentsBO;

                            
                            equipmentDetailsViewDelegate.equipmentDetailsViewDelegate_ShowCustomerDetailsView(searchCustomersDO.customerBOs.get(0), rentalDetailsForRentedEquipmentsBO.rentalContractNos.get(0));
                        }
                        else
                        {
                            equipmentDetailsViewDelegate.equipmentDetailsViewDelegate_ShowCustomerDetailsView(searchCustomersDO.customerBOs.get(0));
                        }
                    }
                    else
                    {
                        UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null, getResources().getString(R.string.text5), null);
                    }
                }
                // Reset after each response, so the next customer button tap is a plain one.
                isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked = false;
               
            }
       });
    }

    /**
     * Marks the request as coming from the contract button, then runs the same customer search.
     */
    private void contractDetailsButtonClicked()
    {
       isCustomerDetailsButtonClicked_CalledBy_ContractDetailsButtonClicked = true;

       customerDetailsButtonClicked();
        
    }

    /**
     * Swaps the button between the text403 and text404 strings, then sets visibility from the new
     * text: text403 hides the extra price rows, text404 shows them. Example: starting from
     * text404, one call sets text403 and hides them.
     */
    private void showHideButtonClicked()
    {
        App_UI_Helper.dismissKeyboard((Activity) getTheContext());
       showHideButton.setText(showHideButton.getText().toString().equals(getResources().getString(R.string.text403)) ? getResources().getString(R.string.text404) : getResources().getString(R.string.text403));
       boolean showDetailsNotHide = !showHideButton.getText().toString().equals(getResources().getString(R.string.text403));
       for (View v : pricingDetailsLabels)
       {
           v.setVisibility(showDetailsNotHide ? View.VISIBLE : View.INVISIBLE);
       }
    }

  /**
   * Without the equipment-cost view right, both the toggle button and the extra price rows are
   * hidden.
   */
  private void checkAndHidePricingStuffIfRequired()
  {
      if(!App_UI_Helper.getInstance().loginDO.doesAnyOfThe_AccessControlListBOs_Has_isViewPropertyOn_And_MenuCodeAsEQUIPCOST())
      {
          showHideButton.setVisibility(View.INVISIBLE);
          for(View v : pricingDetailsLabels)
          {
              v.setVisibility(View.INVISIBLE);
          }
      }
  }

    private void downloadDocumentsTapped()
    {
        
    }


	
}
