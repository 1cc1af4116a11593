/*
 * Builds and lays out one row of a custom table, in one of three forms chosen by
 * tableViewColorType: a single text label, a meter-reading row with three labels, or a grid of
 * column cells. In the grid form each column gets a background cell holding 1-pixel border lines,
 * a label, button or image button, and, when sorting details are given, a sort icon. The
 * constructor fills column-indexed lists (bgViews, labelsArray, the border lists,
 * sortingImageViews), and onLayout walks the same lists on every pass to size cells to the row
 * height and place their children. whatsYourHeight reports the height the content needs from the
 * measured children, and taps are passed to TableViewRowDelegate as row, last-column button or
 * column-header events.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.CustomTooltip.SimpleTooltip;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class TableViewRow extends BaseRelativeLayout {

    /**
     * Children of the single-label and meter-reading forms, in creation order; onLayout and
     * whatsYourHeight read them by position (0 is the main label, then the unit label or border),
     * so the add order in the constructor must stay as it is.
     */
    private ArrayList<View> viewsUsed = new ArrayList<>();
    /**
     * One entry per column, null where the column has no sort icon; the list exists only when
     * sortingControlsDetails is non-null, which is why onLayout checks it for null.
     */
    private ArrayList<ImageView> sortingImageViews;
    private BaseRelativeLayout selectionIndicator;
    public int index;

    /**
     * Column j's header cell is tagged 43000 + j, and columnHeaderTapped subtracts this base to
     * get the column back, e.g. tag 43002 gives column 2.
     */
    private static final int COLUMN_HEADERS_START_TAG = 43000;

    /**
     * A row whose index equals this value is the header row: it gets no row tap listener and no
     * tooltips, its last column stays a text label in the button styles, and whatsYourHeight pads
     * it with 10dp instead of 5dp.
     */
    private static final int INDEX_INDICATING_IT_IS_A_HEADER_ROW = AppConstants.INVALID_INDEX;
    /**
     * Marks the text label inside a cell so findLabelInBgView can tell it apart from the border
     * lines and sort icon that share the same parent.
     */
    private static final int LABEL_IN_BGVIEW_TAG = 43001;

    /**
     * Side of the square sort icon in pixels (30dp); it is subtracted from every grid label's
     * width even in columns that show no icon.
     */
    private final int sortingControlsWidthHeight;

    /**
     * Parallel to labelsArray and the border lists: index j is column j in all of them.
     */
    private ArrayList<BaseRelativeLayout> bgViews;
    private ArrayList<View> labelsArray;

    /**
     * Widths in pixels, one per column; for grid rows it must have an entry for every element of
     * data.
     */
    private ArrayList<Integer> columnWidths;
    private ArrayList<AppConstants.TextAlignment> textAlignments;
    private int paddingBetweenColumns;
    private ImageView blueTickImageView;

    /**
     * Left borders exist only for column 0 and bottom borders only when shouldShowBottomBorder is
     * set; null placeholders keep these lists aligned with bgViews, while topBorderViews has no
     * placeholders and can be emptied by removeTopBorderViews.
     */
    private ArrayList<BaseRelativeLayout> leftBorderViews;
    private ArrayList<BaseRelativeLayout> rightBorderViews;
    private ArrayList<BaseRelativeLayout> topBorderViews;
    private ArrayList<BaseRelativeLayout> bottomBorderViews;

    private TableViewRowDelegate tableViewRowDelegate;

    /**
     * Element 0 is the list of header keys per column (a non-String entry marks a column as not
     * sortable), element 1 the active sort key and element 2 the current sort direction, all read
     * by position.
     */
    private ArrayList sortingControlsDetails;
    private  AppConstants.TableViewColorType tableViewColorType;

    /**
     * Last accepted image-button click, from SystemClock.elapsedRealtime, used for the 2000 ms
     * debounce in the constructor's click listener.
     */
    private long mLastClickTime;

    /**
     * frame sets the row's size before children are made; data holds one value per cell,
     * indexRowVisibility is a list of booleans indexed by row index read only for the
     * LastColumnAsButton style, and mTooltipTexts holds optional tooltip text per column. Children
     * are created here with provisional positions; onLayout places them for real.
     */
    public TableViewRow(Context context, Rect frame, int index,
                        ArrayList data, ArrayList<Integer> columnWidths, ArrayList<AppConstants.TextAlignment> textAlignments, int paddingBetweenColumns,
                        int bgColor, int textColor, int columnSeparatorLinesColor, boolean shouldShowBottomBorder, TableViewRowDelegate tableViewRowDelegate,
                        ArrayList sortingControlsDetails, AppConstants.TableViewColorType tableViewColorType, Object indexRowVisibility, ArrayList mTooltipTexts) {

        super(context, frame);
        // Computed before any label is built because grid label widths subtract it.
        sortingControlsWidthHeight = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30);
        this.index = index;
        this.tableViewRowDelegate = tableViewRowDelegate;
        this.sortingControlsDetails = sortingControlsDetails;
        this.tableViewColorType = tableViewColorType;
        this.columnWidths = columnWidths;
        this.textAlignments = textAlignments;
        this.paddingBetweenColumns = paddingBetweenColumns;
        leftBorderViews = new ArrayList<>();
        rightBorderViews = new ArrayList<>();
        topBorderViews = new ArrayList<>();
        bottomBorderViews = new ArrayList<>();
        if (sortingControlsDetails != null) {
            sortingImageViews = new ArrayList<>();
        }
        setBackgroundColor(Color.TRANSPARENT);

        bgViews = new ArrayList<>();
        labelsArray = new ArrayList<>();

        //making labels....

        if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_OnlyLabel ||
                tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick ) {
            // data.get(0) must be a String; the label sits 10dp in from the top left and spans the
            // row width minus 10dp on each side. The blue tick, if any, is added later through
            // setBlueTickImageView.
            TextView label_ = UIUtil.standardTextView(getTheContext(), (String) data.get(0),
                    App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10), App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),
                    viewWidth() - 2 * App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),
                    0,
                    20,
                    AppConstants.FONTNAME_HELVETICA_35_THIN,
                    null);
            addView(label_);
            viewsUsed.add(label_);

            // Added second so it is viewsUsed index 1; onLayout moves it to the bottom edge of the
            // row.
            BaseRelativeLayout bottomBorder = App_UI_Helper.makeLine(getTheContext(), false, viewWidth(), 1);
            addView(bottomBorder);
            viewsUsed.add(bottomBorder);
        } else if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_MeterReading) {
            // data elements 0, 1 and 2 must be Strings: main reading, unit and secondary text,
            // stored in viewsUsed as 0, 1 and 2 with the border as 3.
            TextView label_ = UIUtil.standardTextView(getTheContext(), (String) data.get(0),
                    App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10), App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),
                    viewWidth() - 2 * App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),
                    0,
                    18,
                    AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM,
                    null);
            addView(label_);
            viewsUsed.add(label_);

            // Created at x 0 with no set width; onLayout moves it to the right edge once its width
            // is known.
            TextView unitLabel_ = UIUtil.standardTextView(getTheContext(), (String) data.get(1),
                    0, App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),
                    0, 0,
                    25,
                    AppConstants.FONTNAME_HELVETICA_35_THIN,
                    null);
            addView(unitLabel_);
            viewsUsed.add(unitLabel_);

            // Created at y 0; onLayout places it 2dp below the main label.
            TextView label1_ = UIUtil.standardTextView(getTheContext(), (String) data.get(2),
                    App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10), 0,
                    viewWidth() - 2 * App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),
                    0, 14,
                    AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            addView(label1_);
            viewsUsed.add(label1_);

            BaseRelativeLayout bottomBorder = App_UI_Helper.makeLine(getTheContext(), false, viewWidth(), 1);
            addView(bottomBorder);
            viewsUsed.add(bottomBorder);
        } else {

            //text formatting
            for (int i = 0; i < data.size(); i++) {
                // A null cell shows a string resource and a Double is formatted by
                // AppConstants.DecimalToString; any other value used for a text or button cell is
                // cast to String, so it must already be one.
                Object obj = data.get(i);
                if(obj == null){
                    obj = getResources().getString(R.string.text67);
                }
                else if (obj instanceof Double) {
                    obj = AppConstants.DecimalToString((Double) obj);
                }

                // A text label is made unless this is a data row and the last column of a button
                // style, so the header row gets labels in every column.
                if (!(index != INDEX_INDICATING_IT_IS_A_HEADER_ROW &&
                        ((tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsButton && i == data.size() - 1)
                                || (tableViewColorType ==
                                AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton && i == data.size() - 1)))) {
                    // Width is column width minus 5dp each side minus the sort icon size; at
                    // density 2, a 200px column gives 200 - 20 - 60 = 120px.
                    TextView label = UIUtil.standardTextView(getTheContext(), (String) obj,
                            App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5), App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5),
                            columnWidths.get(i) - 2 * App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5) - sortingControlsWidthHeight,
                            0,
                            14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
                    label.setTag(LABEL_IN_BGVIEW_TAG);
                    label.setTextColor(textColor);
                    labelsArray.add(label);
                    if(index != INDEX_INDICATING_IT_IS_A_HEADER_ROW) {
                        // A tooltip is attached only when the list has an entry for this column
                        // that is non-null and not an empty string; k copies i because the lambda
                        // needs an effectively final value.
                        if ((mTooltipTexts != null) && (mTooltipTexts.size()>i)&&(mTooltipTexts.get(i)!= null) && (!mTooltipTexts.get(i).toString().equals(""))) {
                            int k = i;
                            label.setOnClickListener(v -> new SimpleTooltip.Builder(context)
                                    .anchorView(v)
                                    .text(mTooltipTexts.get(k).toString())
                                    .gravity(Gravity.BOTTOM)
                                    .onDismissListener(tooltip -> System.out.println("dismiss " + tooltip))
                                    .onShowListener(tooltip -> System.out.println("show " + tooltip))
                                    .build()
                                    .show());
                        }
                    }
                } else {
                    if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsButton) {
                        // The button fills the column minus 5dp each side and is 30dp high;
                        // onLayout centres it in the cell.
                        Button btn = UIUtil.standardButton(getTheContext(), (String) obj,
                                App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5), App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5),
                                columnWidths.get(i) - 2 * App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5),
                                App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_30),
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        detailButtonClicked(v);
                                    }
                                });
                        // true in indexRowVisibility shows the button; false makes it invisible
                        // while the cell keeps its space.
                        btn.setVisibility(((boolean)((ArrayList) indexRowVisibility).get(index))?View.VISIBLE:View.INVISIBLE);
                        labelsArray.add(btn);
                    } else if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton) {
                        boolean isItDisabled = false;
                        ImageButton imgBtn = new ImageButton(getTheContext());
                        // For this style the cell value is a list: element 0 is a drawable
                        // resource id, and a null element 1 marks the button as disabled, which
                        // hides it and routes its clicks to the empty handler.
                        ArrayList dtls = (ArrayList) obj;
                        if (dtls.get(1) == null) isItDisabled = true;  //disabled....

                        imgBtn.setImageBitmap(BitmapFactory.decodeResource(getTheContext().getResources(), (int) dtls.get(0)));
                        boolean finalIsItDisabled = isItDisabled;
                        imgBtn.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Ignore clicks within 2 seconds of the previous one
                                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                                    return;
                                }
                                // The timestamp is updated before the enabled/disabled branch, so
                                // a click on a disabled button also starts a new 2-second window.
                                mLastClickTime = SystemClock.elapsedRealtime();

                                if (finalIsItDisabled)
                                    detailButtonClicked_ToAbsorbEvent_WhenButtonIsDisabled(v);
                                else detailButtonClicked(v);
                            }
                        });
                        labelsArray.add(imgBtn);
                        if (isItDisabled) imgBtn.setVisibility(View.INVISIBLE);
                    }
                }
            }

            // Only data rows report row taps; the header row relies on per-column cell listeners
            // instead.
            if (index != INDEX_INDICATING_IT_IS_A_HEADER_ROW) {
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tapped();
                    }
                });
            }

            // x steps by column width plus paddingBetweenColumns; widths 100 and 150 with padding
            // 4 put cells at x 0 and 104.
            int x = 0;
            for (int j = 0; j < labelsArray.size(); j++) {
                int colWidth = columnWidths.get(j);

                // The cell starts 1px high, so the borders below are made with that height;
                // onLayout stretches cell and borders to the row height.
                BaseRelativeLayout backgroundView = new BaseRelativeLayout(getTheContext(),new Rect(x, 0, x + colWidth, 1));

                backgroundView.setBackgroundColor(bgColor);

                // Only the first column draws a left border; later columns show the previous
                // column's right border as their separator, and a null keeps leftBorderViews
                // aligned.
                if (j == 0) {
                    BaseRelativeLayout leftBorder = App_UI_Helper.makeLine(getTheContext(), true, 1, backgroundView.viewHeight());
                    leftBorder.setX(0);
                    leftBorder.setY(0);
                    leftBorder.setBackgroundColor(columnSeparatorLinesColor);
                    backgroundView.addView(leftBorder);
                    leftBorderViews.add(leftBorder);


                    BaseRelativeLayout rightBorder = App_UI_Helper.makeLine(getTheContext(), true, 1, backgroundView.viewHeight());
                    rightBorder.setX(backgroundView.viewWidth()-1);
                    rightBorder.setY(0);
                    rightBorder.setBackgroundColor(columnSeparatorLinesColor);
                    backgroundView.addView(rightBorder);
                    rightBorderViews.add(rightBorder);
                } else {
                    leftBorderViews.add(null);

                    BaseRelativeLayout rightBorder = App_UI_Helper.makeLine(getTheContext(), true, 1, backgroundView.viewHeight());
                    rightBorder.setX(backgroundView.viewWidth()-1);
                    rightBorder.setY(0);
                    rightBorder.setBackgroundColor(columnSeparatorLinesColor);
                    backgroundView.addView(rightBorder);
                    rightBorderViews.add(rightBorder);
                }

                // Top borders are not repositioned in onLayout; they stay at y 0 with the cell's
                // width.
                BaseRelativeLayout topBorder = App_UI_Helper.makeLine(getTheContext(), false, backgroundView.viewWidth(), 1);
                topBorder.setX(0);
                topBorder.setY(0);
                topBorder.setBackgroundColor(columnSeparatorLinesColor);
                backgroundView.addView(topBorder);
                topBorderViews.add(topBorder);

                // With the cell 1px high the bottom border starts at y 0; onLayout moves it to the
                // cell's last pixel row.
                if (shouldShowBottomBorder) {
                    BaseRelativeLayout bottomBorder = App_UI_Helper.makeLine(getTheContext(), false, backgroundView.viewWidth(), 1);
                    bottomBorder.setX(0);
                    bottomBorder.setY(backgroundView.viewHeight()-1);
                    bottomBorder.setBackgroundColor(columnSeparatorLinesColor);
                    backgroundView.addView(bottomBorder);
                    bottomBorderViews.add(bottomBorder);
                } else {
                    bottomBorderViews.add(null);
                }

                // Added after the borders, so the content is drawn above them.
                View label = labelsArray.get(j);

                backgroundView.addView(label);

                if (sortingControlsDetails != null) {
                    // A null is appended first so set(j) works and non-sortable columns keep their
                    // slot.
                    sortingImageViews.add(null);

                    ArrayList fullTableHeaders = (ArrayList) sortingControlsDetails.get(0);
                    Object headerName = fullTableHeaders.get(j);

                    // Non-String header entries mark columns with no sort icon, no tag and no
                    // header click listener.
                    if (headerName instanceof String) {
                        String headerNameAsString = (String) headerName;
                        String activeSortKey = (String) sortingControlsDetails.get(1);
                        String sortDirection = (String) sortingControlsDetails.get(2);

                        // The neutral icon is used unless this column's key is the active sort
                        // key; then SORTDIRECTION_DESCENDING picks the descending icon and any
                        // other direction the ascending one.
                        int imageName = R.drawable.iconsortingnone;
                        if (headerNameAsString.equals(activeSortKey)) {
                            if (sortDirection.equals(AppConstants.SORTDIRECTION_DESCENDING))
                                imageName = R.drawable.iconsortingdesc;
                            else imageName = R.drawable.iconsortingasc;
                        }

                        // The icon's right edge sits 5dp from the cell's right edge; its y is set
                        // in onLayout to centre it vertically.
                        int sorterX = backgroundView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5) - sortingControlsWidthHeight;  //wth=30.

                        int sorterY = 0;
                        Bitmap image = BitmapFactory.decodeResource(context.getResources(), imageName);
                        ImageView sortingControl = new ImageView(getTheContext());
                        sortingControl.setImageBitmap(image);
                        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(sortingControl, sorterX, sorterY, sortingControlsWidthHeight, sortingControlsWidthHeight);
                        backgroundView.addView(sortingControl);
                        sortingImageViews.set(j, sortingControl);
                        // Lets columnHeaderTapped recover the column index from the tapped view.
                        backgroundView.setTag(j + COLUMN_HEADERS_START_TAG);
                        backgroundView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                columnHeaderTapped(v);
                            }
                        });
                    }

                }

                addView(backgroundView);
                bgViews.add(backgroundView);

                x += colWidth + paddingBetweenColumns;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The children's positions are reapplied after super on every layout pass, using the
        // current row size.
        super.onLayout(changed, left, top, right, bottom);

        if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_OnlyLabel ||
                tableViewColorType ==AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick ) {
            TextView label_ = (TextView) viewsUsed.get(0);
            // Re-applies the label's current position through the helper rather than moving it.
            App_UI_Helper.setXY(label_, (int) label_.getX(), (int) label_.getY());

            BaseRelativeLayout bottomBorder = (BaseRelativeLayout) viewsUsed.get(1);
            // The border spans the full width, its top at row height minus its own height, so it
            // sits on the bottom edge.
            bottomBorder.layoutParams(0, viewHeight() - bottomBorder.viewHeight(), viewWidth(), viewHeight());

            bottomBorder.layout(bottomBorder.frame.left, bottomBorder.frame.top, bottomBorder.frame.right, bottomBorder.frame.bottom);
            App_UI_Helper.setXY(bottomBorder, bottomBorder.frame.left, bottomBorder.frame.top);

            if (blueTickImageView != null) {
                App_UI_Helper.setXY(blueTickImageView, viewWidth() - blueTickImageView.getWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10), (viewHeight() - blueTickImageView.getHeight()) / 2);
            }
        }
        else if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_MeterReading) {
            TextView label_ = (TextView) viewsUsed.get(0);
            App_UI_Helper.setXY(label_, (int)label_.getX(), (int)label_.getY());

            TextView unitLabel_ = (TextView) viewsUsed.get(1);
            // Right-aligned 5dp from the row edge: with a 400px row, a 60px unit label and 5dp =
            // 10px, x is 330.
            App_UI_Helper.setXY(unitLabel_, viewWidth() - unitLabel_.getWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5), (int)unitLabel_.getY());

            // The secondary label goes 2dp below the main label's bottom edge.
            int y = (int)(label_.getY() + label_.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_2));
            TextView label1_ = (TextView) viewsUsed.get(2);
            App_UI_Helper.setXY(label1_, (int)label1_.getX(), y);

            BaseRelativeLayout bottomBorder = (BaseRelativeLayout) viewsUsed.get(3);
            bottomBorder.layoutParams(0, viewHeight() - bottomBorder.viewHeight(), viewWidth(), viewHeight());

            bottomBorder.layout(bottomBorder.frame.left, bottomBorder.frame.top, bottomBorder.frame.right, bottomBorder.frame.bottom);
            App_UI_Helper.setXY(bottomBorder, bottomBorder.frame.left, bottomBorder.frame.top);
        }
        else {
            if (bgViews != null) {
                int x = 0;
                for (int j = 0; j < bgViews.size(); j++) {
                    BaseRelativeLayout backgroundView = bgViews.get(j);
                    // Cells are laid out with paddingBetweenColumns between them, at the full row height (bottom - top).
                    backgroundView.layoutParams(x, 0, x + backgroundView.viewWidth(), bottom - top);

                    backgroundView.layout(backgroundView.frame.left, backgroundView.frame.top, backgroundView.frame.right, backgroundView.frame.bottom);
                    App_UI_Helper.setXY(backgroundView, backgroundView.frame.left, backgroundView.frame.top);
                    View theLabel = labelsArray.get(j);

                    // Non-null only for column 0, where the border is refitted to the cell's new
                    // height.
                    BaseRelativeLayout leftBorder = leftBorderViews.get(j);
                    if (leftBorder != null) {
                        leftBorder.layoutParams(0, 0, 1, backgroundView.viewHeight());
                        leftBorder.layout(leftBorder.frame.left, leftBorder.frame.top, leftBorder.frame.right, leftBorder.frame.bottom);

                        App_UI_Helper.setXY(leftBorder, leftBorder.frame.left, leftBorder.frame.top);
                    }

                    BaseRelativeLayout rightBorder = rightBorderViews.get(j);
                    if (rightBorder != null) {
                        // Occupies the cell's last pixel column at the full cell height now known.
                        rightBorder.layoutParams(backgroundView.viewWidth()-1, 0, backgroundView.viewWidth(), backgroundView.viewHeight());
                        rightBorder.layout(rightBorder.frame.left, rightBorder.frame.top, rightBorder.frame.right, rightBorder.frame.bottom);

                        App_UI_Helper.setXY(rightBorder, rightBorder.frame.left, rightBorder.frame.top);
                    }

                    // Null when the row was built without bottom borders.
                    BaseRelativeLayout bottomBorder = bottomBorderViews.get(j);
                    if (bottomBorder != null) {
                        bottomBorder.layoutParams(0, backgroundView.viewHeight()-1, backgroundView.viewWidth(), backgroundView.viewHeight());
                        bottomBorder.layout(bottomBorder.frame.left, bottomBorder.frame.top, bottomBorder.frame.right, bottomBorder.frame.bottom);

                        App_UI_Helper.setXY(bottomBorder, bottomBorder.frame.left, bottomBorder.frame.top);
                    }

                    // A right-aligned label ends before the sort icon in columns with a String
                    // header, otherwise 5dp from the edge: in a 200px cell with 5dp = 10px, a 60px
                    // icon and an 80px label, x is 50 with the icon and 110 without.
                    if (textAlignments.get(j) == AppConstants.TextAlignment.TextAlignment_Right) {
                        boolean plainAlignRight = true;
                        if (sortingControlsDetails != null) {
                            ArrayList fullTableHeaders = (ArrayList) sortingControlsDetails.get(0);
                            Object headerName = fullTableHeaders.get(j);

                            if (headerName instanceof String) {
                                App_UI_Helper.setXY(theLabel, backgroundView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5) - sortingControlsWidthHeight - theLabel.getWidth(), (int)theLabel.getY());
                                plainAlignRight = false;
                            }
                        }
                        if (plainAlignRight) {
                            App_UI_Helper.setXY(theLabel, backgroundView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5) - theLabel.getWidth(), (int)theLabel.getY());
                        }
                        // Right gravity also aligns the text inside the label's own width.
                        if (theLabel instanceof TextView) {
                            ((TextView) theLabel).setGravity(Gravity.RIGHT);
                        }
                    }

                    // The last cell of the button styles is centred both ways; this includes the
                    // header row, whose last cell there is a text label.
                    if (j == labelsArray.size() - 1 && (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsButton ||
                            tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_LastColumnAsImageButton)) {
                        App_UI_Helper.setXY(theLabel, (backgroundView.viewWidth() - theLabel.getWidth()) / 2, (backgroundView.viewHeight() - theLabel.getHeight()) / 2);
                    }

                    //sortingImageViews...
                    if (sortingImageViews != null) {
                        ImageView sortingControl = sortingImageViews.get(j);
                        if (sortingControl != null) {
                            // Centres the sort icon vertically in the cell.
                            sortingControl.setY((backgroundView.viewHeight() - sortingControlsWidthHeight) / 2);
                        }
                    }

                    // Same stepping as in the constructor, so cells keep their constructor x
                    // positions.
                    x += backgroundView.viewWidth() + paddingBetweenColumns;
                }
            }
        }
    }

    /**
     * Adds a 4dp strip at the left edge spanning the current row height; the field keeps only the
     * latest strip, so removeSelectionIndicatorForRow removes only that one.
     */
    public void showSelectionIndicator() {
        Rect selectionIndicatorFrame = new Rect(0, 0, App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_4), viewHeight());
        selectionIndicator = new BaseRelativeLayout(getTheContext(),selectionIndicatorFrame);

        selectionIndicator.setBackgroundColor(AppConstants.GENERAL_COLOR_36);
        addView(selectionIndicator);
    }

    /**
     * The field is cleared after removal.
     */
    public void removeSelectionIndicatorForRow() {
        removeView(selectionIndicator);
        selectionIndicator = null;
    }

    /**
     * x is a column index into bgViews, which is filled only for the grid form.
     */
    public void changeBGColor_ForColumn(int x, int color) {
        BaseRelativeLayout bgView = bgViews.get(x);
        bgView.setBackgroundColor(color);
    }

    /**
     * Works on columns whose cell holds a tagged text label; findLabelInBgView returns null for
     * button cells in data rows.
     */
    public void changeTextColor_ForColumn(int x, int color) {
        BaseRelativeLayout bgView = bgViews.get(x);
        TextView label_ = findLabelInBgView(bgView);
        label_.setTextColor(color);
    }

    /**
     * Reads the cell's current position and width, so the values reflect the last layout pass.
     */
    public int x_ForColumn(int x) {
        return (int)bgViews.get(x).getX();
    }

    public int width_ForColumn(int x) {
        return bgViews.get(x).getWidth();
    }

    /**
     * true makes the column's label visible and false makes it invisible.
     */
    public void showHideText_ForColumn(int x, boolean yesTextHide_NoDonotchange) {
        BaseRelativeLayout bgView = bgViews.get(x);
        TextView label_ = findLabelInBgView(bgView);
        label_.setVisibility(yesTextHide_NoDonotchange?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * Used with the OnlyLabel styles, where onLayout places the tick 10dp from the right edge and
     * centres it vertically.
     */
    public void setBlueTickImageView(ImageView blueTickImageView) {
        this.blueTickImageView = blueTickImageView;
        addView(blueTickImageView);
    }

    /**
     * Relies on measured child sizes, so it is meaningful after a layout pass. Single-label rows
     * need the label bottom plus 10dp; meter rows need the unit label bottom plus 2dp, plus the
     * secondary label height and 2dp when it has text.
     */
    public int whatsYourHeight() {
        int returnHeight = 0;
        if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_OnlyLabel ||
                tableViewColorType ==AppConstants.TableViewColorType.TableViewColorType_OnlyLabel_With_BlueTick ) {
            TextView label_ = (TextView) viewsUsed.get(0);
            returnHeight = (int) (label_.getY() + label_.getHeight())+App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
        }
        else if (tableViewColorType == AppConstants.TableViewColorType.TableViewColorType_MeterReading) {
            TextView label_ = (TextView) viewsUsed.get(0);
            TextView unitLabel_ = (TextView) viewsUsed.get(1);

            int y = (int)(unitLabel_.getY() + unitLabel_.getHeight() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_2));

            TextView label1_ = (TextView) viewsUsed.get(2);
            returnHeight = (label1_.getText().toString().length() > 0) ? y+(label1_.getHeight()+App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_2)) : y;
        } else {
            if (labelsArray != null) {
                for (View theLabel : labelsArray) {
                    // Grid rows take the tallest cell content plus padding above and below; a 40px
                    // label with 5dp = 10px gives 60px for a data row.
                    int preferredHeight = (index == INDEX_INDICATING_IT_IS_A_HEADER_ROW) ?
                            theLabel.getHeight() + 2 * App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10) :
                            theLabel.getHeight() + 2 * App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5);
                    if (returnHeight < preferredHeight) returnHeight = preferredHeight;
                }
            }
        }
        return returnHeight;
    }

    /**
     * Forwards the row tap only when a delegate is set.
     */
    public void tapped() {
        if (tableViewRowDelegate != null) {
            tableViewRowDelegate.tableViewRowDelegate_RowTapped(this);
        }
    }

    /**
     * Each top border is detached from its cell and the list is cleared, so a second call does
     * nothing.
     */
    public void removeTopBorderViews() {
        for (View border : topBorderViews) {
            ViewGroup par= (ViewGroup)border.getParent();
            par.removeView(border);
        }
        topBorderViews.clear();
    }

    /**
     * The sender is not used; the delegate receives the whole row.
     */
    private void detailButtonClicked(View sender) {
        tableViewRowDelegate.tableViewRowDelegate_LastColumnButtonTapped(this);
    }

    private void columnHeaderTapped(View sender) {
        // The column index comes from the cell tag, e.g. tag 43001 gives column 1, whose header
        // key is sent to the delegate.
        int x = ((Integer) ((BaseRelativeLayout)sender).getTag()) - COLUMN_HEADERS_START_TAG;
        ArrayList<String> fullTableHeaders = (ArrayList<String>)sortingControlsDetails.get(0);
        String headerNameUsedForSorting = fullTableHeaders.get(x);

        String activeSortKey = (String)sortingControlsDetails.get(1);
        String currentSortDirection = (String)sortingControlsDetails.get(2);

        String targetSortDirection = AppConstants.SORTDIRECTION_NIL;

        // let's find the target sort direction,
        // If this is a new sorting key, then direction should be Nil
        // Else, the direction should be current direction

        if (headerNameUsedForSorting.equals(activeSortKey)) {
            targetSortDirection = currentSortDirection;
        }

        tableViewRowDelegate.tableViewRowDelegate_ColumnHeaderTapped(headerNameUsedForSorting, targetSortDirection);
    }

    /**
     * Does nothing; clicks on disabled image buttons end here.
     */
    private void detailButtonClicked_ToAbsorbEvent_WhenButtonIsDisabled(View sender) {
    }

    /**
     * Scans only the cell's direct children for the label tag and returns null if none carries it.
     */
    private TextView findLabelInBgView(BaseRelativeLayout bgView) {
        for (int i = 0; i < bgView.getChildCount(); i++) {
            View child = bgView.getChildAt(i);
            if (Integer.valueOf(LABEL_IN_BGVIEW_TAG).equals(child.getTag())) return (TextView) child;
        }
        return null;
    }
}
