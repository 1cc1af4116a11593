package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment.TextAlignment_Left;
import static com.raldato.esalesandroidapp.UI.Constants.AppConstants.TextAlignment.TextAlignment_Right;
import static java.util.Arrays.asList;

import android.content.res.Resources;
import android.graphics.Rect;
import android.widget.Button;
import android.widget.RadioGroup;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesEquipmentBO;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesRentalBO;
import com.raldato.esalesandroidapp.BusinessObjects.OpenSalesServiceBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesEquipmentLinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesPartsLinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesRentalLinesBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceBO;
import com.raldato.esalesandroidapp.BusinessObjects.QuotesServiceLinesBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.OrderHistory_Service_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.PendingSales_Service_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.Quotes_Service_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_EquipmentDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Equipment_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_PartsDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Parts_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_RentalDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Rental_LinesDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_ServiceDO;
import com.raldato.esalesandroidapp.DataObjects.RecentSales_Service_LinesDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;
import java.util.ArrayList;

/**
 * Transaction history screen for a customer. A drop-down picks quotes, recent sales, pending sales
 * or order history, and a segmented control picks equipment, parts, rental or service. Tapping a
 * row of that table requests the row's lines from the server and shows them in a second table
 * below it.
 */
public class TransactionHistoryView extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate
		,RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate, TableViewDelegate
{
	/**
	 * Holds both the tapped table and the lines table placed below it. The lines table's bottom
	 * edge is taken from this view's height.
	 */
	private BaseRelativeLayout contentView;
	
	// Miscellaneous button
	private Button miscellaneousLinesButton;
	/**
	 * When true, a row tap keeps the current lines table and button in place. It builds a table of
	 * only the miscellaneous lines, hands it to showMiscellaneousLinesView, and frames it over
	 * nearly the whole view instead of below the tapped table.
	 */
	private boolean miscellaneousLinesButtonClickedOn;

	// Segmented control
	private SegmentedGroup segmentedControl;
	
	// Drop down option
	private AppConstants.DropDownOption_For_TransactionHistoryView selectedIndex_Of_DropDownOption_For_TransactionHistoryView;
	
	// Table view which is to be added within contentView
	private TableView tableView_WhenToBeAddedWithinContentView;

	/**
	 * Each of these four lists is read by segment id: index 0 holds the equipment object, 1 parts,
	 * 2 rental and 3 service. The casts in tableViewDelegate_RowTapped throw ClassCastException if
	 * that order changes.
	 */
	private ArrayList quotesDOs;
	/**
	 * Indexed by segment id, like quotesDOs.
	 */
	private ArrayList recentSalesDOs;
	/**
	 * Indexed by segment id, like quotesDOs.
	 */
	private ArrayList pendingSalesDOs;
	/**
	 * Indexed by segment id, like quotesDOs.
	 */
	private ArrayList orderHistoryDOs;

	/**
	 * Handles a tap on a row of the transaction table. The tapped record is found from the
	 * selected drop-down option and the checked segment. For quotes, recent sales and pending
	 * sales, a request goes out only when no lines object is stored for that row; order history
	 * always sends one. The lines table is built and added only inside the server callback, so
	 * nothing new appears until the reply arrives. An option or segment id that matches no branch
	 * leaves the view cleared and sends nothing.
	 */
	@Override
	public void tableViewDelegate_RowTapped(TableView tableView,int rowIndex)
	{
		// Clear the previously shown lines table and miscellaneous lines button
		if(!miscellaneousLinesButtonClickedOn)
		{
			// The highlight is cleared first and set again only after a lines table is shown, so
			// an error or an empty reply leaves no row marked.
			tableView.removeSelectionIndicatorFromAllRows();
			// The previous lines table lives in contentView while the button lives directly in
			// this view, so each is removed from its own parent.
			contentView.removeView(tableView_WhenToBeAddedWithinContentView);
			// A null field means no lines table is shown. In miscellaneous mode this whole block
			// is skipped and the field keeps the table already on screen.
			tableView_WhenToBeAddedWithinContentView = null;
			// The button is recreated by showMiscellaneousLinesButton only when a later reply has
			// miscellaneous lines.
			removeView(miscellaneousLinesButton);
			miscellaneousLinesButton = null;
		}
		
		// The checked id is used directly as the segment index 0 to 3 below, so the segmented
		// control's buttons must carry those ids. Any other id matches no branch and nothing is
		// requested.
		int checkedRadioButtonId = segmentedControl.getCheckedRadioButtonId();
		
		// Frame of the lines table when it is shown below the tapped table within contentView
		int top = tableView.frame.top+tableView.viewHeight()+App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30);
		int right = tableView.frame.right;
		// Leaves a 20dp gap at the bottom of contentView. For example, if 20dp converts to 40px
		// and contentView is 1200px high, the bottom edge is 1160.
		int bottom = contentView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 20);
		// The lines table shares the tapped table's left and right edges and starts below it after
		// a PADDING_30 gap. For example, a tapped table at top 100 and 400px high, with the gap
		// converting to 60px, gives a top of 560. Both frames are final because the server
		// callbacks read them later.
		final Rect tableViewFrame_WhenToBeAddedWithinContentView = new Rect(tableView.frame.left,top, right, bottom);
		
		// Frame of the lines table when the lines have miscellaneous lines: the whole view while the miscellaneous lines button
		// is clicked on, otherwise the frame above made shorter to leave room for the button
		final Rect tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton = miscellaneousLinesButtonClickedOn
				? new Rect(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
						, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
						, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
						, viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70))
				: new Rect(tableViewFrame_WhenToBeAddedWithinContentView.left
						, tableViewFrame_WhenToBeAddedWithinContentView.top
						, tableViewFrame_WhenToBeAddedWithinContentView.right
						, tableViewFrame_WhenToBeAddedWithinContentView.height() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40));

		// Seven alignments for equipment lines: Model, Make, Stock# and Serial# left, then Tax,
		// Amount and Total right. The count must match the seven widths, seven headers and seven
		// cells per row.
		final ArrayList<AppConstants.TextAlignment> textAlignments_4Left_3Right = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right));

		// Six alignments shared by the miscellaneous equipment and rental tables: three text
		// columns left, then Tax, Amount and Total right.
		final ArrayList<AppConstants.TextAlignment> textAlignments_3Left_3Right = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Right
				,TextAlignment_Right,TextAlignment_Right));

		// Seven alignments for parts lines: Part# left, Quantity right, Unit left, Tax, Amount and
		// Total right, and Status left.
		final ArrayList<AppConstants.TextAlignment> textAlignments_Left_Right_Left_3Right_Left = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Right,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		// Ten alignments for rental lines: Model through Planned delivery date left, then
		// Insurance, Tax, Amount, Total and Status right.
		final ArrayList<AppConstants.TextAlignment> textAlignments_5Left_5Right = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right));

		ArrayList<AppConstants.TextAlignment> textAlignments_5Left_4Right_Left = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		ArrayList<AppConstants.TextAlignment> textAlignments_4Left_5Right_Left = new  ArrayList<>(asList(TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		// Used for every service lines table, with Segment# right-aligned first.
		final ArrayList<AppConstants.TextAlignment> textAlignments_Right_10Left_3Right_Left = new  ArrayList<>(asList(TextAlignment_Right,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left,TextAlignment_Left
				,TextAlignment_Left,TextAlignment_Right,TextAlignment_Right,TextAlignment_Right,TextAlignment_Left));

		// Header texts are read from string resources, so they follow the app's resource
		// configuration.
		final Resources r = getResources();

		// Seven headers for equipment lines across all four options, one for each of the seven
		// cells in a row.
		final ArrayList<String> headerTexts5 = new ArrayList<>(asList(r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text120)
				,r.getString(R.string.text124),r.getString(R.string.text147),r.getString(R.string.text141),r.getString(R.string.text148)));

		// Six headers for miscellaneous equipment lines, one for each cell of a miscellaneous row.
		final ArrayList<String> headerTexts55 = new ArrayList<>(asList(r.getString(R.string.text339),r.getString(R.string.text340),
				r.getString(R.string.text123),r.getString(R.string.text147),r.getString(R.string.text141),r.getString(R.string.text148)));

		// Seven headers for parts lines under pending sales and order history.
		final ArrayList<String> headerTexts6 = new ArrayList<>(asList(r.getString(R.string.text180),r.getString(R.string.text181),
				r.getString(R.string.text292),r.getString(R.string.text147) , r.getString(R.string.text141), r.getString(R.string.text148), r.getString(R.string.text91)));

		ArrayList<String> headerTexts7 = new ArrayList<>(asList(r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text120)
				,r.getString(R.string.text124),r.getString(R.string.text201),r.getString(R.string.text169),r.getString(R.string.text147),
				r.getString(R.string.text141),r.getString(R.string.text148),r.getString(R.string.text91)));

		// Fourteen headers for service lines under recent sales, pending sales and order history,
		// one for each service cell.
		final ArrayList<String> headerTexts8 = new ArrayList<>(asList(r.getString(R.string.text366),r.getString(R.string.text183),r.getString(R.string.text50),
				r.getString(R.string.text185),r.getString(R.string.text184),r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text182),
				r.getString(R.string.text124),r.getString(R.string.text120),r.getString(R.string.text147),r.getString(R.string.text141),r.getString(R.string.text148),r.getString(R.string.text91)));

		// Seven headers for parts lines under quotes and recent sales.
		final ArrayList<String> headerTexts9 = new ArrayList<>(asList(r.getString(R.string.text180),r.getString(R.string.text181),
				r.getString(R.string.text292),r.getString(R.string.text147), r.getString(R.string.text141), r.getString(R.string.text148), r.getString(R.string.text91)));

		// Ten headers for rental lines outside miscellaneous mode.
		final ArrayList<String> headerTexts10 = new ArrayList<>(asList(r.getString(R.string.text122),r.getString(R.string.text344),r.getString(R.string.text120)
				,r.getString(R.string.text124),r.getString(R.string.text201),r.getString(R.string.text169),r.getString(R.string.text147),
				r.getString(R.string.text141),r.getString(R.string.text148),r.getString(R.string.text91)));

		ArrayList<String> headerTexts100 = new ArrayList<>(asList(r.getString(R.string.text339),r.getString(R.string.text341),
				r.getString(R.string.text123),r.getString(R.string.text147), r.getString(R.string.text141), r.getString(R.string.text148)));

		// Six headers for miscellaneous rental lines.
		final ArrayList<String> headerTexts101 = new ArrayList<>(asList(r.getString(R.string.text409),r.getString(R.string.text341),
				r.getString(R.string.text123),r.getString(R.string.text147), r.getString(R.string.text141), r.getString(R.string.text148)));

		// Fourteen headers for service lines under quotes.
		final ArrayList<String> headerTexts11 = new ArrayList<>(asList(r.getString(R.string.text366),r.getString(R.string.text183),r.getString(R.string.text50),
				r.getString(R.string.text185),r.getString(R.string.text184),r.getString(R.string.text122),
				r.getString(R.string.text344),r.getString(R.string.text182),r.getString(R.string.text124),
				r.getString(R.string.text120),r.getString(R.string.text147),r.getString(R.string.text141),
				r.getString(R.string.text148),r.getString(R.string.text91)));

		// A new list is made on every tap and filled inside that tap's server callback, so rows
		// from an earlier tap never carry into this table.
		final ArrayList rowTextsArrays = new ArrayList<>();

		// Quotes are looked up by quote number. The three sales options are looked up by order
		// number, or by contract number for rental.
		if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_Quotes)
		{
			// Segment 0: equipment quotes.
			if(checkedRadioButtonId==0)
			{
				// The tapped row index selects both the header record and the stored lines entry,
				// so both lists must stay in the order of the table rows.
				final Quotes_EquipmentDO qedo = (Quotes_EquipmentDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesEquipmentBO quotesEquipmentBO = qedo.quotesEquipmentBOs.get(rowIndex);
				
				final Quotes_Equipment_LinesDO quotes_Equipment_LinesDO = (Quotes_Equipment_LinesDO)qedo.quotes_Equipment_LinesDOs.get(rowIndex);
				// Only an empty slot starts a request. A non-null entry leads to no request and no
				// new table in this method.
				if(quotes_Equipment_LinesDO == null)
				{
					// A new request object for each tap. It is final so the cancel and reply
					// callbacks can reach it.
					final Quotes_Equipment_LinesDO qeldo = new Quotes_Equipment_LinesDO();
					// Every request carries the signed-in user's access token, user id and company
					// list from the shared login object.
					qeldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qeldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qeldo.quoteNo = quotesEquipmentBO.quoteNo;
					qeldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							// Cancel handler for the loading indicator: it cancels this request
							// first, then removes the indicator.
							qeldo.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qeldo.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						// Runs when the reply arrives. The indicator is removed before anything
						// else, on success and on error alike.
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							// A null errorText marks success. On error nothing is drawn here, and
							// the selection and lines table removed earlier stay removed.
							if(qeldo.errorText==null)
							{
								// An empty list of lines shows an alert with the quote number
								// instead of a table.
								if(qeldo.quotesEquipmentLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Read once before the loop. It decides whether the shorter
									// frame is used and whether the miscellaneous lines button is
									// shown, whichever subset of lines the loop lists.
									boolean miscellaneousLines = qeldo.isMiscellaneousLines();
									
									// Process the data
									for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? qeldo.miscellaneousLines() : qeldo.notMiscellaneousLines())
									{
										// The row goes into the shared list first and is filled
										// afterwards. The table is only built once the loop has
										// finished.
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Miscellaneous rows have no Model, Make, Stock# or
										// Serial# cells, so they hold six cells instead of seven.
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.lineType); // Line Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// Sub-row under each line. The unit description sits
											// in the third position, below Stock#, and the other
											// six positions are null. Its seven entries match the
											// column count. Miscellaneous rows add no sub-row, so
											// modelArrays stays empty in that mode.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
										
										// Appended in both modes, so Tax, Amount and Total are
										// always the last three cells.
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										// Six widths for the six miscellaneous columns, adding up
										// to 100 (15+30+30+5+10+10).
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										// Seven widths for the seven equipment columns, adding up
										// to 100 (15+8+10+10+21+19+17).
										columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right:textAlignments_4Left_3Right
											, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// In miscellaneous mode the table goes to
									// showMiscellaneousLinesView instead of contentView. The field
									// and the row highlight are left as they were.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										// Stored so the next normal row tap can remove it.
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										// The button is shown only when the reply contains
										// miscellaneous lines.
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										// The tapped row is marked only once its lines are on
										// screen.
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									// The empty-lines message, followed by a space and the quote
									// number.
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesEquipmentBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1: parts quotes. The header record comes from quotesEquipmentBOs, and
				// only its quoteNo is used.
				final Quotes_PartsDO qpdo = (Quotes_PartsDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesEquipmentBO quotesEquipmentBO = qpdo.quotesEquipmentBOs.get(rowIndex);
				
				final Quotes_Parts_LinesDO qpldo = (Quotes_Parts_LinesDO)qpdo.quotes_Parts_LinesDOs.get(rowIndex);
				// As for equipment quotes, only a null entry for the row starts a request.
				if(qpldo == null)
				{
					final Quotes_Parts_LinesDO qpldo11 = new Quotes_Parts_LinesDO();
					qpldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qpldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qpldo11.quoteNo = quotesEquipmentBO.quoteNo;
					qpldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							qpldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qpldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(qpldo11.errorText==null)
							{
								// Parts lines have no miscellaneous split. Every line is listed,
								// and the frame below the tapped table is always used.
								if(qpldo11.quotesPartsLinesBOs.size()>0)
								{
									// Process the data
									for(QuotesPartsLinesBO bo : qpldo11.quotesPartsLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Part numbers are trimmed of surrounding whitespace. A
										// null part number fails the instanceof test and is added
										// as null instead of throwing.
										rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo); // Part #
										rowTexts.add(bo.quantity); // Quantity
										rowTexts.add(bo.unit); // Unit
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
											, 0
											, textAlignments_Left_Right_Left_3Right_Left
											, headerTexts9
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, null);
									
									// The parts table is built with null for the sub-rows, so no
									// unit description appears under its rows.
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									// Empty reply: the quote number is shown in the alert.
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesEquipmentBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2: rental quotes.
				final Quotes_RentalDO qrdo = (Quotes_RentalDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesRentalBO quotesRentalBO = qrdo.quotesRentalBOs.get(rowIndex);
				
				final Quotes_Rental_LinesDO qrldo = (Quotes_Rental_LinesDO)qrdo.quotes_Rental_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(qrldo == null)
				{
					final Quotes_Rental_LinesDO qrldo11 = new Quotes_Rental_LinesDO();
					qrldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qrldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qrldo11.quoteNo = quotesRentalBO.quoteNo;
					qrldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							qrldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qrldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(qrldo11.errorText==null)
							{
								if(qrldo11.quotesRentalLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for equipment quotes.
									boolean miscellaneousLines = qrldo11.isMiscellaneousLines();
									
									// Process the data
									for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? qrldo11.miscellaneousLines() : qrldo11.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Miscellaneous rental rows list Item Type, Charge Code
										// and Description, then Tax, Amount and Total: six cells,
										// matching the six miscellaneous widths.
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.itemType); // Item Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// The planned delivery date is formatted with its
											// month name before display.
											rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned delivery date
											rowTexts.add(bo.insurance); // Insurance
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
											rowTexts.add(bo.status); // Status
											
											// Ten entries, one per rental column. The unit
											// description again sits in the third position, below
											// Stock#.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										// Six widths for the miscellaneous rental columns, adding
										// up to 100.
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										// Ten widths for the ten rental columns, adding up to 100
										// (13+8+10+10+10+8+9+11+11+10).
										columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
											, miscellaneousLinesButtonClickedOn ? headerTexts101:headerTexts10
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Same split as equipment: a miscellaneous table goes to
									// showMiscellaneousLinesView, and a normal one goes into
									// contentView.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesRentalBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3: service quotes. Service lines have no miscellaneous split and always
				// use the frame below the tapped table.
				final Quotes_ServiceDO qsdo = (Quotes_ServiceDO)quotesDOs.get(checkedRadioButtonId);
				final QuotesServiceBO quotesServiceBO = qsdo.quotesServiceBOs.get(rowIndex);
				
				final Quotes_Service_LinesDO qsldo = (Quotes_Service_LinesDO)qsdo.quotes_Service_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(qsldo == null)
				{
					final Quotes_Service_LinesDO qsldo11 = new Quotes_Service_LinesDO();
					qsldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					qsldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					qsldo11.quoteNo = quotesServiceBO.quoteNo;
					qsldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							qsldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					qsldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(qsldo11.errorText==null)
							{
								// Each row gets fourteen cells. The widths passed to the table add
								// up to 100: twelve of 7, one of 10 and one of 6.
								if(qsldo11.quotesServiceLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Process the data
									for(QuotesServiceLinesBO bo : qsldo11.quotesServiceLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Cells follow the order of the service headers: Segment#
										// first, and Tax, Amount, Total and Status last.
										rowTexts.add(bo.segmentNo); // Segment#
										rowTexts.add(bo.jobDescription); // Job
										rowTexts.add(bo.componentCode); // Component Code
										rowTexts.add(bo.serviceType); // Service Type
										rowTexts.add(bo.segmentType); // Segment Type
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.customerUnit); // Customer Unit
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
										
										// The unit description takes the tenth position, below
										// Stock#. The other thirteen positions are null, giving
										// fourteen entries to match the columns.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
												bo.unitDescription,//Unit description
												null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
											, 0
											, textAlignments_Right_10Left_3Right_Left
											, headerTexts11
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Stored so the next row tap can remove it.
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+quotesServiceBO.quoteNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
		}
		else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView ==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_RecentSales)
		{
			// Segment 0: recent equipment sales. These lines use the quotes line types, so rows,
			// widths and headers match equipment quotes.
			if(checkedRadioButtonId==0)
			{
				// The record is read from recentSalesDOs at the segment index.
				final RecentSales_EquipmentDO rsedo = (RecentSales_EquipmentDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = rsedo.openSalesEquipmentBOs.get(rowIndex);
				
				final RecentSales_Equipment_LinesDO rsseldo = (RecentSales_Equipment_LinesDO)rsedo.recentSales_Equipment_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rsseldo == null)
				{
					final RecentSales_Equipment_LinesDO rsldo = new RecentSales_Equipment_LinesDO();
					rsldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rsldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					// The sale's order number is sent as salesOrderNo.
					rsldo.salesOrderNo = openSalesEquipmentBO.orderNo;
					rsldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rsldo.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rsldo.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rsldo.errorText==null)
							{
								// An empty reply shows the alert with the order number.
								if(rsldo.quotesEquipmentLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for equipment quotes.
									boolean miscellaneousLines = rsldo.isMiscellaneousLines();
									
									// Process the data
									for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? rsldo.miscellaneousLines() : rsldo.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.lineType); // Line Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
										
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_4Left_3Right
											, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Same split between the miscellaneous and normal tables as
									// for equipment quotes.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1: recent parts sales. The header record is an OpenSalesEquipmentBO, and
				// its orderNo identifies the sale.
				final RecentSales_PartsDO rspdo = (RecentSales_PartsDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = rspdo.openSalesEquipmentBOs.get(rowIndex);
				
				final RecentSales_Parts_LinesDO rsplto11 = (RecentSales_Parts_LinesDO)rspdo.recentSales_Parts_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rsplto11 == null)
				{
					final RecentSales_Parts_LinesDO rsplto = new RecentSales_Parts_LinesDO();
					rsplto.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rsplto.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					rsplto.salesOrderNo = openSalesEquipmentBO.orderNo;
					rsplto.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rsplto.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rsplto.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rsplto.errorText==null)
							{
								if(rsplto.quotesPartsLinesBOs.size()>0)
								{
									// Process the data
									for(QuotesPartsLinesBO bo : rsplto.quotesPartsLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Trimmed when it is a String; a null part number is added
										// as null.
										rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo); // Part#
										rowTexts.add(bo.quantity); // Quantity
										rowTexts.add(bo.unit); // Unit
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
											, 0
											, textAlignments_Left_Right_Left_3Right_Left
											, headerTexts9
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, null);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									// An empty reply shows the alert with the order number.
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2: recent rental sales. The contract number is sent as salesOrderNo and
				// is also shown in the empty-lines alert.
				final RecentSales_RentalDO rsrdo = (RecentSales_RentalDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesRentalBO openSalesRentalBO = rsrdo.openSalesRentalBOs.get(rowIndex);
				
				final RecentSales_Rental_LinesDO rosrldo = (RecentSales_Rental_LinesDO)rsrdo.recentSales_Rental_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rosrldo == null)
				{
					final RecentSales_Rental_LinesDO rrldo = new RecentSales_Rental_LinesDO();
					rrldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rrldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					rrldo.salesOrderNo = openSalesRentalBO.contractNo;
					rrldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rrldo.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rrldo.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rrldo.errorText==null)
							{
								if(rrldo.quotesRentalLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for rental quotes.
									boolean miscellaneousLines = rrldo.isMiscellaneousLines();
									
									// Process the data
									for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? rrldo.miscellaneousLines() : rrldo.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.itemType); // Item Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// The planned delivery date is formatted with its
											// month name.
											rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned delivery date
											rowTexts.add(bo.insurance); // Insurance
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
											rowTexts.add(bo.status); // Status
											
											// The unit description sits below Stock#, with ten
											// entries for ten columns.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
											, miscellaneousLinesButtonClickedOn ? headerTexts101 : headerTexts10
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									// Same split between the miscellaneous and normal tables as
									// for rental quotes.
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesRentalBO.contractNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3: recent service sales, built exactly like service quotes apart from
				// the headers.
				final RecentSales_ServiceDO rssdo = (RecentSales_ServiceDO)recentSalesDOs.get(checkedRadioButtonId);
				final OpenSalesServiceBO openSalesServiceBO = rssdo.openSalesServiceBOs.get(rowIndex);
				
				final RecentSales_Service_LinesDO rosslo = (RecentSales_Service_LinesDO)rssdo.recentSales_Service_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(rosslo == null)
				{
					final RecentSales_Service_LinesDO rsldo11 = new RecentSales_Service_LinesDO();
					rsldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					rsldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					rsldo11.salesOrderNo = openSalesServiceBO.orderNo;
					rsldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							rsldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					rsldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(rsldo11.errorText==null)
							{
								if(rsldo11.quotesServiceLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Process the data
									for(QuotesServiceLinesBO bo : rsldo11.quotesServiceLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										rowTexts.add(bo.segmentNo); // Segment#
										rowTexts.add(bo.jobDescription); // Job
										rowTexts.add(bo.componentCode); // Component Code
										rowTexts.add(bo.serviceType); // Service Type
										rowTexts.add(bo.segmentType); // Segment Type
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.customerUnit); // Customer Unit
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
										
										// The unit description takes the tenth position, below
										// Stock#.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
												bo.unitDescription,//Unit description
												null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
											, 0
											, textAlignments_Right_10Left_3Right_Left
											, headerTexts8
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesServiceBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
		}
		else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView ==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_PendingSales)
		{
			// Segment 0 of pending sales: equipment, built like recent equipment sales.
			if(checkedRadioButtonId==0)
			{
				// The record is read from pendingSalesDOs at the segment index.
				final PendingSales_EquipmentDO psedo = (PendingSales_EquipmentDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = psedo.openSalesEquipmentBOs.get(rowIndex);
				
				final PendingSales_Equipment_LinesDO pseldo = (PendingSales_Equipment_LinesDO)psedo.pendingSales_Equipment_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(pseldo == null)
				{
					final PendingSales_Equipment_LinesDO pseldo11 = new PendingSales_Equipment_LinesDO();
					pseldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					pseldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					pseldo11.salesOrderNo = openSalesEquipmentBO.orderNo;
					pseldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							pseldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					pseldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(pseldo11.errorText==null)
							{
								if(pseldo11.quotesEquipmentLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for equipment quotes.
									boolean miscellaneousLines = pseldo11.isMiscellaneousLines();
									
									// Process the data
									for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? pseldo11.miscellaneousLines() : pseldo11.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.lineType); // Line Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											// The unit description sits below Stock#, with seven
											// entries for seven columns.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
										
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_4Left_3Right
											, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1 of pending sales: parts, keyed by the order number of an
				// OpenSalesEquipmentBO.
				final PendingSales_PartsDO pspdo = (PendingSales_PartsDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = pspdo.openSalesEquipmentBOs.get(rowIndex);
				
				final PendingSales_Parts_LinesDO pspldo = (PendingSales_Parts_LinesDO)pspdo.pendingSales_Parts_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(pspldo == null)
				{
					final PendingSales_Parts_LinesDO pspldo11 = new PendingSales_Parts_LinesDO();
					pspldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					pspldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					pspldo11.salesOrderNo = openSalesEquipmentBO.orderNo;
					pspldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							pspldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					pspldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(pspldo11.errorText==null)
							{
								if(pspldo11.quotesPartsLinesBOs.size()>0)
								{
									// Process the data
									for(QuotesPartsLinesBO bo : pspldo11.quotesPartsLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										// Trimmed when it is a String; a null part number is added
										// as null.
										rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo); //Part #
										rowTexts.add(bo.quantity); // Quantity
										rowTexts.add(bo.unit); // Unit
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
											, 0
											, textAlignments_Left_Right_Left_3Right_Left
											, headerTexts6
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, null);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2 of pending sales: rental, with the contract number sent as
				// salesOrderNo.
				final PendingSales_RentalDO psrdo = (PendingSales_RentalDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesRentalBO openSalesRentalBO = psrdo.openSalesRentalBOs.get(rowIndex);
				
				final PendingSales_Rental_LinesDO psrldo = (PendingSales_Rental_LinesDO)psrdo.pendingSales_Rental_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(psrldo == null)
				{
					final PendingSales_Rental_LinesDO psrldo11 = new PendingSales_Rental_LinesDO();
					psrldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					psrldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					psrldo11.salesOrderNo = openSalesRentalBO.contractNo;
					psrldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							psrldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					psrldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(psrldo11.errorText==null)
							{
								if(psrldo11.quotesRentalLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Decides the frame and the button, as for rental quotes.
									boolean miscellaneousLines = psrldo11.isMiscellaneousLines();
									
									// Process the data
									for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? psrldo11.miscellaneousLines() : psrldo11.notMiscellaneousLines())
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										if(miscellaneousLinesButtonClickedOn)
										{
											rowTexts.add(bo.itemType); // Item Type
											rowTexts.add(bo.chargeCode); // Charge Code
											rowTexts.add(bo.theDescription); // Description
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
										}
										else
										{
											rowTexts.add(bo.model); // Model
											rowTexts.add(bo.manufacturer); // Make
											rowTexts.add(bo.stockNo); // Stock#
											rowTexts.add(bo.serialNo); // Serial#
											rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned delivery date
											rowTexts.add(bo.insurance); // Insurance
											rowTexts.add(bo.tax); // Tax
											rowTexts.add(bo.amount); // Amount
											rowTexts.add(bo.total); // Total
											rowTexts.add(bo.status);
											
											// The unit description sits below Stock#, with ten
											// entries for ten columns.
											ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
											modelArrays.add(modelRowTexts);
										}
									}
									
									ArrayList<Integer> columnWidths;
									
									if(miscellaneousLinesButtonClickedOn)
									{
										columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
									}
									else
									{
										columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
											, columnWidths
											, 0
											, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
											, miscellaneousLinesButtonClickedOn ? headerTexts101 : headerTexts10
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										showMiscellaneousLinesView(view);
									}
									else
									{
										contentView.addView(view);
										tableView_WhenToBeAddedWithinContentView = view;
										
										if(miscellaneousLines)
											showMiscellaneousLinesButton();
										
										tableView.showSelectionIndicatorForRow(rowIndex);
									}
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesRentalBO.contractNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3 of pending sales: service, keyed by order number.
				final PendingSales_ServiceDO pssdo = (PendingSales_ServiceDO)pendingSalesDOs.get(checkedRadioButtonId);
				final OpenSalesServiceBO openSalesServiceBO = pssdo.openSalesServiceBOs.get(rowIndex);
				
				final PendingSales_Service_LinesDO pssldo = (PendingSales_Service_LinesDO)pssdo.pendingSales_Service_LinesDOs.get(rowIndex);
				// Only a null entry for the row starts a request.
				if(pssldo == null)
				{
					final PendingSales_Service_LinesDO pssldo11 = new PendingSales_Service_LinesDO();
					pssldo11.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
					pssldo11.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
					pssldo11.salesOrderNo = openSalesServiceBO.orderNo;
					pssldo11.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
					
					// Add the loading indicator view
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
					{
						@Override
						public void callBack(Object object)
						{
							pssldo11.cancelRequest();
							
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						}
					});
					
					// Query the server for the data
					pssldo11.queryTheServer(getTheContext(), new BaseDOCallBack()
					{
						@Override
						public void baseDOCallBack(BaseDO baseDO)
						{
							// Remove the loading indicator view
							App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
							
							if(pssldo11.errorText==null)
							{
								if(pssldo11.quotesServiceLinesBOs.size()>0)
								{
									// Unit descriptions shown under the rows
									ArrayList modelArrays = new ArrayList<>();
									
									// Process the data
									for(QuotesServiceLinesBO bo : pssldo11.quotesServiceLinesBOs)
									{
										ArrayList rowTexts = new ArrayList<>();
										rowTextsArrays.add(rowTexts);
										
										rowTexts.add(bo.segmentNo); // Segment#
										rowTexts.add(bo.jobDescription); // Job
										rowTexts.add(bo.componentCode); // Component Code
										rowTexts.add(bo.serviceType); // Service Type
										rowTexts.add(bo.segmentType); // Segment Type
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.customerUnit); // Customer Unit
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status); // Status
										
										// The unit description takes the tenth position, below
										// Stock#.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
												bo.unitDescription,//Unit description
												null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									// create the tableview
									TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
											, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
											, 0
											, textAlignments_Right_10Left_3Right_Left
											, headerTexts8
											, rowTextsArrays
											, null
											, AppConstants.TableViewColorType.TableViewColorType_2
											, false
											, 0
											, null
											, null
											, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
											, null
											, modelArrays);
									
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
								else
								{
									UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesServiceBO.orderNo, null, r.getString(R.string.text5), null);
								}
							}
						}
					});
				}
			}
		}
		else if(selectedIndex_Of_DropDownOption_For_TransactionHistoryView ==AppConstants.DropDownOption_For_TransactionHistoryView.DropDownOption_For_TransactionHistoryView_OrderHistory)
		{
			// Order history checks no stored lines per row, so every tap sends a new request, even
			// for a row tapped before.
			if(checkedRadioButtonId==0)
			{
				// The record is read from orderHistoryDOs at the segment index.
				final OrderHistory_EquipmentDO ohedo = (OrderHistory_EquipmentDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = ohedo.openSalesEquipmentBOs.get(rowIndex);
				
				// Built without the null check used by the other options.
				final OrderHistory_Equipment_LinesDO ohseldo = new OrderHistory_Equipment_LinesDO();
				ohseldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				ohseldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				ohseldo.salesOrderNo = openSalesEquipmentBO.orderNo;
				ohseldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						ohseldo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				ohseldo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(ohseldo.errorText==null)
						{
							if(ohseldo.quotesEquipmentLinesBOs.size()>0)
							{
								// Unit descriptions shown under the rows
								ArrayList modelArrays = new ArrayList<>();
								
								// Decides the frame and the button, as for equipment quotes.
								boolean miscellaneousLines = ohseldo.isMiscellaneousLines();
								
								// Process the data
								for(QuotesEquipmentLinesBO bo : miscellaneousLinesButtonClickedOn ? ohseldo.miscellaneousLines() : ohseldo.notMiscellaneousLines())
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										rowTexts.add(bo.lineType); // Line Type
										rowTexts.add(bo.chargeCode); // Charge Code
										rowTexts.add(bo.theDescription); // Description
									}
									else
									{
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.serialNo); // Serial#
										// The unit description sits below Stock#, with seven
										// entries for seven columns.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
									
									rowTexts.add(bo.tax); // Tax
									rowTexts.add(bo.amount); // Amount
									rowTexts.add(bo.total); // Total
								}
								
								ArrayList<Integer> columnWidths;
								
								if(miscellaneousLinesButtonClickedOn)
								{
									columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
								}
								else
								{
									columnWidths = new ArrayList<>(asList(15,8,10,10,21,19,17));
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
										, columnWidths
										, 0
										, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_4Left_3Right
										, miscellaneousLinesButtonClickedOn ? headerTexts55 : headerTexts5
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, modelArrays);
								
								if(miscellaneousLinesButtonClickedOn)
								{
									showMiscellaneousLinesView(view);
								}
								else
								{
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									if(miscellaneousLines)
										showMiscellaneousLinesButton();
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
			else if(checkedRadioButtonId==1)
			{
				// Segment 1 of order history: parts, keyed by the order number of an
				// OpenSalesEquipmentBO.
				final OrderHistory_PartsDO ohpdo = (OrderHistory_PartsDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesEquipmentBO openSalesEquipmentBO = ohpdo.openSalesEquipmentBOs.get(rowIndex);
				
				final OrderHistory_Parts_LinesDO ohpldo = new OrderHistory_Parts_LinesDO();
				ohpldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				ohpldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				ohpldo.salesOrderNo = openSalesEquipmentBO.orderNo;
				ohpldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						ohpldo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				ohpldo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(ohpldo.errorText==null)
						{
							if(ohpldo.quotesPartsLinesBOs.size()>0)
							{
								// Process the data
								for(QuotesPartsLinesBO bo : ohpldo.quotesPartsLinesBOs)
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									// Trimmed when it is a String; a null part number is added as
									// null.
									rowTexts.add(bo.partNo instanceof String ? bo.partNo.trim() : bo.partNo);// Part#
									rowTexts.add(bo.quantity); // Quantity
									rowTexts.add(bo.unit); // Unit
									rowTexts.add(bo.tax); // Tax
									rowTexts.add(bo.amount); // Amount
									rowTexts.add(bo.total); // Total
									rowTexts.add(bo.status); // Status
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
										, new ArrayList<Integer>(asList(25,8,7,16,16,18,10))
										, 0
										, textAlignments_Left_Right_Left_3Right_Left
										, headerTexts6
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, null);
								
								contentView.addView(view);
								tableView_WhenToBeAddedWithinContentView = view;
								
								tableView.showSelectionIndicatorForRow(rowIndex);
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesEquipmentBO.orderNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
			else if(checkedRadioButtonId==2)
			{
				// Segment 2 of order history: rental. The contract number is sent as salesOrderNo
				// and shown in the empty-lines alert.
				final OrderHistory_RentalDO ohrdo = (OrderHistory_RentalDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesRentalBO openSalesRentalBO = ohrdo.openSalesRentalBOs.get(rowIndex);
				
				final OrderHistory_Rental_LinesDO orlldo = new OrderHistory_Rental_LinesDO();
				orlldo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				orlldo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				orlldo.salesOrderNo = openSalesRentalBO.contractNo;
				orlldo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						orlldo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				orlldo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(orlldo.errorText==null)
						{
							if(orlldo.quotesRentalLinesBOs.size()>0)
							{
								// Unit descriptions shown under the rows
								ArrayList modelArrays = new ArrayList<>();
								
								// Decides the frame and the button, as for rental quotes.
								boolean miscellaneousLines = orlldo.isMiscellaneousLines();
								
								// Process the data
								for(QuotesRentalLinesBO bo : miscellaneousLinesButtonClickedOn ? orlldo.miscellaneousLines() : orlldo.notMiscellaneousLines())
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									if(miscellaneousLinesButtonClickedOn)
									{
										rowTexts.add(bo.itemType); // Item Type
										rowTexts.add(bo.chargeCode); // Charge Code
										rowTexts.add(bo.theDescription); // Description
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
									}
									else
									{
										rowTexts.add(bo.model); // Model
										rowTexts.add(bo.manufacturer); // Make
										rowTexts.add(bo.stockNo); // Stock#
										rowTexts.add(bo.serialNo); // Serial#
										rowTexts.add(App_UI_Helper.dateString_HavingMonthName(getTheContext(), bo.plannedDeliveryDate)); // Planned Delivery Date
										rowTexts.add(bo.insurance); // Insurance
										rowTexts.add(bo.tax); // Tax
										rowTexts.add(bo.amount); // Amount
										rowTexts.add(bo.total); // Total
										rowTexts.add(bo.status);
										
										// The unit description sits below Stock#, with ten entries
										// for ten columns.
										ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,bo.unitDescription,null,null,null,null,null,null,null));
										modelArrays.add(modelRowTexts);
									}
								}
								
								ArrayList<Integer> columnWidths;
								
								if(miscellaneousLinesButtonClickedOn)
								{
									columnWidths = new ArrayList<>(asList(15,30,30,5,10,10));
								}
								else
								{
									columnWidths = new ArrayList<>(asList(13,8,10,10,10,8,9,11,11,10));
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), miscellaneousLines ? tableViewFrame_WhenToBeAddedWithinContentView_WithMiscellaneousLinesButton:tableViewFrame_WhenToBeAddedWithinContentView
										, columnWidths
										, 0
										, miscellaneousLinesButtonClickedOn ? textAlignments_3Left_3Right : textAlignments_5Left_5Right
										, miscellaneousLinesButtonClickedOn ? headerTexts101:headerTexts10
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, modelArrays);
								
								if(miscellaneousLinesButtonClickedOn)
								{
									showMiscellaneousLinesView(view);
								}
								else
								{
									contentView.addView(view);
									tableView_WhenToBeAddedWithinContentView = view;
									
									if(miscellaneousLines)
										showMiscellaneousLinesButton();
									
									tableView.showSelectionIndicatorForRow(rowIndex);
								}
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesRentalBO.contractNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
			else if(checkedRadioButtonId==3)
			{
				// Segment 3 of order history: service, keyed by order number and built like the
				// other service tables.
				final OrderHistory_ServiceDO ohsdo = (OrderHistory_ServiceDO)orderHistoryDOs.get(checkedRadioButtonId);
				final OpenSalesServiceBO openSalesServiceBO = ohsdo.openSalesServiceBOs.get(rowIndex);
				
				final OrderHistory_Service_LinesDO ohslo = new OrderHistory_Service_LinesDO();
				ohslo.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
				ohslo.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
				ohslo.salesOrderNo = openSalesServiceBO.orderNo;
				ohslo.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
				
				// Add the loading indicator view
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						ohslo.cancelRequest();
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
					}
				});
				
				// Query the server for the data
				ohslo.queryTheServer(getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// Remove the loading indicator view
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, TransactionHistoryView.this, null);
						
						if(ohslo.errorText==null)
						{
							if(ohslo.quotesServiceLinesBOs.size()>0)
							{
								// Unit descriptions shown under the rows
								ArrayList modelArrays = new ArrayList<>();
								
								// Process the data
								for(QuotesServiceLinesBO bo : ohslo.quotesServiceLinesBOs)
								{
									ArrayList rowTexts = new ArrayList<>();
									rowTextsArrays.add(rowTexts);
									
									rowTexts.add(bo.segmentNo); // Segment#
									rowTexts.add(bo.jobDescription); // Job
									rowTexts.add(bo.componentCode); // Component Code
									rowTexts.add(bo.serviceType); // Service Type
									rowTexts.add(bo.segmentType); // Segment Type
									rowTexts.add(bo.model); // Model
									rowTexts.add(bo.manufacturer); // Make
									rowTexts.add(bo.customerUnit); // Customer Unit
									rowTexts.add(bo.serialNo); // Serial#
									rowTexts.add(bo.stockNo); // Stock#
									rowTexts.add(bo.tax); // Tax
									rowTexts.add(bo.amount); // Amount
									rowTexts.add(bo.total); // Total
									rowTexts.add(bo.status); // Status
									
									// The unit description takes the tenth position, below Stock#.
									ArrayList<String> modelRowTexts = new ArrayList<>(asList(null,null,null,null,null,null,null,null,null,
											bo.unitDescription,//Unit description
											null,null,null,null));
									modelArrays.add(modelRowTexts);
								}
								
								// create the tableview
								TableView view = new TableView(getTheContext(), tableViewFrame_WhenToBeAddedWithinContentView
										, new ArrayList<Integer>(asList(7,7,7,7,7,7,7,7,10,7,7,7,7,6))
										, 0
										, textAlignments_Right_10Left_3Right_Left
										, headerTexts8
										, rowTextsArrays
										, null
										, AppConstants.TableViewColorType.TableViewColorType_2
										, false
										, 0
										, null
										, null
										, AppConstants.NO_OF_ROWS_TO_BE_SHOWN_AT_A_TIME
										, null
										, modelArrays);
								
								contentView.addView(view);
								tableView_WhenToBeAddedWithinContentView = view;
								
								tableView.showSelectionIndicatorForRow(rowIndex);
							}
							else
							{
								UIUtil.showAlertDialog(getTheContext(), r.getString(R.string.text253)+" "+openSalesServiceBO.orderNo, null, r.getString(R.string.text5), null);
							}
						}
					}
				});
			}
		}
	}
}
