/*
 * Shows the configuration of one piece of equipment in a modal view. The constructor builds
 * parallel, per-unit lists from the base model, attachment and component unit numbers. Once the
 * modal animation ends, modalAnimationFinished queries the server for the configuration and calls
 * addViews, which builds either an error label or the screen content. With theNewWay set, the
 * content is a TableView whose last-column taps go to the delegate. Otherwise a segmented control
 * fetches details and price for each unit on demand and caches them, and onLayout stacks the
 * detail labels vertically. The close button hands control back to the delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment.TextAlignment_Center;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment.TextAlignment_Left;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.EquipmentConfigurationBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentConfigurationDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentPriceDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.TableViewColorType;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shown modally (toBeShownAsModalView returns true). In the table layout it registers itself as
 * the TableView's delegate, but only last-column button taps do anything.
 */
public class EquipmentConfigurationDetailsView extends AppTabBarItemContentView implements TableViewDelegate {

    /**
     * Semi-transparent overlay that addTransparentView attaches to entryRelativeLayout. It is null
     * whenever no overlay is attached.
     */
    private BaseRelativeLayout transparentView;
    /**
     * Host layout that is not owned by this view. It holds the loading indicators and the overlay,
     * so both cover more than this view's own frame.
     */
    private ViewGroup entryRelativeLayout;
    private EquipmentConfigurationDetailsViewDelegate equipmentConfigurationDetailsViewDelegate;
    /**
     * Picks the layout addViews builds and the branches onLayout runs: true gives the TableView
     * layout, false gives the segmented control with per-unit detail pages.
     */
    private boolean theNewWay = true;
    /**
     * Callbacks to the presenting code: one for closing, and one for opening a configuration row's
     * own details view.
     */
    public interface EquipmentConfigurationDetailsViewDelegate {
        public void equipmentConfigurationDetailsViewDelegate_CloseButtonClicked();
        public void equipmentConfigurationDetailsViewDelegate_ShowEquipmentDetailsView(EquipmentConfigurationBO equipmentConfigurationBO);
    }

    /**
     * When true at addViews time, only the error label is built. It is set false only when the
     * constructor finds at least one unit number, and set true again on server error or cancel.
     */
    private boolean isError;

    /**
     * Equipment passed in by the caller; its unitNumberResponse is the unit whose configuration is
     * queried and shown in the heading.
     */
    private EquipmentDetailsDO equipmentDetailsDO;
    /**
     * Request and response object for the configuration query; it is null until
     * modalAnimationFinished runs.
     */
    private EquipmentConfigurationDO equipmentConfigurationDO;

    /**
     * Caches indexed by segment (and radio button id). Each slot holds null until both the details
     * and the price fetch for that unit succeed.
     */
    private ArrayList<EquipmentDetailsDO> equipmentDetailsDOs;
    private ArrayList<EquipmentPriceDO> equipmentPriceDOs;

    /**
     * Unit number to fetch for each segment index, in the same order as the segment labels.
     */
    private ArrayList<String> unitNumbersArray;

    private TextView headingLabel;
    private TextView unitInformationLabel;
    /**
     * Caption and value labels in alternating pairs (even index = caption, odd = value). onLayout
     * reads them two at a time, so the size must stay even.
     */
    private ArrayList<TextView> unitInformations ;
    private TextView pricingDetailsLabel;
    /**
     * Pricing label pairs that are always built (sales price); same pair layout as
     * unitInformations.
     */
    private ArrayList<TextView> alwaysShowPricingDetails;
    /**
     * Pricing label pairs for book value and lcc, laid out after alwaysShowPricingDetails.
     */
    private ArrayList<TextView> pricingDetails;

    private TextView errorLabel;

    private Button closeButton;

    /**
     * Segment titles built in the constructor in unit order; addViews also reuses them as
     * first-column titles when their count matches the server rows.
     */
    private ArrayList<String> textsArrayForSegmentedControl;

    private SegmentedGroup segmentedControl;
    private HorizontalScrollView segmentedControlScrollView;

    /**
     * Currently displayed detail page; it is replaced whenever a different segment is shown.
     */
    private BaseRelativeLayout detailsView;

    /**
     * Top of the detail page area (100 dp). Its height runs down to the close button's top.
     */
    private int detailsViewY;
    private int detailsViewHeight;

    /**
     * Field initializers run after the superclass constructor, so getTheContext() is already
     * usable here. 5 dp of vertical gap between label rows in onLayout.
     */
    final int linePadding = App_UI_Helper.dpToPixels(getTheContext(), 5);
    /**
     * X position shared by every value label, so values line up in a second column 250 dp from the
     * left.
     */
    final int secondLabelX = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_250);

    /**
     * Only fills the lists. Views are created later, in addViews, after the server reply. All four
     * lists get one entry per unit, so a segment index reaches the same unit in each.
     */
    public EquipmentConfigurationDetailsView(Context context, Rect frame, EquipmentDetailsDO equipmentDetailsDO, ViewGroup entryRelativeLayout, EquipmentConfigurationDetailsViewDelegate equipmentConfigurationDetailsViewDelegate) {
        super(context, frame);

        this.equipmentDetailsDO = equipmentDetailsDO;
        this.entryRelativeLayout = entryRelativeLayout;
        this.equipmentConfigurationDetailsViewDelegate = equipmentConfigurationDetailsViewDelegate;

        setBackgroundColor(Color.WHITE);

        equipmentDetailsDOs = new ArrayList<EquipmentDetailsDO>();
        equipmentPriceDOs = new ArrayList<EquipmentPriceDO>();

        textsArrayForSegmentedControl = new ArrayList<String>();

        unitNumbersArray = new ArrayList<String>();

        // Stays true if equipmentDetailsDO has no base model and empty attachment and component
        // lists. Then the error label is shown even if the later query succeeds.
        isError = true;


        // The base model comes first, so it is segment 0 and gets a plain label without a counter.
        if (equipmentDetailsDO.baseModelUnitNumber != null) {
            unitNumbersArray.add(equipmentDetailsDO.baseModelUnitNumber);

            textsArrayForSegmentedControl.add(getResources().getString(R.string.text48));
            // Null placeholders reserve the slot. segmentedControlValueChanged treats null as "not
            // loaded yet".
            equipmentDetailsDOs.add((EquipmentDetailsDO)null);
            equipmentPriceDOs.add((EquipmentPriceDO)null);
            isError = false;
        }
        // Attachments are numbered from 1. For example, two attachment units give the labels
        // "text49 1" and "text49 2" at indexes 1 and 2 when a base model exists.
        for(int i=0 ; i<equipmentDetailsDO.attachmentUnitNumbers.size(); i++) {
            unitNumbersArray.add(equipmentDetailsDO.attachmentUnitNumbers.get(i));
            textsArrayForSegmentedControl.add(getResources().getString(R.string.text49) + " " + (i+1));
            equipmentDetailsDOs.add((EquipmentDetailsDO)null);
            equipmentPriceDOs.add((EquipmentPriceDO)null);
            isError = false;
        }
        // Components follow the attachments, with their own numbering starting again at 1.
        for(int i=0 ; i<equipmentDetailsDO.componentUnitNumbers.size(); i++) {
            unitNumbersArray.add(equipmentDetailsDO.componentUnitNumbers.get(i));
            textsArrayForSegmentedControl.add(getResources().getString(R.string.text50) + " " + (i+1));
            equipmentDetailsDOs.add((EquipmentDetailsDO)null);
            equipmentPriceDOs.add((EquipmentPriceDO)null);
            isError = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int y;

        // headingLabel is null until addViews runs, so nothing is repositioned before the server
        // reply.
        if (headingLabel != null) {
            y = (int)headingLabel.getY();

            // Keeps the heading's current Y and centres it horizontally. For example, width 1000
            // and label width 400 give x = 300.
            App_UI_Helper.setXY(headingLabel, (viewWidth()-headingLabel.getWidth())/2, y);

            y += headingLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

            // segmentedControl only exists in the non-table layout, so this block must stay
            // guarded.
            if (!theNewWay) {
                // A control wider than the view is pinned to x = 0 so the scroll view can scroll
                // it; a narrower one is centred.
                if (segmentedControl.getWidth() > viewWidth()) {
                    App_UI_Helper.setXY(segmentedControlScrollView, 0, y);
                } else {
                    App_UI_Helper.setXY(segmentedControlScrollView, (viewWidth()-segmentedControlScrollView.getWidth())/2, y);
                }
            }

            if (errorLabel != null) {
                // Centres the error label on both axes, overriding the 10 dp Y it was created
                // with.
                App_UI_Helper.setXY(errorLabel, (viewWidth()-errorLabel.getWidth())/2, (viewHeight() - errorLabel.getHeight())/2);
            }
        }

        // Set only by showDetailsViewAccordingly, which also fills the three label lists, so they
        // are non-null here too. Positions are relative to the details page that holds the labels.
        if(unitInformationLabel != null) {

            // The section title keeps its own position; only the running y starts from it.
            y = (int) unitInformationLabel.getY();

            App_UI_Helper.setXY(unitInformationLabel, (int) unitInformationLabel.getX(), y);

            y += unitInformationLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

            // All labels are created at the same Y, and this loop spreads them out. Both labels of
            // a pair share y, and y then grows by the value label's height plus linePadding. For
            // example, starting at 100 with 40 px labels and a 15 px padding gives rows at 100,
            // 155 and 210.
            for (int i = 0; i < unitInformations.size(); i += 2) {
                TextView label;

                label = unitInformations.get(i);
                App_UI_Helper.setXY(label, (int) label.getX(), y);

                label = unitInformations.get(i + 1);
                App_UI_Helper.setXY(label, (int) label.getX(), y);

                y += label.getHeight() + linePadding;
            }

            // Adds a 20 dp gap between the unit section and the pricing title.
            y += App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

            App_UI_Helper.setXY(pricingDetailsLabel, (int) pricingDetailsLabel.getX(), y);

            y += pricingDetailsLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

            // The always-shown pricing rows come first, then the conditional ones continue from
            // the same running y.
            for (int i = 0; i < alwaysShowPricingDetails.size(); i += 2) {
                TextView label;

                label = alwaysShowPricingDetails.get(i);
                App_UI_Helper.setXY(label, (int) label.getX(), y);

                label = alwaysShowPricingDetails.get(i + 1);
                App_UI_Helper.setXY(label, (int) label.getX(), y);

                y += label.getHeight() + linePadding;
            }

            for (int i = 0; i < pricingDetails.size(); i += 2) {
                TextView label;

                label = pricingDetails.get(i);
                App_UI_Helper.setXY(label, (int) label.getX(), y);

                label = pricingDetails.get(i + 1);
                App_UI_Helper.setXY(label, (int) label.getX(), y);

                y += label.getHeight() + linePadding;
            }
        }
    }

    /**
     * Tells the tab bar host to present this view modally; modalAnimationFinished is then called
     * once the animation ends.
     */
    public boolean toBeShownAsModalView() {
        return true;
    }

    /**
     * Starts the configuration query only after the modal animation, so the loading indicator
     * appears over a view that is already in place.
     */
    public void modalAnimationFinished() {
        super.modalAnimationFinished();

        // A fresh request object each time; the session values all come from the shared loginDO.
        equipmentConfigurationDO = new EquipmentConfigurationDO();
        equipmentConfigurationDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        equipmentConfigurationDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        equipmentConfigurationDO.unitNumber = equipmentDetailsDO. unitNumberResponse;
        equipmentConfigurationDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

        // The callback runs when the user cancels the loading indicator. It stops the request and
        // builds the error screen, so the modal still offers the close button.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
            public void callBack(Object object) {
                equipmentConfigurationDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                isError = true;
                addViews();
            }
        });

        // On reply the indicator is always removed. Success and failure both end in addViews; they
        // differ only in whether isError is forced to true.
        equipmentConfigurationDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            public void baseDOCallBack(BaseDO baseDO) {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                if (equipmentConfigurationDO.errorText == null) {
                    // success
                    addViews();
                } else {
                    isError = true;
                    addViews();
                }
            }
        });
    }

    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int row) {
        // The row index is used directly on equipmentConfigurationBOs, which works because
        // addViews adds rows in that same order.
        equipmentConfigurationDetailsViewDelegate.equipmentConfigurationDetailsViewDelegate_ShowEquipmentDetailsView(equipmentConfigurationDO.equipmentConfigurationBOs.get(row));
    }
    /**
     * Sorting, row taps and paging are accepted from the TableView but have no effect here.
     */
    @Override
    public void tableViewDelegate_SortColumnTapped(String column, String asc) {

    }

    @Override
    public void tableViewDelegate_RowTapped(TableView tableView, int row) {

    }

    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int page) {

    }

    /**
     * Builds the screen once the configuration reply (or error) is in. The heading and close
     * button are always added; then either the error label, or the content for the layout chosen
     * by theNewWay.
     */
    private void addViews() {
        int x, y;

        if (theNewWay) {

            int availableWidth;

            x = 0;
            y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

            // Heading text is the text405 string followed by the unit number. The zero size lets
            // UIUtil size the label itself, and onLayout centres it later.
            headingLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text405) + " " + equipmentDetailsDO.unitNumberResponse, x, y, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            headingLabel.setTextColor(Color.BLACK);
            addView(headingLabel);

            closeButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text51), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new View.OnClickListener() {
                public void onClick(View view) {
                    closeButtonClicked();
                }
            }, 18);
            addView(closeButton);

            // Bottom-right corner with 20 dp right and 10 dp bottom margins. For example, view
            // 1000x800, button 300x120 px, 20 dp = 60 px and 10 dp = 30 px give (640, 650).
            x = viewWidth() - closeButton.getLayoutParams().width - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
            y = viewHeight() - closeButton.getLayoutParams().height - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

            App_UI_Helper.setXY(closeButton, x, y);

            // The error message spans the view width minus 20 dp and is centred horizontally here;
            // onLayout then centres it on both axes.
            if (isError) {

                errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text334)+ " " + equipmentDetailsDO.unitNumberResponse, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), viewWidth()-App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20), 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                addView(errorLabel);

            } else {

                availableWidth = viewWidth();

                ArrayList<Integer> columnsWidthPercents;

                ArrayList<ArrayList> cellTitlesArray;
                ArrayList<ArrayList> cellsTextsArray;

                Resources resources;

                resources = getResources();
                ArrayList<AppConstants.TextAlignment> cellsAlignments;
                ArrayList<String> columnTitles;
                ArrayList<ArrayList> cellStyles;

                // The table starts 10 dp from the left and 60 dp from the top, leaving the band
                // above it for the heading.
                int tableViewX = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                int tableViewY = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_60);
                int tableViewWidth;
                int tableViewHeight;

                // Users with view access on the EQUIPCOST menu see two extra cost columns, so
                // every per-column list below comes in a 12-column and a 10-column version.
                boolean viewCostAccess = App_UI_Helper.getInstance().loginDO.doesAnyOfThe_AccessControlListBOs_Has_isViewPropertyOn_And_MenuCodeAsEQUIPCOST();

                if (viewCostAccess) {
                    // Percentages of the table width. Both sets sum to 100
                    // (10+7+7+7+11+7+10+10+8+7+7+9 and 13+7+7+12+12+12+12+12+9+4), with one entry
                    // per column.
                    Integer[] TempArrayInteger = new Integer[] {10, 7, 7, 7, 11, 7, 10, 10, 8, 7, 7, 9};
                    columnsWidthPercents = new ArrayList<Integer>(Arrays.asList(TempArrayInteger));
                } else {
                    Integer[] TempArrayInteger = new Integer[] {13, 7, 7, 12, 12, 12, 12, 12, 9, 4};
                    columnsWidthPercents = new ArrayList<Integer>(Arrays.asList(TempArrayInteger));
                }

                // Every column is left-aligned in both cases; only the length differs, to match
                // the column count.
                if (viewCostAccess) {

                    AppConstants.TextAlignment[] TempArrayTextAlign = new AppConstants.TextAlignment[] {
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left
                    };
                    cellsAlignments = new ArrayList<AppConstants.TextAlignment>(Arrays.asList(TempArrayTextAlign));
                } else {
                    AppConstants.TextAlignment[] TempArrayTextAlign = new AppConstants.TextAlignment[] {
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left,
                            TextAlignment_Left
                    };
                    cellsAlignments = new ArrayList<AppConstants.TextAlignment>(Arrays.asList(TempArrayTextAlign));
                }

                // Titles line up with the values added per row below; the cost version adds text34
                // and text38 after text33.
                if (viewCostAccess) {
                    String[] TempArrayStrings = new String[] {
                            resources.getString(R.string.text365),
                            resources.getString(R.string.text292),
                            resources.getString(R.string.text122),
                            resources.getString(R.string.text124),
                            resources.getString(R.string.text179),
                            resources.getString(R.string.text300),
                            resources.getString(R.string.text26),
                            resources.getString(R.string.text29),
                            resources.getString(R.string.text33),
                            resources.getString(R.string.text34),
                            resources.getString(R.string.text38),
                            resources.getString(R.string.text84)
                    };
                    columnTitles = new ArrayList<String>(Arrays.asList(TempArrayStrings));
                } else {
                    String[] TempArrayStrings = new String[]{
                            resources.getString(R.string.text365),
                            resources.getString(R.string.text292),
                            resources.getString(R.string.text122),
                            resources.getString(R.string.text124),
                            resources.getString(R.string.text179),
                            resources.getString(R.string.text300),
                            resources.getString(R.string.text26),
                            resources.getString(R.string.text29),
                            resources.getString(R.string.text33),
                            resources.getString(R.string.text84)
                    };
                    columnTitles = new ArrayList<String>(Arrays.asList(TempArrayStrings));
                }

                // Three ten-element style entries passed to TableView as cellStyles. The two
                // versions share the first two entries; the third differs in its numbers, its
                // title string and its first boolean.
                if (viewCostAccess) {

                    ArrayList<Serializable> arrOfArrOfObjects1 = new ArrayList<Serializable>(Arrays.asList(
                            0,
                            0,
                            AppConstants.GENERAL_COLOR_44,
                            " ",
                            TextAlignment_Left,
                            false,
                            false,
                            false,
                            0,
                            0
                    ));
                    ArrayList<Serializable> arrOfArrOfObjects2 = new ArrayList<Serializable>(Arrays.asList(
                            1,
                            7,
                            AppConstants.GENERAL_COLOR_33,
                            resources.getString(R.string.text20),
                            TextAlignment_Center,
                            false,
                            false,
                            false,
                            1,
                            7
                    ));
                    ArrayList<Serializable> arrOfArrOfObjects3 = new ArrayList<Serializable>(Arrays.asList(
                            9,
                            10,
                            AppConstants.GENERAL_COLOR_33,
                            resources.getString(R.string.text32),
                            TextAlignment_Left,
                            true,
                            false,
                            true,
                            8,
                            10
                    ));

                    ArrayList<ArrayList> TempArrayArrayOfObjects = new ArrayList<ArrayList>(Arrays.asList(arrOfArrOfObjects1, arrOfArrOfObjects2, arrOfArrOfObjects3));
                    cellStyles = TempArrayArrayOfObjects;
                } else {

                    ArrayList<Serializable> arrOfArrOfObjects1 = new ArrayList<Serializable>(Arrays.asList(
                            0,
                            0,
                            AppConstants.GENERAL_COLOR_44,
                            " ",
                            TextAlignment_Left,
                            false,
                            false,
                            false,
                            0,
                            0
                    ));
                    ArrayList<Serializable> arrOfArrOfObjects2 = new ArrayList<Serializable>(Arrays.asList(
                            1,
                            7,
                            AppConstants.GENERAL_COLOR_33,
                            resources.getString(R.string.text20),
                            TextAlignment_Center,
                            false,
                            false,
                            false,
                            1,
                            7
                    ));
                    ArrayList<Serializable> arrOfArrOfObjects3 = new ArrayList<Serializable>(Arrays.asList(
                            8,
                            8,
                            AppConstants.GENERAL_COLOR_33,
                            resources.getString(R.string.text468),
                            TextAlignment_Left,
                            false,
                            false,
                            true,
                            8,
                            8
                    ));

                    ArrayList<ArrayList> TempArrayArrayOfObjects = new ArrayList<ArrayList>(Arrays.asList(arrOfArrOfObjects1, arrOfArrOfObjects2, arrOfArrOfObjects3));
                    cellStyles = TempArrayArrayOfObjects;
                }

                cellTitlesArray = new ArrayList<ArrayList>();
                cellsTextsArray = new ArrayList<ArrayList>();

                // Builds one row per configuration item, in server order.
                // tableViewRowDelegate_LastColumnButtonTapped depends on that order.
                for (int i = 0; i < equipmentConfigurationDO.equipmentConfigurationBOs.size(); i++) {

                    ArrayList cellTitles = new ArrayList();
                    cellTitlesArray.add(cellTitles);

                    EquipmentConfigurationBO equipmentConfigurationBO = equipmentConfigurationDO.equipmentConfigurationBOs.get(i);

                    // The segment labels replace the server's equipmentType only when the counts
                    // match exactly. For example, a base model plus two attachments gives three
                    // labels; with three rows they are used in order, but with four rows every row
                    // falls back to equipmentType.
                    if (textsArrayForSegmentedControl != null && textsArrayForSegmentedControl.size() == equipmentConfigurationDO.equipmentConfigurationBOs.size()) {
                        // to replace Base Model, Attachment etc
                        cellTitles.add(textsArrayForSegmentedControl.get(i));
                    } else {
                        cellTitles.add(equipmentConfigurationBO.equipmentType);
                    }

                    cellTitles.add(equipmentConfigurationBO.unitNumberResponse);
                    cellTitles.add(equipmentConfigurationBO.modelCode);
                    cellTitles.add(equipmentConfigurationBO.serialNo);
                    cellTitles.add(equipmentConfigurationBO.manufacturer);
                    cellTitles.add(equipmentConfigurationBO.physicalStatus);
                    cellTitles.add(equipmentConfigurationBO.modelYear);
                    cellTitles.add(equipmentConfigurationBO.ownerEquipmentOffice);

                    // Cost users get sales price, book value and lcc; others get sales price only.
                    // This keeps each row's length equal to the column count.
                    if (viewCostAccess) {
                        cellTitles.add(equipmentConfigurationBO.salesPrice);
                        cellTitles.add(equipmentConfigurationBO.bookValue);
                        cellTitles.add(equipmentConfigurationBO.lcc);
                    } else {
                        cellTitles.add(equipmentConfigurationBO.salesPrice);
                    }

                    // The last column gets an image resource with empty text. It becomes the image
                    // button that TableViewColorType_LastColumnAsImageButton reports through the
                    // last-column delegate callback.
                    ArrayList<Serializable> TempArrayObjects =
                            new ArrayList<Serializable>(Arrays.asList((Serializable) R.drawable.serviceordercutomerfleet, ""));
                    cellTitles.add(TempArrayObjects);

                    // A second text per cell, passed as cellsTextsArray. Only index 1, the same
                    // index as the unit number title, carries a value (unitDescription).
                    ArrayList<String> TempArrayStrings = new ArrayList<String>(Arrays.asList(
                            null,
                            equipmentConfigurationBO.unitDescription,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                    ));

                    cellsTextsArray.add(TempArrayStrings);
                }

                // Subtracts the 10 dp margin on both sides, so the table is centred horizontally.
                tableViewWidth = availableWidth - tableViewX - tableViewX;
                // Uses closeButton's Y, so the button must be positioned before this. The table
                // ends 10 dp above the button.
                tableViewHeight = (int)(closeButton.getY() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - tableViewY);

                TableView tableView = new TableView(getTheContext(), new Rect(tableViewX, tableViewY, tableViewX + tableViewWidth, tableViewY + tableViewHeight), columnsWidthPercents, 0, cellsAlignments, columnTitles, cellTitlesArray, this, TableViewColorType.TableViewColorType_LastColumnAsImageButton, false, 0, null, null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, cellStyles, cellsTextsArray);

                // Must equal the column count chosen above: 12 with cost access, 10 without.
                int count = viewCostAccess?12:10;
                for (int i = 0; i < count; i++) {
                    // Header column 0 gets GENERAL_COLOR_36 and the rest GENERAL_COLOR_33,
                    // matching the first-column cell colouring below.
                    tableView.changeBGColor_ForHeaderCellAt(i, i == 0 ? AppConstants.GENERAL_COLOR_36 : AppConstants.GENERAL_COLOR_33);
                }

                // Gives the first column of every row the header colour with white text, so the
                // per-row labels read as row headers.
                for (int i = 0; i < equipmentConfigurationDO.equipmentConfigurationBOs.size(); i++) {
                    tableView.changeBGColor_ForCellAt(i, 0, AppConstants.GENERAL_COLOR_36);
                    tableView.changeTextColor_ForCellAt(i, 0, Color.WHITE);
                }

                tableView.removeTopBorderViews_ForHeaderCellAt(0);

                addView(tableView);

                // The currency label reads item 0, so it is skipped when there are no rows.
                if (equipmentConfigurationDO.equipmentConfigurationBOs.size() > 0) {

                    TextView currencyLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text113) + " " + equipmentConfigurationDO.equipmentConfigurationBOs.get(0).currency, 0, 0, 0, 0, 12, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            // Re-placed on every layout change because its size is only known
                            // after measuring. It sits 10 dp left of the close button and is
                            // centred on it vertically; for example, a button at y 650 with height
                            // 120 and a label of height 40 give y = 690.
                            App_UI_Helper.setXY(v, (int)(closeButton.getX()-v.getWidth()-App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)), (int)(closeButton.getY()+(closeButton.getHeight()-v.getHeight())/2));
                        }
                    });
                    currencyLabel.setTextColor(Color.GRAY);
                    addView(currencyLabel);
                }

            }

        } else {

            x = 0;
            y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

            // Non-table layout. It uses its own heading string (text47) before the unit number.
            headingLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text47) + " " + equipmentDetailsDO.unitNumberResponse, x, y, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            headingLabel.setTextColor(Color.BLACK);
            addView(headingLabel);

            // Radio buttons are added in the same order as textsArrayForSegmentedControl, so
            // segment order follows the constructor's unit order.
            segmentedControl = (SegmentedGroup)View.inflate(getTheContext(), R.layout.somelayout, null);

            for(int i=0 ; i<textsArrayForSegmentedControl.size() ; i++) {
                String s = textsArrayForSegmentedControl.get(i);

                RadioButton radioButton = (RadioButton)View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
                radioButton.setText(s);

                // The id equals the list index. segmentedControlValueChanged and
                // showDetailsViewAccordingly use getCheckedRadioButtonId() directly as an index
                // into the parallel lists.
                radioButton.setId(i);

                segmentedControl.addView(radioButton);
            }

            x = 0;

            // Wraps the segmented control so a row of many segments can scroll horizontally
            // instead of being clipped.
            segmentedControlScrollView = new HorizontalScrollView(getTheContext());
            segmentedControlScrollView.setX(x);
            segmentedControlScrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // x is decided in onLayout
            addView(segmentedControlScrollView);

            segmentedControlScrollView.addView(segmentedControl);
            // Called after the control has its buttons and parent, so the background is built for
            // the full set of segments.
            segmentedControl.updateBackground();

            closeButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text51), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new View.OnClickListener() {
                public void onClick(View view) {
                    closeButtonClicked();
                }
            }, 18);

            // Same bottom-right placement as in the table layout; closeButton's Y is later used
            // for detailsViewHeight.
            x = viewWidth() - closeButton.getLayoutParams().width - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
            y = viewHeight() - closeButton.getLayoutParams().height - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

            App_UI_Helper.setXY(closeButton, x, y);

            addView(closeButton);

            // Here the error label is not given horizontal gravity; onLayout still centres its box
            // in the view.
            if (isError) {

                errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text334)+ " " + equipmentDetailsDO.unitNumberResponse, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), viewWidth()-App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20), 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                addView(errorLabel);

            } else {

                // Details pages are 100 dp from the top and fill the space down to the close
                // button's top edge.
                detailsViewY = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100);
                detailsViewHeight = (int)(closeButton.getY()-detailsViewY);

                // The listener is attached only after the first check. So this explicit call is
                // what loads segment 0, and setting the first selection does not run the change
                // handler a second time.
                segmentedControl.check(0);
                segmentedControlValueChanged();

                segmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        segmentedControlValueChanged();
                    }
                });
            }
        }
    }

    /**
     * Shows the selected unit's page. It first loads and caches that unit's details and price when
     * needed.
     */
    private void segmentedControlValueChanged() {
        EquipmentDetailsDO someEquipmentDetailsDO = equipmentDetailsDOs.get(segmentedControl.getCheckedRadioButtonId());
        EquipmentPriceDO someEquipmentPriceDO = equipmentPriceDOs.get(segmentedControl.getCheckedRadioButtonId());

        // instanceof is false for null, so this branch runs only when both cached slots for the
        // segment are filled.
        if(someEquipmentDetailsDO instanceof EquipmentDetailsDO && someEquipmentPriceDO instanceof EquipmentPriceDO) {

            showDetailsViewAccordingly();

        } else {

            // Fetches the details first, then the price. Only when both succeed are they cached
            // and shown; any failure or cancel leaves the slots null, so selecting the segment
            // again retries.
            final String unitNumber = unitNumbersArray.get(segmentedControl.getCheckedRadioButtonId());

            final EquipmentDetailsDO temp_tempEquipmentDetailsDO = new EquipmentDetailsDO();
            final EquipmentPriceDO temp_tempEquipmentPriceDO = new EquipmentPriceDO();

            temp_tempEquipmentDetailsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            temp_tempEquipmentDetailsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            temp_tempEquipmentDetailsDO.unitNumber = unitNumber;
            temp_tempEquipmentDetailsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

            // Cancelling only stops the request and hides the indicator; the previous page, if
            // any, stays on screen.
            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                public void callBack(Object object) {
                    temp_tempEquipmentDetailsDO.cancelRequest();
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                }
            });

            // The indicator is removed before the error check, so a failed details query just ends
            // with no change.
            temp_tempEquipmentDetailsDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                public void baseDOCallBack(BaseDO baseDO) {
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                    if (temp_tempEquipmentDetailsDO.errorText == null) {
                        // success

                        temp_tempEquipmentPriceDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                        temp_tempEquipmentPriceDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                        temp_tempEquipmentPriceDO.unitNumber = unitNumber;
                        temp_tempEquipmentPriceDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                            public void callBack(Object object) {
                                temp_tempEquipmentPriceDO.cancelRequest();
                                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                            }
                        });

                        // Reached only after the details query succeeded; this second indicator
                        // covers the price request.
                        temp_tempEquipmentPriceDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                            public void baseDOCallBack(BaseDO baseDO) {
                                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);

                                // Caches under the id checked when the price reply arrives, then
                                // builds the page from the cached pair.
                                if (temp_tempEquipmentPriceDO.errorText == null) {
                                    // success

                                    equipmentDetailsDOs.set(segmentedControl.getCheckedRadioButtonId(), temp_tempEquipmentDetailsDO);
                                    equipmentPriceDOs.set(segmentedControl.getCheckedRadioButtonId(), temp_tempEquipmentPriceDO);

                                    showDetailsViewAccordingly();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the details page for the checked segment from the cached details and price, which
     * must both be non-null. Labels are all created at the same Y; onLayout later stacks them.
     */
    private void showDetailsViewAccordingly() {

        int x, y;

        // Fields are cleared and refilled together, so onLayout always sees a matching set of
        // title and lists.
        unitInformationLabel = null;
        unitInformations = null;
        pricingDetailsLabel = null;
        alwaysShowPricingDetails = null;
        pricingDetails = null;

        // This local shadows the equipmentDetailsDO field. From here on it is the selected unit's
        // fetched details, not the one passed to the constructor.
        EquipmentDetailsDO equipmentDetailsDO = equipmentDetailsDOs.get(segmentedControl.getCheckedRadioButtonId());
        EquipmentPriceDO equipmentPriceDO = equipmentPriceDOs.get(segmentedControl.getCheckedRadioButtonId());

        x = 0;
        y = detailsViewY;

        unitInformations = new ArrayList<TextView>();
        alwaysShowPricingDetails = new ArrayList<TextView>();
        pricingDetails = new ArrayList<TextView>();

        // The new page is added before the old one is removed at the end, so a page is on screen
        // the whole time it is being rebuilt.
        BaseRelativeLayout theDetailsView = new BaseRelativeLayout(getTheContext(), new Rect(x, y, x+viewWidth(), y+detailsViewHeight));
        addView(theDetailsView);

        // Positions from here on are relative to theDetailsView, not to this view.
        x = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

        unitInformationLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text20), x, y, 0, 0, 22, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        unitInformationLabel.setTextColor(Color.BLACK);
        theDetailsView.addView(unitInformationLabel);

        // Caption and value strings in alternating order, read two at a time below. New rows must
        // be added as a caption plus value pair to keep the count even.
        ArrayList<String> strings = new ArrayList<String>(Arrays.asList(
                getResources().getString(R.string.text45),
                equipmentDetailsDO.unitNumber,

                getResources().getString(R.string.text22),
                equipmentDetailsDO.model,

                getResources().getString(R.string.text23),
                equipmentDetailsDO.productCategory,

                getResources().getString(R.string.text24),
                equipmentDetailsDO.fleetStatus,

                getResources().getString(R.string.text26),
                equipmentDetailsDO.modelYear,

                getResources().getString(R.string.text27),
                equipmentDetailsDO.serialNumber,

                getResources().getString(R.string.text52),
                equipmentDetailsDO.meterReadingInConfiguration,

                getResources().getString(R.string.text53),
                equipmentDetailsDO.meterTypeInConfiguration,

                getResources().getString(R.string.text29),
                equipmentDetailsDO.ownerEquipmentOffice
        ));

        // y is not advanced in this loop, so every label starts at the same Y; the vertical
        // stacking happens in onLayout.
        for (int i = 0; i <strings.size(); i += 2) {
            TextView label;

            x = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

            label = UIUtil.standardTextView(getTheContext(), strings.get(i), x, y, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label.setTextColor(Color.BLACK);
            theDetailsView.addView(label);

            unitInformations.add(label);

            String string = strings.get(i+1);

            // An empty value becomes a single space. A null value instead shows the text67 string.
            if (string instanceof String && string.length() == 0) {
                string = " ";
            }

            label = UIUtil.standardTextView(getTheContext(), string != null ? string : getResources().getString(R.string.text67), secondLabelX, y, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            label.setTextColor(Color.GRAY);
            theDetailsView.addView(label);

            unitInformations.add(label);
        }

        // The pricing title is also created at the shared Y; onLayout moves it below the unit
        // section.
        x = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

        pricingDetailsLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text32), x, y, 0, 0, 22, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        pricingDetailsLabel.setTextColor(Color.BLACK);
        theDetailsView.addView(pricingDetailsLabel);

        // Sales price is formatted with the price currency followed by DecimalToString of its
        // double value.
        ArrayList<String> alwasyShowStrings = new ArrayList<String>(Arrays.asList(
                getResources().getString(R.string.text33),
                equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.salesPrice.doubleValue())
        ));

        for (int i = 0; i < alwasyShowStrings.size(); i += 2) {
            TextView label;

            x = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

            label = UIUtil.standardTextView(getTheContext(), alwasyShowStrings.get(i), x, y, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label.setTextColor(Color.BLACK);
            theDetailsView.addView(label);

            alwaysShowPricingDetails.add(label);

            String string = alwasyShowStrings.get(i+1);

            label = UIUtil.standardTextView(getTheContext(), string != null ? string : getResources().getString(R.string.text67), secondLabelX, y, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            label.setTextColor(Color.GRAY);
            theDetailsView.addView(label);

            alwaysShowPricingDetails.add(label);
        }

        // Book value and lcc use the same currency-plus-DecimalToString format and are kept in
        // pricingDetails, separate from the sales price.
        ArrayList<String> conditionallyShowStrings = new ArrayList<String>(Arrays.asList(
                getResources().getString(R.string.text34),
                equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.bookValue.doubleValue()),

                getResources().getString(R.string.text38),
                equipmentPriceDO.currency + " " + AppConstants.DecimalToString(equipmentPriceDO.lcc.doubleValue())
        ));

        for (int i = 0; i < conditionallyShowStrings.size(); i += 2) {
            TextView label;

            x = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

            label = UIUtil.standardTextView(getTheContext(), conditionallyShowStrings.get(i), x, y, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
            label.setTextColor(Color.BLACK);
            theDetailsView.addView(label);

            pricingDetails.add(label);

            String string = conditionallyShowStrings.get(i+1);

            label = UIUtil.standardTextView(getTheContext(), string != null ? string : getResources().getString(R.string.text67), secondLabelX, y, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            label.setTextColor(Color.GRAY);
            theDetailsView.addView(label);

            pricingDetails.add(label);
        }

        // The old page is removed only now, after its replacement was added, and detailsView then
        // points to the new one.
        if (detailsView != null) {
            removeView(detailsView);
        }

        detailsView = theDetailsView;
    }

    /**
     * Closing is left to the delegate; nothing here removes the view.
     */
    private void closeButtonClicked() {
        equipmentConfigurationDetailsViewDelegate.equipmentConfigurationDetailsViewDelegate_CloseButtonClicked();
    }

    /**
     * Covers the whole of entryRelativeLayout, not just this view, with a dimmed layer that
     * catches touches.
     */
    private void addTransparentView() {
        transparentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, entryRelativeLayout.getWidth(), entryRelativeLayout.getHeight()));
        // Black at alpha 150 of 255, so the content beneath stays partly visible.
        transparentView.setBackgroundColor(Color.argb(150, 0, 0, 0));
        // Returning true consumes every touch, so views beneath the overlay get none while it is
        // up.
        transparentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finishItAllOff();
                return true;
            }
        });

        entryRelativeLayout.addView(transparentView);
    }

    /**
     * Casts the context to Activity, so this view must be created with an Activity context. The
     * keyboard is dismissed before the overlay is removed.
     */
    private void finishItAllOff() {
        App_UI_Helper.dismissKeyboard((Activity)getTheContext());

        removeTransparentView();
    }

    /**
     * Does nothing if no overlay is attached, so calling it twice is harmless.
     */
    private void removeTransparentView() {
        if(transparentView != null) {
            entryRelativeLayout.removeView(transparentView);
            transparentView = null;
        }
    }
}
