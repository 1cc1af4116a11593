/*
 * Builds a scrollable table of text rows, with a column header row, an optional extra header row
 * above it, an optional band of grouped headers spanning column ranges, and an optional bar of
 * page-number controls at the bottom. Each constructor creates all child views up front: a scroll
 * view whose single content layout holds the body rows, the header TableViewRow objects and the
 * paging bar. onLayout then stacks them top to bottom using each row's reported height. Column
 * pixel widths are computed once from percentages of the view's width and handed to every row so
 * their cells line up. Taps arrive through the TableViewRowDelegate and AppScrollViewDelegate
 * callbacks and are forwarded to the TableViewDelegate with a row index or page number, while
 * paging state is kept here and the paging bar is rebuilt whenever the selected page changes.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollViewDelegate;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

/**
 * Acts as the delegate of every row it creates, so taps on cells, column headers and last-column
 * buttons reach it first and are passed on to tableViewDelegate; for the two label-only color
 * types it is also the scroll view's touch delegate and does its own row hit-testing.
 */
public class TableView extends BaseRelativeLayout implements TableViewRowDelegate, AppScrollViewDelegate
{
    /**
     * Public so callers can reach the scroll view directly; onLayout moves it just below the
     * header rows, and its only child is the content layout that the body rows are added to.
     */
    public AppScrollView tableViewRowsScrollView;
    /**
     * Content layout inside the scroll view; onLayout sets its height to the summed row heights,
     * or to the scroll view's height when the rows are shorter, so scrolling only happens when the
     * rows overflow.
     */
    private BaseRelativeLayout tableViewRowsScrollView_BaseRelativeLayout;
    private TableViewDelegate tableViewDelegate;
    private AppConstants.TableViewColorType tableViewColorType;
    private Object extras;
    /**
     * Column widths as whole percentages of the view width, and the pixel widths derived from
     * them; the same pixel list goes to the column header row and every body row.
     */
    private ArrayList<Integer> percentWidths, columnWidths_From_PercentWidths;
    /**
     * Percentages and pixel widths for the extra first header row, used by the constructor that
     * takes firstHeaderTexts.
     */
    private ArrayList<Integer> percentWidthsHeader1, columnWidths_From_PercentWidthsHeader1;
    private ArrayList<AppConstants.TextAlignment> textAlignments;
    private ArrayList<String> headerTexts;
    /**
     * One list of cell values per body row; the size of this list decides how many body rows are
     * created.
     */
    private ArrayList<ArrayList> rowTextsArrays;
    /**
     * Body rows in creation order, so a row's position in this list equals the index it was built
     * with; onLayout stacks them in this order and the cell, selection and hit-test methods index
     * into it directly.
     */
    private ArrayList<TableViewRow> tableViewRowsInScrollView;
    private boolean toIncludePagingControls;
    /**
     * Paging state: noOfPages is the ceiling of totalNoOfRows_WRT_PagingControls over
     * noOfRows_In_OnePage, pages are grouped into sets of noOfPages_In_OneSet for the paging bar,
     * and selectedPageNumber is 1-based.
     */
    private int totalNoOfRows_WRT_PagingControls, noOfRows_In_OnePage, noOfPages, noOfPages_In_OneSet, noOfSets, selectedPageNumber;
    /**
     * Passed only to the column header row; body rows and the first header row receive null for
     * it.
     */
    private ArrayList sortingControlsDetails;
    private TableViewRow tableViewRowHeader;
    private TableViewRow tableViewRowFirstHeader;
    /**
     * Bottom bar holding the page controls; it stays null when paging is off, and onLayout checks
     * that before shrinking the scroll view.
     */
    private BaseRelativeLayout pagingControlsView;
    /**
     * Row index given to header rows so they differ from body rows, whose indexes start at 0.
     */
    private static final int INDEX_INDICATING_IT_IS_A_HEADER_ROW = AppConstants.INVALID_INDEX;
    /**
     * Each page button's tag is this base plus its page number, so page 3 is tagged 33003 and a
     * click subtracts the base to get 3 back.
     */
    private static final int PAGE_NUMBERS_CONTROLS_START_TAG = 33000;
    /**
     * Both constructors assign only the six-page value to noOfPages_In_OneSet.
     */
    private static final int NO_OF_PAGES_IN_ONE_SET_IPAD = 6, NO_OF_PAGES_IN_ONE_SET_IPHONE = 4;
    /**
     * Index of the row last given a selection indicator, or AppConstants.INVALID_INDEX after
     * removeSelectionIndicatorFromAllRows; it holds the int default 0 until one of those is
     * called.
     */
    private int selectionIndicatorShownForRow;
    private ArrayList extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders; //[ [...(index 0)]    ,...    ]
                                                                                   //      [0]                  : startColumnIndexOftheExtraColumnWhereThisIsToBeShown
                                                                                   //      [1]                  : endColumnIndexOftheExtraColumnWhereThisIsToBeShown
                                                                                   //      [2]                  : bgColor
                                                                                   //      [3]                  : label text
                                                                                   //      [4]                  : label TextAlignment
                                                                                   //      [5] (show hide)      : has show-hide button
                                                                                   //      [6] (show hide)      : showInitially
                                                                                   //      [7]                  : hasLeftBorderLine
                                                                                   //      [8]                  : startColumnIndex_Of_ActualColumns_Covered_By_The_Header
                                                                                   //      [9]                  : endColumnIndex_Of_ActualColumns_Covered_By_The_Header
    private BaseRelativeLayout extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView;
    private ArrayList<BaseRelativeLayout> extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers; //only for reference, used in layout
    private static final int COLUMN_HEADERS_START_TAG = 43000;
    /**
     * Tags that let onLayout find the label, show-hide button and left border inside each grouped
     * header; the button tag additionally has the header's index added.
     */
    private static final int LABEL_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG = 43001;
    private static final int SHOWHIDE_BUTTON_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG = 43002;
    private static final int LEFTBORDERVIEW_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG = 43003;

    /**
     * Builds the standard table, optionally with a grouped-header band and a paging bar; for the
     * two label-only types and the meter-reading type it instead builds a bare list of white rows
     * with rounded corners.
     */
    public TableView(Context context, Rect frame, ArrayList<Integer> percentWidths, int totalNoOfRows, ArrayList<AppConstants.TextAlignment> textAlignments, ArrayList<String> headerTexts, ArrayList<ArrayList> rowTextsArrays, TableViewDelegate tableViewDelegate, AppConstants.TableViewColorType tableViewColorType, boolean toIncludePagingControls, int totalNoOfRows_WRT_PagingControls, ArrayList sortingControlsDetails, Object extras, int noOfRows_In_OnePage, ArrayList extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders, ArrayList<ArrayList> rowExtras)
    {
        super(context, frame);
        this.tableViewDelegate = tableViewDelegate;
        this.tableViewColorType = tableViewColorType;
        this.extras = extras;
        this.extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders = extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders;
        setBackgroundColor(Color.WHITE);
        tableViewRowsInScrollView = new ArrayList<>();

        // These three types skip headers, column widths, paging and alternating row colors and
        // take the else branch.
        if (tableViewColorType != AppConstants.TableViewColorType.TableViewColorType_OnlyLabel &&
            tableViewColorType != AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick &&
            tableViewColorType != AppConstants.TableViewColorType.TableViewColorType_MeterReading)
        {
            tableViewRowsScrollView = new AppScrollView(getTheContext());
            tableViewRowsScrollView.setX(0);
            tableViewRowsScrollView.setY(0);
            // The scroll view starts covering the whole table; onLayout later moves it below the
            // headers and shrinks it.
            tableViewRowsScrollView.setLayoutParams( new ViewGroup.LayoutParams(viewWidth(), viewHeight()));
            addView(tableViewRowsScrollView);


            // Sized to the full view here; onLayout resizes it to fit the rows.
            tableViewRowsScrollView_BaseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, viewWidth(), viewHeight()));
            tableViewRowsScrollView.addView(tableViewRowsScrollView_BaseRelativeLayout);

            this.percentWidths = percentWidths;
            percentWidthsHeader1 = percentWidthsHeader1;
            this.textAlignments = textAlignments;
            this.headerTexts = headerTexts;
            this.rowTextsArrays = rowTextsArrays;
            this.toIncludePagingControls = toIncludePagingControls;
            this.totalNoOfRows_WRT_PagingControls = totalNoOfRows_WRT_PagingControls;
            this.noOfRows_In_OnePage = noOfRows_In_OnePage;
            // Ceiling division: 23 rows at 10 per page give 23 / 10 = 2 with remainder 3, so
            // noOfPages becomes 3. noOfRows_In_OnePage must be non-zero for this division.
            noOfPages = this.totalNoOfRows_WRT_PagingControls / this.noOfRows_In_OnePage;
            if(this.totalNoOfRows_WRT_PagingControls % this.noOfRows_In_OnePage != 0)
            {
                noOfPages++;
            }
            noOfPages_In_OneSet = NO_OF_PAGES_IN_ONE_SET_IPAD;
            // Same ceiling division for sets: 14 pages at 6 per set give 14 / 6 = 2 with remainder
            // 2, so 3 sets; 0 pages give 0 sets.
            noOfSets = noOfPages / noOfPages_In_OneSet;
            if(noOfPages % noOfPages_In_OneSet != 0)
            {
                noOfSets++;
            }
            // The paging bar built below highlights this page.
            selectedPageNumber = 1;
            this.sortingControlsDetails = sortingControlsDetails;
            // Must run before any row is built, since every row receives
            // columnWidths_From_PercentWidths; the widths come from viewWidth(), which is fixed by
            // the frame passed to super.
            computeColumnWidths_From_PercentWidths();

            int columnHeadersFontAlignment = 0;
            int columnHeadersBGAlignment = 0, columnHeadersLeftRightSeperatorColor = 0, rowBottomLineColor = 0;
            // Type 1 and the two last-column-button types share the GENERAL_COLOR_33 header
            // background with white separators and bottom lines; type 2 differs only in its header
            // background; any other type keeps 0 for all three.
            if(tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_1 || tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsButton || tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton)
            {
                columnHeadersBGAlignment = AppConstants.GENERAL_COLOR_33;
                columnHeadersLeftRightSeperatorColor = Color.WHITE;
                rowBottomLineColor = Color.WHITE;
            }
            else if(tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_2)
            {
                columnHeadersBGAlignment = AppConstants.GENERAL_COLOR_36;
                columnHeadersLeftRightSeperatorColor = Color.WHITE;
                rowBottomLineColor = Color.WHITE;
            }

            // The band exists only when grouped-header details were passed; onLayout tests the
            // view, not the list.
            if(this.extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders != null)
            {
                // Created one pixel high; onLayout gives it its real 50 dp height.
                extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, viewWidth(), 1));
                extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.setBackgroundColor(AppConstants.GENERAL_COLOR_33);
                addView(extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView);
            }

            // Header row built from headerTexts with the same pixel widths as the body rows plus
            // the sorting details; its one-pixel height is replaced in onLayout by
            // whatsYourHeight().
            tableViewRowHeader = new TableViewRow(getTheContext(), new Rect(0, 0, viewWidth(), 1), INDEX_INDICATING_IT_IS_A_HEADER_ROW, headerTexts, columnWidths_From_PercentWidths, textAlignments, columnHeadersFontAlignment, columnHeadersBGAlignment, columnHeadersLeftRightSeperatorColor, rowBottomLineColor, false, this, sortingControlsDetails, tableViewColorType, extras,null);
            addView(tableViewRowHeader);
            if(toIncludePagingControls)
            {
                // Bar pinned to the bottom 40 dp of the table; setUp_PagingControlsView reads its
                // size and adds children to it, so it must exist first.
                pagingControlsView = new BaseRelativeLayout(getTheContext(), new Rect(0, viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), viewWidth(), viewHeight()));
                pagingControlsView.setBackgroundColor(AppConstants.GENERAL_COLOR_41);
                addView(pagingControlsView);
                setUp_PagingControlsView();
            }
            for(int rowIndex = 0; rowIndex < rowTextsArrays.size(); rowIndex++)
            {
                int rowsBGAlignment_ForSpecificRow;
                // Even indexes get GENERAL_COLOR_34 and odd ones GENERAL_COLOR_35, giving
                // alternating row colors.
                if(rowIndex % 2 == 0)
                {
                    rowsBGAlignment_ForSpecificRow = AppConstants.GENERAL_COLOR_34;
                }
                else
                {
                    rowsBGAlignment_ForSpecificRow = AppConstants.GENERAL_COLOR_35;
                }
                ArrayList rowTexts = rowTextsArrays.get(rowIndex);
                ArrayList rowExtra = null;
                // rowExtras may be null or shorter than rowTextsArrays; rows past its end get null
                // extras.
                if (rowExtras != null && rowExtras.size() > rowIndex) {
                    rowExtra = rowExtras.get(rowIndex);
                }
                // The boolean tells only the final row that it is last, and body rows get no
                // sorting details.
                TableViewRow row = new TableViewRow(getTheContext(), new Rect(0, 0, viewWidth(), 1), rowIndex, rowTexts, columnWidths_From_PercentWidths, textAlignments, columnHeadersFontAlignment, rowsBGAlignment_ForSpecificRow, Color.BLACK, rowBottomLineColor, rowIndex == rowTextsArrays.size() - 1, this, null, tableViewColorType, extras, rowExtra);
                tableViewRowsScrollView_BaseRelativeLayout.addView(row);
                tableViewRowsInScrollView.add(row);
            }

            // Grouped headers are built after the body rows because hiding a group's columns at
            // start-up calls showHideText_ForCellAt on rows that must already be in
            // tableViewRowsInScrollView.
            if(extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders != null) {
                extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers = new ArrayList<>();
                for (int headerIndex = 0; headerIndex < extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders.size(); headerIndex++) {
                    ArrayList extraHeaderDetails = (ArrayList) extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders.get(headerIndex);
                    // Initial frame only; onLayout replaces it with one spanning header-row
                    // columns [8] through [9].
                    BaseRelativeLayout extraColumnHeader = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, 1000, 1));
                    // Entry [2] must hold an Integer color and [3] a String; the entries are cast
                    // without checks.
                    extraColumnHeader.setBackgroundColor((int) extraHeaderDetails.get(2));
                    extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.addView(extraColumnHeader);
                    extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers.add(extraColumnHeader);

                    TextView extraColumnHeader_Label = UIUtil.standardTextView(getTheContext(), (String) extraHeaderDetails.get(3), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
                    extraColumnHeader_Label.setTag(LABEL_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG);
                    extraColumnHeader_Label.setTextColor(Color.WHITE);
                    extraColumnHeader.addView(extraColumnHeader_Label);

                    Button extraColumnHeader_ShowHideButton = null;
                    // Entry [5] decides whether a show-hide button exists; its tag is the button
                    // base tag plus headerIndex so showHideButtonClicked can find this header's
                    // details again.
                    if ((boolean) extraHeaderDetails.get(5) == true) {
                        extraColumnHeader_ShowHideButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text404), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showHideButtonClicked((Button) v);
                            }
                        });
                        extraColumnHeader_ShowHideButton.setTag(SHOWHIDE_BUTTON_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG + headerIndex);
                        extraColumnHeader_ShowHideButton.setTextColor(Color.BLUE);
                        extraColumnHeader.addView(extraColumnHeader_ShowHideButton);
                    }
                    // The button starts with text404; one call to the click handler flips it to
                    // text403, which the handler treats as hidden, so columns [0] through [1]
                    // start with their text hidden.
                    if ((boolean) extraHeaderDetails.get(5) == true && (boolean) extraHeaderDetails.get(6) == false) {
                        //initially no showing
                        showHideButtonClicked(extraColumnHeader_ShowHideButton);
                    }

                    // Entry [7] adds a one-pixel border at the header's left edge; onLayout shifts
                    // the header one pixel left so the line falls on the column boundary.
                    if ((boolean) extraHeaderDetails.get(7) == true) {
                        BaseRelativeLayout leftBorderLine = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, 1, 100));
                        leftBorderLine.setTag(LEFTBORDERVIEW_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG);
                        leftBorderLine.setBackgroundColor(rowBottomLineColor); //color same as line under the row
                        extraColumnHeader.addView(leftBorderLine);
                    }
                }
            }
        }
        else
        {
            // No headers, widths or paging here; rows are built without widths or alignments and
            // with the same white background.
            tableViewRowsScrollView = new AppScrollView(getTheContext());
            tableViewRowsScrollView.setX(0);
            tableViewRowsScrollView.setY(0);
            tableViewRowsScrollView.setLayoutParams( new ViewGroup.LayoutParams(viewWidth(), viewHeight()));
            addView(tableViewRowsScrollView);


            tableViewRowsScrollView_BaseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, viewWidth(), viewHeight()));
            tableViewRowsScrollView.addView(tableViewRowsScrollView_BaseRelativeLayout);

            for(int rowIndex = 0; rowIndex < rowTextsArrays.size(); rowIndex++)
            {
                ArrayList rowTexts = rowTextsArrays.get(rowIndex);
                ArrayList rowExtra = null;
                if (rowExtras != null && rowExtras.size() > rowIndex) {
                    rowExtra = rowExtras.get(rowIndex);
                }
                // Every row gets Color.WHITE as background and Color.BLACK for the other two color
                // arguments.
                TableViewRow row = new TableViewRow(getTheContext(), new Rect(0, 0, viewWidth(), 1), rowIndex, rowTexts, null, null, 0, Color.WHITE, Color.BLACK, Color.BLACK, rowIndex == rowTextsArrays.size() - 1, this, null, tableViewColorType, extras, rowExtra);
                tableViewRowsScrollView_BaseRelativeLayout.addView(row);
                tableViewRowsInScrollView.add(row);
            }
            // Corners are rounded only in this branch.
            App_UI_Helper.applyCorner(this, 8, Color.WHITE);
            // Only the two label-only types turn on interception and register this object as the
            // scroll view's delegate, so their row presses go through the appScrollViewDelegate_
            // methods below; meter-reading tables do not.
            if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_OnlyLabel || tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick)
            {
                tableViewRowsScrollView.onInterceptTouchEvent = true;
                tableViewRowsScrollView.appScrollViewDelegate = this;
            }
        }


        // new Handler() binds to the constructing thread's looper, so requestLayout on the content
        // runs after the constructor returns and the current message finishes, asking for another
        // layout pass once the rows are attached.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                tableViewRowsScrollView_BaseRelativeLayout.requestLayout();
            }

        });
    }

    /**
     * Variant with an extra header row above the column headers, whose cells use their own
     * percentage widths and alignments; it has no grouped-header band and always builds headers
     * and body rows whatever the color type.
     */
    public TableView(Context context, Rect frame, ArrayList<String> firstHeaderTexts, ArrayList<Integer> percentWidthsHeader1, ArrayList<AppConstants.TextAlignment> firstHeaderAlignments, ArrayList<Integer> percentWidths, int totalNoOfRows, ArrayList<AppConstants.TextAlignment> textAlignments, ArrayList<String> headerTexts, ArrayList<ArrayList> rowTextsArrays, TableViewDelegate tableViewDelegate, AppConstants.TableViewColorType tableViewColorType, boolean toIncludePagingControls, int totalNoOfRows_WRT_PagingControls, ArrayList sortingControlsDetails, Object extras, int noOfRows_In_OnePage, ArrayList<ArrayList> rowExtras)
    {
        super(context, frame);
        this.tableViewDelegate = tableViewDelegate;
        this.tableViewColorType = tableViewColorType;
        this.extras = extras;
        setBackgroundColor(Color.WHITE);
        tableViewRowsInScrollView = new ArrayList<>();

        tableViewRowsScrollView = new AppScrollView(getTheContext());
        tableViewRowsScrollView.setX(0);
        tableViewRowsScrollView.setY(0);
        tableViewRowsScrollView.setLayoutParams( new ViewGroup.LayoutParams(viewWidth(), viewHeight()));
        addView(tableViewRowsScrollView);

        tableViewRowsScrollView_BaseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, viewWidth(), viewHeight()));
        tableViewRowsScrollView.addView(tableViewRowsScrollView_BaseRelativeLayout);

        this.percentWidths = percentWidths;
        this.percentWidthsHeader1 = percentWidthsHeader1;
        this.textAlignments = textAlignments;
        this.headerTexts = headerTexts;
        this.rowTextsArrays = rowTextsArrays;
        this.toIncludePagingControls = toIncludePagingControls;
        this.totalNoOfRows_WRT_PagingControls = totalNoOfRows_WRT_PagingControls;
        this.noOfRows_In_OnePage = noOfRows_In_OnePage;
        // Same ceiling divisions as the other constructor, e.g. 23 rows at 10 per page give 3
        // pages, and 3 pages at 6 per set give 1 set.
        noOfPages = this.totalNoOfRows_WRT_PagingControls / this.noOfRows_In_OnePage;
        if(this.totalNoOfRows_WRT_PagingControls % this.noOfRows_In_OnePage != 0)
        {
            noOfPages++;
        }
        noOfPages_In_OneSet = NO_OF_PAGES_IN_ONE_SET_IPAD;
        noOfSets = noOfPages / noOfPages_In_OneSet;
        if(noOfPages % noOfPages_In_OneSet != 0)
        {
            noOfSets++;
        }
        selectedPageNumber = 1;
        this.sortingControlsDetails = sortingControlsDetails;
        // Both width lists must exist before the two header rows and the body rows below are
        // built.
        computeColumnWidths_From_PercentWidths();
        computeColumnWidths_From_PercentWidthsHeader1();

        int columnHeadersFontAlignment = 0;
        int columnHeadersBGAlignment = 0, columnHeadersLeftRightSeperatorColor = 0, rowBottomLineColor = 0;
        if(tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_1 || tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsButton || tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton)
        {
            columnHeadersBGAlignment = AppConstants.GENERAL_COLOR_33;
            columnHeadersLeftRightSeperatorColor = Color.WHITE;
            rowBottomLineColor = Color.WHITE;
        }
        else if(tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_2)
        {
            columnHeadersBGAlignment = AppConstants.GENERAL_COLOR_36;
            columnHeadersLeftRightSeperatorColor = Color.WHITE;
            rowBottomLineColor = Color.WHITE;
        }

        // First header row: no sorting details, and widths come from percentWidthsHeader1, so its
        // cell boundaries need not match the body columns.
        tableViewRowFirstHeader = new TableViewRow(getTheContext(), new Rect(0,  0, viewWidth(), 1), INDEX_INDICATING_IT_IS_A_HEADER_ROW, firstHeaderTexts, columnWidths_From_PercentWidthsHeader1, firstHeaderAlignments, columnHeadersFontAlignment, columnHeadersBGAlignment, columnHeadersLeftRightSeperatorColor, rowBottomLineColor, false, this, null, tableViewColorType, extras,null);
        addView(tableViewRowFirstHeader);

        tableViewRowHeader = new TableViewRow(getTheContext(), new Rect(0, 0, viewWidth(), 1), INDEX_INDICATING_IT_IS_A_HEADER_ROW, headerTexts, columnWidths_From_PercentWidths, textAlignments, columnHeadersFontAlignment, columnHeadersBGAlignment, columnHeadersLeftRightSeperatorColor, rowBottomLineColor, false, this, sortingControlsDetails, tableViewColorType, extras,null);
        addView(tableViewRowHeader);

        if(toIncludePagingControls)
        {
            pagingControlsView = new BaseRelativeLayout(getTheContext(), new Rect( 0, viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), viewWidth(), viewHeight()));
            pagingControlsView.setBackgroundColor(AppConstants.GENERAL_COLOR_41);
            addView(pagingControlsView);
            setUp_PagingControlsView();
        }
        // Same alternating body-row colors as the other constructor.
        for(int rowIndex = 0; rowIndex < rowTextsArrays.size(); rowIndex++)
        {
            int rowsBGAlignment_ForSpecificRow;
            if(rowIndex % 2 == 0)
            {
                rowsBGAlignment_ForSpecificRow = AppConstants.GENERAL_COLOR_34;
            }
            else
            {
                rowsBGAlignment_ForSpecificRow = AppConstants.GENERAL_COLOR_35;
            }
            ArrayList rowTexts = rowTextsArrays.get(rowIndex);
            ArrayList rowExtra = null;
            if(rowExtras != null && rowExtras.size() > rowIndex)
            {
                rowExtra = rowExtras.get(rowIndex);
            }
            TableViewRow row = new TableViewRow(getTheContext(), new Rect(0, 0, viewWidth(), 1), rowIndex, rowTexts, columnWidths_From_PercentWidths, textAlignments, columnHeadersFontAlignment, rowsBGAlignment_ForSpecificRow, Color.BLACK, rowBottomLineColor, rowIndex == rowTextsArrays.size() - 1, this, null, tableViewColorType, extras, rowExtra);
            tableViewRowsScrollView_BaseRelativeLayout.addView(row);
            tableViewRowsInScrollView.add(row);
        }

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                tableViewRowsScrollView_BaseRelativeLayout.requestLayout();
            }

        });
    }

    /**
     * Positions every child by hand from explicit frames, with heights taken from each row's
     * whatsYourHeight(), so the vertical order is fixed here: grouped-header band, first header
     * row, column header row, then the scroll view above the paging bar.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // The superclass is always told the layout changed.
        super.onLayout(true, l, t, r, b);
        if (tableViewColorType != AppConstants.TableViewColorType.TableViewColorType_OnlyLabel &&
            tableViewColorType != AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick &&
            tableViewColorType != AppConstants.TableViewColorType.TableViewColorType_MeterReading)
        {
            int topForActualIndividualColumnHeaders = 0;
            if (extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView != null) {
                // Grouped headers take a fixed 50 dp band at the top; everything below is shifted
                // down by its height.
                int extraTopMostCommonHeaderHeight = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_50);
                extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.layoutParams(0, 0, viewWidth(), 0 + extraTopMostCommonHeaderHeight);
                extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.layout(extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.frame.left, extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.frame.top, extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.frame.right, extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.frame.bottom);
                topForActualIndividualColumnHeaders = topForActualIndividualColumnHeaders + extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.viewHeight();
            }
            // Set only by the constructor with firstHeaderTexts, so tables from the other
            // constructor skip this step.
            if (tableViewRowFirstHeader != null) {
                int heightOfFirstHeaderRow = tableViewRowFirstHeader.whatsYourHeight();
                tableViewRowFirstHeader.layoutParams(0, topForActualIndividualColumnHeaders, viewWidth(), topForActualIndividualColumnHeaders + heightOfFirstHeaderRow);
                tableViewRowFirstHeader.layout(tableViewRowFirstHeader.frame.left, tableViewRowFirstHeader.frame.top, tableViewRowFirstHeader.frame.right, tableViewRowFirstHeader.frame.bottom);
                topForActualIndividualColumnHeaders = topForActualIndividualColumnHeaders + tableViewRowFirstHeader.viewHeight();
            }
            int topForActualColumnHeaderRow = topForActualIndividualColumnHeaders;
            int heightOfActualColumnHeaderRow = tableViewRowHeader.whatsYourHeight();
            tableViewRowHeader.layoutParams(0, topForActualColumnHeaderRow, viewWidth(), topForActualColumnHeaderRow + heightOfActualColumnHeaderRow);
            tableViewRowHeader.layout(tableViewRowHeader.frame.left, tableViewRowHeader.frame.top, tableViewRowHeader.frame.right, tableViewRowHeader.frame.bottom);

            // Example: with a 50 px band and header rows of 40 and 44 px, top is 134; with a 60 px
            // paging bar on an 800 px table the scroll view gets 800 - 134 - 60 = 606 px.
            int top = topForActualIndividualColumnHeaders + tableViewRowHeader.viewHeight();
            tableViewRowsScrollView.setY(top);
            tableViewRowsScrollView.getLayoutParams().width = viewWidth();
            tableViewRowsScrollView.getLayoutParams().height = (pagingControlsView == null ? viewHeight() - top : viewHeight() - top - pagingControlsView.viewHeight());
            // Rows are stacked in list order inside the content layout, each starting where the
            // previous one ended, so y ends as the total row height.
            int y = 0;
            for (TableViewRow row : tableViewRowsInScrollView) {
                int rowHeight = row.whatsYourHeight();
                row.layoutParams(0, y, viewWidth(), y + rowHeight);

                row.layout(row.frame.left, row.frame.top, row.frame.right, row.frame.bottom);
                y += row.viewHeight();
            }
            // The content is never shorter than the scroll view: three 40 px rows in a 606 px
            // scroll view leave the content 606 px high, and only overflowing rows make it taller
            // and scrollable.
            if (y > tableViewRowsScrollView.getLayoutParams().height) {
                tableViewRowsScrollView_BaseRelativeLayout.layoutParams(0, 0, tableViewRowsScrollView.getLayoutParams().width, y);
                tableViewRowsScrollView_BaseRelativeLayout.layout(tableViewRowsScrollView_BaseRelativeLayout.frame.left, tableViewRowsScrollView_BaseRelativeLayout.frame.top, tableViewRowsScrollView_BaseRelativeLayout.frame.right, tableViewRowsScrollView_BaseRelativeLayout.frame.bottom);
            } else {
                tableViewRowsScrollView_BaseRelativeLayout.layoutParams(0, 0, tableViewRowsScrollView.getLayoutParams().width, tableViewRowsScrollView.getLayoutParams().height);
                tableViewRowsScrollView_BaseRelativeLayout.layout(tableViewRowsScrollView_BaseRelativeLayout.frame.left, tableViewRowsScrollView_BaseRelativeLayout.frame.top, tableViewRowsScrollView_BaseRelativeLayout.frame.right, tableViewRowsScrollView_BaseRelativeLayout.frame.bottom);
            }

            // Each grouped header spans header-row columns [8] to [9] inclusive: its left edge is
            // the x of column [8] and its width the sum of those widths, so columns of 200 and 150
            // px starting at x 300 give 300 to 650.
            if (extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers != null) {
                for (int i = 0; i < extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers.size(); i++) {
                    BaseRelativeLayout extraColumnHeader = extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers.get(i);
                    ArrayList extraHeaderDetails = (ArrayList) extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders.get(i);

                    int width = 0;
                    for (int j = (int) extraHeaderDetails.get(8); j <= (int) extraHeaderDetails.get(9); j++) {
                        width = width + tableViewRowHeader.width_ForColumn(j);
                    }
                    // With a left border the header starts one pixel earlier so its border line
                    // overlaps the column boundary; the right edge does not move.
                    extraColumnHeader.layoutParams(tableViewRowHeader.x_ForColumn((int) extraHeaderDetails.get(8)) + ((boolean) extraHeaderDetails.get(7) == true ? -1 : 0) /*moves back to point towards left line*/, 0, tableViewRowHeader.x_ForColumn((int) extraHeaderDetails.get(8)) + width, extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView.frame.height());
                    extraColumnHeader.layout(extraColumnHeader.frame.left, extraColumnHeader.frame.top, extraColumnHeader.frame.right, extraColumnHeader.frame.bottom);

                    // Entry [4] places the label: left and right keep a 10 dp inset, center splits
                    // the free width, and all three center it vertically; any other alignment
                    // leaves it where it is.
                    TextView extraColumnHeader_Label = (TextView) extraColumnHeader.findViewWithTag(LABEL_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG); //wrt that column's size
                    if ((AppConstants.TextAlignment) extraHeaderDetails.get(4) == AppConstants.TextAlignment.TextAlignment_Left) {
                        App_UI_Helper.setXY(extraColumnHeader_Label, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), (extraColumnHeader.getHeight() - extraColumnHeader_Label.getHeight()) / 2);
                    } else if ((AppConstants.TextAlignment) extraHeaderDetails.get(4) == AppConstants.TextAlignment.TextAlignment_Center) {
                        App_UI_Helper.setXY(extraColumnHeader_Label, (extraColumnHeader.getWidth() - extraColumnHeader_Label.getWidth()) / 2, (extraColumnHeader.getHeight() - extraColumnHeader_Label.getHeight()) / 2);
                    } else if ((AppConstants.TextAlignment) extraHeaderDetails.get(4) == AppConstants.TextAlignment.TextAlignment_Right) {
                        App_UI_Helper.setXY(extraColumnHeader_Label, extraColumnHeader.getWidth() - extraColumnHeader_Label.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), (extraColumnHeader.getHeight() - extraColumnHeader_Label.getHeight()) / 2);
                    }

                    // Found by the same per-header tag it was given; headers without a button get
                    // null and are skipped. The button sits 10 dp in from the header's right edge.
                    Button extraColumnHeader_ShowHideButton = (Button) extraColumnHeader.findViewWithTag(SHOWHIDE_BUTTON_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG + i);
                    if(extraColumnHeader_ShowHideButton != null)
                    {
                        extraColumnHeader_ShowHideButton.setX(extraColumnHeader.getWidth() - extraColumnHeader_ShowHideButton.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)); //wrt that column's size
                        extraColumnHeader_ShowHideButton.setY((extraColumnHeader.getHeight() - extraColumnHeader_ShowHideButton.getHeight()) / 2);
                    }

                    BaseRelativeLayout leftBorderLine = (BaseRelativeLayout) extraColumnHeader.findViewWithTag(LEFTBORDERVIEW_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG);
                }
            }
        }
        else
        {
            // No headers here, so rows stack from 0 and the content layout takes exactly the total
            // row height, even when that is shorter than the scroll view.
            int y = 0;
            for (TableViewRow row : tableViewRowsInScrollView) {
                int rowHeight = row.whatsYourHeight();
                row.layoutParams(0, y, viewWidth(), y + rowHeight);

                row.layout(row.frame.left, row.frame.top, row.frame.right, row.frame.bottom);
                y += row.viewHeight();
            }
            tableViewRowsScrollView_BaseRelativeLayout.layoutParams(0, 0, tableViewRowsScrollView.getLayoutParams().width, y);
            tableViewRowsScrollView_BaseRelativeLayout.layout(tableViewRowsScrollView_BaseRelativeLayout.frame.left, tableViewRowsScrollView_BaseRelativeLayout.frame.top, tableViewRowsScrollView_BaseRelativeLayout.frame.right, tableViewRowsScrollView_BaseRelativeLayout.frame.bottom);
        }
    }

    /**
     * Forwards a body-row tap with the row's index; with no delegate the tap is dropped.
     */
    @Override
    public void tableViewRowDelegate_RowTapped(TableViewRow row)
    {
        if(tableViewDelegate != null){
            tableViewDelegate.tableViewDelegate_RowTapped(TableView.this, row.index);
        }
    }

    /**
     * Column header taps pass the header text and sort key straight to the delegate's sort
     * callback.
     */
    @Override
    public void tableViewRowDelegate_ColumnHeaderTapped(String columnText, String sortKey)
    {
        if(tableViewDelegate != null){
            tableViewDelegate.tableViewDelegate_SortColumnTapped(columnText, sortKey);
        }
    }

    /**
     * Requires a non-null tableViewDelegate; passes the index of the row whose last-column button
     * was tapped.
     */
    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableViewRow row)
    {
        tableViewDelegate.tableViewRowDelegate_LastColumnButtonTapped(TableView.this, row.index);
    }

    /**
     * Hit-tests by comparing y to each row's getY() span with both ends inclusive, so a y exactly
     * on a boundary matches the earlier row; the match is grayed as pressed feedback and returned,
     * or null is returned when no row covers y.
     */
    @Override
    public Object appScrollViewDelegate_ObjectAtMotionEvent_Down(int x, int y)
    {
        TableViewRow selectedRow = null;
        for (TableViewRow row: tableViewRowsInScrollView)
        {
            int startY = (int) row.getY();
            int endY = startY + row.viewHeight();
            if(y >= startY && y <= endY) {
                selectedRow = row;
                selectedRow.setBackgroundColor(Color.GRAY);
                break;
            }
        }
        return selectedRow;
    }

    /**
     * Called as the finger moves, with the row returned on down: the row stays gray while y is
     * within its span and turns white once y leaves it, and the result tells the scroll view
     * whether the press still counts.
     */
    @Override
    public boolean appScrollViewDelegate_Is_ObjectGivenAtMotionEventDown_Valid_WhenMoved(Object objectToCheck, int x, int y)
    {
        boolean stillValid = false;
        TableViewRow selectedRow = (TableViewRow)objectToCheck;
        int startY = (int)selectedRow.getY();
        int endY = startY + selectedRow.viewHeight();
        if(y >= startY && y <= endY) {
            stillValid = true;
            selectedRow.setBackgroundColor(Color.GRAY);
        }
        else {
            selectedRow.setBackgroundColor(Color.WHITE);
        }
        return stillValid;
    }

    @Override
    public void appScrollViewDelegate_Cancelling_Because_MoveEventExceedingCount(Object objectThatObviouslyIsTheTableViewRow) {
        TableViewRow selectedRow = (TableViewRow) objectThatObviouslyIsTheTableViewRow;
        selectedRow.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void appScrollViewDelegate_ObjectAtMotionEvent_Up(Object objectThatObviouslyIsTheTableViewRow, int x, int y) {
        TableViewRow selectedRow = (TableViewRow)objectThatObviouslyIsTheTableViewRow;
        selectedRow.setBackgroundColor(Color.WHITE);
        selectedRow.tapped();
    }

    /**
     * Rebuilds the whole paging bar so the highlight and visible set match the new page;
     * pagingControlsView must exist, so this applies only to tables built with paging. It does not
     * notify the delegate, while the navigation handlers below do so after calling it.
     */
    public void setThisAs_SelectedPageNumber(int selectedPageNumber) {
        this.selectedPageNumber = selectedPageNumber;
        setUp_PagingControlsView();
    }

    /**
     * rowNumberStartingFrom0 must be a valid body-row index, or the list access throws
     * IndexOutOfBoundsException before the index is recorded.
     */
    public void showSelectionIndicatorForRow(int rowNumberStartingFrom0)
    {
        tableViewRowsInScrollView.get(rowNumberStartingFrom0).showSelectionIndicator();
        selectionIndicatorShownForRow = rowNumberStartingFrom0;
    }

    /**
     * Resets the recorded index and clears the indicator on every body row, not only the last
     * selected one.
     */
    public void removeSelectionIndicatorFromAllRows()
    {
        selectionIndicatorShownForRow = AppConstants.INVALID_INDEX;
        for (TableViewRow row: tableViewRowsInScrollView)
        {
            row.removeSelectionIndicatorForRow();
        }
    }

    public int selectionIndicatorShownForRow()
    {
        return selectionIndicatorShownForRow;
    }

    /**
     * Has effect only for the blue-tick label type; each call decodes the drawable into a new
     * bitmap and gives the row a fresh ImageView.
     */
    public void setBlueTickForRowIndex(int rowIndexStartingFrom0)
    {
        if(tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick){
            TableViewRow row = tableViewRowsInScrollView.get(rowIndexStartingFrom0);
            Bitmap image= BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.bluetick);
            ImageView blueTickImageView = new ImageView(getTheContext());
            blueTickImageView.setImageBitmap(image);
            row.setBlueTickImageView(blueTickImageView);
        }
    }

    /**
     * Affects the column header row only, never the first header row.
     */
    public void changeBGColor_ForHeaderCellAt(int column, int color){
        tableViewRowHeader.changeBGColor_ForColumn(column,color);
    }
    /**
     * row indexes body rows from 0 in creation order; column is passed to that row unchanged.
     */
    public void changeBGColor_ForCellAt(int row, int column, int color){
        TableViewRow tableViewRow = tableViewRowsInScrollView.get(row);
        tableViewRow.changeBGColor_ForColumn(column,color);
    }

    public void changeTextColor_ForCellAt(int row, int column, int color){
        TableViewRow tableViewRow = tableViewRowsInScrollView.get(row);
        tableViewRow.changeTextColor_ForColumn(column,color);
    }

    public void removeTopBorderViews_ForHeaderCellAt(int column){
        tableViewRowHeader.removeTopBorderViews();
    }

    public void showHideText_ForCellAt(int row, int column, boolean showText){
        TableViewRow tableViewRow = tableViewRowsInScrollView.get(row);
        tableViewRow.showHideText_ForColumn(column,showText);
    }

    /**
     * Converts each percentage to pixels with integer math, multiplying before dividing so the
     * fraction is not lost early: 33% of 1000 px is 33000 / 100 = 330, so three 33% columns fill
     * 990 px and the last 10 px stay empty.
     */
    private void computeColumnWidths_From_PercentWidths()
    {
        columnWidths_From_PercentWidths = new ArrayList<>();
        int totalWidth = viewWidth();
        for (int i = 0; i < percentWidths.size(); i++)
        {
            int widthInN = percentWidths.get(i);
            columnWidths_From_PercentWidths.add(widthInN * totalWidth / 100);
        }
    }

    /**
     * Same conversion for the first header row; percentWidthsHeader1 must be non-null, and only
     * the constructor that assigns it calls this.
     */
    private void computeColumnWidths_From_PercentWidthsHeader1()
    {
        columnWidths_From_PercentWidthsHeader1 = new ArrayList<>();
        int totalWidth = viewWidth();
        for(int i = 0; i < percentWidthsHeader1.size(); i++)
        {
            int widthInN = percentWidthsHeader1.get(i);
            columnWidths_From_PercentWidthsHeader1.add(widthInN * totalWidth / 100);
        }
    }

    /**
     * Rebuilds the paging bar from scratch, placing controls right to left from the bar's right
     * edge: last and next arrows, then the current set's page numbers from highest to lowest so
     * they read in ascending order, then previous and first arrows.
     */
    private void setUp_PagingControlsView()
    {
        // Children are copied to a list first so removing them does not shift indexes during the
        // getChildAt loop.
        ArrayList<View> subviews = new ArrayList<>();
        for (int i = 0; i < pagingControlsView.getChildCount(); i++)
        {
            View subView = pagingControlsView.getChildAt(i);
            subviews.add(subView);
        }
        for (View subview : subviews)
        {
            pagingControlsView.removeView(subview);
        }

        // Each control is a square 5 dp inside the bar's height: a 40 dp bar gives 30 dp squares,
        // spaced 10 dp apart, the first 10 dp from the right edge and all centered vertically.
        int square = pagingControlsView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5) * 2;
        int interval = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        int x = pagingControlsView.viewWidth() - interval - square;
        int y = (pagingControlsView.viewHeight() - square) / 2;
        // Last and next arrows show only when there is more than one set and the selected page is
        // not in the final set: with 14 pages, page 3 is in set 1 of 3 so they show, while page 13
        // is in set 3 so they do not.
        if (noOfPages > noOfPages_In_OneSet && thisPageNumberBelongsToWhichSetNo(selectedPageNumber) != noOfSets) {
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.paginationlast);
            ImageView lastView = new ImageView(getTheContext());
            lastView.setImageBitmap(image);
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(lastView, x, y,square, square);
            lastView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLastPage();
                }
            });
            pagingControlsView.addView(lastView);

            x = x - (interval + square);
            image = BitmapFactory.decodeResource(getResources(), R.drawable.paginationnext);
            ImageView nextView = new ImageView(getTheContext());
            nextView.setImageBitmap(image);
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout( nextView, x, y,  square,  square);
            nextView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextSetOfPages();
                }
            });
            pagingControlsView.addView(nextView);
            x = x - (interval + square);
        }

        int currentSetNo = thisPageNumberBelongsToWhichSetNo(selectedPageNumber);
        // Example: 14 pages with page 8 selected is set 2, so buttons 12 down to 7 are drawn; in
        // set 3 the end is clamped to 14, giving buttons 14 and 13.
        for (int i = endPageNumberOfSetNo(currentSetNo); i >= startPageNumberOfSetNo(currentSetNo); i--) {
            BaseRelativeLayout pageNumberView = new BaseRelativeLayout(getTheContext(), new Rect(x, y, x + square, y + square));
            pageNumberView.setBackgroundColor( i == selectedPageNumber ? AppConstants.GENERAL_COLOR_40 : AppConstants.GENERAL_COLOR_39);
            pageNumberView.setTag( PAGE_NUMBERS_CONTROLS_START_TAG + i);
            pageNumberView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPage_WRT_CurrentSelectedPageNumber((BaseRelativeLayout) v);
                }
            });
            // Captured as final so the layout listener can center the label in its own button
            // whenever the label's size changes.
            final BaseRelativeLayout parentControlView = pageNumberView;
            TextView pageNumberView_Label = UIUtil.standardTextView(getTheContext(), (i + ""), 0, 0, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
                    @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        TextView pageNumberView_Label = (TextView) view;
                        App_UI_Helper.setXY(pageNumberView_Label, (parentControlView.viewWidth() - pageNumberView_Label.getWidth()) / 2, (parentControlView.viewHeight() - pageNumberView_Label.getHeight()) / 2);
                    }
            });

            pageNumberView_Label.setTextColor(Color.WHITE);
            pageNumberView.addView(pageNumberView_Label);

            pagingControlsView.addView(pageNumberView);

            x = x - (interval + square);
        }

        // First and previous arrows show only beyond the first set, to the left of the page
        // numbers, mirroring the last and next arrows.
        if (noOfPages > noOfPages_In_OneSet && thisPageNumberBelongsToWhichSetNo(selectedPageNumber) > 1)
        {
            Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.paginationprev);
            ImageView prevView = new ImageView(getTheContext());
            prevView.setImageBitmap(image);
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(prevView, x, y, square, square);
            prevView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPreviousSetOfPages();
                }
            });
            pagingControlsView.addView(prevView);

            x = x - (interval + square);
            image = BitmapFactory.decodeResource(getResources(), R.drawable.paginationfirst);
            ImageView firstView = new ImageView(getTheContext());
            firstView.setImageBitmap(image);
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(firstView, x, y, square, square);
            firstView.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFirstPage();
                }
            });
            pagingControlsView.addView(firstView);
        }
    }

    /**
     * Each navigation handler changes page only when the target differs from the current page,
     * then rebuilds the bar and reports the new page to tableViewDelegate, which must be non-null.
     */
    private void showLastPage()
    {
        if(selectedPageNumber != noOfPages)
        {
            setThisAs_SelectedPageNumber(noOfPages);
            tableViewDelegate.tableViewDelegate_PagingControl_PageNumberClicked(selectedPageNumber);
        }
    }
    /**
     * Jumps to the first page of the next set: page 8 is in set 2, which ends at 12, so page 13 is
     * selected; nothing happens when the current set is the last.
     */
    private void showNextSetOfPages()
    {
        int topPageNumberInNext = endPageNumberOfSetNo(thisPageNumberBelongsToWhichSetNo(selectedPageNumber)) + 1;
        if (topPageNumberInNext <= noOfPages)
        {
            setThisAs_SelectedPageNumber(topPageNumberInNext);
            tableViewDelegate.tableViewDelegate_PagingControl_PageNumberClicked(selectedPageNumber);
        }
    }

    /**
     * Recovers the page from the button's tag, e.g. tag 33005 gives page 5; clicking the
     * highlighted page does nothing.
     */
    private void showPage_WRT_CurrentSelectedPageNumber(BaseRelativeLayout pageNumberView)
    {
        int pageNumber = (int)pageNumberView.getTag() - PAGE_NUMBERS_CONTROLS_START_TAG;
        if (pageNumber != selectedPageNumber)
        {
            setThisAs_SelectedPageNumber(pageNumber);
            tableViewDelegate.tableViewDelegate_PagingControl_PageNumberClicked(selectedPageNumber);
        }
    }

    /**
     * The local holds the previous set number: page 8 is in set 2, so it is 1 and page 1, the
     * start of set 1, is selected; in set 1 it is 0 and nothing changes.
     */
    private void showPreviousSetOfPages()
    {
        int topPageNumberInPrev = thisPageNumberBelongsToWhichSetNo(selectedPageNumber) - 1;
        if (topPageNumberInPrev > 0)
        {
            setThisAs_SelectedPageNumber(startPageNumberOfSetNo(topPageNumberInPrev));
            tableViewDelegate.tableViewDelegate_PagingControl_PageNumberClicked(selectedPageNumber);
        }
    }

    private void showFirstPage()
    {
        if (selectedPageNumber != 1)
        {
            setThisAs_SelectedPageNumber(1);
            tableViewDelegate.tableViewDelegate_PagingControl_PageNumberClicked(selectedPageNumber);
        }
    }

    /**
     * Maps a 1-based page to its 1-based set so a set's last page stays in it: with 6 per set,
     * page 6 gives 6 / 6 = 1, minus 1 for the zero remainder, plus 1 = set 1, while page 7 gives 1
     * + 1 = set 2.
     */
    private int thisPageNumberBelongsToWhichSetNo(int pageNumber)
    {
        int n = pageNumber / noOfPages_In_OneSet;
        if (pageNumber % noOfPages_In_OneSet == 0)
        {
            n = n - 1;
        }
        return n + 1;
    }
    /**
     * First page of a set: set 2 at 6 per set starts at (2 - 1) * 6 + 1 = 7.
     */
    private int startPageNumberOfSetNo(int setNo)
    {
        return ((setNo - 1) * noOfPages_In_OneSet) + 1;
    }

    /**
     * Last page of a set, capped at noOfPages: set 3 at 6 per set would end at 18, but with 14
     * pages it ends at 14.
     */
    private int endPageNumberOfSetNo(int setNo)
    {
        int n = startPageNumberOfSetNo(setNo) + (noOfPages_In_OneSet - 1);
        if (n > noOfPages) //this case arises in the top most set
        {
            n = noOfPages;
        }
        return n;
    }

    /**
     * Toggles the button between the text403 and text404 strings, treating text403 as hidden; the
     * button's tag minus its base gives the grouped header's index, whose entries [0] and [1] give
     * the inclusive column range shown or hidden in every body row, while header cells are left as
     * they are.
     */
    private void showHideButtonClicked(Button showHideButton) {
        showHideButton.setText(showHideButton.getText().toString().equals(getResources().getString(R.string.text403)) ? getResources().getString(R.string.text404) : getResources().getString(R.string.text403));
        boolean showText = !showHideButton.getText().toString().equals(getResources().getString(R.string.text403));
        int startColumn = (int) ((ArrayList) extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders.get((int) showHideButton.getTag() - SHOWHIDE_BUTTON_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG)).get(0);
        int endColumn = (int) ((ArrayList) extraTopMostCommonHeaderOfAllColumnsAboveTheActualHeaders.get((int) showHideButton.getTag() - SHOWHIDE_BUTTON_IN_ExtraTopMostCommonHeaderOfAllColumnsAboveTheActualHeadersView_Headers_TAG)).get(1);
        for (int row = 0; row < tableViewRowsInScrollView.size(); row++) {
            for (int column = startColumn; column <= endColumn; column++) {
                showHideText_ForCellAt(row, column, showText);
            }
        }
    }
}
