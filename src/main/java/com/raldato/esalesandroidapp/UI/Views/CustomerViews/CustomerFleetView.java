/*
 * Shows a customer's equipment fleet in a modal panel, switching between a sold-units list and a
 * rented-units list with a two-segment control. Segment switches, page clicks, column sorts and
 * filter submissions all lead to segmentedControlValueChanged. That method clears the content area
 * and either redraws from the last fetched data object or builds a new server request from the
 * pending page, sort and filter overrides. Results become a paged, sortable TableView; for sold
 * units, the chosen row's warranty records load into a second table below it. A filters button
 * opens a four-field popover over a dimmed overlay, and all positioning is done by hand in
 * onLayout, which also computes the content frame once and starts the first refresh.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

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

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.BusinessObjects.EquipmentsRentedBO;
import com.raldato.esalesandroidapp.BusinessObjects.EquipmentsSoldBO;
import com.raldato.esalesandroidapp.BusinessObjects.EquipmentsSoldWarrantyBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentsRentedDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentsSoldDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentsSoldWarrantyDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.EquipmentViews.LinkedSalesOrdersServiceOrdersView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as its own listener for segment changes, for table row, paging, sort and last-column taps,
 * and for back presses in the filter text fields. All refresh paths share the override fields and
 * the flag declared below.
 */
public class CustomerFleetView extends BaseRelativeLayout implements RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate, TableViewDelegate {
    /**
     * EditTexts of the filter popover, in the same order as the four filter labels. They are read
     * by index 0 to 3 when a request is built. Null means the values should come from the previous
     * data object instead.
     */
    private ArrayList valueViews_In_FiltersDetailsView;
    /**
     * Popover width in pixels, converted once from 350dp in the constructor.
     */
    private int POPOVERWIDTH;
    private SegmentedGroup segmentedControl;
    private AppScrollView filtersDetailsView_ScrollView;
    private FiltersView filtersView;
    private BaseRelativeLayout filtersDetailsView_ScrollViewsContentView;
    private ArrayList<String> sortingControlsDetails_For_EquipmentsSoldDO, sortingControlsDetails_For_EquipmentsRentedDO;
    private ArrayList<String> columnHeaders_For_EquipmentsSoldDO, columnHeaders_For_EquipmentsRentedDO;
    private ArrayList<String> filtersDetailsView_Fields_For_EquipmentsSoldDO, filtersDetailsView_Fields_For_EquipmentsRentedDO;
    /**
     * Every child of the popover content view in insertion order: label, EditText and divider for
     * each field, then the OK button last. onLayout walks this list to stack them vertically.
     */
    private ArrayList<View> views_In_FiltersDetailsView;
    private TextView topLabel, errorLabel;
    private Button closeButton;
    private TableView equipmentsSoldTableView, equipmentsRentedTableView;
    private EntryRelativeLayout entryRelativeLayout;
    private BaseRelativeLayout transparentBGView;
    /**
     * True while a refresh was asked for by paging, sorting or the filter popover. It forces a new
     * server query instead of reusing the cached data object, and it keeps the filter EditTexts
     * alive through removeAllStuff. Each server response sets it back to false.
     */
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;
    /**
     * Area between the segmented control and the close button where the tables go. It is computed
     * once on the first layout pass and reused by every table built later.
     */
    private Rect contentViewFrame1;
    private CustomerBO customerBO;
    /**
     * Last sold-units data object, both request and response. It is read again for row taps,
     * warranty lookups and filter defaults, and it is set to null when its request is cancelled.
     */
    private EquipmentsSoldDO equipmentsSoldDO;
    private EquipmentsRentedDO equipmentsRentedDO;
    private TextView warrantyInformationLabel;
    private TableView equipmentsSoldWarrantyTableView;
    private EquipmentsSoldWarrantyDO equipmentsSoldWarrantyDO;
    /**
     * Pending page for the next request. Null means keep the previous page, or use 1 when there is
     * none. It is cleared when the server answers.
     */
    private Integer pageNumberToUse;
    /**
     * Pending sort key and direction from a column tap, used once by the next request and then
     * cleared in the server callback.
     */
    private String sortByToUse;
    private String sortDirectionToUse;
    /**
     * Makes sure the content frame is computed and the first refresh started only once, although
     * onLayout runs many times.
     */
    private boolean fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce;
    private CustomerFleetViewDelegate customerFleetViewDelegate;
    private String unitNo;

    /**
     * Builds the static parts only: the column, sort and filter definitions, the title, the
     * segment control and the close button. Tables and the filters button are added later by the
     * refresh path, after onLayout has sized the content frame.
     */
    public CustomerFleetView(Context context, Rect frame, CustomerBO customerBO, CustomerFleetViewDelegate customerFleetViewDelegate, EntryRelativeLayout entryRelativeLayout) {
        super(context, frame);

        this.customerBO = customerBO;
        this.customerFleetViewDelegate = customerFleetViewDelegate;
        this.entryRelativeLayout = entryRelativeLayout;

        setBackgroundColor(Color.WHITE);

        // Converts 350dp to pixels for the current screen density, so the popover keeps the same
        // physical width on every device.
        POPOVERWIDTH = App_UI_Helper.dpToPixels(getTheContext(), 350);

        // One server sort key per sold-table column, in column order. The trailing null lines up
        // with the tenth, image-button column, which has no sort key. Index 0 is the default sort
        // when there is no previous object.
        sortingControlsDetails_For_EquipmentsSoldDO = new ArrayList<>(Arrays.asList(
                "UnitNo",
                "EquipmentType",
                "PhysicalStatus",
                "Model",
                "Description",
                "SerialNo",
                "TotalMeterReading",
                "MeterType",
                "MeterSequence",
                null
        ));
        // Eight sort keys for the eight rented-table columns, in the same order as the rented
        // headers and row cells.
        sortingControlsDetails_For_EquipmentsRentedDO = new ArrayList<>(Arrays.asList(
                "UnitNo",
                "EquipmentType",
                "Model",
                "SerialNo",
                "RentalOffice",
                "RentalContract",
                "Duration",
                "RentalRate"
        ));

        // Ten headers that match the ten cells built per sold row, including the last image-button
        // cell.
        columnHeaders_For_EquipmentsSoldDO = new ArrayList<>(Arrays.asList(
                getResources().getString(R.string.text120),
                getResources().getString(R.string.text365),
                getResources().getString(R.string.text364),
                getResources().getString(R.string.text122),
                getResources().getString(R.string.text123),
                getResources().getString(R.string.text337),
                getResources().getString(R.string.text125),
                getResources().getString(R.string.text126),
                getResources().getString(R.string.text127),
                getResources().getString(R.string.text360)
        ));

        columnHeaders_For_EquipmentsRentedDO = new ArrayList<>(Arrays.asList(
                getResources().getString(R.string.text120),
                getResources().getString(R.string.text365),
                getResources().getString(R.string.text122),
                getResources().getString(R.string.text337),
                getResources().getString(R.string.text132),
                getResources().getString(R.string.text395),
                getResources().getString(R.string.text134),
                getResources().getString(R.string.text135)
        ));

        // Four popover labels whose positions match filtering value indices 0 to 3 of the sold
        // data object. The request-building loop and the popover loop both rely on this count of
        // four.
        filtersDetailsView_Fields_For_EquipmentsSoldDO = new ArrayList<>(Arrays.asList(
                getResources().getString(R.string.text120),
                getResources().getString(R.string.text122),
                getResources().getString(R.string.text123),
                getResources().getString(R.string.text124)
        ));

        // Four labels for the rented popover, indexed the same way against the rented object's
        // filtering values.
        filtersDetailsView_Fields_For_EquipmentsRentedDO = new ArrayList<>(Arrays.asList(
                getResources().getString(R.string.text120),
                getResources().getString(R.string.text122),
                getResources().getString(R.string.text133),
                getResources().getString(R.string.text124)
        ));

        // Initial title. segmentedControlValueChanged replaces it on every refresh so the text
        // follows the checked segment.
        topLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text118), 0, 0, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        topLabel.setTextColor(Color.BLACK);
        addView(topLabel);

        segmentedControl = (SegmentedGroup)View.inflate(getTheContext(), R.layout.somelayout, null);

        String stuff[] = {
                getResources().getString(R.string.text118),
                getResources().getString(R.string.text119)};

        RadioButton radioButton;
        String thisItemText;
        // Each segment's id is set to its index, so id 0 is the first (sold) segment and id 1 the
        // second (rented). The rest of the class branches on these two ids.
        for (int i = 0; i < stuff.length; i++) {
            thisItemText = stuff[i];

            radioButton = (RadioButton)View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
            radioButton.setText(thisItemText);
            radioButton.setId(i);

            segmentedControl.addView(radioButton);
        }

        addView(segmentedControl);

        // Called after both buttons have been added, so the background can be drawn for the final
        // set of segments.
        segmentedControl.updateBackground();

        // The close button is 100dp by 40dp and dismisses the whole modal through
        // closeButtonClicked.
        closeButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text51), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButtonClicked();
            }
        }, 18);
        addView(closeButton);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int x, y;
        // y runs down from 10dp at the top: title, then segmented control, then 20dp of space,
        // which gives the top edge of the content area.
        x=0; y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        App_UI_Helper.setXY(topLabel, (viewWidth() - topLabel.getWidth())/2, y);
        y += topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        App_UI_Helper.setXY(segmentedControl, (viewWidth() - segmentedControl.getWidth())/2, y);
        y += segmentedControl.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        int contentOriginY = y;

        // The close button is anchored 20dp from the right edge and 10dp from the bottom, whatever
        // the title and segment sizes are.
        x = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20) - closeButton.getWidth();
        y = viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - closeButton.getHeight();
        App_UI_Helper.setXY(closeButton, x, y);

        // Runs only on the first pass, once the close button has been placed, because the content
        // height depends on where the button sits.
        if (!fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce) {
            fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce = true;

            x = 0;
            y = contentOriginY;
            // Content spans the full width, from contentOriginY down to 10dp above the close
            // button. For example, an origin of 200, a button top at 1000 and 10dp equal to 20px
            // give h = 1000 - 20 - 200 = 780.
            int w = viewWidth() - x - 0,
                    h = (int)(closeButton.getY() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)) - y;
            contentViewFrame1 = new Rect(x, y, x + w, y + h);

            // Starts the first refresh now that the content frame exists. If no segment is checked
            // yet, neither the sold nor the rented branch runs and only the title and cleanup
            // happen.
            segmentedControlValueChanged();
        }

        if (errorLabel != null) {
            // The error or empty-result message is centred in the whole view, both horizontally
            // and vertically.
            y = (viewHeight() - errorLabel.getHeight())/2;
            App_UI_Helper.setXY(errorLabel, (viewWidth() - errorLabel.getWidth())/2, y);
        }

        if (filtersView != null) {
            // The filters view reports its own size. It was created at 1x1 and gets its real frame
            // here.
            int w = filtersView.whatsYourWidth(), h = filtersView.whatsYourHeight();

            x = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - w;
            // Right-aligned 10dp from the edge, with its bottom edge 10dp below the segmented
            // control's bottom. Example: a control ending at 300, 10dp of 20px and h of 60 give y
            // = 300 + 20 - 60 = 260.
            y = (int)(segmentedControl.getY() + segmentedControl.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - h);

            filtersView.layoutParams(x, y, x+w, y+h);
            filtersView.layout(filtersView.frame.left, filtersView.frame.top, filtersView.frame.right, filtersView.frame.bottom);

            // The new frame is set from inside a layout pass, so the layout request is posted to
            // run after this pass finishes. The null check covers the filters view being removed
            // before the post runs.
            post(new Runnable() {
                @Override
                public void run() {
                    if (filtersView != null) {
                        filtersView.requestLayout();
                    }
                }
            });
        }

        // Only while the filter popover is open. Its children are stacked here because their
        // heights are known only after measuring.
        if (transparentBGView != null) {
            int i;
            View thisView;
            float originY = 0;
            Button thisButton;
            TextView theTitle;
            EditText theValue;
            BaseRelativeLayout dividerLine;

            // The index moves by the size of each group: 3 for a label, field and divider, 1 for
            // the OK button. With four fields it visits 0, 3, 6, 9 and then 12 for the button. The
            // list order must stay like this, because a divider at the current index matches
            // neither branch and would never advance the index.
            for (i = 0; i < views_In_FiltersDetailsView.size(); ) {
                originY += App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

                thisView = views_In_FiltersDetailsView.get(i);
                // Button is tested first because Button is itself a TextView subclass and would
                // otherwise fall into the label branch.
                if (thisView instanceof Button) {
                    thisButton = (Button)views_In_FiltersDetailsView.get(i);
                    thisButton.setY(originY);

                    originY += thisButton.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                    i++;
                } else if (thisView instanceof TextView) {
                    theTitle = (TextView)thisView;
                    theTitle.setY(originY);

                    // The label and its value field share one row at the same y. The row height
                    // advances by the field's height plus 10dp.
                    theValue = (EditText)views_In_FiltersDetailsView.get(i + 1);
                    theValue.setY(originY);
                    originY += theValue.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

                    dividerLine = (BaseRelativeLayout)views_In_FiltersDetailsView.get(i + 2);
                    // The divider is a 1-pixel band placed just under the row, set through its
                    // frame rather than through setY.
                    dividerLine.frame.top = (int)originY;
                    dividerLine.frame.bottom = dividerLine.frame.top + 1;

                    i += 3;
                }
            }

            // The content view's height is set to the stacked total, so the 200dp-tall scroll view
            // can scroll when the fields don't fit.
            filtersDetailsView_ScrollViewsContentView.layoutParams(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), (int)originY);
            filtersDetailsView_ScrollViewsContentView.layout(filtersDetailsView_ScrollViewsContentView.frame.left, filtersDetailsView_ScrollViewsContentView.frame.top, filtersDetailsView_ScrollViewsContentView.frame.right, filtersDetailsView_ScrollViewsContentView.frame.bottom);
        }

        if (warrantyInformationLabel != null) {
            // Keeps the warranty label 5dp below the sold table, centred horizontally.
            y = (int)(equipmentsSoldTableView.frame.top + equipmentsSoldTableView.frame.height() + App_UI_Helper.dpToPixels(getTheContext(), 5));
            App_UI_Helper.setXY(warrantyInformationLabel, (viewWidth() - warrantyInformationLabel.getWidth())/2, y);
        }
    }

    @Override
    public void modalAnimationFinished() {
        /*callSuper*/
        super.modalAnimationFinished();

        //update selected segment
        int tag = 0;
        segmentedControl.check(tag);

        segmentedControlValueChanged();

        //add a listener
        segmentedControl.setOnCheckedChangeListener(this);
    }

    ////////////////////////////////// Start Of RadioButton Delegates /////////////////////
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A user segment switch is not paging, sorting or filtering, so the refresh reuses the
        // cached object for that segment when one exists.
        segmentedControlValueChanged();
    }
    ////////////////////////////////// End Of RadioButton Delegates /////////////////////

    ////////////////////////////////// Start Of TableView Delegates /////////////////////
    @Override
    public void tableViewDelegate_RowTapped(TableView tableView, int rowIndex) {
        if (segmentedControl.getCheckedRadioButtonId() == 0) {
            setUpEquipmentsSoldWarrantyView(rowIndex);
        }
    }

    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNo) {
        //set this
        pageNumberToUse = pageNo;

        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;

        //refetch
        segmentedControlValueChanged();
    }

    @Override
    public void tableViewDelegate_SortColumnTapped(String sortBy, String currentSortDirection) {
        //set sort by
        sortByToUse = sortBy;

        //set sort direction
        if (currentSortDirection.equals(AppConstants.SORTDIRECTION_NIL)) {
            sortDirectionToUse = AppConstants.SORTDIRECTION_ASCENDING;
        } else if (currentSortDirection.equals(AppConstants.SORTDIRECTION_ASCENDING)) {
            sortDirectionToUse = AppConstants.SORTDIRECTION_DESCENDING;
        } else {
            sortDirectionToUse = AppConstants.SORTDIRECTION_ASCENDING;
        }

        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;

        //refetch
        segmentedControlValueChanged();
    }

    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int rowIndex) {
        EquipmentsSoldBO equipmentsSoldBO = equipmentsSoldDO.equipmentsSoldBOs.get(rowIndex);

        final LinkedSalesOrdersServiceOrdersView linkedSalesOrdersServiceOrdersView = new LinkedSalesOrdersServiceOrdersView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), null, equipmentsSoldBO.unitNo, entryRelativeLayout);
        // After the modal has been presented, the callback calls the new view's
        // modalAnimationFinished, just as this view's own modalAnimationFinished runs after
        // presentation.
        App_UI_Helper.presentThisView_As_ModalView(linkedSalesOrdersServiceOrdersView, new CallBackHelper() {
            @Override
            public void callBack(final Object optionalTakeOff) {
                //call "modalAnimationFinished"
                linkedSalesOrdersServiceOrdersView.modalAnimationFinished();
            }
        }, entryRelativeLayout, getTheContext());
    }
    ////////////////////////////////// End Of TableView Delegates /////////////////////

    private void removeAllStuff() {
        removeView(equipmentsSoldTableView);
        equipmentsSoldTableView = null;

        removeView(warrantyInformationLabel);
        warrantyInformationLabel = null;

        removeView(errorLabel);
        errorLabel = null;

        removeView(equipmentsSoldWarrantyTableView);
        equipmentsSoldWarrantyTableView = null;

        removeView(equipmentsRentedTableView);
        equipmentsRentedTableView = null;

        // The filters view is dropped on every refresh and added again by the refresh callback,
        // whatever the outcome.
        killOff_FiltersView();

        if (!is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering) {
            //forget the filter value fields unless paging, sorting or filtering triggered this
            valueViews_In_FiltersDetailsView = null;
        }
    }

    /**
     * Central refresh for both segments. It first decides between redrawing from the cached object
     * and building a new request from the page, sort and filter overrides, the previous object and
     * the defaults, in that order of precedence.
     */
    private void segmentedControlValueChanged() {
        removeView(topLabel);
        // The title is rebuilt rather than edited, picking its text by whether segment id 0 is
        // checked.
        topLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(segmentedControl.getCheckedRadioButtonId() == 0?R.string.text118:R.string.text119), 0, 0, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        topLabel.setTextColor(Color.BLACK);
        addView(topLabel);

        removeAllStuff();

        // Default page when no override is pending. The request may still take the previous
        // object's page instead.
        int pageNumber = this.pageNumberToUse != null?this.pageNumberToUse:1;
        if (segmentedControl.getCheckedRadioButtonId() == 0) {
            // Captured before the field is replaced, so the new request can inherit the old page,
            // sort and filter values.
            final EquipmentsSoldDO previousDO = equipmentsSoldDO;
            // Shared renderer used both for a cached object and for a fresh server response. It
            // shows an error, an empty-result message or the table, and in each case adds the
            // filters view.
            final CallBackHelper callBackForEquipmentsSoldDO = new CallBackHelper() {
                @Override
                public void callBack(Object todosArray) {
                    final EquipmentsSoldDO equipmentsSoldDO = (EquipmentsSoldDO)todosArray;

                    if (equipmentsSoldDO.errorText == null){
                        if (equipmentsSoldDO.equipmentsSoldBOs.size() > 0) {
                            ArrayList<ArrayList> rows = new ArrayList<>();
                            ArrayList<Object> objects;

                            for (EquipmentsSoldBO equipmentsSoldBO : equipmentsSoldDO.equipmentsSoldBOs) {
                                objects = new ArrayList<>();
                                rows.add(objects);

                                objects.add(equipmentsSoldBO.unitNo);
                                objects.add(equipmentsSoldBO.equipmentType);
                                objects.add(equipmentsSoldBO.physicalStatus);
                                objects.add(equipmentsSoldBO.model);
                                objects.add(equipmentsSoldBO.theDescription);
                                objects.add(equipmentsSoldBO.serialNo);
                                objects.add(equipmentsSoldBO.totalMeterReading);
                                objects.add(equipmentsSoldBO.meterType);
                                objects.add(equipmentsSoldBO.meterSequence);

                                // Tenth cell for the image-button column: the drawable plus an
                                // empty string when the unit has at least one service order, or
                                // null when it has none.
                                objects.add(new ArrayList<>(Arrays.asList(R.drawable.serviceordercutomerfleet, equipmentsSoldBO.totalServiceOrder > 0?"":null)));
                            }

                            // The sold table takes only the top half of the content area, leaving
                            // the lower half for the warranty label and warranty table.
                            int x = (int)contentViewFrame1.left, y = contentViewFrame1.top, w = (int)contentViewFrame1.width(), h = contentViewFrame1.height()/2;
                            // Column widths sum to 100 across ten columns. The table also gets
                            // this view as delegate, the server's total row count for paging, a
                            // list of sort keys with the current key and direction, and the
                            // per-page row count.
                            equipmentsSoldTableView = new TableView(getTheContext(), new Rect(x, y, x + w, y + h), new ArrayList<>(Arrays.asList(10, 12, 11, 10, 13, 10, 10, 8, 8, 8)), 0, new ArrayList<>(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right)), columnHeaders_For_EquipmentsSoldDO, rows, CustomerFleetView.this, AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton, true, (int)equipmentsSoldDO.totalNoOfRows_WRT_Paging, new ArrayList<>(Arrays.asList(sortingControlsDetails_For_EquipmentsSoldDO, equipmentsSoldDO.sorting_SortBy, equipmentsSoldDO.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, null);
                            // Highlights the page the response came from in the table's paging
                            // control.
                            equipmentsSoldTableView.setThisAs_SelectedPageNumber((int)equipmentsSoldDO.paging_PageStart);
                            addView(equipmentsSoldTableView);

                            //show filters
                            showFiltersView();

                            //add warranty information label
                            if (equipmentsSoldDO.equipmentsSoldBOs.size() > 0) {
                                y = equipmentsSoldTableView.frame.top + (int)equipmentsSoldTableView.frame.height() + App_UI_Helper.dpToPixels(getTheContext(), 5);

                                warrantyInformationLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text128), 0, 0, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
                                warrantyInformationLabel.setTextColor(Color.BLACK);
                                addView(warrantyInformationLabel);

                                // Loads warranty records for the first row straight away, so the
                                // lower panel is filled without a tap.
                                setUpEquipmentsSoldWarrantyView(0);
                            }
                        } else/*0 bos returned*/ {
                            // The empty-result message is a fixed string followed by the customer
                            // name in single quotes, with the label width inset by the padding
                            // constant.
                            errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text207) + " '" + customerBO.name + "'", 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                            errorLabel.setTextColor(Color.BLACK);
                            errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                            addView(errorLabel);

                            //hard set the info required to get filters to show up
                            equipmentsSoldDO.paging_PageStart = 1;
                            // Storing these defaults on the cached object also gives the next
                            // request a valid page and sort key to inherit.
                            equipmentsSoldDO.sorting_SortBy = sortingControlsDetails_For_EquipmentsSoldDO.get(0);
                            equipmentsSoldDO.sorting_SortDirection = AppConstants.SORTDIRECTION_ASCENDING;

                            //show filters
                            showFiltersView();
                        }
                    } else {
                        // The server error text is shown as is, and filters stay available so the
                        // user can change them and retry.
                        errorLabel = UIUtil.standardTextView(getTheContext(), equipmentsSoldDO.errorText, 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                        errorLabel.setTextColor(Color.BLACK);
                        errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                        addView(errorLabel);

                        //show filters
                        showFiltersView();
                    }
                }
            };
            // A cached object is redrawn without a network call unless paging, sorting or
            // filtering asked for fresh data.
            if (previousDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering) {
                callBackForEquipmentsSoldDO.callBack(previousDO);
            } else {
                final EquipmentsSoldDO equipmentsSoldDO = new EquipmentsSoldDO();
                // Stored on the field before the query so the cancel callback can clear it, and so
                // row taps and the popover later read this object.
                this.equipmentsSoldDO = equipmentsSoldDO;
                equipmentsSoldDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                equipmentsSoldDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                equipmentsSoldDO.customerCode = customerBO.code;
                // With no page override, the previous object's page is kept. For example, on page
                // 3 a column tap leaves the override null and the request asks for page 3 again,
                // while a filter submit sets the override to 1.
                equipmentsSoldDO.paging_PageStart = this.pageNumberToUse == null && previousDO != null?(long)previousDO.paging_PageStart:pageNumber;
                equipmentsSoldDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                // A pending column tap wins, then the previous object's sort key, then the first
                // sold sort key. Direction falls back the same way, to ascending.
                equipmentsSoldDO.sorting_SortBy = sortByToUse != null?sortByToUse:(previousDO!=null?previousDO.sorting_SortBy:sortingControlsDetails_For_EquipmentsSoldDO.get(0));
                equipmentsSoldDO.sorting_SortDirection = sortDirectionToUse != null?sortDirectionToUse:(previousDO != null?previousDO.sorting_SortDirection:AppConstants.SORTDIRECTION_ASCENDING);

                EditText vChar;

                // Four filter slots. Live popover fields take priority, and otherwise the previous
                // object's values are carried over index by index.
                for (int i = 0; i < 4; i++) {
                    if (valueViews_In_FiltersDetailsView != null) {
                        if (valueViews_In_FiltersDetailsView.get(i) instanceof EditText) {
                            vChar = (EditText)valueViews_In_FiltersDetailsView.get(i);
                            equipmentsSoldDO.setTheValue_For_FilteringValues(valueViews_In_FiltersDetailsView != null?vChar.getText().toString():(previousDO != null?previousDO.filteringValues.get(i):null), i);
                        }
                    } else if (previousDO != null) {
                        equipmentsSoldDO.setTheValue_For_FilteringValues(previousDO.filteringValues.get(i), i);
                    }
                }

                // Session values from the shared login object travel with every request: access
                // token, user id and company list.
                equipmentsSoldDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                //show loading indicator
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object optioinal) {
                        equipmentsSoldDO.cancelRequest();

                        //remove loading indicator
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                        //set this to nil
                        CustomerFleetView.this.equipmentsSoldDO = null;
                    }
                });

                // On response the one-shot overrides and the flag are cleared before rendering, so
                // later plain segment switches reuse this result unchanged.
                equipmentsSoldDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        //reset these
                        pageNumberToUse = null;
                        sortByToUse = null;
                        sortDirectionToUse = null;
                        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                        //remove loading indicator
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                        callBackForEquipmentsSoldDO.callBack(equipmentsSoldDO);
                    }
                });
            }
        } else if (segmentedControl.getCheckedRadioButtonId() == 1) {
            //get "equipments Rented DO"
            final EquipmentsRentedDO previousDO = equipmentsRentedDO;
            // Renderer for the rented segment. It follows the sold flow but has no warranty panel
            // and no image-button column.
            final CallBackHelper callBackForEquipmentsRentedDO = new CallBackHelper() {
                @Override
                public void callBack(Object todosArray) {
                    final EquipmentsRentedDO equipmentsRentedDO = (EquipmentsRentedDO)todosArray;

                    if (equipmentsRentedDO.errorText == null) {
                        if (equipmentsRentedDO.equipmentRentedBOs.size() > 0) {
                            ArrayList<ArrayList> dataForColumns = new ArrayList<>();
                            ArrayList<ArrayList> dataForLastColumnRows = new ArrayList<>();
                            ArrayList<Object> objects;

                            for (EquipmentsRentedBO equipmentsRentedBO: equipmentsRentedDO.equipmentRentedBOs) {
                                objects = new ArrayList<>();
                                dataForColumns.add(objects);

                                objects.add(equipmentsRentedBO.unitNo);
                                objects.add(equipmentsRentedBO.equipmentType);
                                objects.add(equipmentsRentedBO.model);
                                objects.add(equipmentsRentedBO.serialNo);
                                objects.add(equipmentsRentedBO.rentalOffice);
                                objects.add(equipmentsRentedBO.rentalContract);
                                objects.add(equipmentsRentedBO.duration);
                                objects.add(equipmentsRentedBO.rentalRate);

                                // One extra entry per row, the unit description followed by eight
                                // nulls, passed to the table separately from the column cells as
                                // its last argument.
                                dataForLastColumnRows.add(new ArrayList<>(Arrays.asList(equipmentsRentedBO.unitDescription, null, null, null, null, null, null, null, null)));
                            }

                            // The rented table uses the full content height because nothing is
                            // shown below it.
                            int x = (int)contentViewFrame1.left, y = contentViewFrame1.top, w = (int)contentViewFrame1.width(), h = contentViewFrame1.height();
                            // Eight column widths summing to 100. The colour type differs from the
                            // sold table's image-button type.
                            equipmentsRentedTableView = new TableView(getTheContext(), new Rect(x, y, x + w, y + h), new ArrayList<>(Arrays.asList(10, 14, 10, 9, 15, 10, 12, 20)), 0, new ArrayList<>(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right)), columnHeaders_For_EquipmentsRentedDO, dataForColumns, CustomerFleetView.this, AppConstants.TableViewColorType.TableViewColorType_1, true, (int)equipmentsRentedDO.totalNoOfRows_WRT_Paging, new ArrayList<>(Arrays.asList(sortingControlsDetails_For_EquipmentsRentedDO, equipmentsRentedDO.sorting_SortBy, equipmentsRentedDO.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, dataForLastColumnRows);
                            equipmentsRentedTableView.setThisAs_SelectedPageNumber((int)equipmentsRentedDO.paging_PageStart);
                            addView(equipmentsRentedTableView);

                            //show filters
                            showFiltersView();
                        } else {
                            errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text208) + " '" + customerBO.name + "'", 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                            errorLabel.setTextColor(Color.BLACK);
                            errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                            addView(errorLabel);

                            //hard set the info required to get filters to show up
                            equipmentsRentedDO.paging_PageStart = 1;
                            equipmentsRentedDO.sorting_SortBy = sortingControlsDetails_For_EquipmentsSoldDO.get(0);
                            equipmentsRentedDO.sorting_SortDirection = AppConstants.SORTDIRECTION_ASCENDING;

                            //show filters
                            showFiltersView();
                        }
                    } else {
                        errorLabel = UIUtil.standardTextView(getTheContext(), equipmentsRentedDO.errorText, 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                        errorLabel.setTextColor(Color.BLACK);
                        errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                        addView(errorLabel);

                        //show filters
                        showFiltersView();
                    }
                }
            };
            // Same reuse rule as for sold units: a cached rented object is redrawn unless paging,
            // sorting or filtering is in progress.
            if (previousDO != null && !is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering) {
                callBackForEquipmentsRentedDO.callBack(previousDO);
            } else {
                final EquipmentsRentedDO equipmentsRentedDO = new EquipmentsRentedDO();
                this.equipmentsRentedDO = equipmentsRentedDO;
                equipmentsRentedDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                equipmentsRentedDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                equipmentsRentedDO.customerCode = customerBO.code;
                // Page, sort and filter values are inherited from the previous rented object
                // exactly as in the sold branch.
                equipmentsRentedDO.paging_PageStart = this.pageNumberToUse == null && previousDO != null?(long)previousDO.paging_PageStart:pageNumber;
                equipmentsRentedDO.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                // Falls back to the first rented sort key when neither a column tap nor a previous
                // object supplies one.
                equipmentsRentedDO.sorting_SortBy = sortByToUse != null?sortByToUse:(previousDO!=null?previousDO.sorting_SortBy:sortingControlsDetails_For_EquipmentsRentedDO.get(0));
                equipmentsRentedDO.sorting_SortDirection = sortDirectionToUse != null?sortDirectionToUse:(previousDO != null?previousDO.sorting_SortDirection:AppConstants.SORTDIRECTION_ASCENDING);

                EditText vChar;

                // Copies the four filter values from the popover fields, or from the previous
                // rented object when the popover fields are gone.
                for (int i = 0; i < 4; i++) {
                    if (valueViews_In_FiltersDetailsView != null) {
                        if (valueViews_In_FiltersDetailsView.get(i) instanceof EditText) {
                            vChar = (EditText)valueViews_In_FiltersDetailsView.get(i);
                            equipmentsRentedDO.setTheValue_For_FilteringValues(valueViews_In_FiltersDetailsView != null?vChar.getText().toString():(previousDO != null?previousDO.filteringValues.get(i):null), i);
                        }
                    } else if (previousDO != null) {
                        equipmentsRentedDO.setTheValue_For_FilteringValues(previousDO.filteringValues.get(i), i);
                    }
                }

                equipmentsRentedDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                //show loading indicator
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    // Cancelling clears the cached rented object so the next refresh issues a new
                    // query.
                    @Override
                    public void callBack(Object optioinal) {
                        equipmentsRentedDO.cancelRequest();

                        //remove loading indicator
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                        //set this to nil
                        CustomerFleetView.this.equipmentsRentedDO = null;
                    }
                });

                // Clears the overrides and the flag before rendering the fresh rented result.
                equipmentsRentedDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        //reset these
                        pageNumberToUse = null;
                        sortByToUse = null;
                        sortDirectionToUse = null;
                        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                        //remove loading indicator
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                        callBackForEquipmentsRentedDO.callBack(equipmentsRentedDO);
                    }
                });
            }
        }
    }

    /**
     * Replaces the warranty table with records for one sold row. forIndex must be valid for the
     * current sold object's list, which holds as long as the sold table shown was built from that
     * object.
     */
    private void setUpEquipmentsSoldWarrantyView(final int forIndex) {
        //remove and set to null
        removeView(equipmentsSoldWarrantyTableView);
        equipmentsSoldWarrantyTableView = null;

        //get the EquipmentsSoldBO
        EquipmentsSoldBO equipmentsSoldBO = equipmentsSoldDO.equipmentsSoldBOs.get(forIndex);

        // A fresh object per call, kept in a field so the cancel callback always targets the
        // latest warranty request.
        equipmentsSoldWarrantyDO = new EquipmentsSoldWarrantyDO();
        equipmentsSoldWarrantyDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        equipmentsSoldWarrantyDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        equipmentsSoldWarrantyDO.unitNumber = equipmentsSoldBO.unitNo;

        equipmentsSoldWarrantyDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

        //show loading indicator
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
            @Override
            public void callBack(Object optioinal) {
                equipmentsSoldWarrantyDO.cancelRequest();

                ///remove loading indicator
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
            }
        });

        equipmentsSoldWarrantyDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                //remove loading indicator
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                // On an error response nothing is drawn, so the warranty area stays empty and the
                // previously selected row keeps its marker.
                if (baseDO.errorText == null) {
                    // The warranty table starts 5dp below the warranty label and runs to the
                    // bottom of the content frame.
                    int y = (int)(warrantyInformationLabel.getY() + warrantyInformationLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5));
                    ArrayList<String> headers = new ArrayList<>(Arrays.asList(getResources().getString(R.string.text129), getResources().getString(R.string.text123), getResources().getString(R.string.text130), getResources().getString(R.string.text131), getResources().getString(R.string.text91)));
                    ArrayList<ArrayList> rows = new ArrayList<>();
                    ArrayList<Object> objects;

                    for (EquipmentsSoldWarrantyBO equipmentsSoldWarrantyBO : equipmentsSoldWarrantyDO.equipmentsSoldWarrantyBOs) {
                        objects = new ArrayList<>();
                        rows.add(objects);

                        objects.add(equipmentsSoldWarrantyBO.warrantyCode);
                        objects.add(equipmentsSoldWarrantyBO.theDescription);
                        // Start and expiry dates are formatted through the helper's month-name
                        // formatter before going into the cells.
                        objects.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), equipmentsSoldWarrantyBO.startDate));
                        objects.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), equipmentsSoldWarrantyBO.expiryDate));
                        objects.add(equipmentsSoldWarrantyBO.status);
                    }

                    //create table view
                    equipmentsSoldWarrantyTableView = new TableView(getTheContext(), new Rect(contentViewFrame1.left, y, contentViewFrame1.right, contentViewFrame1.bottom), new ArrayList<>(Arrays.asList(20, 20, 20, 20, 20)), 0, new ArrayList<>(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right)), headers, rows, null, AppConstants.TableViewColorType.TableViewColorType_1, false, 0, null, null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, null);
                    // The table was given five equal 20% widths, a null delegate and a false
                    // paging flag, so taps and page clicks in it reach no handler here.
                    addView(equipmentsSoldWarrantyTableView);

                    //mark the selected row
                    equipmentsSoldTableView.removeSelectionIndicatorFromAllRows();
                    // The selection marker moves only after a successful warranty fetch, so the
                    // highlighted row always matches the table below.
                    equipmentsSoldTableView.showSelectionIndicatorForRow(forIndex);
                }
            }
        });
    }

    /**
     * Created at 1x1 because its real size comes from whatsYourWidth and whatsYourHeight in
     * onLayout. A tap opens the filter popover.
     */
    private void showFiltersView() {
        //add filters view
        int w = 1, h = 1;
        filtersView = new FiltersView(getTheContext(), new Rect(0, 0, w, h));
        filtersView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                filtersViewTapped();
            }
        });
        addView(filtersView);
    }

    private void killOff_FiltersView() {
        removeView(filtersView);
        filtersView = null;
    }

    /**
     * Builds the filter popover for the checked segment, prefilled from the current data object's
     * filtering values, and opens the keyboard on its first field.
     */
    private void filtersViewTapped(){
        //find if this is by sold
        boolean isThisBySold;
        if (segmentedControl.getCheckedRadioButtonId() == 0){
            isThisBySold = true;
        } else {
            isThisBySold = false;
        }

        //populate filtersDetailsView
        final EntryRelativeLayout entryRelativeLayout = (EntryRelativeLayout)getParent().getParent();

        //BG View
        transparentBGView = new BaseRelativeLayout(getTheContext(), entryRelativeLayout.frame);
        // A semi-opaque black overlay (alpha 150) over the whole host. Tapping it closes the
        // popover without applying anything.
        transparentBGView.setBackgroundColor(Color.argb(150, 0, 0, 0));
        transparentBGView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transparentBGViewTapped();
            }
        });
        entryRelativeLayout.addView(transparentBGView);

        //add ScrollView : "==================================++
        //|  filtersDetailsView_ScrollViewsContentView       ||
        //++=================================================++
        //popover view
        filtersDetailsView_ScrollView = new AppScrollView(getTheContext());

        int w = POPOVERWIDTH, h = App_UI_Helper.dpToPixels(getTheContext(), 200), x;
        float y;
        // The popover is right-aligned 10dp inside the host and starts just below the filters
        // view. Adding getY() turns the child offset into host coordinates.
        x = (int)(entryRelativeLayout.viewWidth() - w - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        y = getY() + (filtersView.getY() + filtersView.getHeight());
        filtersDetailsView_ScrollView.setX(x); filtersDetailsView_ScrollView.setY(y);
        filtersDetailsView_ScrollView.setLayoutParams(new ViewGroup.LayoutParams(w, h));

        //main content view
        filtersDetailsView_ScrollViewsContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, filtersDetailsView_ScrollView.getLayoutParams().width, filtersDetailsView_ScrollView.getLayoutParams().height));
        App_UI_Helper.applyCorner(filtersDetailsView_ScrollViewsContentView, 16, Color.WHITE);
        filtersDetailsView_ScrollViewsContentView.setBackgroundColor(Color.WHITE);
        filtersDetailsView_ScrollView.addView(filtersDetailsView_ScrollViewsContentView);

        //add corner
        App_UI_Helper.applyCorner(filtersDetailsView_ScrollView, 16, Color.WHITE);

        //add detailed views
        ArrayList<String> fieldsLabelsArray = isThisBySold?filtersDetailsView_Fields_For_EquipmentsSoldDO:filtersDetailsView_Fields_For_EquipmentsRentedDO;
        // Prefill values come from the data object of the checked segment. They are indexed the
        // same way as the labels, so both lists need at least four entries.
        ArrayList<String> valuesArray = isThisBySold?equipmentsSoldDO.filteringValues:equipmentsRentedDO.filteringValues;

        //views to pay attention to
        valueViews_In_FiltersDetailsView = new ArrayList<>();
        views_In_FiltersDetailsView = new ArrayList<>();

        for (int i = 0; i < fieldsLabelsArray.size(); i++) {
            String thisFieldLabelStr, thisFieldValueStr;

            thisFieldLabelStr = fieldsLabelsArray.get(i);
            thisFieldValueStr = valuesArray.get(i);

            //add views
            TextView textView = UIUtil.standardTextView(getTheContext(), thisFieldLabelStr, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            textView.setTextColor(Color.BLACK);
            filtersDetailsView_ScrollViewsContentView.addView(textView);
            views_In_FiltersDetailsView.add(textView);

            //add EditText for value
            EditText editText;
            w = filtersDetailsView_ScrollViewsContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150);
            editText = UIUtil.standardEditText(getTheContext(), null, w, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150));
            editText.setTextSize(12);
            // The themed getDrawable overload exists only from API 21, so older devices use the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= 21) {
                editText.setBackground(getResources().getDrawable(R.drawable.edittextstyle, getTheContext().getTheme()));
            } else {
                editText.setBackground(getResources().getDrawable(R.drawable.edittextstyle));
            }
            // The keyboard's search action submits the filters, just like the OK button.
            editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        filtersDetailsView_OkButtonClicked();

                        return true;
                    }

                    return false;
                }
            });
            ((ExtendedEditText)editText).setExtendedEditTextDelegate(CustomerFleetView.this);
            filtersDetailsView_ScrollViewsContentView.addView(editText);
            valueViews_In_FiltersDetailsView.add(editText);
            views_In_FiltersDetailsView.add(editText);

            //add value
            if (thisFieldValueStr != null && thisFieldValueStr instanceof String) {
                editText.setText(thisFieldValueStr);
            }

            //divider
            BaseRelativeLayout line = App_UI_Helper.makeLine(getTheContext(), false, filtersDetailsView_ScrollViewsContentView.viewWidth(), 1);
            filtersDetailsView_ScrollViewsContentView.addView(line);
            views_In_FiltersDetailsView.add(line);

            //add Ok button at bottom
            if (i == fieldsLabelsArray.size() - 1) {
                //add ok button
                int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                Button okButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text5), padding, 0, filtersDetailsView_ScrollViewsContentView.viewWidth() - (padding * 2), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filtersDetailsView_OkButtonClicked();
                    }
                });
                filtersDetailsView_ScrollViewsContentView.addView(okButton);
                views_In_FiltersDetailsView.add(okButton);
            }
        }

        //add popover view
        transparentBGView.addView(filtersDetailsView_ScrollView);

        //check this
        entryRelativeLayout.oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll = true;

        //enable kb
        final int i = 0;
        // Focuses the first field and shows the keyboard. This needs at least one field label and
        // a context that is an Activity.
        EditText theField = (EditText)valueViews_In_FiltersDetailsView.get(i);
        theField.requestFocus();
        App_UI_Helper.showKeyboard((Activity)getTheContext(), theField);
    }

    /**
     * Removing the overlay also removes the popover inside it. Clearing the field stops onLayout
     * from positioning popover children that are no longer attached.
     */
    private void transparentBGViewTapped(){
        EntryRelativeLayout entryRelativeLayout = (EntryRelativeLayout)getParent().getParent();

        //Destroy KB
        App_UI_Helper.dismissKeyboard((Activity)getTheContext());

        //kill BG + Popover view
        entryRelativeLayout.removeView(transparentBGView);
        transparentBGView = null;
    }

    /**
     * Closes the popover before refetching and goes back to page 1 because the filtered result set
     * has changed. The flag keeps the typed values for the request builder.
     */
    private void filtersDetailsView_OkButtonClicked(){
        transparentBGViewTapped();

        //Just refetch
        pageNumberToUse = 1;
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        segmentedControlValueChanged();
    }

    private void closeButtonClicked() {
        // Dismisses the modal through the shared helper; nothing here saves or clears state
        // beforehand.
        App_UI_Helper.dismissModalView(null, getTheContext());
    }

    ////////////////////////////////// Start of ETText Delegates ///////////////////
    @Override
    public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
        // Answers false for every back press from the filter fields.
        return false;
    }

    @Override
    public void extendedEditTextDelegate_BackPressed() {

    }
    ////////////////////////////////// End of ETText Delegates ///////////////////

    public static interface CustomerFleetViewDelegate {
        /**
         * Carries a customer, a title, a unit number, column headers and column data. It is the
         * type of the delegate passed to the constructor.
         */
        public void customerFleetViewDelegate_ShowEquipmentsSoldWarranty(CustomerBO customerBO, String titleStr, String unitNumber, ArrayList<String> columnHeaders, ArrayList columns);
    }
}
