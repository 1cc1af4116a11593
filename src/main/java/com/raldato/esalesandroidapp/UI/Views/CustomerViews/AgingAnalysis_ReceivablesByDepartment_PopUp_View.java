/*
 * Shows a customer's receivables as a white pop-up with two modes picked by a two-item segmented
 * control: index 0 lists invoices per aging-analysis option and index 1 lists invoices per
 * department. On the first layout pass it fetches the aging summary and then the department
 * summary, one after the other. Only when both succeed does segmentedControlValueChanged build a
 * drop-down of options and a pie chart. Picking an option fills an upper table from a cached or
 * freshly fetched data object. Tapping a row fetches that invoice's lines into a lower table.
 * Paging, sorting and the filter panel all re-run the option-selected handler with override fields
 * set.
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

import com.raldato.esalesandroidapp.BusinessObjects.AgingAnalysisOptionsBO;
import com.raldato.esalesandroidapp.BusinessObjects.AgingAnalysisOptionsValuesBO;
import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Equipment_LinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Parts_LinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Rental_LinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.ReceiveablesByDepartmentValues_Service_LinesBO;
import com.raldato.esalesandroidapp.DataObjects.AccountInfoDO;
import com.raldato.esalesandroidapp.DataObjects.AgingAnalysisDO;
import com.raldato.esalesandroidapp.DataObjects.AgingAnalysisOptionsDO;
import com.raldato.esalesandroidapp.DataObjects.AgingAnalysisOptionsValuesDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.ReceiveablesByDepartmentValuesDO;
import com.raldato.esalesandroidapp.DataObjects.ReceiveablesByDepartmentValues_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.ReceiveablesByDepartmentValues_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.ReceiveablesByDepartmentValues_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.ReceiveablesByDepartmentValues_Service_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.ReceiveablesByDepartmentsDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.DropDownOptionsViewType;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.TableViewColorType;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.Charts.DrawPieChartView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.FiltersView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the delegate for its own drop-down, tables, segmented control and filter text fields.
 * All of its network work is driven from those callbacks and from the first onLayout.
 */
public class AgingAnalysis_ReceivablesByDepartment_PopUp_View extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate, TableViewDelegate, RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate{

    //Supplied
    private CustomerBO customerBO;
    /**
     * Layout that hosts the loading indicator for every request made here. It is also passed to
     * each DropDownOptionsView.
     */
    private EntryRelativeLayout entryRelativeLayout;
    /**
     * Index (0 or 1) of the segment checked at construction. It also picks the first title text.
     */
    private int segmentedControlPreference;
    private int dropDownPreferencialIndex;
    private AgingAnalysisDO agingAnalysisDO;
    private ReceiveablesByDepartmentsDO receiveablesByDepartmentsDO;
    /**
     * Contract for a host that accepts a lines table's title, its row texts and a per-cell menu
     * list. The instance handed to the constructor is kept in the field below.
     */
    public interface AgingAnalysis_ReceivablesByDepartment_PopUp_View_Delegate {
        void agingAnalysis_ReceivablesByDepartment_PopUp_View_Delegate_ShowTableViewLines(String linesTitleText, ArrayList linesTableViewRowsTexts, ArrayList linesTableViewRowsCells_MenuList);
    }
    private AgingAnalysis_ReceivablesByDepartment_PopUp_View_Delegate agingAnalysis_receivablesByDepartment_popUp_view_delegate;

    //Fetched
    private AccountInfoDO accountInfoDO;
    /**
     * Options that fill the drop-down in segment 0. It is null until fetched, and is set back to
     * null if that fetch is cancelled, so the next switch to segment 0 fetches it again.
     */
    private AgingAnalysisOptionsDO agingAnalysisOptionsDO;
    /**
     * One cache slot per aging option, at the same index as the drop-down entry. A null slot means
     * that option's invoices have not been loaded yet, or their load was cancelled.
     */
    private ArrayList<AgingAnalysisOptionsValuesDO> agingAnalysisOptionsValuesDOs;
    /**
     * Cache slots for the four departments, reached by drop-down index: 0 equipment, 1 parts, 2
     * rental, 3 service. Each stays null until its first fetch and is nulled again when that fetch
     * is cancelled.
     */
    private ReceiveablesByDepartmentValuesDO receiveablesByDepartmentValuesDO_Equipment, receiveablesByDepartmentValuesDO_Parts, receiveablesByDepartmentValuesDO_Rental, receiveablesByDepartmentValuesDO_Services;

    /**
     * Width of the filter panel in pixels, converted once from 350dp.
     */
    private int POPOVERWIDTH;

    //constants
    private ArrayList<String> sortingControlsDetails_For_AgingAnalysisOptionsValuesDO;
    /**
     * These two lists and the one above hold sort keys in column order, 11 entries each to match
     * the 11 table columns, with null where a column has no key. Index 2 ("invoiceDate") is the
     * default sort key used when nothing else is known.
     */
    private ArrayList<String> sortingControlsDetails_For_ReceiveablesByDepartmentValuesDO;
    /**
     * Column titles for the segment-0 table. The segment-1 list differs only in its fifth title,
     * where segment 0 shows department and segment 1 shows aging bucket.
     */
    private ArrayList<String> columnHeaders_For_AgingAnalysisOptionsValuesDO;
    private ArrayList<String> columnHeaders_For_ReceiveablesByDepartmentValuesDO;
    /**
     * Labels of the filter fields. Entry i of the list in use matches filteringValues index i of
     * the data object being filtered.
     */
    private ArrayList<String> filtersDetailsView_Fields_For_AgingAnalysisOptionsValuesDO;
    private ArrayList<String> filtersDetailsView_Fields_For_ReceiveablesByDepartmentValuesDO;
    /**
     * Four department labels for the segment-1 drop-down. Index i here maps to the department slot
     * i used everywhere else in the class.
     */
    private ArrayList<String> receivablesByDepartmen_DropDownOptionsViewTextOptions;

    //Incorporated in layout
    private TextView topLabel;
    /**
     * Its RadioButton ids are set to 0 and 1. That makes getCheckedRadioButtonId() return the
     * segment index directly, and every mode check in the class relies on this.
     */
    private SegmentedGroup segmentedControl;
    private Button closeButton;

    /**
     * Only stores inputs and builds the fixed views. No data is fetched here, because the frames
     * the content needs are known only after the first layout. Whatever agingAnalysisDO and
     * receiveablesByDepartmentsDO are passed in are replaced by the fetch that the first layout
     * starts.
     */
    public AgingAnalysis_ReceivablesByDepartment_PopUp_View(Context context, Rect frame, CustomerBO customerBO_, EntryRelativeLayout entryRelativeLayout_, int segmentedControlPreference_, int dropDownPreferencialIndex_, AgingAnalysisDO agingAnalysisDO_, ReceiveablesByDepartmentsDO receiveablesByDepartmentsDO_, AgingAnalysis_ReceivablesByDepartment_PopUp_View_Delegate agingAnalysis_receivablesByDepartment_popUp_view_delegate_) {
        super(context, frame);
        customerBO = customerBO_;
        entryRelativeLayout = entryRelativeLayout_;
        segmentedControlPreference = segmentedControlPreference_;
        dropDownPreferencialIndex = dropDownPreferencialIndex_;
        agingAnalysisDO = agingAnalysisDO_;
        receiveablesByDepartmentsDO = receiveablesByDepartmentsDO_;
        agingAnalysis_receivablesByDepartment_popUp_view_delegate = agingAnalysis_receivablesByDepartment_popUp_view_delegate_;
        setBackgroundColor(Color.WHITE);

        // 350dp becomes 350 px at a density of 1 and 700 px at a density of 2.
        POPOVERWIDTH = App_UI_Helper.dpToPixels(getTheContext(), 350);

        //datastructures of constants
        List dumArray1 = Arrays.asList("invoiceNumeber", "orderNumber", "invoiceDate", null, null, null, "termsOfPayment", null, null, null, null);
        // Each lookup list below is copied into an ArrayList, giving the class its own list
        // separate from the fixed-size one Arrays.asList returns.
        sortingControlsDetails_For_AgingAnalysisOptionsValuesDO = new ArrayList<>(dumArray1);
        List dumArray11 = Arrays.asList("invoicNumber", "orderNumber", "invoiceDate", null, null, null, "termsOfPayment", null, null, null, null);
        sortingControlsDetails_For_ReceiveablesByDepartmentValuesDO = new ArrayList<>(dumArray11);
        List dumArray2 = Arrays.asList(getResources().getString(R.string.text189), getResources().getString(R.string.text343), getResources().getString(R.string.text363), getResources().getString(R.string.text394), getResources().getString(R.string.text188), getResources().getString(R.string.text166), getResources().getString(R.string.text106), getResources().getString(R.string.text147), getResources().getString(R.string.text141), getResources().getString(R.string.text148), getResources().getString(R.string.text186));
        columnHeaders_For_AgingAnalysisOptionsValuesDO = new ArrayList<>(dumArray2);
        List dumArray22 = Arrays.asList(getResources().getString(R.string.text189), getResources().getString(R.string.text343), getResources().getString(R.string.text363), getResources().getString(R.string.text394), getResources().getString(R.string.text347), getResources().getString(R.string.text166), getResources().getString(R.string.text106), getResources().getString(R.string.text147), getResources().getString(R.string.text141), getResources().getString(R.string.text148), getResources().getString(R.string.text186));
        columnHeaders_For_ReceiveablesByDepartmentValuesDO = new ArrayList<>(dumArray22);
        List dumArray3 = Arrays.asList(getResources().getString(R.string.text313), getResources().getString(R.string.text314));
        filtersDetailsView_Fields_For_AgingAnalysisOptionsValuesDO = new ArrayList<>(dumArray3);
        List dumArray33 = Arrays.asList(getResources().getString(R.string.text313), getResources().getString(R.string.text314));
        filtersDetailsView_Fields_For_ReceiveablesByDepartmentValuesDO = new ArrayList<>(dumArray33);
        List dumArray333 = Arrays.asList(getResources().getString(R.string.text93), getResources().getString(R.string.text94), getResources().getString(R.string.text190), getResources().getString(R.string.text155));
        // Department drop-down labels. Their order must stay equipment, parts, rental, service to
        // match the index checks in the handlers.
        receivablesByDepartmen_DropDownOptionsViewTextOptions = new ArrayList<>(dumArray333);

        // Created with zero size. onLayout centres it by its measured width, and
        // segmentedControlValueChanged swaps it for a new label whenever the mode changes.
        topLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(segmentedControlPreference_ == 0 ? R.string.text101 :  R.string.text102), 0, 0, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        topLabel.setTextColor(Color.BLACK);
        addView(topLabel);

        // Each segment is 220dp wide, set on the group before the buttons are added.
        int everyChildWidth = App_UI_Helper.dpToPixels(getTheContext(), 220);
        // The ids assigned in this loop are 0 and 1, the same as the item index, so a button can
        // be checked by index.
        segmentedControl = (SegmentedGroup) inflate(getTheContext(), R.layout.somelayout, null);
        segmentedControl.everyChildWidth = everyChildWidth;
        String[] items = { getResources().getString(R.string.text101), getResources().getString(R.string.text102) };
        for (int i=0; i < 2; i++) {
            String eachItem = items[i];
            RadioButton button = (RadioButton) inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
            button.setText(eachItem);
            button.setId(i);
            segmentedControl.addView(button);
        }
        addView(segmentedControl);
        // Called once both buttons are in the group, so the background can cover all of the
        // segments.
        segmentedControl.updateBackground();
        // Checked before the listener is attached, so this first selection does not fire
        // onCheckedChanged or start a fetch from inside the constructor.
        segmentedControl.check(segmentedControlPreference_);

        // The close button is 100dp by 40dp. Its position is set in onLayout.
        closeButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text51), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButtonClicked();
            }
        }, 18);
        addView(closeButton);

        // Attached last. From here on, a user tap on a segment goes through
        // segmentedControlValueChanged.
        segmentedControl.setOnCheckedChangeListener(this);
    }
    /**
     * Places views by hand on every layout pass. It also does one-time setup that needs measured
     * sizes: the frames for the drop-down and the two tables, and the first fetch.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // animatingTop walks down the view: 10dp margin, the title, 10dp, the segmented control,
        // then 20dp. Its final value is the top edge of the content area.
        int animatingTop = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        App_UI_Helper.setXY(topLabel, (viewWidth() - topLabel.getWidth())/2, animatingTop);
        animatingTop = animatingTop + (topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        App_UI_Helper.setXY(segmentedControl, (viewWidth() - segmentedControl.getWidth())/2, animatingTop);
        animatingTop = animatingTop + (segmentedControl.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20));

        // Close button sits 20dp in from the right edge and 10dp up from the bottom edge.
        App_UI_Helper.setXY(closeButton, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20) - closeButton.getWidth(), viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - closeButton.getHeight());

        // onLayout runs many times, so this flag keeps the frame setup and the first fetch to a
        // single run.
        if (fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce == false) {
            fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce = true;

            // Drop-down frame: 200dp wide and 40dp tall, its right edge 10dp in from this view's
            // right edge, its top level with the title's top.
            int dumX = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200);
            int dumY = (int) topLabel.getY();
            dropDownOptionsViewFrame = new Rect(dumX, dumY, dumX +  App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_200), dumY + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40));

            // Content runs from animatingTop down to 50dp above the close button. Example with
            // 10dp = 10px: top 100 and bottom 500 give frame1 rows 100–300 and frame2 rows
            // 310–500.
            int contentViewFrame_top = animatingTop;
            int contentViewFrame_bottom = (int) (closeButton.getY() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_50));
            // contentViewFrame1 takes the top half of the content area and holds the invoice
            // table.
            contentViewFrame1 = new Rect(0, contentViewFrame_top, viewWidth() - 0, contentViewFrame_top + (contentViewFrame_bottom - contentViewFrame_top)/2);
            // contentViewFrame2 starts 10dp under frame1 and ends at the content bottom. It holds
            // the invoice-lines table, and the pie chart is placed beneath it.
            contentViewFrame2 = new Rect(contentViewFrame1.left, contentViewFrame1.top + contentViewFrame1.height() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), contentViewFrame1.right, contentViewFrame_bottom);

            // INVALID_INDEX marks that nothing has been shown yet, so a cancel before the first
            // successful display has nothing to restore.
            previousSelectedIndex_Of_SegmentedControl = AppConstants.INVALID_INDEX;
            previousSelectedIndex_Of_DropDownOption = AppConstants.INVALID_INDEX;

            // Starts the aging then department fetch chain. The frames above must already exist,
            // because the chain ends up building views inside them.
            fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO();
        }

        // The empty-result message is re-centred on every pass, because its height is known only
        // after measuring.
        if (errorLabel != null) {
            App_UI_Helper.setXY(errorLabel, (viewWidth() - errorLabel.getWidth())/2, (viewHeight() - errorLabel.getHeight())/2);
        }

        // Right-aligns the filter control 10dp from the edge, with its bottom 10dp below the
        // segmented control, which puts it in the 20dp gap above the table.
        if (filtersView != null) {
            int filtersViewWidth = filtersView.whatsYourWidth();
            int filtersViewHeight = filtersView.whatsYourHeight();
            int filtersViewX = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - filtersViewWidth;
            int filtersViewY = (int) (segmentedControl.getY() + segmentedControl.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - filtersViewHeight);
            // layoutParams stores the computed rectangle in the view's frame, and layout applies
            // that frame right away.
            filtersView.layoutParams(filtersViewX, filtersViewY, filtersViewX + filtersViewWidth, filtersViewY + filtersViewHeight);
            filtersView.layout(filtersView.frame.left, filtersView.frame.top, filtersView.frame.right, filtersView.frame.bottom);
            final AgingAnalysis_ReceivablesByDepartment_PopUp_View self = this;
            // requestLayout is posted so it runs after this layout pass rather than inside it. The
            // null check covers the case where the filter control was removed before the post ran.
            post(new Runnable() {
                @Override
                public void run() {
                    if (self.filtersView != null) {
                        self.filtersView.requestLayout();
                    }
                }
            });
        }

        // Stacks the open filter panel's rows and sizes its content to fit.
        // views_In_FiltersDetailsView is ordered [label, field, line] per filter field, then one
        // Done button, and this loop depends on that order.
        if (transparentBGView != null) {
            int dumY = 0;
            // The index is not advanced in the header: a Button moves it by 1, and a label moves
            // it by 3 to skip its field and line.
            for (int i = 0; i < views_In_FiltersDetailsView.size(); ) {
                dumY += App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

                View eachView = views_In_FiltersDetailsView.get(i);
                // Button is tested first because Button (and EditText) extend TextView. Testing in
                // the other order would send the Done button into the label branch.
                if (eachView instanceof Button) {
                    Button eachButton = (Button) views_In_FiltersDetailsView.get(i);

                    eachButton.setY(dumY);
                    dumY += eachButton.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

                    i++;
                } else if (eachView instanceof TextView) {
                    // The label and its field share one row. The field is read at i+1 and must be
                    // an EditText, or the cast throws.
                    TextView eachTextView = (TextView) eachView;
                    eachTextView.setY(dumY);

                    EditText eachSubjectField = (EditText) views_In_FiltersDetailsView.get(i + 1);
                    eachSubjectField.setY(dumY);
                    dumY += eachSubjectField.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

                    // The 1-pixel divider goes right under the row plus 10dp. Example with 10dp =
                    // 10px and 40px fields, two fields: rows at 10 and 70, dividers at 60 and 120,
                    // button at 130, total height 180.
                    BaseRelativeLayout eachLine = (BaseRelativeLayout) views_In_FiltersDetailsView.get(i + 2);

                    eachLine.frame.top = dumY;
                    eachLine.frame.bottom = dumY + 1;
                    i = i + 3;
                }
            }

            // Content height becomes the final running Y, so the 200dp-tall scroll view scrolls
            // when the fields need more room.
            filtersDetailsView_ScrollViewsContentView.layoutParams(0, 0, filtersDetailsView_ScrollViewsContentView.viewWidth(), dumY);
            filtersDetailsView_ScrollViewsContentView.layout(filtersDetailsView_ScrollViewsContentView.frame.left, filtersDetailsView_ScrollViewsContentView.frame.top, filtersDetailsView_ScrollViewsContentView.frame.right, filtersDetailsView_ScrollViewsContentView.frame.bottom);
        }

    }

    //variables from here
    private boolean fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO_DoneOnce;
    /**
     * Segment and option shown by the last completed display. requestCancelled_MoveToPreviousStuff
     * returns to these after a cancelled load.
     */
    private int previousSelectedIndex_Of_SegmentedControl;

    /**
     * Set once, on the first layout pass, and reused every time the drop-down is rebuilt.
     */
    private Rect dropDownOptionsViewFrame;
    private DropDownOptionsView dropDownOptionsView;
    private int previousSelectedIndex_Of_DropDownOption;
    /**
     * Non-null only while the filter panel overlay is open. onLayout tests it to decide whether to
     * stack the panel rows.
     */
    private BaseRelativeLayout transparentBGView;
    private AppScrollView filtersDetailsView_ScrollView;
    private BaseRelativeLayout filtersDetailsView_ScrollViewsContentView;
    /**
     * Every view in the filter panel in stacking order (label, field, line per field, then the
     * Done button), read by onLayout.
     */
    private ArrayList<View> views_In_FiltersDetailsView;
    private DrawPieChartView drawPieChartView;
    private TextView allFiguresInCurrencyLabel;
    /**
     * Upper and lower halves of the content area, both set on the first layout pass.
     */
    private Rect contentViewFrame1, contentViewFrame2;
    private TextView errorLabel;
    private FiltersView filtersView;
    /**
     * Filter EditTexts in field order. It outlives the closed panel so a filter-driven fetch can
     * read their text. It is reset to null when a plain option change starts.
     */
    private ArrayList valueViews_In_FiltersDetailsView;
    /**
     * Set when a cancelled load is being undone. It tells the next option-selected call to put the
     * segmented control back without firing its listener.
     */
    private boolean setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff;
    /**
     * The invoice tables created here do not react to this tap.
     */
    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int rowIndex_InTable) {
        //Not used
    }
    /**
     * Loads the lines of the tapped invoice into the lower table. Which lines request is made
     * depends on a department index. In segment 0 that index comes from the row's department text;
     * in segment 1 it is the drop-down index.
     */
    @Override
    public void tableViewDelegate_RowTapped(TableView tableView, int rowIndex_InTable) {
        // True in segment 0, where the rows come from aging options. In segment 1 the rows come
        // from a department.
        boolean agingAnalysisOptions_Or_ReceiveablesByDepartments = segmentedControl.getCheckedRadioButtonId() == 0;

        boolean SHOW_AS_POPOVER_INSTEAD_OF_INFLATE = segmentedControl.getCheckedRadioButtonId() == 1;

        //de-select currently selected row.
        tableView.removeSelectionIndicatorFromAllRows();

        //below, if view loaded, remove it and SET NIL
        removeView(linesTableView);
        // The previous invoice's lines are removed right away, before the new request returns.
        linesTableView = null;

        // Starts as the drop-down index. In segment 0 it is replaced below by the department index
        // 0–3 read from the row, so the branch chosen further down refers to a department rather
        // than an aging option.
        int currentSelectedIndexOfDropDownOption = dropDownOptionsView.currentSelectedIndex();

        AgingAnalysisOptionsValuesBO eachBO;
        if (agingAnalysisOptions_Or_ReceiveablesByDepartments) {
            // The row index addresses the BO list of the cached data object for the current
            // option, which is the list the table was built from.
            eachBO = agingAnalysisOptionsValuesDOs.get(currentSelectedIndexOfDropDownOption).agingAnalysisOptionsValuesBOs.get(rowIndex_InTable);

            String department_Lowercase = eachBO.department.toLowerCase();

            // The match is case-insensitive and accepts both forms, so "Equipment", "EQUIPMENTS",
            // "Rent" and "rental" all map to a department.
            if (department_Lowercase.equals("equipments") || department_Lowercase.equals("equipment")) {
                currentSelectedIndexOfDropDownOption = 0;
            } else if (department_Lowercase.equals("parts")) {
                currentSelectedIndexOfDropDownOption = 1;
            } else if (department_Lowercase.equals("rental") || department_Lowercase.equals("rent")) {
                currentSelectedIndexOfDropDownOption = 2;
            } else if (department_Lowercase.equals("service")) {
                currentSelectedIndexOfDropDownOption = 3;
            }

        } else {
            // In segment 1 the drop-down index is already a department index (0 equipment to 3
            // service), so the cached department object is chosen directly.
            ReceiveablesByDepartmentValuesDO receiveablesByDepartmentValuesDO = null;
            if (currentSelectedIndexOfDropDownOption == 0) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Equipment;
            } else if (currentSelectedIndexOfDropDownOption == 1) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Parts;
            } else if (currentSelectedIndexOfDropDownOption == 2) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Rental;
            } else if (currentSelectedIndexOfDropDownOption == 3) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Services;
            }
            eachBO = receiveablesByDepartmentValuesDO.agingAnalysisOptionsValuesBOs.get(rowIndex_InTable);
        }

        //=========================================== datastructures of lines ===================================================
        ArrayList textAlignmentsAllLeft_5Left_3Right = new ArrayList(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right));
        ArrayList textAlignmentsAllLeft_1Left_7Right = new ArrayList(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right));
        ArrayList textAlignmentsAllLeft_1Left_1Right_2Left_4Right = new ArrayList(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right,  AppConstants.TextAlignment.TextAlignment_Right));

        // Header lists for each department's lines table. Each list has one title per cell added
        // to the rows below: 6 for equipment, 7 for parts, 8 for rental and 8 for service.
        ArrayList linesTableViewRowsTexts_MenuList_Equip_Excav = new ArrayList(Arrays.asList(getResources().getString(R.string.text120), getResources().getString(R.string.text181), getResources().getString(R.string.text220), getResources().getString(R.string.text147), getResources().getString(R.string.text141), getResources().getString(R.string.text148)));
        // The parts table's last title depends on the segment the row was tapped in.
        ArrayList linesTableViewRowsTexts_MenuList_Parts = new ArrayList(Arrays.asList(getResources().getString(R.string.text221), getResources().getString(R.string.text222), getResources().getString(R.string.text223), getResources().getString(R.string.text224), getResources().getString(R.string.text225), getResources().getString(R.string.text226), agingAnalysisOptions_Or_ReceiveablesByDepartments ? getResources().getString(R.string.text148) : getResources().getString(R.string.text338)));
        ArrayList linesTableViewRowsTexts_MenuList_Rental = new ArrayList(Arrays.asList(getResources().getString(R.string.text120), getResources().getString(R.string.text181), getResources().getString(R.string.text167), getResources().getString(R.string.text168), getResources().getString(R.string.text220), getResources().getString(R.string.text147), getResources().getString(R.string.text141), getResources().getString(R.string.text148)));
        ArrayList linesTableViewRowsTexts_MenuList_Service = new ArrayList(Arrays.asList(getResources().getString(R.string.text227), getResources().getString(R.string.text122), getResources().getString(R.string.text120), getResources().getString(R.string.text228), getResources().getString(R.string.text367), getResources().getString(R.string.text147), getResources().getString(R.string.text141), getResources().getString(R.string.text148)));

        // Created fresh for each tap and filled inside the network callback. Rows from an earlier
        // tap never mix in.
        ArrayList linesTableViewRowsCells_MenuList = new ArrayList<>();

        if (currentSelectedIndexOfDropDownOption == 0) {
            ReceiveablesByDepartmentValues_Equipment_LinesDO receiveablesByDepartmentValues_equipment_linesDO = new ReceiveablesByDepartmentValues_Equipment_LinesDO();
            // Each lines request carries the login token, the user id, the company list and the
            // tapped invoice's number.
            receiveablesByDepartmentValues_equipment_linesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            receiveablesByDepartmentValues_equipment_linesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            receiveablesByDepartmentValues_equipment_linesDO.invoiceNo = eachBO.invoiceNo;
            receiveablesByDepartmentValues_equipment_linesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            {
                // The handler given to the loading indicator here is empty, so nothing is
                // cancelled or reset from this path.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object o) {
                    }
                });
                receiveablesByDepartmentValues_equipment_linesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        // The indicator is removed before checking errorText, so it also
                        // disappears when the request fails. A failure shows nothing further.
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        // The tapped row is marked selected only when lines arrive. An empty
                        // result shows an alert instead, and the row stays unselected.
                        if (baseDO.errorText == null) {
                            //show view
                            if (receiveablesByDepartmentValues_equipment_linesDO.receiveablesByDepartmentValues_Equipment_LinesBOs.size() > 0) {
                                // A second per-row list whose first slot holds the unit
                                // description and whose other slots are null. It is passed as the
                                // last TableView argument, aligned with the row cells.
                                ArrayList linesTableViewRowsCells = new ArrayList();
                                for (ReceiveablesByDepartmentValues_Equipment_LinesBO bo : receiveablesByDepartmentValues_equipment_linesDO.receiveablesByDepartmentValues_Equipment_LinesBOs) {
                                    ArrayList eachRow = new ArrayList();
                                    linesTableViewRowsCells_MenuList.add(eachRow);

                                    eachRow.add(bo.unitNo);
                                    eachRow.add(bo.quantity);
                                    eachRow.add(bo.yourPrice);
                                    eachRow.add(bo.tax);
                                    eachRow.add(bo.amount);
                                    eachRow.add(bo.total);

                                    ArrayList<String> cellsDescription = new ArrayList<>(Arrays.asList(bo.unitDescription, null, null, null, null, null));
                                    linesTableViewRowsCells.add(cellsDescription);

                                }
                                // The width list 12+10+20+26+16+16 sums to 100 over the six cells.
                                TableView linesTableView_ = new TableView(getTheContext(), contentViewFrame2, new ArrayList<Integer>(Arrays.asList(12, 10, 20, 26, 16, 16)), 0, textAlignmentsAllLeft_1Left_7Right, linesTableViewRowsTexts_MenuList_Equip_Excav, linesTableViewRowsCells_MenuList, null, TableViewColorType.TableViewColorType_2, false, 0, null, null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, linesTableViewRowsCells);
                                addView(linesTableView_);
                                linesTableView = linesTableView_;

                                // Uses the tableView captured at tap time, which is the table the
                                // user tapped.
                                tableView.showSelectionIndicatorForRow(rowIndex_InTable);
                            } else {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null, getResources().getString(R.string.text5), null);
                            }
                        }
                    }
                });
            }
        } else if (currentSelectedIndexOfDropDownOption == 1) {
            // Same request shape as equipment. Parts rows carry no description list, so null is
            // passed in that TableView slot below.
            ReceiveablesByDepartmentValues_Parts_LinesDO receiveablesByDepartmentValues_Parts_LinesDO = new ReceiveablesByDepartmentValues_Parts_LinesDO();
            receiveablesByDepartmentValues_Parts_LinesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            receiveablesByDepartmentValues_Parts_LinesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            receiveablesByDepartmentValues_Parts_LinesDO.invoiceNo = eachBO.invoiceNo;
            receiveablesByDepartmentValues_Parts_LinesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object o) {
                    }
                });
                receiveablesByDepartmentValues_Parts_LinesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (baseDO.errorText == null) {
                            //show view
                            if (receiveablesByDepartmentValues_Parts_LinesDO.receiveablesByDepartmentValues_Parts_LinesBOs.size() > 0) {
                                for (ReceiveablesByDepartmentValues_Parts_LinesBO bo : receiveablesByDepartmentValues_Parts_LinesDO.receiveablesByDepartmentValues_Parts_LinesBOs) {
                                    ArrayList eachRow = new ArrayList();
                                    linesTableViewRowsCells_MenuList.add(eachRow);

                                    eachRow.add(bo.itemCode);
                                    eachRow.add(bo.itemQuantity);
                                    eachRow.add(bo.itemPrice);
                                    eachRow.add(bo.itemTax);
                                    eachRow.add(bo.itemECAmount);
                                    eachRow.add(bo.itemAmount);
                                    eachRow.add(bo.total);

                                }
                                // The widths 12+10+10+10+13+23+22 sum to 100 over seven cells.
                                TableView linesTableView_ = new TableView(getTheContext(), contentViewFrame2, new ArrayList<Integer>(Arrays.asList(12, 10, 10, 10, 13, 23, 22)), 0, textAlignmentsAllLeft_1Left_7Right, linesTableViewRowsTexts_MenuList_Parts, linesTableViewRowsCells_MenuList, null, TableViewColorType.TableViewColorType_2, false, 0, null, null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, null);
                                addView(linesTableView_);
                                linesTableView = linesTableView_;

                                tableView.showSelectionIndicatorForRow(rowIndex_InTable);
                            } else {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null, getResources().getString(R.string.text5), null);
                            }
                        }
                    }
                });
            }
        } else if (currentSelectedIndexOfDropDownOption == 2) {
            ReceiveablesByDepartmentValues_Rental_LinesDO receiveablesByDepartmentValues_Rental_LinesDO = new ReceiveablesByDepartmentValues_Rental_LinesDO();
            receiveablesByDepartmentValues_Rental_LinesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            receiveablesByDepartmentValues_Rental_LinesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            receiveablesByDepartmentValues_Rental_LinesDO.invoiceNo = eachBO.invoiceNo;
            receiveablesByDepartmentValues_Rental_LinesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object o) {
                    }
                });
                receiveablesByDepartmentValues_Rental_LinesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (baseDO.errorText == null) {
                            //show view
                            if (receiveablesByDepartmentValues_Rental_LinesDO.receiveablesByDepartmentValues_Rental_LinesBOs.size() > 0) {
                                ArrayList linesTableViewRowsCells = new ArrayList();
                                for (ReceiveablesByDepartmentValues_Rental_LinesBO bo : receiveablesByDepartmentValues_Rental_LinesDO.receiveablesByDepartmentValues_Rental_LinesBOs) {
                                    ArrayList eachRow = new ArrayList();
                                    linesTableViewRowsCells_MenuList.add(eachRow);

                                    eachRow.add(bo.unitNo);
                                    eachRow.add(bo.quantity);
                                    // Start and end dates are turned into text with a month name
                                    // before they go into the row.
                                    eachRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.rentalStartDate));
                                    eachRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.rentalEndDate));
                                    eachRow.add(bo.yourPrice);
                                    eachRow.add(bo.tax);
                                    eachRow.add(bo.amount);
                                    eachRow.add(bo.total);

                                    ArrayList<String> cellsDescription = new ArrayList<>(Arrays.asList(bo.unitDescription, null, null, null, null, null, null, null));
                                    linesTableViewRowsCells.add(cellsDescription);

                                }
                                // The widths 12+10+10+10+10+16+16+16 sum to 100 over eight cells.
                                TableView linesTableView_ = new TableView(getTheContext(), contentViewFrame2, new ArrayList<Integer>(Arrays.asList(12, 10, 10, 10, 10, 16, 16, 16)), 0, textAlignmentsAllLeft_1Left_1Right_2Left_4Right, linesTableViewRowsTexts_MenuList_Rental, linesTableViewRowsCells_MenuList, null, TableViewColorType.TableViewColorType_2, false, 0, null, null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, linesTableViewRowsCells);
                                addView(linesTableView_);
                                linesTableView = linesTableView_;

                                tableView.showSelectionIndicatorForRow(rowIndex_InTable);
                            } else {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null, getResources().getString(R.string.text5), null);
                            }
                        }
                    }
                });
            }
        } else if (currentSelectedIndexOfDropDownOption == 3) {
            ReceiveablesByDepartmentValues_Service_LinesDO receiveablesByDepartmentValues_Service_LinesDO = new ReceiveablesByDepartmentValues_Service_LinesDO();
            receiveablesByDepartmentValues_Service_LinesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
            receiveablesByDepartmentValues_Service_LinesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
            receiveablesByDepartmentValues_Service_LinesDO.invoiceNo = eachBO.invoiceNo;
            receiveablesByDepartmentValues_Service_LinesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
            {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object o) {
                    }
                });
                receiveablesByDepartmentValues_Service_LinesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (baseDO.errorText == null) {
                            //show view
                            if (receiveablesByDepartmentValues_Service_LinesDO.receiveablesByDepartmentValues_Service_LinesBOs.size() > 0) {
                                ArrayList linesTableViewRowsCells = new ArrayList();
                                for (ReceiveablesByDepartmentValues_Service_LinesBO bo : receiveablesByDepartmentValues_Service_LinesDO.receiveablesByDepartmentValues_Service_LinesBOs) {
                                    ArrayList eachRow = new ArrayList();
                                    linesTableViewRowsCells_MenuList.add(eachRow);

                                    eachRow.add(bo.segmentNo);
                                    eachRow.add(bo.modelCode);
                                    eachRow.add(bo.unitNo);
                                    eachRow.add(bo.serviceDescription);
                                    eachRow.add(bo.serviceLineType);
                                    eachRow.add(bo.tax);
                                    eachRow.add(bo.amount);
                                    eachRow.add(bo.total);

                                    // In service rows the unit description sits in the third slot,
                                    // next to the unit number cell, not in the first slot.
                                    ArrayList<String> cellsDescription = new ArrayList<>(Arrays.asList(null, null, bo.unitDescription, null, null, null, null, null));
                                    linesTableViewRowsCells.add(cellsDescription);

                                }
                                // The widths 10+15+10+15+10+13+13+14 sum to 100 over eight cells.
                                TableView linesTableView_ = new TableView(getTheContext(), contentViewFrame2, new ArrayList<Integer>(Arrays.asList(10, 15, 10, 15, 10, 13, 13, 14)), 0, textAlignmentsAllLeft_5Left_3Right, linesTableViewRowsTexts_MenuList_Service, linesTableViewRowsCells_MenuList, null, TableViewColorType.TableViewColorType_2, false, 0, null, null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, linesTableViewRowsCells);
                                addView(linesTableView_);
                                linesTableView = linesTableView_;

                                tableView.showSelectionIndicatorForRow(rowIndex_InTable);
                            } else {
                                UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text138), null, getResources().getString(R.string.text5), null);
                            }
                        }
                    }
                });
            }
        }

        //===================================================================================
    }
    /**
     * Lower table with the tapped invoice's lines. It is null when none is shown and is removed
     * whenever the upper table changes.
     */
    private TableView linesTableView;
    /**
     * Page change: stores the page and re-runs option selection with the override flag set, which
     * forces a new fetch for the same option.
     */
    @Override
    public void tableViewDelegate_PagingControl_PageNumberClicked(int treatThisAs_PageNumber) {
        // The page is boxed so that null can mean no page override in the fetch code.
        pageNumberToUse = new Integer(treatThisAs_PageNumber);
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }
    /**
     * Toggles the sort on the tapped column and re-fetches. Ascending becomes descending; NIL,
     * descending or any other text becomes ascending.
     */
    @Override
    public void tableViewDelegate_SortColumnTapped(String column, String sortDirection) {
        sortByToUse = column;
        sortDirectionToUse = (sortDirection.equals(AppConstants.SORTDIRECTION_NIL) || !sortDirection.equals(AppConstants.SORTDIRECTION_ASCENDING)) ? AppConstants.SORTDIRECTION_ASCENDING : AppConstants.SORTDIRECTION_DESCENDING;
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }
    private TableView tableView;
    /**
     * True when option selection is called for paging, sorting or filtering. That forces a fetch
     * even if a cached result exists and keeps the filter fields' values. Each fetch callback
     * clears it.
     */
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;
    /**
     * Override values for the next fetch: null means use the cached object's value or the default.
     * Each fetch callback clears all three.
     */
    private Integer pageNumberToUse;
    private String sortByToUse;
    private String sortDirectionToUse;
    /**
     * Builds the upper table for a drop-down option. A cached result is used when one exists and
     * no override is pending. Otherwise a new data object is stored in the cache slot first and
     * then fetched; a cancel empties that slot and returns to the last shown option.
     */
    @Override
    public void dropDownOptionsViewDelegate_OptionSelected(DropDownOptionsView dropDownOptionsView_, int theIndexItemAt) {

        // Reached after a cancelled load. The segment is re-checked with the listener detached, so
        // the control matches the restored option without rebuilding the drop-down.
        if (setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff) {
            setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff = false;

            segmentedControl.setOnCheckedChangeListener(null);
            segmentedControl.check(previousSelectedIndex_Of_SegmentedControl);
            segmentedControl.setOnCheckedChangeListener(this);
        }

        boolean agingAnalysisOptions_Or_ReceiveablesByDepartments = segmentedControl.getCheckedRadioButtonId() == 0;

        boolean SHOW_AS_POPOVER_INSTEAD_OF_INFLATE = segmentedControl.getCheckedRadioButtonId() == 1;

        //below, if view loaded, remove it and SET NIL
        removeView(tableView);
        // Every view belonging to the previous option is cleared before the new one is shown: the
        // table, the filter control, the lines table and the message.
        tableView = null;

        killOff_FiltersView();

        {
            // A plain option change drops the old filter fields, so the new fetch takes its filter
            // values from the cached object instead.
            if (is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering == false) {
                valueViews_In_FiltersDetailsView = null;
            }
        }
        //below, if view loaded, remove it and SET NIL
        removeView(linesTableView);
        linesTableView = null;

        removeView(errorLabel);
        errorLabel = null;

        // Example: a page tap on 3 gives 3, and with no page override this gives 1.
        int pageNumberToUse_OrFirst = pageNumberToUse != null ? pageNumberToUse : 1;

        // One alignment per column, 11 in all, shared by both modes.
        ArrayList textAlignmentsAllLeft_9 = new ArrayList(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right));
        ArrayList textAlignmentsAllLeft_5Left_3Right = new ArrayList(Arrays.asList(AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Left, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right, AppConstants.TextAlignment.TextAlignment_Right));
        // Filled inside applyIt, which may run much later inside a network callback. It is created
        // once per call, so it only ever holds this option's rows.
        ArrayList rowsTexts = new ArrayList();

        if (agingAnalysisOptions_Or_ReceiveablesByDepartments) {
            // The drop-down entries use indexes 0..n-1 of the options list, so theIndexItemAt
            // addresses both the option and its cache slot.
            AgingAnalysisOptionsBO agingAnalysisOptionsBO = agingAnalysisOptionsDO.agingAnalysisOptionsBOs.get(theIndexItemAt);
            AgingAnalysisOptionsValuesDO aaovdo_ = agingAnalysisOptionsValuesDOs.get(theIndexItemAt);
            AgingAnalysisOptionsValuesDO agingAnalysisOptionsValuesDO = aaovdo_ != null ? aaovdo_ : null;
            final AgingAnalysisOptionsValuesDO aaovdo = agingAnalysisOptionsValuesDO;
            // Turns a loaded object into either a table or an empty-result message. It is used
            // directly for a cache hit and from the fetch callback. Both paths record the shown
            // segment and option for cancel recovery.
            CallBackHelper applyIt = new CallBackHelper() {
                @Override
                public void callBack(Object object_) {
                    AgingAnalysisOptionsValuesDO aaovdo__ = (AgingAnalysisOptionsValuesDO) object_;
                    // When errorText is set, no table or message is added. The previous-selection
                    // fields are still updated below.
                    if (aaovdo__.errorText == null) {
                        if (aaovdo__.agingAnalysisOptionsValuesBOs.size() > 0) {
                            for (AgingAnalysisOptionsValuesBO bo : aaovdo__.agingAnalysisOptionsValuesBOs) {
                                ArrayList eachRow = new ArrayList();
                                rowsTexts.add(eachRow);

                                eachRow.add(bo.invoiceNo);
                                eachRow.add(bo.orderNo);
                                eachRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.invoiceDate));
                                eachRow.add(bo.agingDays);
                                eachRow.add(bo.department);
                                eachRow.add(bo.salesOffcie);
                                eachRow.add(bo.termsOfPayment);
                                eachRow.add(bo.tax);
                                eachRow.add(bo.amount);
                                eachRow.add(bo.total);
                                eachRow.add(bo.balance);
                            }
                            // Eleven widths summing to 100. The sort argument is [column key list,
                            // current key, current direction], and the total row count comes from
                            // the server's paging data.
                            tableView =  new TableView(getTheContext(), contentViewFrame1, new ArrayList<Integer>(Arrays.asList(10, 8, 11, 10, 10, 7, 10, 8, 8, 10, 8)), 0, textAlignmentsAllLeft_9, columnHeaders_For_AgingAnalysisOptionsValuesDO, rowsTexts, AgingAnalysis_ReceivablesByDepartment_PopUp_View.this, TableViewColorType.TableViewColorType_1, true, (int) aaovdo__.totalNoOfRows_WRT_Paging, new ArrayList(Arrays.asList(sortingControlsDetails_For_AgingAnalysisOptionsValuesDO, aaovdo__.sorting_SortBy, aaovdo__.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, null);
                            // The highlighted page comes from the object, so cached and freshly
                            // fetched results both show the page they hold.
                            tableView.setThisAs_SelectedPageNumber((int) aaovdo__.paging_PageStart);
                            addView(tableView);

                            showFiltersView();

                        } else {
                            // The message reads the text resource followed by the option's
                            // description, with "DAYS" replaced by its localised form. It is
                            // centred by onLayout.
                            errorLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text211) + " " + (agingAnalysisOptionsBO.theDescription.contains("DAYS") ? agingAnalysisOptionsBO.theDescription.replace("DAYS", AppConstants.getLocalisedString(getTheContext(), "DAYS")) : agingAnalysisOptionsBO.theDescription), 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                            errorLabel.setTextColor(Color.BLACK);
                            errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                            addView(errorLabel);
                            // Resets the cached empty result's page and sort to page 1 sorted by
                            // invoiceDate, descending. A later fetch that falls back to this
                            // object's settings uses those defaults.
                            aaovdo__.paging_PageStart = 1;
                            aaovdo__.sorting_SortBy = sortingControlsDetails_For_AgingAnalysisOptionsValuesDO.get(2);
                            aaovdo__.sorting_SortDirection = AppConstants.SORTDIRECTION_DESCENDING;

                            showFiltersView();
                        }
                    }

                    // Recorded only after a display succeeds or fails, never on cancel, so a
                    // cancel returns to the last option that finished loading.
                    previousSelectedIndex_Of_SegmentedControl = 0;
                    previousSelectedIndex_Of_DropDownOption = theIndexItemAt;
                }
            };
            // A cached hit shows right away with no request. Any pending paging, sorting or filter
            // override skips the cache.
            if (aaovdo != null && is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering == false) {
                applyIt.callBack(aaovdo);
            } else {
                // The new object goes into the cache slot before the request is sent, so the slot
                // is never left pointing at the old result while loading.
                final AgingAnalysisOptionsValuesDO agingAnalysisOptionsValuesDO_ = new AgingAnalysisOptionsValuesDO();
                agingAnalysisOptionsValuesDOs.set(theIndexItemAt, agingAnalysisOptionsValuesDO_);
                agingAnalysisOptionsValuesDO_.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                agingAnalysisOptionsValuesDO_.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                agingAnalysisOptionsValuesDO_.customerCode = customerBO.code;
                agingAnalysisOptionsValuesDO_.minValue = agingAnalysisOptionsBO.minValue;
                agingAnalysisOptionsValuesDO_.maxValue = agingAnalysisOptionsBO.maxValue;
                // The page is the override, or 1 when nothing is cached; otherwise the cached
                // object's page. Example: cached page 4 and no override gives 4.
                agingAnalysisOptionsValuesDO_.paging_PageStart = this.pageNumberToUse != null || aaovdo == null ? pageNumberToUse_OrFirst : aaovdo.paging_PageStart;
                agingAnalysisOptionsValuesDO_.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                // The sort key falls back from the override to the cached key to invoiceDate. The
                // direction falls back from the override to the cached direction to descending.
                agingAnalysisOptionsValuesDO_.sorting_SortBy = this.sortByToUse != null ? this.sortByToUse : aaovdo != null ? aaovdo.sorting_SortBy : sortingControlsDetails_For_AgingAnalysisOptionsValuesDO.get(2);
                agingAnalysisOptionsValuesDO_.sorting_SortDirection = this.sortDirectionToUse != null ? this.sortDirectionToUse : aaovdo != null ? aaovdo.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING;

                //filter fields
                int i=0;
                // One pass per filter field. With open or recently closed fields their text is
                // used; otherwise the values are copied from the cached object, if there is one.
                for (; i<filtersDetailsView_Fields_For_AgingAnalysisOptionsValuesDO.size();) {
                    if (valueViews_In_FiltersDetailsView != null) {
                        Object object = valueViews_In_FiltersDetailsView.get(i);
                        if (object instanceof EditText) {
                            agingAnalysisOptionsValuesDO_.setTheValue_For_FilteringValues(valueViews_In_FiltersDetailsView != null ? ((EditText)object).getText().toString() : aaovdo != null ? aaovdo.filteringValues.get(i) : null, i);
                        }
                    } else if (aaovdo != null) {
                        agingAnalysisOptionsValuesDO_.setTheValue_For_FilteringValues(aaovdo.filteringValues.get(i), i);
                    }
                    i++;
                }

                agingAnalysisOptionsValuesDO_.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                //manage loading indicator
                final AgingAnalysis_ReceivablesByDepartment_PopUp_View self = this;
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object object) {
                        // Cancel handler: stops the request, hides the indicator, empties this
                        // option's slot so it reloads next time, and goes back to the last shown
                        // option.
                        agingAnalysisOptionsValuesDO_.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        self.agingAnalysisOptionsValuesDOs.set(theIndexItemAt, null);
                        requestCancelled_MoveToPreviousStuff();
                    }
                });
                agingAnalysisOptionsValuesDO_.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        // The overrides and the flag are cleared before display, whether the
                        // request succeeded or not, so a later plain selection can use the cache
                        // again.
                        pageNumberToUse = null;
                        sortByToUse = null;
                        sortDirectionToUse = null;
                        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        applyIt.callBack(agingAnalysisOptionsValuesDO_);
                    }
                });
            }
        } else {
            ReceiveablesByDepartmentValuesDO receiveablesByDepartmentValuesDO = null;
            String department = null;
            // The drop-down index picks both the cached department object and the department text
            // sent with the request.
            if (theIndexItemAt == 0) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Equipment;
                department = "equipment";
            } else if (theIndexItemAt == 1) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Parts;
                department = "parts";
            } else if (theIndexItemAt == 2) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Rental;
                department = "rental";
            } else if (theIndexItemAt == 3) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Services;
                department = "service";
            }
            final ReceiveablesByDepartmentValuesDO receiveablesByDepartmentValuesDO_ = receiveablesByDepartmentValuesDO;
            // Same flow as the segment-0 display. Rows show the aging bucket in the fifth column,
            // and the empty message names the department label for this index.
            CallBackHelper applyIt = new CallBackHelper() {
                @Override
                public void callBack(Object object_) {
                    ReceiveablesByDepartmentValuesDO rbdvdo = (ReceiveablesByDepartmentValuesDO) object_;
                    if (rbdvdo.errorText == null) {
                        if (rbdvdo.agingAnalysisOptionsValuesBOs.size() > 0) {
                            for (AgingAnalysisOptionsValuesBO bo : rbdvdo.agingAnalysisOptionsValuesBOs) {
                                ArrayList eachRow = new ArrayList();
                                rowsTexts.add(eachRow);

                                eachRow.add(bo.invoiceNo);
                                eachRow.add(bo.orderNo);
                                eachRow.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.invoiceDate));
                                eachRow.add(bo.agingDays);
                                eachRow.add(bo.agingBucket);
                                eachRow.add(bo.salesOffcie);
                                eachRow.add(bo.termsOfPayment);
                                eachRow.add(bo.tax);
                                eachRow.add(bo.amount);
                                eachRow.add(bo.total);
                                eachRow.add(bo.balance);
                            }
                            tableView =  new TableView(getTheContext(), contentViewFrame1, new ArrayList<Integer>(Arrays.asList(10, 8, 11, 10, 10, 7, 10, 8, 8, 10, 8)), 0, textAlignmentsAllLeft_9, columnHeaders_For_ReceiveablesByDepartmentValuesDO, rowsTexts, AgingAnalysis_ReceivablesByDepartment_PopUp_View.this, TableViewColorType.TableViewColorType_1, true, (int) rbdvdo.totalNoOfRows_WRT_Paging, new ArrayList(Arrays.asList(sortingControlsDetails_For_ReceiveablesByDepartmentValuesDO, rbdvdo.sorting_SortBy, rbdvdo.sorting_SortDirection)), null, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME, null, null);
                            tableView.setThisAs_SelectedPageNumber((int) rbdvdo.paging_PageStart);
                            addView(tableView);

                            showFiltersView();

                        } else {
                            errorLabel = UIUtil.standardTextView(getTheContext(), ( getResources().getString(R.string.text192) + " " + getResources().getString(R.string.text193) + " " + receivablesByDepartmen_DropDownOptionsViewTextOptions.get(theIndexItemAt)), 0, 0, viewWidth() - AppConstants.PADDING_20, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
                            errorLabel.setTextColor(Color.BLACK);
                            errorLabel.setGravity(Gravity.CENTER_HORIZONTAL);
                            addView(errorLabel);
                            // Resets this empty department result to page 1 sorted by invoiceDate,
                            // descending, just as the aging branch does.
                            rbdvdo.paging_PageStart = 1;
                            rbdvdo.sorting_SortBy = sortingControlsDetails_For_AgingAnalysisOptionsValuesDO.get(2);
                            rbdvdo.sorting_SortDirection = AppConstants.SORTDIRECTION_DESCENDING;

                            showFiltersView();
                        }
                    }

                    previousSelectedIndex_Of_SegmentedControl = 1;
                    previousSelectedIndex_Of_DropDownOption = theIndexItemAt;
                }
            };
            if (receiveablesByDepartmentValuesDO_ != null && is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering == false) {
                applyIt.callBack(receiveablesByDepartmentValuesDO_);
            } else {
                // The new object is written into the matching department field before the request
                // is sent, replacing any older result.
                final ReceiveablesByDepartmentValuesDO receiveablesByDepartmentValuesDO_ToUse = new ReceiveablesByDepartmentValuesDO();
                if (theIndexItemAt == 0) {
                    receiveablesByDepartmentValuesDO_Equipment = receiveablesByDepartmentValuesDO_ToUse;
                } else if (theIndexItemAt == 1) {
                    receiveablesByDepartmentValuesDO_Parts = receiveablesByDepartmentValuesDO_ToUse;
                } else if (theIndexItemAt == 2) {
                    receiveablesByDepartmentValuesDO_Rental = receiveablesByDepartmentValuesDO_ToUse;
                } else if (theIndexItemAt == 3) {
                    receiveablesByDepartmentValuesDO_Services = receiveablesByDepartmentValuesDO_ToUse;
                }
                receiveablesByDepartmentValuesDO_ToUse.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                receiveablesByDepartmentValuesDO_ToUse.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                receiveablesByDepartmentValuesDO_ToUse.customerCode = customerBO.code;
                receiveablesByDepartmentValuesDO_ToUse.department = department;
                // The page, sort and filter fallbacks work the same way as in the aging branch,
                // but use the previous department object.
                receiveablesByDepartmentValuesDO_ToUse.paging_PageStart = this.pageNumberToUse != null || receiveablesByDepartmentValuesDO_ == null ? pageNumberToUse_OrFirst : receiveablesByDepartmentValuesDO_.paging_PageStart;
                receiveablesByDepartmentValuesDO_ToUse.paging_RowCount = AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME;
                receiveablesByDepartmentValuesDO_ToUse.sorting_SortBy = this.sortByToUse != null ? this.sortByToUse : receiveablesByDepartmentValuesDO_ != null ? receiveablesByDepartmentValuesDO_.sorting_SortBy : sortingControlsDetails_For_AgingAnalysisOptionsValuesDO.get(2);
                receiveablesByDepartmentValuesDO_ToUse.sorting_SortDirection = this.sortDirectionToUse != null ? this.sortDirectionToUse : receiveablesByDepartmentValuesDO_ != null ? receiveablesByDepartmentValuesDO_.sorting_SortDirection : AppConstants.SORTDIRECTION_DESCENDING;

                //filter fields
                int i=0;
                for (; i<filtersDetailsView_Fields_For_AgingAnalysisOptionsValuesDO.size();) {
                    if (valueViews_In_FiltersDetailsView != null) {
                        Object object = valueViews_In_FiltersDetailsView.get(i);
                        if (object instanceof EditText) {
                            receiveablesByDepartmentValuesDO_ToUse.setTheValue_For_FilteringValues(valueViews_In_FiltersDetailsView != null ? ((EditText)object).getText().toString() : receiveablesByDepartmentValuesDO_ != null ? receiveablesByDepartmentValuesDO_.filteringValues.get(i) : null, i);
                        }
                    } else if (receiveablesByDepartmentValuesDO_ != null) {
                        receiveablesByDepartmentValuesDO_ToUse.setTheValue_For_FilteringValues(receiveablesByDepartmentValuesDO_.filteringValues.get(i), i);
                    }
                    i++;
                }

                receiveablesByDepartmentValuesDO_ToUse.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                //manage loading indicator
                final AgingAnalysis_ReceivablesByDepartment_PopUp_View self = this;
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object object) {
                        // Cancel handler: stops the request, nulls this department's field so it
                        // reloads next time, and goes back to the last shown option.
                        receiveablesByDepartmentValuesDO_ToUse.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (theIndexItemAt == 0) {
                            self.receiveablesByDepartmentValuesDO_Equipment = null;
                        } else if (theIndexItemAt == 1) {
                            self.receiveablesByDepartmentValuesDO_Parts = null;
                        } else if (theIndexItemAt == 2) {
                            self.receiveablesByDepartmentValuesDO_Rental = null;
                        } else if (theIndexItemAt == 3) {
                            self.receiveablesByDepartmentValuesDO_Services = null;
                        }
                        requestCancelled_MoveToPreviousStuff();
                    }
                });
                receiveablesByDepartmentValuesDO_ToUse.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        // The overrides are cleared before display, whatever the outcome, so later
                        // plain selections can use the cached result.
                        pageNumberToUse = null;
                        sortByToUse = null;
                        sortDirectionToUse = null;
                        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;

                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        applyIt.callBack(receiveablesByDepartmentValuesDO_ToUse);
                    }
                });
            }
        }
    }
    /**
     * Fires only on user taps or on checks made while the listener is attached. The code detaches
     * it around its own checks.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        segmentedControlValueChanged();
    }

    /**
     * Fetches the aging summary and, only if that succeeds, the department summary. Once both
     * succeed it hands off to segmentedControlValueChanged, which continues the display.
     */
    private void fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO() {
        // A new object always replaces the current one, including any passed to the constructor.
        agingAnalysisDO = new AgingAnalysisDO();
        agingAnalysisDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        agingAnalysisDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        agingAnalysisDO.customerCode = customerBO.code;
        agingAnalysisDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        //manage loading indicator
        final AgingAnalysis_ReceivablesByDepartment_PopUp_View self = this;
        // Cancel handler: both summaries are nulled, so the next segment change starts this chain
        // again.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                agingAnalysisDO.cancelRequest();
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                agingAnalysisDO = null;
                self.receiveablesByDepartmentsDO = null;
            }
        });
        agingAnalysisDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                // On error the chain just stops. No message is shown and the summaries stay as
                // they are.
                if (baseDO.errorText == null) {
                    //then fetch the receivables by departments
                    receiveablesByDepartmentsDO = new ReceiveablesByDepartmentsDO();
                    receiveablesByDepartmentsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    receiveablesByDepartmentsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    receiveablesByDepartmentsDO.customerCode = customerBO.code;
                    receiveablesByDepartmentsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                    //manage loading indicator
                    final AgingAnalysis_ReceivablesByDepartment_PopUp_View self = AgingAnalysis_ReceivablesByDepartment_PopUp_View.this;
                    // The second request gets its own indicator, and its cancel handler also
                    // clears both summaries.
                    App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            receiveablesByDepartmentsDO.cancelRequest();
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                            agingAnalysisDO = null;
                            self.receiveablesByDepartmentsDO = null;
                        }
                    });
                    receiveablesByDepartmentsDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(BaseDO baseDO) {
                            App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                            // Re-entering segmentedControlValueChanged here works because both
                            // summaries are now non-null, so it takes the display branch instead
                            // of fetching again.
                            if (baseDO.errorText == null) {
                                //init agingAnalysisOptionsValuesDOs Arr & then simulate its selector
                                segmentedControlValueChanged();
                            }
                        }
                    });
                }
            }
        });
    }
    /**
     * Rebuilds the drop-down and pie chart for the current segment. The old ones are removed
     * first, so switching segments never stacks them.
     */
    private void prepareDropDownOptionsView() {
        removeView(dropDownOptionsView);
        dropDownOptionsView = null;
        removeView(drawPieChartView);
        drawPieChartView = null;

        // Segment 0 lists one drop-down entry per fetched aging option, where index i means option
        // i and cache slot i.
        if (segmentedControl.getCheckedRadioButtonId() == 0) {
            ArrayList<Integer> indexItemAt_Options = new ArrayList<>();
            ArrayList<String> textItemAt_Options = new ArrayList<>();
            for (int i=0; i<agingAnalysisOptionsDO.agingAnalysisOptionsBOs.size(); i++) {
                AgingAnalysisOptionsBO bo = agingAnalysisOptionsDO.agingAnalysisOptionsBOs.get(i);
                indexItemAt_Options.add(i);
                // "DAYS" in an option description is swapped for its localised text. Descriptions
                // without it are used unchanged.
                textItemAt_Options.add(bo.theDescription.contains("DAYS") ? bo.theDescription.replace("DAYS", AppConstants.getLocalisedString(getTheContext(), "DAYS")) : bo.theDescription);
            }
            dropDownOptionsView = new DropDownOptionsView(getTheContext(), dropDownOptionsViewFrame, this, indexItemAt_Options, textItemAt_Options, DropDownOptionsViewType.DropDownOptionsViewType_1, entryRelativeLayout);
            addView(dropDownOptionsView);
            // The first option is selected right after the options are installed.
            dropDownOptionsView.makeTheFirstOptionAsSelected();

            //draw pie chart
            if (agingAnalysisDO != null) {
                // The pie chart is a square just below the lower table, sized to the height that
                // remains. Example: height 600, close button at 550, frame2 ending at 500, 5dp =
                // 5px gives y 505 and a 90-pixel square.
                int dumY = contentViewFrame2.top + contentViewFrame2.height() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
                int drawPieChartView_dimension = viewHeight() - dumY - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
                // Slices for segment 0 come from the aging summary's days and values.
                drawPieChartView = new DrawPieChartView(getTheContext(), new Rect(0, dumY, drawPieChartView_dimension, dumY + drawPieChartView_dimension), agingAnalysisDO.days, agingAnalysisDO.values, App_UI_Helper.chartColors(), null);
                // The chart is added without its currency label.
                drawPieChartView.removeAllFiguresInCurrencyLabel();
                addView(drawPieChartView);
            }

        } else {
            ArrayList<Integer> indexItemAt_Options = new ArrayList<>();
            ArrayList<String> textItemAt_Options = new ArrayList<>();
            // Segment 1 always has the same four department entries, so no options fetch is
            // needed.
            for (int i=0; i<receivablesByDepartmen_DropDownOptionsViewTextOptions.size(); i++) {
                String eachDepartment_Capitalised = receivablesByDepartmen_DropDownOptionsViewTextOptions.get(i);
                indexItemAt_Options.add(i);
                textItemAt_Options.add(eachDepartment_Capitalised);
            }
            dropDownOptionsView = new DropDownOptionsView(getTheContext(), dropDownOptionsViewFrame, this, indexItemAt_Options, textItemAt_Options, DropDownOptionsViewType.DropDownOptionsViewType_1, entryRelativeLayout);
            addView(dropDownOptionsView);
            dropDownOptionsView.makeTheFirstOptionAsSelected();

            //draw pie chart
            if (receiveablesByDepartmentsDO != null) {
                int dumY = contentViewFrame2.top + contentViewFrame2.height() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
                int drawPieChartView_dimension = viewHeight() - dumY - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
                // Slices for segment 1 come from the department summary's types and values.
                drawPieChartView = new DrawPieChartView(getTheContext(), new Rect(0, dumY, drawPieChartView_dimension, dumY + drawPieChartView_dimension), receiveablesByDepartmentsDO.types, receiveablesByDepartmentsDO.values, App_UI_Helper.chartColors(), null);
                drawPieChartView.removeAllFiguresInCurrencyLabel();
                addView(drawPieChartView);
            }
        }
    }
    /**
     * Undoes the screen side of a cancelled option load. If no option has ever finished showing,
     * nothing is done.
     */
    private void requestCancelled_MoveToPreviousStuff() {
        if (previousSelectedIndex_Of_SegmentedControl == AppConstants.INVALID_INDEX || previousSelectedIndex_Of_DropDownOption == AppConstants.INVALID_INDEX) {
            //Want to restore to old stuff but there aint no old stuff.
        } else {
            // Tells the next option-selected call that it is a restore, so it re-syncs the
            // segmented control again.
            setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff = true;

            // The listener is detached so that checking the old segment does not call
            // segmentedControlValueChanged and rebuild the drop-down.
            segmentedControl.setOnCheckedChangeListener(null);
            segmentedControl.check(previousSelectedIndex_Of_SegmentedControl);
            segmentedControl.setOnCheckedChangeListener(this);
            // Cleared so the restored option is shown from its cache slot and not fetched again.
            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;
            // The previous option is reselected on the current drop-down.
            dropDownOptionsView.makeOptionAtIndexAsSelected(previousSelectedIndex_Of_DropDownOption);
        }
    }

    /**
     * Handles a segment switch and the end of the first fetch chain. It refetches the summaries if
     * either is missing; otherwise it swaps the title and rebuilds the drop-down, fetching the
     * aging options first only if they are not cached.
     */
    private void segmentedControlValueChanged() {
        // Fetches the aging options. On success it creates one empty cache slot per option, then
        // builds the drop-down, so the slot indexes match the entries.
        CallBackHelper init = new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                agingAnalysisOptionsDO = new AgingAnalysisOptionsDO();
                agingAnalysisOptionsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                agingAnalysisOptionsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                agingAnalysisOptionsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                //manage loading indicator
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(Object object) {
                        // Cancel handler: the options object is nulled so the next switch to
                        // segment 0 fetches it again.
                        agingAnalysisOptionsDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        agingAnalysisOptionsDO = null;
                    }
                });
                agingAnalysisOptionsDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(BaseDO baseDO) {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (baseDO.errorText == null) {
                            // A fresh slot list is created, which drops any cached option results
                            // from an earlier options object.
                            agingAnalysisOptionsValuesDOs = new ArrayList<>();
                            for (int i=0; i<agingAnalysisOptionsDO.agingAnalysisOptionsBOs.size(); i++) {
                                agingAnalysisOptionsValuesDOs.add(null);
                            }

                            prepareDropDownOptionsView();
                        }
                    }
                });
            }
        };

        // Either summary can be null after a cancel, and the pie chart of either segment needs its
        // summary.
        if (agingAnalysisDO == null || receiveablesByDepartmentsDO == null) {
            fetchAgingAnalysisDO_And_ReceiveablesByDepartmentsDO();
        } else {
            // The title label is rebuilt instead of having its text changed, and onLayout centres
            // the new one by its measured width.
            removeView(topLabel);
            topLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(segmentedControl.getCheckedRadioButtonId() == 0 ? R.string.text101 :  R.string.text102), 0, 0, 0, 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
            topLabel.setTextColor(Color.BLACK);
            addView(topLabel);

            if (segmentedControl.getCheckedRadioButtonId() == 0) {
                // A cached options object lets segment 0 come back without a request.
                if (agingAnalysisOptionsDO != null) {
                    prepareDropDownOptionsView();
                } else {
                    init.callBack(null);
                }
            } else {
                prepareDropDownOptionsView();
            }
        }
    }

    /**
     * Adds a filter control at a 1×1 placeholder frame. onLayout moves it to its real spot beside
     * the table, and a tap opens the filter panel.
     */
    private void showFiltersView() {
        boolean agingAnalysisOptions_Or_ReceiveablesByDepartments = segmentedControl.getCheckedRadioButtonId() == 0;
        boolean agingAnalysisOptions_Or_ReceiveablesByDepartments_FordepartmentIndex = segmentedControl.getCheckedRadioButtonId() != 0;

        // Replaced on each table display. killOff_FiltersView removes the old one first.
        filtersView = new FiltersView(getTheContext(), new Rect(0, 0, 1, 1));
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
     * Opens the filter panel in a dimming overlay on the grandparent EntryRelativeLayout. Each
     * field is pre-filled from the current option's cached filter values.
     */
    private void filtersViewTapped() {
        boolean agingAnalysisOptions_Or_ReceiveablesByDepartments = segmentedControl.getCheckedRadioButtonId() == 0;
        boolean agingAnalysisOptions_Or_ReceiveablesByDepartments_FordepartmentIndex = segmentedControl.getCheckedRadioButtonId() != 0;

        // Depends on this view's parent's parent being an EntryRelativeLayout; if it is not, the
        // cast throws ClassCastException.
        EntryRelativeLayout entryRelativeLayout__ = (EntryRelativeLayout) getParent().getParent();

        // The overlay covers the whole entry layout, and a tap on it closes the panel without
        // fetching.
        transparentBGView  = new BaseRelativeLayout(getTheContext(), entryRelativeLayout__.frame);
        // Black at alpha 150 out of 255, so the screen behind stays partly visible.
        transparentBGView.setBackgroundColor(Color.argb(150, 0, 0, 0));
        transparentBGView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transparentBGViewTapped();
            }
        });
        entryRelativeLayout__.addView(transparentBGView);

        filtersDetailsView_ScrollView = new AppScrollView(getTheContext());
        // The panel is right-aligned with a 10dp margin inside the entry layout. Its Y is this
        // view's Y plus the filter control's bottom edge.
        filtersDetailsView_ScrollView.setX(entryRelativeLayout__.viewWidth() - POPOVERWIDTH - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        filtersDetailsView_ScrollView.setY(getY() + (filtersView.getY() + filtersView.getHeight()));
        filtersDetailsView_ScrollView.setLayoutParams(new ViewGroup.LayoutParams(POPOVERWIDTH, App_UI_Helper.dpToPixels(getTheContext(), 200)));

        // The content starts at the scroll view's 200dp height. onLayout then resizes it to the
        // stacked rows.
        filtersDetailsView_ScrollViewsContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, filtersDetailsView_ScrollView.getLayoutParams().width, filtersDetailsView_ScrollView.getLayoutParams().height));
        App_UI_Helper.applyCorner(filtersDetailsView_ScrollViewsContentView, 16, Color.WHITE);
        filtersDetailsView_ScrollViewsContentView.setBackgroundColor(Color.WHITE);
        filtersDetailsView_ScrollView.addView(filtersDetailsView_ScrollViewsContentView);
        App_UI_Helper.applyCorner(filtersDetailsView_ScrollView, 16, Color.WHITE);

        // The cached object for the current option or department supplies the starting value of
        // each field. It must already be loaded, because the filter control is added only after a
        // display.
        int currentSelectedIndexOfDropDownOption = dropDownOptionsView.currentSelectedIndex();
        ArrayList<String> theValues;
        ArrayList<String> theValuesArr;
        if (agingAnalysisOptions_Or_ReceiveablesByDepartments) {
            AgingAnalysisOptionsValuesDO aaovdo = agingAnalysisOptionsValuesDOs.get(currentSelectedIndexOfDropDownOption);
            theValuesArr = filtersDetailsView_Fields_For_AgingAnalysisOptionsValuesDO;
            // filteringValues is read at each field index, so it must have at least as many
            // entries as there are field labels.
            theValues = aaovdo.filteringValues;
        } else {
            ReceiveablesByDepartmentValuesDO receiveablesByDepartmentValuesDO = null;
            if (currentSelectedIndexOfDropDownOption == 0) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Equipment;
            } else if (currentSelectedIndexOfDropDownOption == 1) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Parts;
            } else if (currentSelectedIndexOfDropDownOption == 2) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Rental;
            } else if (currentSelectedIndexOfDropDownOption == 3) {
                receiveablesByDepartmentValuesDO = receiveablesByDepartmentValuesDO_Services;
            }
            theValuesArr = filtersDetailsView_Fields_For_ReceiveablesByDepartmentValuesDO;
            theValues = receiveablesByDepartmentValuesDO.filteringValues;
        }

        // Both lists are rebuilt on each opening. The value list keeps only the EditTexts so they
        // can be read by index in the fetch code.
        valueViews_In_FiltersDetailsView = new ArrayList();
        views_In_FiltersDetailsView = new ArrayList<>();
        // Appends label, field and divider for each field, then a Done button after the last one.
        // That is the order onLayout's stacking loop expects.
        for (int i=0; i<theValuesArr.size(); i++) {

            String eachValueArr = theValuesArr.get(i);
            String eachValue = theValues.get(i);

            TextView eachSubject = UIUtil.standardTextView(getTheContext(), eachValueArr, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
            eachSubject.setTextColor(Color.BLACK);
            filtersDetailsView_ScrollViewsContentView.addView(eachSubject);
            views_In_FiltersDetailsView.add(eachSubject);

            // Each field is 150dp wide and right-aligned, leaving 5dp before the panel's right
            // edge.
            EditText eachSubjectField = UIUtil.standardEditText(getTheContext(), null, (filtersDetailsView_ScrollViewsContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150)), 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_150));
            eachSubjectField.setTextSize(12);
            // The getDrawable overload that takes a theme exists only from Lollipop on, so older
            // versions use the one-argument form.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                eachSubjectField.setBackground(getResources().getDrawable(R.drawable.edittextstyle, getTheContext().getTheme()));
            } else {
                eachSubjectField.setBackground(getResources().getDrawable(R.drawable.edittextstyle));
            }
            // The keyboard's search action applies the filters, the same as the Done button.
            eachSubjectField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            eachSubjectField.setInputType(InputType.TYPE_CLASS_TEXT);
            eachSubjectField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH){ //search key pressed
                        filtersDetailsView_OkButtonClicked();
                        return true;
                    }
                    return false;
                }
            });
            // The field must be an ExtendedEditText for this delegate to be set; otherwise the
            // cast throws ClassCastException.
            final ExtendedEditText extendedEditText = ((ExtendedEditText)eachSubjectField);
            extendedEditText.setExtendedEditTextDelegate(this);
            filtersDetailsView_ScrollViewsContentView.addView(eachSubjectField);
            valueViews_In_FiltersDetailsView.add(eachSubjectField);
            views_In_FiltersDetailsView.add(eachSubjectField);
            // A null cached value leaves the field empty.
            if (eachValue != null && eachValue instanceof String) {
                eachSubjectField.setText((String)eachValue);
            }

            BaseRelativeLayout eachLine = App_UI_Helper.makeLine(getTheContext(), false, filtersDetailsView_ScrollViewsContentView.viewWidth(), 1);
            filtersDetailsView_ScrollViewsContentView.addView(eachLine);
            views_In_FiltersDetailsView.add(eachLine);

            // The Done button spans the panel width minus 10dp on each side and sits after the
            // last divider.
            if (i == (theValuesArr.size() - 1)) {
                int buttonPadding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
                Button doneButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text5), buttonPadding, 0, filtersDetailsView_ScrollViewsContentView.viewWidth() - buttonPadding*2, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filtersDetailsView_OkButtonClicked();
                    }
                });
                filtersDetailsView_ScrollViewsContentView.addView(doneButton);
                views_In_FiltersDetailsView.add(doneButton);
            }
        }

        // The scroll view is added to the overlay, so removing the overlay removes the panel with
        // it.
        transparentBGView.addView(filtersDetailsView_ScrollView);
        entryRelativeLayout__.oneOfTheTextInputFieldsOfSomeScreenShown_JustReduceHeight_SoToAvoidParentScroll = true;
        // Focus and the keyboard go to the first field. This expects at least one filter field.
        EditText eText = (EditText) valueViews_In_FiltersDetailsView.get(0);
        eText.requestFocus();
        App_UI_Helper.showKeyboard((Activity) getTheContext(), eText);
    }
    /**
     * Closes the filter panel: hides the keyboard and removes the overlay. The typed values stay
     * readable through valueViews_In_FiltersDetailsView.
     */
    private void transparentBGViewTapped() {
        EntryRelativeLayout entryRelativeLayout__ = (EntryRelativeLayout) getParent().getParent();

        App_UI_Helper.dismissKeyboard((Activity) getTheContext());
        // Nulling the overlay reference makes onLayout skip the panel-stacking block.
        entryRelativeLayout__.removeView(transparentBGView);
        transparentBGView = null;

    }

    /**
     * Applies the filters: the panel is closed first, then the current option is fetched again
     * from page 1 with the field values.
     */
    private void filtersDetailsView_OkButtonClicked() {
        transparentBGViewTapped();

        // A changed filter changes the result set, so paging restarts at page 1.
        pageNumberToUse = new Integer(1);
        // The flag keeps the filter fields for the fetch code and bypasses the cached result.
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }
    /**
     * Closes the modal this pop-up is shown in through the app helper.
     */
    private void closeButtonClicked() {
        App_UI_Helper.dismissModalView(null, getTheContext());
    }
    @Override
    public void extendedEditTextDelegate_BackPressed() { }
    @Override
    public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() { return false; }
}
