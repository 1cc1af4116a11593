/*
 * Shows, inside a modal tab, the sales orders or service orders linked to one equipment unit,
 * switched by a segmented control, and for a tapped service order a second table with that order's
 * service lines. Every segment switch, page tap, sort tap or filter confirmation goes through
 * segmentedControlValueChanged. That method removes the current tables, error label and filters
 * button, then either reuses a cached data object or queries the server and rebuilds the table in
 * the response callback. Service-order requests take page, sort and filter values from the
 * previous result unless a one-shot override field or the filter popup's input views supply new
 * ones. The filter popup is built in filtersViewTapped on an overlay added to the grandparent
 * layout, and onLayout stacks its rows by walking views_In_FiltersDetailsView in insertion order.
 * Nothing is loaded until modalAnimationFinished runs.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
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

import com.raldato.esalesandroidapp.BusinessObjects.LinkedSalesOrdersBO;
import com.raldato.esalesandroidapp.BusinessObjects.LinkedServiceOrdersBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceLinesBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.LinkedSalesOrdersDO;
import com.raldato.esalesandroidapp.DataObjects.LinkedServiceOrdersDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Service_LinesDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Serves as delegate for the service-order table (row taps, page taps, sort taps) and for the back
 * key in each filter text field.
 */
public class LinkedSalesOrdersServiceOrdersView extends AppTabBarItemContentView implements TableViewDelegate, ExtendedEditText.ExtendedEditTextDelegate
{
    /**
     * Width of the filter panel in pixels. These three initialisers run after the super
     * constructor, so getTheContext() is called on an already constructed base.
     */
    private final int POPOVERWIDTH = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_350);
    /**
     * Header height passed to the status filter list; it also feeds the popup content-height
     * estimate in filtersViewTapped.
     */
    private final int TOP_VIEW_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(), 43);
    /**
     * Height of the status list's search background area, passed unchanged to its constructor.
     */
    private final int SEARCH_BG_VIEW_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(), 43);
    private SegmentedGroup segmentedControl;
    private EquipmentDetailsDO equipmentDetailsDO;
    private String unitNo;
    /**
     * True when a unit number was passed in; the segmented control then gets a single segment.
     */
    private boolean doIHaveToShow_Only_ServiceOrder;
    private TextView topLabel;
    private Button closeButton;
    private TableView tableView;
    private TextView errorLabel;
    private EntryRelativeLayout entryRelativeLayout;
    private FiltersView filtersView;
    private BaseRelativeLayout transparentBGView;
    private AppScrollView filtersDetailsView_ScrollView;
    private BaseRelativeLayout filtersDetailsView_ScrollViewsContentView;
    /**
     * Kind markers stored in the second half of the filter field list. A date kind gives a text
     * field with a hint, a status kind gives a multi-select list, and any other kind gives a plain
     * text field.
     */
    private static final String FILTERS_DATEFIELD = "FILTERS_DATEFIELD";
    private static final String FILTERS_STATUSFIELD = "FILTERS_STATUSFIELD";
    /**
     * One sort attribute per service-order column, in column order. It is handed to the table with
     * the current sort key and direction, and index 1 is the default sort key when no earlier
     * result supplies one.
     */
    private ArrayList<String> sortingControlsDetails_For_LinkedServiceOrdersDO;
    /**
     * Nine header strings, one for each of the nine cells every service-order row gets.
     */
    private ArrayList<String> columnHeaders_For_LinkedServiceOrdersDO;
    /**
     * Four labels followed by four kinds, so entry i + 4 is the kind of label i. Both halves must
     * keep the order of the data object's filtering value slots 0 to 3, and the list size must
     * stay even.
     */
    private ArrayList<String> filtersDetailsView_Fields_For_LinkedServiceOrdersDO;
    /**
     * Options of the status filter. Their order fixes the index each option is saved under,
     * because selections are stored as comma-separated indexes.
     */
    private ArrayList<String> statusField_Filters_Options_For_LinkedServiceOrdersDO;
    private BaseRelativeLayout headerView;
    /**
     * Every view added to the popup content, in creation order: label, field, line for text slots;
     * list, line for the status slot; OK button last. onLayout walks this order and casts by
     * position.
     */
    private ArrayList<View> views_In_FiltersDetailsView;
    /**
     * Cached sales-order result, reused on every switch back to sales orders. It is cleared only
     * when the request is cancelled or fails.
     */
    private LinkedSalesOrdersDO linkedSalesOrdersDO;
    /**
     * Latest service-order result. Its page, sort and filter values seed the next request.
     */
    private LinkedServiceOrdersDO linkedServiceOrdersDO;
    /**
     * One-shot overrides for the next service-order request; null means take the previous result's
     * value. All three are reset when a service-order response arrives.
     */
    private Integer pageNumberToUse;
    private String sortByToUse;
    private String sortDirectionToUse;
    /**
     * Set before a reload caused by paging, sorting or the filter popup. It forces a fresh
     * service-order query and keeps the popup's input views so their contents are read into the
     * request. It is cleared when the response arrives.
     */
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;
    /**
     * The popup's input views, one per filter slot in slot order (a text field or the status
     * list), read by index when a request is built. Null means filter values are copied from the
     * previous result.
     */
    private ArrayList valueViews_In_FiltersDetailsView;
    /**
     * Service lines of the tapped service order, shown below the orders table and replaced on
     * every row tap.
     */
    private TableView linesTableView;
    /**
     * Builds only the fixed parts: header label, segmented control and close button. Data loading
     * waits for modalAnimationFinished.
     */
    public LinkedSalesOrdersServiceOrdersView(Context context, Rect theRect, EquipmentDetailsDO equipmentDetailsDOToUse, String unitNoToUse, final EntryRelativeLayout incomingEntryRelativeLayout)
    {
        super(context, theRect);
        equipmentDetailsDO = equipmentDetailsDOToUse;
        unitNo = unitNoToUse;
        // A non-null unit number alone decides single-segment, service-orders-only mode.
        doIHaveToShow_Only_ServiceOrder = (unitNoToUse == null) ? false : true;
        entryRelativeLayout = incomingEntryRelativeLayout;
        this.setBackgroundColor(Color.WHITE);
        // Entries line up with the nine service-order columns. The four null entries have no
        // attribute to sort by.
        sortingControlsDetails_For_LinkedServiceOrdersDO = new ArrayList<>(Arrays.asList
                (
                        null,
                        "OrderNo",
                        " ServiceCenter",
                        "OrderDate",
                        "PromiseDate",
                        null,
                        null,
                        null,
                        "Status"
                ));
        columnHeaders_For_LinkedServiceOrdersDO = new ArrayList<>(Arrays.asList
                (
                        getResources().getString(R.string.text81),
                        getResources().getString(R.string.text358),
                        getResources().getString(R.string.text353),
                        getResources().getString(R.string.text342),
                        getResources().getString(R.string.text178),
                        getResources().getString(R.string.text147),
                        getResources().getString(R.string.text141),
                        getResources().getString(R.string.text148),
                        getResources().getString(R.string.text91)
                ));
        // The labels half also supplies the title of the status list. The kinds half chooses the
        // input type for each slot; an empty kind gives a plain text field.
        filtersDetailsView_Fields_For_LinkedServiceOrdersDO = new ArrayList<>(Arrays.asList
                ( // field names
                        getResources().getString(R.string.text81),
                        getResources().getString(R.string.text352),
                        getResources().getString(R.string.text145),
                        getResources().getString(R.string.text91),
                        // field kinds
                        "",
                        "",
                        FILTERS_DATEFIELD,
                        FILTERS_STATUSFIELD
                ));
        // Seven options; the position of each becomes its stored index.
        statusField_Filters_Options_For_LinkedServiceOrdersDO = new ArrayList<>(Arrays.asList
                (
                        getResources().getString(R.string.text368),
                        getResources().getString(R.string.text369),
                        getResources().getString(R.string.text370),
                        getResources().getString(R.string.text371),
                        getResources().getString(R.string.text372),
                        getResources().getString(R.string.text373),
                        getResources().getString(R.string.text374)
                ));
        segmentedControl = (SegmentedGroup)View.inflate(getTheContext(), R.layout.somelayout, null);
        ArrayList<String> segmentedControl_RowTitles;
        // In single-segment mode the only segment gets id 0, the same id the sales segment has in
        // two-segment mode. segmentedControlValueChanged and filtersViewTapped therefore override
        // the id check whenever unitNo is set.
        if (doIHaveToShow_Only_ServiceOrder)
        {
            segmentedControl_RowTitles = new ArrayList<>(Arrays.asList
                    (
                            getResources().getString(R.string.text352)
                    ));
        }
        else
        {
            segmentedControl_RowTitles = new ArrayList<>(Arrays.asList
                    (
                            getResources().getString(R.string.text351),
                            getResources().getString(R.string.text352)
                    ));
        }
        for(int i = 0; i < segmentedControl_RowTitles.size(); i++)
        {
            String segmentedControl_RowTitle = segmentedControl_RowTitles.get(i);
            RadioButton radioButton_Segment = (RadioButton)View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
            radioButton_Segment.setText(segmentedControl_RowTitle);
            // A segment's id equals its index, so getCheckedRadioButtonId() returns 0 for the
            // first segment and 1 for the second.
            radioButton_Segment.setId(i);
            segmentedControl.addView(radioButton_Segment);
        }
        int h_margin = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        int topLabel_PosX, topLabel_PosY, topLabel_Width, topLabel_Height;
        topLabel_PosX = topLabel_PosY = topLabel_Width = topLabel_Height = 0;
        String topLabel_Text = getResources().getString(R.string.text151);
        // Zero width and height leave the size to the text. onLayout later centres the label
        // horizontally and keeps it at the h_margin Y.
        topLabel = UIUtil.standardTextView(getTheContext(), topLabel_Text, topLabel_PosX, h_margin, topLabel_Width, topLabel_Height, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        topLabel.setTextColor(Color.BLACK);
        this.addView(topLabel);
        this.addView(segmentedControl);
        segmentedControl.updateBackground();
        String buttonText;
        int buttonPosX, buttonPosY, buttonWidth, buttonHeight;
        buttonPosX = buttonPosY = 0;
        buttonWidth = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100);
        buttonHeight = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40);
        buttonText = getResources().getString(R.string.text51);
        closeButton = UIUtil.standardButton(getTheContext(), buttonText, buttonPosX, buttonPosY, buttonWidth, buttonHeight, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeButtonClicked();
            }
        }, 18);
        this.addView(closeButton);
        // Anchors the close button bottom right, 20dp from the right edge and 10dp from the
        // bottom. Table heights are later derived from its Y.
        App_UI_Helper.setXY(closeButton,
                this.viewWidth() - closeButton.getLayoutParams().width - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this.viewHeight() - closeButton.getLayoutParams().height - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
    }
    /**
     * Repeats placement on every layout pass, because sizes are only known after measurement. It
     * centres the header, puts the segmented control below it, and places the optional error
     * label, filters button and filter popup rows.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (topLabel != null)
        {
            int topLabel_PosX = (int)topLabel.getX();
            int topLabel_PosY = (int)topLabel.getY();
            // The X read above is replaced; only the label's current Y is kept.
            topLabel_PosX = (this.viewWidth() - topLabel.getWidth()) / 2;
            App_UI_Helper.setXY(topLabel, topLabel_PosX, topLabel_PosY);
            // The segmented control row starts 10dp below the label's bottom.
            topLabel_PosY = topLabel_PosY + topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
            int segmentedControl_PosX, segmentedControl_PosY;
            segmentedControl_PosX = (this.viewWidth() - segmentedControl.getWidth()) / 2;
            segmentedControl_PosY = topLabel_PosY;
            App_UI_Helper.setXY(segmentedControl, segmentedControl_PosX, segmentedControl_PosY);
            if(errorLabel != null)
            {
                // Centres the error label horizontally and vertically in this view.
                App_UI_Helper.setXY(errorLabel, (this.viewWidth() - errorLabel.getWidth()) / 2, (this.viewHeight() - errorLabel.getHeight()) / 2);
            }
            if (filtersView != null)
            {
                // Right-aligns the filters button 10dp from this view's right edge, with its
                // bottom 10dp below the segmented control's bottom. Example with 10dp as 10
                // pixels, a segment bottom at 100 and a height of 30: posY = 100 + 10 - 30 = 80,
                // so it spans 80 to 110.
                int width, height, posX, posY;
                width = filtersView.whatsYourWidth();
                height = filtersView.whatsYourHeight();
                posX = this.viewWidth();
                posX = posX - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                posX = posX - width;
                posY = (int)(segmentedControl.getY() + segmentedControl.getHeight());
                posY = posY + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                posY = posY - height;
                filtersView.layoutParams(posX, posY, posX + width, posY + height);
                filtersView.layout(filtersView.frame.left, filtersView.frame.top, filtersView.frame.right, filtersView.frame.bottom);
                // Asks for another layout on a later message-loop pass. The null check repeats
                // because a reload may have removed the filters button by then.
                post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (filtersView != null)
                        {
                            filtersView.requestLayout();
                        }
                    }
                });
            }
            // Non-null only while the filter popup is open.
            if (transparentBGView != null)
            {
                // Stack the filter rows (label + field + line, status list + line, OK button) vertically
                int otherViews_BelowItToBeIncluded_YPOS = 0;
                // Each pass lays out one group and skips its extra members: a label skips its
                // field and line (i + 2), a status list skips its line (i + 1). Every group starts
                // 10dp below the running Y.
                for(int i = 0; i < views_In_FiltersDetailsView.size(); i++)
                {
                    otherViews_BelowItToBeIncluded_YPOS =
                            otherViews_BelowItToBeIncluded_YPOS + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                    View view = views_In_FiltersDetailsView.get(i);
                    // Button is tested before TextView because a Button is also a TextView and
                    // would otherwise be handled as a label row. A label's EditText never reaches
                    // this chain, because the label branch skips over it.
                    if (view instanceof Button)
                    {
                        Button button = (Button)view;
                        button = (Button)views_In_FiltersDetailsView.get(i);
                        button.setY(otherViews_BelowItToBeIncluded_YPOS);
                        otherViews_BelowItToBeIncluded_YPOS =
                                otherViews_BelowItToBeIncluded_YPOS + button.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                        i = i + 0;
                    }
                    else if (view instanceof TextView)
                    {
                        // Label and field share one Y. The running Y then advances by the field's
                        // height plus 10dp.
                        TextView textView = (TextView)view;
                        textView.setY(otherViews_BelowItToBeIncluded_YPOS);
                        // The field and the line must directly follow the label in the list, as
                        // filtersViewTapped adds them; otherwise these casts fail.
                        EditText editText = (EditText)views_In_FiltersDetailsView.get(i + 1);
                        editText.setY(otherViews_BelowItToBeIncluded_YPOS);
                        otherViews_BelowItToBeIncluded_YPOS =
                                otherViews_BelowItToBeIncluded_YPOS + editText.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                        BaseRelativeLayout line = (BaseRelativeLayout)views_In_FiltersDetailsView.get(i + 2);
                        // The one-pixel divider sits at the running Y, 10dp below the field row.
                        line.frame.top = otherViews_BelowItToBeIncluded_YPOS;
                        line.frame.bottom = otherViews_BelowItToBeIncluded_YPOS + 1;
                        i = i + 2;
                    }
                    else if (view instanceof AdvancedSearchContentView)
                    {
                        AdvancedSearchContentView advancedSearchContentView = (AdvancedSearchContentView)view;
                        // The status list keeps its X and is sized to the content height it
                        // reports.
                        int viewSize = advancedSearchContentView.whatsYourHeight();
                        advancedSearchContentView.layoutParams((int)advancedSearchContentView.getX(), otherViews_BelowItToBeIncluded_YPOS, (int)advancedSearchContentView.getX() + advancedSearchContentView.viewWidth(), otherViews_BelowItToBeIncluded_YPOS + viewSize);
                        advancedSearchContentView.layout(advancedSearchContentView.frame.left, advancedSearchContentView.frame.top, advancedSearchContentView.frame.right, advancedSearchContentView.frame.bottom);
                        otherViews_BelowItToBeIncluded_YPOS =
                                otherViews_BelowItToBeIncluded_YPOS + viewSize + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                        BaseRelativeLayout line = (BaseRelativeLayout)views_In_FiltersDetailsView.get(i + 1);
                        line.frame.top = otherViews_BelowItToBeIncluded_YPOS;
                        line.frame.bottom = otherViews_BelowItToBeIncluded_YPOS + 1;
                        i = i + 1;
                    }
                }
                // Content height becomes the final running Y, replacing the estimate set in
                // filtersViewTapped, so the scroll view reaches the OK button.
                filtersDetailsView_ScrollViewsContentView.layoutParams(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), otherViews_BelowItToBeIncluded_YPOS);
                filtersDetailsView_ScrollViewsContentView.layout(filtersDetailsView_ScrollViewsContentView.frame.left, filtersDetailsView_ScrollViewsContentView.frame.top, filtersDetailsView_ScrollViewsContentView.frame.right, filtersDetailsView_ScrollViewsContentView.frame.bottom);
            }
        }
    }
    /**
     * Selects the first segment and loads it before the listener is attached. If the listener were
     * attached first, check(0) would fire it and the direct call would load a second time.
     */
    public void modalAnimationFinished()
    {
        super.modalAnimationFinished();
        segmentedControl.check(0);
        segmentedControlValueChanged();
        segmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                segmentedControlValueChanged();
            }
        });
    }
    /**
     * Only the service-order table receives this view as delegate, so rowIndex indexes the current
     * page of linkedServiceOrdersDO rows. The method fetches that order's service lines and shows
     * them in a second table.
     */
    public void tableViewDelegate_RowTapped(final TableView incomingTableView, final int rowIndex)
    {
        // Drops the lines table from an earlier tap before the new request starts.
        removeView(linesTableView);
        linesTableView = null;

        LinkedServiceOrdersBO linkedServiceOrdersBO = linkedServiceOrdersDO.linkedServiceOrdersBOs.get(rowIndex);
        final OrderHistory_Service_LinesDO orderHistory_Service_LinesDO = new OrderHistory_Service_LinesDO();
        orderHistory_Service_LinesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        orderHistory_Service_LinesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        // The service order number goes into the request's salesOrderNo field.
        orderHistory_Service_LinesDO.salesOrderNo = linkedServiceOrdersBO.serviceOrderNo;
        orderHistory_Service_LinesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        // Shows the loading indicator; its callback cancels this lines request and hides the
        // indicator again.
        App_UI_Helper.showRemoveLoadingIndicatorView(this.getTheContext(), true, this, new CallBackHelper()
        {
            @Override
            public void callBack(Object incomingCallBackObject)
            {
                orderHistory_Service_LinesDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, LinkedSalesOrdersServiceOrdersView.this, null);
            }
        });
        // Kept for the alert text in the no-lines case.
        final LinkedServiceOrdersBO finalLinkedServiceOrdersBO = linkedServiceOrdersBO;
        orderHistory_Service_LinesDO.queryTheServer(this.getTheContext(), new BaseDOCallBack()
        {
            @Override
            public void baseDOCallBack(BaseDO incomingBaseDO)
            {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, LinkedSalesOrdersServiceOrdersView.this, null);
                // On error nothing new is shown: the orders table stays, and the earlier lines
                // table was already removed.
                if (incomingBaseDO.errorText == null)
                {
                    if(orderHistory_Service_LinesDO.quotesServiceLinesBOs.size() > 0) {
                        // Nine cells per line, in the order of the header strings passed below.
                        ArrayList<ArrayList> arraySwapPool = new ArrayList<>();
                        for (QuotesServiceLinesBO quotesServiceLinesBO : orderHistory_Service_LinesDO.quotesServiceLinesBOs) {
                            ArrayList oneRow;
                            oneRow = new ArrayList<>();
                            arraySwapPool.add(oneRow);
                            oneRow.add(quotesServiceLinesBO.segmentNo);
                            oneRow.add(quotesServiceLinesBO.segmentType);
                            oneRow.add(quotesServiceLinesBO.serviceType);
                            oneRow.add(quotesServiceLinesBO.jobDescription);
                            oneRow.add(quotesServiceLinesBO.componentCode);
                            oneRow.add(quotesServiceLinesBO.tax);
                            oneRow.add(quotesServiceLinesBO.amount);
                            oneRow.add(quotesServiceLinesBO.total);
                            oneRow.add(quotesServiceLinesBO.lineStatus);
                        }
                        int posX, posY, width, height;
                        posX = (int) incomingTableView.getX();
                        // The lines table starts 10dp below the tapped table and spans from its X
                        // to this view's right edge. The fourth value is the close button's Y
                        // minus 10dp.
                        posY = (int) (incomingTableView.getY() + incomingTableView.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
                        width = viewWidth() - posX;
                        height = (int) closeButton.getY() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                        // null is passed where the orders table passes this view as delegate, and
                        // paging is off, so only the first page of rows is shown at a time.
                        linesTableView = new TableView(getTheContext(), new Rect(posX, posY, width, height),
                                new ArrayList<Integer>(Arrays.asList
                                        (
                                                10,
                                                10,
                                                10,
                                                10,
                                                10,
                                                10,
                                                10,
                                                15,
                                                15
                                        )),
                                0,
                                new ArrayList<AppConstants.TextAlignment>(Arrays.asList
                                        (
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Right,
                                                AppConstants.TextAlignment.TextAlignment_Right,
                                                AppConstants.TextAlignment.TextAlignment_Right,
                                                AppConstants.TextAlignment.TextAlignment_Left
                                        )),
                                new ArrayList<String>(Arrays.asList
                                        (
                                                getResources().getString(R.string.text355),
                                                getResources().getString(R.string.text184),
                                                getResources().getString(R.string.text185),
                                                getResources().getString(R.string.text183),
                                                getResources().getString(R.string.text50),
                                                getResources().getString(R.string.text147),
                                                getResources().getString(R.string.text141),
                                                getResources().getString(R.string.text148),
                                                getResources().getString(R.string.text91)
                                        )),
                                arraySwapPool,
                                null,
                                AppConstants.TableViewColorType.TableViewColorType_2,
                                false,
                                0,
                                null,
                                null,
                                AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                                null,
                                null
                        );
                        addView(linesTableView);
                        // After the lines table is added, only the tapped order's row keeps the
                        // selection mark.
                        incomingTableView.removeSelectionIndicatorFromAllRows();
                        incomingTableView.showSelectionIndicatorForRow(rowIndex);
                    }
                    else
                    {
                        // With no lines, an alert naming the order number is shown instead of an
                        // empty table.
                        UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text253) + " " + finalLinkedServiceOrdersBO.serviceOrderNo, null, getResources().getString(R.string.text5), null);
                    }
                }
            }
        });
    }
    /**
     * The tapped page overrides paging_PageStart for one request only. The flag forces a new query
     * that keeps the current filters.
     */
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNumberClicked)
    {
        pageNumberToUse = pageNumberClicked;
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        segmentedControlValueChanged();
    }
    public void tableViewDelegate_SortColumnTapped(String attribute, String currentSortingName)
    {
        sortByToUse = attribute;
        // Cycles the direction: none becomes ascending, ascending becomes descending, and anything
        // else becomes ascending. Example: tapping a column sorted ascending requests it
        // descending. The new sort key takes effect for one request.
        sortDirectionToUse = (currentSortingName.equals(AppConstants.SORTDIRECTION_NIL)) ? AppConstants.SORTDIRECTION_ASCENDING : ((currentSortingName.equals(AppConstants.SORTDIRECTION_ASCENDING)) ? AppConstants.SORTDIRECTION_DESCENDING : AppConstants.SORTDIRECTION_ASCENDING);
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        segmentedControlValueChanged();
    }
    /**
     * Central reload. It removes every result view and the filters button, then shows sales or
     * service orders from the cached data object or after a server query.
     */
    private void segmentedControlValueChanged()
    {
        boolean isSalesOrdersSelected = ((segmentedControl.getCheckedRadioButtonId() == 0)) ? true : false;
        boolean isServiceOrdersSelected = ((segmentedControl.getCheckedRadioButtonId() == 1)) ? true : false;
        // Single-segment mode: the only segment has id 0, so it is forced to mean service orders.
        if (unitNo != null)
        {
            isSalesOrdersSelected = false;
            isServiceOrdersSelected = true;
        }
        String topLabel_Text = (isSalesOrdersSelected) ? getResources().getString(R.string.text151) : getResources().getString(R.string.text357);
        // The new label reuses the current label's Y; onLayout re-centres it.
        int h_margin = (int)topLabel.getY();
        TextView newTopLabel = UIUtil.standardTextView(getTheContext(), topLabel_Text, 0, h_margin, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        removeView(topLabel);
        topLabel = newTopLabel;
        topLabel.setTextColor(Color.BLACK);
        this.addView(topLabel);
        removeView(tableView);
        tableView = null;
        removeView(linesTableView);
        linesTableView = null;
        removeView(errorLabel);
        errorLabel = null;
        // The filters button is rebuilt only when the service-order result is applied.
        killOff_FiltersView();
        // A plain segment switch discards the popup's input views, so filter values come from the
        // previous result and not from fields of an earlier popup.
        if (!is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering)
        {
            valueViews_In_FiltersDetailsView = null;
        }
        // Defaults to page 1 when no page was tapped.
        int pageNumber_xxx = (pageNumberToUse != null) ? pageNumberToUse : 1;
        if (isSalesOrdersSelected)
        {
            // Fills the sales table from linkedSalesOrdersDO. It runs directly for a cached
            // result, or from the query callback once data has arrived.
            final CallBackHelper applyIt = new CallBackHelper()
            {
                @Override
                public void callBack(Object incomingCallBackObject)
                {
                    if (linkedSalesOrdersDO.linkedSalesOrdersBOs.size() > 0)
                    {
                        // Eight cells per order, matching the eight widths, alignments and headers
                        // given to the table. Both dates are formatted with month names.
                        ArrayList<ArrayList> arraySwapPool = new ArrayList<>();
                        for(int i = 0; i < linkedSalesOrdersDO.linkedSalesOrdersBOs.size(); i++)
                        {
                            LinkedSalesOrdersBO linkedSalesOrdersBO = linkedSalesOrdersDO.linkedSalesOrdersBOs.get(i);
                            ArrayList oneRow;
                            oneRow = new ArrayList<>();
                            arraySwapPool.add(oneRow);
                            oneRow.add(linkedSalesOrdersBO.businessPartnerID);
                            oneRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), linkedSalesOrdersBO.deliveryDate));
                            oneRow.add(linkedSalesOrdersBO.equipmentOffice);
                            oneRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), linkedSalesOrdersBO.orderDate));
                            oneRow.add(linkedSalesOrdersBO.salesOrderNo);
                            oneRow.add(linkedSalesOrdersBO.tax);
                            oneRow.add(linkedSalesOrdersBO.amount);
                            oneRow.add(linkedSalesOrdersBO.total);
                        }
                        int posX, posY, width, height;
                        posX = AppConstants.PADDING_10;
                        // The sales table sits just under the segmented control and reaches
                        // towards the close button. It has no delegate and no paging.
                        posY = (int) segmentedControl.getY() + segmentedControl.getHeight() + AppConstants.PADDING_5;
                        width = viewWidth() - posX;
                        height = (int) closeButton.getY() - AppConstants.PADDING_10;
                        tableView = new TableView(getTheContext(), new Rect(posX, posY, width, height),
                                new ArrayList<Integer>(Arrays.asList
                                        (
                                                10,
                                                12,
                                                10,
                                                12,
                                                10,
                                                16,
                                                15,
                                                15
                                        )),
                                0,
                                new ArrayList<AppConstants.TextAlignment>(Arrays.asList
                                        (
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Left,
                                                AppConstants.TextAlignment.TextAlignment_Right,
                                                AppConstants.TextAlignment.TextAlignment_Right,
                                                AppConstants.TextAlignment.TextAlignment_Right
                                        )),
                                new ArrayList<String>(Arrays.asList
                                        (
                                                getResources().getString(R.string.text81),
                                                getResources().getString(R.string.text143),
                                                getResources().getString(R.string.text162),
                                                getResources().getString(R.string.text342),
                                                getResources().getString(R.string.text146),
                                                getResources().getString(R.string.text147),
                                                getResources().getString(R.string.text141),
                                                getResources().getString(R.string.text148)
                                        )),
                                arraySwapPool,
                                null,
                                AppConstants.TableViewColorType.TableViewColorType_1,
                                false,
                                0,
                                null,
                                null,
                                AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                                null,
                                null
                        );
                        addView(tableView);
                    }
                    else
                    {
                        // With no linked sales orders, a centred message is shown with the queried
                        // unit number appended.
                        errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text152) + " " + linkedSalesOrdersDO.unitNumber, 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                        errorLabel.setTextColor(Color.BLACK);
                        errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                        addView(errorLabel);
                    }
                }
            };
            // Sales results are fetched only once, and later switches reuse them without a query.
            // Paging, sorting and filters are never applied to them.
            if (linkedSalesOrdersDO != null)
            {
                applyIt.callBack(null);
            }
            else
            {
                linkedSalesOrdersDO = new LinkedSalesOrdersDO();
                linkedSalesOrdersDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                linkedSalesOrdersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                // The unit number comes from the equipment details when they were given, else from
                // unitNo.
                linkedSalesOrdersDO.unitNumber = (equipmentDetailsDO != null) ? equipmentDetailsDO.unitNumberResponse : unitNo;
                linkedSalesOrdersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                // Cancelling clears the cache, so the next switch to sales orders queries again.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                {
                    @Override
                    public void callBack(Object incomingCallBackObject)
                    {
                        linkedSalesOrdersDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, LinkedSalesOrdersServiceOrdersView.this, null);
                        linkedSalesOrdersDO = null;
                    }
                });
                linkedSalesOrdersDO.queryTheServer(this.getTheContext(), new BaseDOCallBack()
                {
                    @Override
                    public void baseDOCallBack(BaseDO incomingBaseDO)
                    {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, LinkedSalesOrdersServiceOrdersView.this, null);
                        if (incomingBaseDO.errorText == null)
                        {
                            applyIt.callBack(null);
                        }
                        else
                        {
                            // On error nothing is displayed, and the cache is cleared so a later
                            // switch retries.
                            linkedSalesOrdersDO = null;
                        }
                    }
                });
            }
        }
        else
        {
            // Captured before a new request replaces linkedServiceOrdersDO, so page, sort and
            // filters can carry over into it.
            final LinkedServiceOrdersDO previousLinkedServiceOrdersDO = linkedServiceOrdersDO;
            final CallBackHelper applyIt = new CallBackHelper()
            {
                @Override
                public void callBack(Object incomingCallBackObject)
                {
                    // A failed result shows nothing: no table, no message and no filters button.
                    if (linkedServiceOrdersDO.errorText == null)
                    {
                        if (linkedServiceOrdersDO.linkedServiceOrdersBOs.size() > 0)
                        {
                            ArrayList<ArrayList> arraySwapPool = new ArrayList<>();
                            for(int i = 0; i < linkedServiceOrdersDO.linkedServiceOrdersBOs.size(); i++)
                            {
                                LinkedServiceOrdersBO linkedServiceOrdersBO = linkedServiceOrdersDO.linkedServiceOrdersBOs.get(i);
                                ArrayList oneRow;
                                oneRow = new ArrayList<>();
                                arraySwapPool.add(oneRow);
                                // Nine cells per order, in the order of
                                // columnHeaders_For_LinkedServiceOrdersDO and
                                // sortingControlsDetails_For_LinkedServiceOrdersDO.
                                oneRow.add(linkedServiceOrdersBO.businessPartnerId);
                                oneRow.add(linkedServiceOrdersBO.serviceOrderNo);
                                oneRow.add(linkedServiceOrdersBO.serviceCenter);
                                oneRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), linkedServiceOrdersBO.orderDate));
                                oneRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), linkedServiceOrdersBO.promiseDate));
                                oneRow.add(linkedServiceOrdersBO.tax);
                                oneRow.add(linkedServiceOrdersBO.amount);
                                oneRow.add(linkedServiceOrdersBO.total);
                                oneRow.add(linkedServiceOrdersBO.status);
                            }
                            int posX, posY, width, height;
                            posX = AppConstants.PADDING_10;
                            posY = (int) segmentedControl.getY() + segmentedControl.getHeight() + AppConstants.PADDING_5;
                            width = viewWidth() - posX;
                            // Takes half the space between the table top and the close button,
                            // less padding, and leaves the lower half for the lines table. Example
                            // with table top 100, close button at 700 and a padding of 10: (700 -
                            // 100 - 10) / 2 = 295, so the value passed is 100 + 295 = 395.
                            height = ((int) closeButton.getY() - posY - AppConstants.PADDING_10) / 2;
                            height = posY + height;
                            // This table gets this view as delegate and paging on, sized by the
                            // server's total row count. Its sorting details are the per-column
                            // attributes plus the current sort key and direction.
                            tableView = new TableView(getTheContext(), new Rect(posX, posY, width, height),
                                    new ArrayList<Integer>(Arrays.asList
                                            (
                                                    10,
                                                    11,
                                                    10,
                                                    12,
                                                    12,
                                                    12,
                                                    12,
                                                    11,
                                                    10
                                            )),
                                    0,
                                    new ArrayList<AppConstants.TextAlignment>(Arrays.asList
                                            (
                                                    AppConstants.TextAlignment.TextAlignment_Left,
                                                    AppConstants.TextAlignment.TextAlignment_Left,
                                                    AppConstants.TextAlignment.TextAlignment_Left,
                                                    AppConstants.TextAlignment.TextAlignment_Left,
                                                    AppConstants.TextAlignment.TextAlignment_Left,
                                                    AppConstants.TextAlignment.TextAlignment_Right,
                                                    AppConstants.TextAlignment.TextAlignment_Right,
                                                    AppConstants.TextAlignment.TextAlignment_Right,
                                                    AppConstants.TextAlignment.TextAlignment_Left
                                            )),
                                    columnHeaders_For_LinkedServiceOrdersDO,
                                    arraySwapPool,
                                    LinkedSalesOrdersServiceOrdersView.this,
                                    AppConstants.TableViewColorType.TableViewColorType_1,
                                    true,
                                    (int)linkedServiceOrdersDO.totalNoOfRows_WRT_Paging,
                                    new ArrayList(Arrays.asList
                                            (
                                                    sortingControlsDetails_For_LinkedServiceOrdersDO,
                                                    linkedServiceOrdersDO.sorting_SortBy,
                                                    linkedServiceOrdersDO.sorting_SortDirection
                                            )),
                                    null,
                                    AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME,
                                    null,
                                    null
                            );
                            // Marks as selected the page the server reports for this result.
                            tableView.setThisAs_SelectedPageNumber((int)linkedServiceOrdersDO.paging_PageStart);
                            addView(tableView);
                            // The filters button appears for a filled result and for an empty one,
                            // so filters that match nothing can still be changed.
                            showFiltersView();
                        }
                        else
                        {
                            errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text354) + " " + linkedServiceOrdersDO.unitNumber, 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                            errorLabel.setTextColor(Color.BLACK);
                            errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                            addView(errorLabel);
                            // On an empty result, page, sort key and direction are reset on the
                            // stored result while its filter values stay. A following plain reload
                            // copies these defaults from it.
                            linkedServiceOrdersDO.paging_PageStart = 1L;
                            linkedServiceOrdersDO.sorting_SortBy = sortingControlsDetails_For_LinkedServiceOrdersDO.get(1);
                            linkedServiceOrdersDO.sorting_SortDirection = AppConstants.SORTDIRECTION_ASCENDING;
                            showFiltersView();
                        }
                    }
                }
            };
            // A new query runs on first use and for paging, sorting or filtering. A plain switch
            // back to service orders reuses the cached result.
            if ((linkedServiceOrdersDO == null) || (is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering))
            {
                linkedServiceOrdersDO = new LinkedServiceOrdersDO();
                linkedServiceOrdersDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                linkedServiceOrdersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                linkedServiceOrdersDO.unitNumber = (equipmentDetailsDO != null) ? equipmentDetailsDO.unitNumberResponse : unitNo;
                // Page priority: tapped page, then the previous result's page, then 1. Example:
                // tapping page 3 sends 3, and a later sort tap with no page tap sends the stored
                // page.
                linkedServiceOrdersDO.paging_PageStart = (pageNumberToUse != null) ? pageNumber_xxx : (previousLinkedServiceOrdersDO != null) ? previousLinkedServiceOrdersDO.paging_PageStart : pageNumber_xxx;
                linkedServiceOrdersDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                // Sort key and direction follow the same priority. Without an override or a
                // previous result they default to the attribute at index 1 and ascending.
                linkedServiceOrdersDO.sorting_SortBy = (sortByToUse != null) ? sortByToUse : (previousLinkedServiceOrdersDO != null) ? previousLinkedServiceOrdersDO.sorting_SortBy : sortingControlsDetails_For_LinkedServiceOrdersDO.get(1);
                linkedServiceOrdersDO.sorting_SortDirection = (sortDirectionToUse != null) ? sortDirectionToUse : (previousLinkedServiceOrdersDO != null) ? previousLinkedServiceOrdersDO.sorting_SortDirection : AppConstants.SORTDIRECTION_ASCENDING;
                // Four filter slots, matching the four labels of the filter field list. Each
                // slot's input view sits at the same index in valueViews_In_FiltersDetailsView.
                for(int i = 0; i < 4; i++)
                {
                    if (valueViews_In_FiltersDetailsView != null)
                    {
                        // A text field supplies its text; the status list supplies its selected
                        // indexes as comma-separated text.
                        Object object = valueViews_In_FiltersDetailsView.get(i);
                        if (object instanceof EditText)
                        {
                            linkedServiceOrdersDO.setTheValue_For_FilteringValues(((EditText)object).getText().toString(), i);
                        }
                        else if (object instanceof AdvancedSearchContentView)
                        {
                            linkedServiceOrdersDO.setTheValue_For_FilteringValues(((AdvancedSearchContentView)object).commaSeperatedValues_Of_SelectedIndexes(), i);
                        }
                    }
                    else
                    {
                        // Without input views, each slot is copied from the previous result, if
                        // there is one.
                        if (previousLinkedServiceOrdersDO != null)
                        {
                            linkedServiceOrdersDO.setTheValue_For_FilteringValues(previousLinkedServiceOrdersDO.filteringValues.get(i), i);
                        }
                    }
                }
                linkedServiceOrdersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                // Cancelling clears linkedServiceOrdersDO, so the next reload builds a request
                // from defaults for anything not overridden.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
                {
                    @Override
                    public void callBack(Object incomingCallBackObject)
                    {
                        linkedServiceOrdersDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, LinkedSalesOrdersServiceOrdersView.this, null);
                        linkedServiceOrdersDO = null;
                    }
                });
                linkedServiceOrdersDO.queryTheServer(this.getTheContext(), new BaseDOCallBack()
                {
                    @Override
                    public void baseDOCallBack(BaseDO incomingBaseDO)
                    {
                        // The overrides and the flag are cleared before applyIt, whether or not
                        // the request failed, so they affect one request only.
                        pageNumberToUse = null;
                        sortByToUse = null;
                        sortDirectionToUse = null;
                        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, LinkedSalesOrdersServiceOrdersView.this, null);
                        applyIt.callBack(null);
                    }
                });
            }
            else
            {
                applyIt.callBack(null);
            }
        }
    }
    /**
     * Adds the filters button at a 1x1 placeholder frame; onLayout gives it its real frame.
     * Tapping it opens the filter popup.
     */
    private void showFiltersView()
    {
        boolean isSalesOrdersSelected = ((segmentedControl.getCheckedRadioButtonId() == 0)) ? true : false;
        boolean isServiceOrdersSelected = ((segmentedControl.getCheckedRadioButtonId() == 1)) ? true : false;
        filtersView = new FiltersView(getTheContext(), new Rect(0, 0, 1, 1));
        filtersView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                filtersViewTapped();
            }
        });
        this.addView(filtersView);
    }
    /**
     * Removes the filters button and drops the reference, so onLayout skips it.
     */
    private void killOff_FiltersView()
    {
        removeView(filtersView);
        filtersView = null;
    }
    /**
     * Opens the filter popup. A dimmed overlay is laid over the enclosing entry layout, and a
     * right-aligned scrollable panel on it lists one input per filter slot, prefilled from the
     * current service-order result.
     */
    private void filtersViewTapped()
    {
        boolean isSalesOrdersSelected = ((segmentedControl.getCheckedRadioButtonId() == 0)) ? true : false;
        boolean isServiceOrdersSelected = ((segmentedControl.getCheckedRadioButtonId() == 1)) ? true : false;
        if (unitNo != null)
        {
            isSalesOrdersSelected = false;
            isServiceOrdersSelected = true;
        }
        // Expects this view's grandparent to be an EntryRelativeLayout. The overlay and panel are
        // added there, not to this view.
        EntryRelativeLayout parentEntryRelativeLayout = (EntryRelativeLayout)getParent().getParent();
        transparentBGView = new BaseRelativeLayout(getTheContext(), parentEntryRelativeLayout.frame);
        // Semi-transparent black. Tapping it closes the popup without running a new query.
        transparentBGView.setBackgroundColor(Color.argb(150, 0, 0, 0));
        transparentBGView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                transparentBGViewTapped();
            }
        });
        parentEntryRelativeLayout.addView(transparentBGView);
        filtersDetailsView_ScrollView = new AppScrollView(getTheContext());
        // The panel is POPOVERWIDTH wide, 10dp from the entry layout's right edge, and as tall as
        // that layout.
        filtersDetailsView_ScrollView.setX(parentEntryRelativeLayout.viewWidth() - POPOVERWIDTH - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        filtersDetailsView_ScrollView.setY(0);
        filtersDetailsView_ScrollView.setLayoutParams(new ViewGroup.LayoutParams(POPOVERWIDTH, parentEntryRelativeLayout.getHeight()));
        filtersDetailsView_ScrollViewsContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, filtersDetailsView_ScrollView.getLayoutParams().width, filtersDetailsView_ScrollView.getLayoutParams().height));
        App_UI_Helper.applyCorner(filtersDetailsView_ScrollViewsContentView, 16, Color.WHITE);
        filtersDetailsView_ScrollViewsContentView.setBackgroundColor(Color.WHITE);
        filtersDetailsView_ScrollView.addView(filtersDetailsView_ScrollViewsContentView);
        App_UI_Helper.applyCorner(filtersDetailsView_ScrollView, 16, Color.WHITE);
        ArrayList<String> fields = null;
        ArrayList<String> values = null;
        // Fields and values are set only for service orders; the filters button is only added in
        // that mode.
        if(!isSalesOrdersSelected)
        {
            fields = filtersDetailsView_Fields_For_LinkedServiceOrdersDO;
            values = linkedServiceOrdersDO.filteringValues;
        }
        // Fresh lists on every opening replace the input views of an earlier popup.
        valueViews_In_FiltersDetailsView = new ArrayList<>();
        views_In_FiltersDetailsView = new ArrayList<>();
        int container_Rel_Height = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        int otherViews_BelowItToBeIncluded_YPOS = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        // One pass per filter slot (half the list size). The kind comes from the second half, the
        // label from the first, and the current value from the same slot of filteringValues.
        for(int i = 0; i < fields.size() / 2; i++)
        {
            String field = fields.get(fields.size() / 2 + i);
            Object value = values.get(i);
            if (field.equals(FILTERS_STATUSFIELD))
            {
                // Adds the header height plus the list size times 10dp to the running height
                // estimate.
                container_Rel_Height = container_Rel_Height + TOP_VIEW_HEIGHT + (fields.size() * App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
                AdvancedSearchContentView advancedSearchContentView = new AdvancedSearchContentView
                        (
                                getTheContext(),
                                new Rect(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), 1),
                                filtersDetailsView_ScrollViewsContentView.viewWidth(),
                                fields.get(i),
                                statusField_Filters_Options_For_LinkedServiceOrdersDO, null,
                                TOP_VIEW_HEIGHT,
                                SEARCH_BG_VIEW_HEIGHT,
                                App_UI_Helper.dpToPixels(getTheContext(), 100),
                                false,
                                false
                        );
                // Shown open, sized to its content and not clickable as a whole. Earlier
                // selections are restored from the slot's comma-separated value.
                advancedSearchContentView.setIsOpened(true);
                advancedSearchContentView.fitViewHeightToContentHeight = true;
                advancedSearchContentView.isViewClickable = false;
                advancedSearchContentView.setY(otherViews_BelowItToBeIncluded_YPOS);
                advancedSearchContentView.hideUnHide_BlueCounter_ClearButton_Accordingly();
                advancedSearchContentView.makeSelections_As_Per_CommaSeperatedValues((String)value);
                valueViews_In_FiltersDetailsView.add(advancedSearchContentView);
                filtersDetailsView_ScrollViewsContentView.addView(advancedSearchContentView);
                views_In_FiltersDetailsView.add(advancedSearchContentView);
            }
            else
            {
                // Label on the left, 10dp in, narrow enough to leave room for the field.
                TextView textView = UIUtil.standardTextView(getTheContext(), fields.get(i), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), filtersDetailsView_ScrollViewsContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_170), 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
                textView.setTextColor(Color.BLACK);
                filtersDetailsView_ScrollViewsContentView.addView(textView);
                views_In_FiltersDetailsView.add(textView);
                // Field on the right, 150dp wide, ending 5dp before the panel edge.
                EditText editText = UIUtil.standardEditText(getTheContext(), null, filtersDetailsView_ScrollViewsContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150), 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150));
                editText.setTextSize(12);
                // The getDrawable overload that takes a theme exists from Lollipop on; older
                // versions use the one-argument form.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    editText.setBackground(getResources().getDrawable(R.drawable.edittextstyle, getTheContext().getTheme()));
                } else{
                    editText.setBackground(getResources().getDrawable(R.drawable.edittextstyle));
                }
                // The keyboard's search action applies the filters exactly like the OK button.
                editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                    {
                        if (actionId == EditorInfo.IME_ACTION_SEARCH)
                        {
                            filtersDetailsView_OkButtonClicked();
                            return true;
                        }
                        return false;
                    }
                });
                ((ExtendedEditText)editText).setExtendedEditTextDelegate(this);
                filtersDetailsView_ScrollViewsContentView.addView(editText);
                valueViews_In_FiltersDetailsView.add(editText);
                views_In_FiltersDetailsView.add(editText);
                // A date slot differs from a plain text slot only by its hint.
                if (field.equals(FILTERS_DATEFIELD))
                {
                    editText.setHint(getResources().getString(R.string.text333));
                }
                // Only string values are prefilled; null leaves the field empty.
                if ((value != null) && (value instanceof String))
                {
                    editText.setText((String)value);
                }
                // onLayout restacks every row later, so these running totals only feed the initial
                // content-height estimate.
                otherViews_BelowItToBeIncluded_YPOS = otherViews_BelowItToBeIncluded_YPOS + editText.getHeight();
                container_Rel_Height = container_Rel_Height + editText.getHeight();
            }
            // One divider after every slot, as onLayout expects.
            BaseRelativeLayout line = App_UI_Helper.makeLine(getTheContext(), false, filtersDetailsView_ScrollViewsContentView.viewWidth(), 1);
            filtersDetailsView_ScrollViewsContentView.addView(line);
            views_In_FiltersDetailsView.add(line);
            // After the last slot the OK button is added, making it the final entry of
            // views_In_FiltersDetailsView.
            if (i == (fields.size() / 2) - 1)
            {
                Button okButton = null;
                int posX, posY, width, height;
                posX = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                posY = 0;
                width = filtersDetailsView_ScrollViewsContentView.viewWidth() - (posX * 2);
                height = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40);
                String buttonText = getResources().getString(R.string.text5);
                okButton = UIUtil.standardButton(getTheContext(), buttonText, posX, posY, width, height, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        filtersDetailsView_OkButtonClicked();
                    }
                });
                filtersDetailsView_ScrollViewsContentView.addView(okButton);
                views_In_FiltersDetailsView.add(okButton);
                container_Rel_Height = container_Rel_Height + okButton.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
            }
        }
        // The content is at least as tall as the panel, or taller when the estimate is larger.
        filtersDetailsView_ScrollViewsContentView.layoutParams(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), (filtersDetailsView_ScrollView.getLayoutParams().height > container_Rel_Height) ? filtersDetailsView_ScrollView.getLayoutParams().height : container_Rel_Height);
        filtersDetailsView_ScrollViewsContentView.layout(filtersDetailsView_ScrollViewsContentView.frame.left, filtersDetailsView_ScrollViewsContentView.frame.top, filtersDetailsView_ScrollViewsContentView.frame.right, filtersDetailsView_ScrollViewsContentView.frame.bottom);
        filtersDetailsView_ScrollViewsContentView.requestLayout();
        transparentBGView.addView(filtersDetailsView_ScrollView);
        // Tells the entry layout to shrink its height, instead of scrolling, while a text input of
        // this popup is shown.
        parentEntryRelativeLayout.oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll = true;
        // With the current kinds list, slot 0 is a text field, so this cast holds. It takes focus
        // and the keyboard opens for it.
        EditText editText_ = (EditText)valueViews_In_FiltersDetailsView.get(0);
        editText_.requestFocus();
        App_UI_Helper.showKeyboard((Activity)getTheContext(), editText_);
    }
    /**
     * Closes the popup: hides the keyboard, removes the overlay with its panel, and clears
     * transparentBGView so onLayout stops stacking rows. valueViews_In_FiltersDetailsView is kept,
     * so typed values stay available to the next paging, sorting or filter reload.
     */
    private void transparentBGViewTapped()
    {
        EntryRelativeLayout parentEntryRelativeLayout = (EntryRelativeLayout)getParent().getParent();
        App_UI_Helper.dismissKeyboard((Activity)getTheContext());
        parentEntryRelativeLayout.removeView(transparentBGView);
        transparentBGView = null;
    }
    /**
     * Applies the filters. The popup closes first, page 1 is requested, and the flag makes the
     * reload read the input views.
     */
    private void filtersDetailsView_OkButtonClicked()
    {
        transparentBGViewTapped();
        pageNumberToUse = 1;
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        segmentedControlValueChanged();
    }
    /**
     * Dismisses the whole modal this view is shown in.
     */
    private void closeButtonClicked()
    {
        App_UI_Helper.dismissModalView(null, getTheContext());
    }
    /**
     * Pressing back in a filter field does nothing extra here.
     */
    public void extendedEditTextDelegate_BackPressed()
    {
    }
    /**
     * Always lets the keyboard close when back is pressed.
     */
    public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen()
    {
        return true;
    }
    /**
     * Last-column button taps are ignored by this view.
     */
    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView incomingTableView, final int rowIndex) {

    }
}
