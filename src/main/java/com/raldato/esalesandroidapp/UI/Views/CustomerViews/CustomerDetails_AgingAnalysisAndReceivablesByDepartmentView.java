/*
 * Shows a customer's aging analysis or receivables by department as a legend list plus a pie
 * chart, switched by a two-segment control. The constructor shows a spinner and chains two server
 * queries: account info first, then aging analysis. Only when the aging query succeeds does it
 * build the control, root, scroll and content views and draw segment 0. Department data is fetched
 * the first time segment 1 is chosen and then kept in a field. Each switch rebuilds the legend
 * rows and the chart, and onLayout stacks the rows once Android has measured them.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.AccountInfoDO;
import com.raldato.esalesandroidapp.DataObjects.AgingAnalysisDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.ReceiveablesByDepartmentsDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.Charts.DrawPieChartView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DrawCircleView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

/**
 * Each pie chart built here is handed this view as its delegate, so chart taps come back to
 * drawPieChartViewDelegate_Tapped.
 */
public class CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView extends BaseRelativeLayout  implements DrawPieChartView.DrawPieChartViewDelegate
{
	private CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate;

	/**
	 * Spinner shown while the two constructor queries run; it is set to null once removed,
	 * whichever way they end.
	 */
	private ProgressBar agingAnalysisAndReceivablesByDepartmentActivityIndicatorView;

	// Holds three views per legend row: circle, name label, amount label
	private ArrayList<View> views;
	
	/**
	 * The root view sits below the control and holds the scroll view (top 45%) and the pie chart.
	 * The content view lives inside the scroll view and is replaced on every segment switch.
	 */
	private BaseRelativeLayout agingAnalysisAndReceivablesByDepartmentRootView, agingAnalysisAndReceivablesByDepartmentContentView;

	private AppScrollView agingAnalysisAndReceivablesByDepartmentScrollView;

	/**
	 * Stays null until the aging query succeeds, and onLayout skips all positioning while it is
	 * null. Its radio button ids are 0 (aging analysis) and 1 (departments).
	 */
	private SegmentedGroup agingAnalysisAndReceivablesByDepartmentSegmentedControl;

	private AgingAnalysisDO agingAnalysisDO;

	/**
	 * Null until segment 1 is first chosen. It is set back to null after a failed or cancelled
	 * fetch, so the next switch fetches again.
	 */
	private ReceiveablesByDepartmentsDO receiveablesByDepartmentsDO;

	private CustomerBO customerBO;

	private int secondLabelX;

	/**
	 * Its currency, when present, labels every pie chart; otherwise a string resource is used.
	 */
	private AccountInfoDO accountInfoDO;

	/**
	 * Host for the loading overlay of the department fetch and for the modal pop-up opened from a
	 * chart tap.
	 */
	private EntryRelativeLayout entryRelativeLayout;

	@Override

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if(agingAnalysisAndReceivablesByDepartmentSegmentedControl==null)
		{

		}
		else
		{
			// x is the left inset of every legend circle; y is the top inset of the segmented
			// control.
			int x = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
			int y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

			// Centres the control horizontally: with viewWidth 600 and control width 400 it lands
			// at x 100.
			App_UI_Helper.setXY(agingAnalysisAndReceivablesByDepartmentSegmentedControl,
					(viewWidth() - agingAnalysisAndReceivablesByDepartmentSegmentedControl.getWidth()) / 2,
					y);

			// y restarts at 10dp because rows are placed in the content view's own coordinates,
			// not in this view's.
			y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

			// Checked id 0 is the aging segment, otherwise departments; both lay rows out the same
			// way.
			if (agingAnalysisAndReceivablesByDepartmentSegmentedControl.getCheckedRadioButtonId() == 0) {

				// Steps through views three at a time. This relies on views holding whole triples
				// in the order circle, name label, amount label, as
				// show_AgingAnalysisReceivablesByDepartmentView_Accordingly adds them.
				for (int index = 0; index < views.size(); index += 3) {
					DrawCircleView circleView = (DrawCircleView) views.get(index);
					TextView daysLabel = (TextView) views.get(index + 1);
					TextView amountLabel = (TextView) views.get(index + 2);

					App_UI_Helper.setXY(circleView, x, y);

					// The name label starts 5dp to the right of the circle's measured width.
					App_UI_Helper.setXY(daysLabel, x + (circleView.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5)),
							y);

					// Only y is set here; the amount label's x was fixed at creation to half the
					// root width.
					amountLabel.setY(y);

					// A row is as tall as its taller label plus 10dp. For example, labels of 40
					// and 52 px with 20 px padding move the next row down by 72 px.
					int maxHeight = Math.max(daysLabel.getHeight(), amountLabel.getHeight());
					y += maxHeight + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
				}
			} else {
				for (int index = 0; index < views.size(); index += 3) {
					DrawCircleView circleView = (DrawCircleView) views.get(index);
					TextView daysLabel = (TextView) views.get(index + 1);
					TextView amountLabel = (TextView) views.get(index + 2);

					App_UI_Helper.setXY(circleView, x, y);

					App_UI_Helper.setXY(daysLabel, x + (circleView.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5)),
							y);

					amountLabel.setY(y);

					int maxHeight = Math.max(daysLabel.getHeight(), amountLabel.getHeight());
					y += maxHeight + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
				}
			}

			// Grow the scrollable content when the legend rows exceed its height
			if (y > agingAnalysisAndReceivablesByDepartmentContentView.viewHeight()) {
				// Resizes the content view to the rows' total height so the scroll view can scroll
				// through all rows, then lays it out at its frame bounds in this same pass.
				agingAnalysisAndReceivablesByDepartmentContentView.layoutParams(0, 0,
						agingAnalysisAndReceivablesByDepartmentContentView.viewWidth(),
						y);

				agingAnalysisAndReceivablesByDepartmentContentView.layout(agingAnalysisAndReceivablesByDepartmentContentView.frame.left,
						agingAnalysisAndReceivablesByDepartmentContentView.frame.top,
						agingAnalysisAndReceivablesByDepartmentContentView.frame.right,
						agingAnalysisAndReceivablesByDepartmentContentView.frame.bottom);
			}
		}
	}

	/**
	 * Needs loginDO on the App_UI_Helper singleton, since every request copies its access token,
	 * user id and company list. customerBO.code identifies the customer in all three queries.
	 */
	public  CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView(Context context, Rect frame, EntryRelativeLayout entryRelativeLayout, final CustomerBO customerBO, final CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate)
	{
		super(context, frame);
		
		this.entryRelativeLayout = entryRelativeLayout;

		this.customerBO = customerBO;
		
		this.customerDetailsViewDelegate = customerDetailsViewDelegate;

		// Created before any query runs because onLayout walks this list as soon as the segmented
		// control exists.
		views = new ArrayList<>();

		agingAnalysisAndReceivablesByDepartmentActivityIndicatorView = new ProgressBar(context,null, android.R.attr.progressBarStyleLarge);

		agingAnalysisAndReceivablesByDepartmentActivityIndicatorView.setIndeterminate(true);

		agingAnalysisAndReceivablesByDepartmentActivityIndicatorView.setVisibility(View.VISIBLE);


		// The spinner is 70dp square and centred in the frame. For example, a 400 px wide frame
		// with 70dp = 140 px gives x = (400 - 140) / 2 = 130.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(App_UI_Helper.dpToPixels(getTheContext(), 70),App_UI_Helper.dpToPixels(getTheContext(), 70));

		agingAnalysisAndReceivablesByDepartmentActivityIndicatorView.setX((this.viewWidth() - layoutParams.width) / 2);

		agingAnalysisAndReceivablesByDepartmentActivityIndicatorView.setY((this.viewHeight() - layoutParams.height) / 2);

		this.addView(agingAnalysisAndReceivablesByDepartmentActivityIndicatorView, layoutParams);

		this.accountInfoDO = new AccountInfoDO();

		this.accountInfoDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();

		this.accountInfoDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

		this.accountInfoDO.customerCode = customerBO.code;

		this.accountInfoDO.companyListAsRequest=App_UI_Helper.getInstance().loginDO.companyList();


		// The aging query starts only inside a successful account-info callback, so the currency
		// field is already filled when the first chart is drawn.
		this.accountInfoDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
			@Override
			public void baseDOCallBack(final BaseDO baseDO_0)
			{
				// If account info fails, only the spinner is removed and the aging query is never
				// sent; the view then shows just its border.
				if (baseDO_0.errorText!=null)
				{
					CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.removeView(agingAnalysisAndReceivablesByDepartmentActivityIndicatorView);

					agingAnalysisAndReceivablesByDepartmentActivityIndicatorView = null;
				}
				else
				{
					agingAnalysisDO = new AgingAnalysisDO();

					agingAnalysisDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();

					agingAnalysisDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

					agingAnalysisDO.customerCode = CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.customerBO.code;


					agingAnalysisDO.companyListAsRequest=App_UI_Helper.getInstance().loginDO.companyList();
					agingAnalysisDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
						@Override
						public void baseDOCallBack(final BaseDO baseDO_0)
						{
							// The spinner goes whatever the aging result; on failure nothing more
							// is built.
							CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.removeView(agingAnalysisAndReceivablesByDepartmentActivityIndicatorView);

							agingAnalysisAndReceivablesByDepartmentActivityIndicatorView = null;

							if (baseDO_0.errorText==null)
							{
								// Each segment takes half of the width left after 10dp margins on
								// both sides: width 600 with 10dp = 20 px gives (600 - 40) / 2 =
								// 280.
								int segmentedControlWidth = (viewWidth()
										- (2 * App_UI_Helper.dpToPixels(getTheContext(), 10)))
										/ 2;

								// The cast requires the root of R.layout.somelayout to be a
								// SegmentedGroup.
								agingAnalysisAndReceivablesByDepartmentSegmentedControl = (SegmentedGroup) View
										.inflate(getTheContext(), R.layout.somelayout,null);
								agingAnalysisAndReceivablesByDepartmentSegmentedControl.everyChildWidth = segmentedControlWidth;
								String[] segmentedControlTexts = new String[] { getResources()
										.getString(R.string.text101), getResources()
										.getString(R.string.text102) };
								for (int index = 0; index < segmentedControlTexts.length; index++)
								{
									String segmentedControlElementText = segmentedControlTexts[index];
									RadioButton control = (RadioButton) View
											.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton,null);
									control.setText(segmentedControlElementText);
									// Ids equal to the index make getCheckedRadioButtonId return 0
									// or 1, which every branch in this class tests and which the
									// pop-up receives.
									control.setId(index);
									agingAnalysisAndReceivablesByDepartmentSegmentedControl.addView(control);
								}
								addView(agingAnalysisAndReceivablesByDepartmentSegmentedControl);
								agingAnalysisAndReceivablesByDepartmentSegmentedControl.updateBackground();
								// Checked before the listener is attached, so this does not
								// redraw; the explicit call below draws segment 0 once.
								agingAnalysisAndReceivablesByDepartmentSegmentedControl.check(0);
								// The root view starts 15dp plus 66 pixels from the top and fills
								// the remaining height.
								int y = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15) + 66;
								agingAnalysisAndReceivablesByDepartmentRootView = new BaseRelativeLayout(getTheContext(),new Rect(0, y, viewWidth(), viewHeight()));
								agingAnalysisAndReceivablesByDepartmentRootView
										.setLayoutParams(new ViewGroup.LayoutParams(
												viewWidth(),
												viewHeight() - y));
								agingAnalysisAndReceivablesByDepartmentRootView.setX(0);
								agingAnalysisAndReceivablesByDepartmentRootView.setY(y);
								addView(	agingAnalysisAndReceivablesByDepartmentRootView);
								agingAnalysisAndReceivablesByDepartmentScrollView = new AppScrollView(getTheContext());
								// The scroll view takes 45% of the root height, and both chart
								// branches place the chart at that same 45% mark. For example, a
								// root height of 1000 gives a 450 px list and a chart starting at
								// y 450.
								agingAnalysisAndReceivablesByDepartmentScrollView
										.setLayoutParams(new ViewGroup.LayoutParams(
												viewWidth(),
												(int) (agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().height * 0.45)));
								// This first content view is removed at once by the redraw below,
								// which builds its own; it exists so that removeView has a child
								// to drop.
								agingAnalysisAndReceivablesByDepartmentContentView = new BaseRelativeLayout(getTheContext(),
										new Rect(
												0,
												0,
												agingAnalysisAndReceivablesByDepartmentScrollView
														.getLayoutParams().width,
												agingAnalysisAndReceivablesByDepartmentScrollView
														.getLayoutParams().height));
								agingAnalysisAndReceivablesByDepartmentScrollView
										.addView(agingAnalysisAndReceivablesByDepartmentContentView);

								agingAnalysisAndReceivablesByDepartmentRootView
										.addView(agingAnalysisAndReceivablesByDepartmentScrollView);
								show_AgingAnalysisReceivablesByDepartmentView_Accordingly();
								// Every later change of segment redraws, including the check(0)
								// made after a failed or cancelled department fetch.
								agingAnalysisAndReceivablesByDepartmentSegmentedControl
										.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
										{
											@Override
											public void onCheckedChanged(
													RadioGroup radioGroup,
													int arg1)
											{
												show_AgingAnalysisReceivablesByDepartmentView_Accordingly();
											}
										});
							}
						}
					});
				}
			}
		});

		// Draws a 1-wide border in GENERAL_COLOR_5 around the whole view, present even when the
		// queries fail.
		App_UI_Helper.applyBorders(getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);
		
	}

	@Override
	public void drawPieChartViewDelegate_Tapped(DrawPieChartView pieChartView) {
		// The pop-up gets the checked segment id (0 aging, 1 departments) so it can show the same
		// data set; the remaining arguments are fixed at 0 and nulls.
		AgingAnalysis_ReceivablesByDepartment_PopUp_View agingAnalysis_ReceivablesByDepartment_PopUp_View = new AgingAnalysis_ReceivablesByDepartment_PopUp_View(getTheContext(), App_UI_Helper
				.frameOfModalViewThatCanBe(getTheContext()), customerBO, entryRelativeLayout, agingAnalysisAndReceivablesByDepartmentSegmentedControl.getCheckedRadioButtonId(),0,null,null,null);

		// The modal's close callback does nothing, so this view is left unchanged after the pop-up
		// is dismissed.
		App_UI_Helper.presentThisView_As_ModalView(agingAnalysis_ReceivablesByDepartment_PopUp_View, new CallBackHelper() {
			@Override
			public void callBack(Object object) {
			}
		}, entryRelativeLayout, getTheContext());

	}
	
	/**
	 * Rebuilds the list and chart for the checked segment. It needs the control, root view and
	 * scroll view to exist, so it runs only after the aging data has loaded.
	 */
	private void show_AgingAnalysisReceivablesByDepartmentView_Accordingly()
	{

		// A fresh content view replaces the old one so rows of the previous segment disappear with
		// it; it starts at the scroll view's size and onLayout grows it when needed.
		agingAnalysisAndReceivablesByDepartmentScrollView.removeView(agingAnalysisAndReceivablesByDepartmentContentView);


		agingAnalysisAndReceivablesByDepartmentContentView = new BaseRelativeLayout(getTheContext(),
				new Rect(
						0,
						0,
						agingAnalysisAndReceivablesByDepartmentScrollView
								.getLayoutParams().width,
						agingAnalysisAndReceivablesByDepartmentScrollView
								.getLayoutParams().height));
		agingAnalysisAndReceivablesByDepartmentScrollView
				.addView(agingAnalysisAndReceivablesByDepartmentContentView);

		// Cleared together with the content view so that the triples read in onLayout match the
		// rows now on screen.
		views.clear();

		// Drop the pie chart drawn for the previously shown segment before drawing the new one.
		for (int childIndex = agingAnalysisAndReceivablesByDepartmentRootView.getChildCount() - 1; childIndex >= 0; childIndex--)
		{
			if (agingAnalysisAndReceivablesByDepartmentRootView.getChildAt(childIndex) instanceof DrawPieChartView)
			{
				agingAnalysisAndReceivablesByDepartmentRootView.removeViewAt(childIndex);
			}
		}


		// Segment 0 draws from the aging data loaded in the constructor, so it never fetches.
		if(agingAnalysisAndReceivablesByDepartmentSegmentedControl.getCheckedRadioButtonId()==0)
		{
			for (int index = 0; index < this.agingAnalysisDO.days.size(); index++) {
				// The circle for row i takes the i-th chart color, and the same color list goes to
				// the pie chart. The list needs at least as many colors as there are rows.
				DrawCircleView circleView = new DrawCircleView(getTheContext(), new Rect(0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15)),
						App_UI_Helper.chartColors().get(index));
				this.agingAnalysisAndReceivablesByDepartmentContentView.addView(circleView);

				views.add(circleView);

				// Labels containing "DAYS" get that word replaced by its localized form, so "30
				// DAYS" keeps its number and gains the localized word; other labels are shown as
				// received.
				String daysLabelText = this.agingAnalysisDO.days.get(index).contains("DAYS") ? this.agingAnalysisDO.days.get(index).replace("DAYS",AppConstants.getLocalisedString(getTheContext(),"DAYS"))
						: this.agingAnalysisDO.days.get(index);

				// The name label is half the root width less 30dp wide, which keeps it clear of
				// the amount column.
				TextView daysLabel = UIUtil.standardTextView(getTheContext(),daysLabelText,
						0, 0,
						(int) (this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().width
								* 0.5) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30),
						0, // height
						15,AppConstants.FONTNAME_HELVETICA_45_LIGHT,null);
				daysLabel.setTextColor(Color.BLACK);
				this.agingAnalysisAndReceivablesByDepartmentContentView.addView(daysLabel);

				views.add(daysLabel);

				// values is read by the same index as days, so it needs at least as many entries.
				String amountLabelText = AppConstants.DecimalToString(this.agingAnalysisDO.values.get(index));
				// The amount column starts at half the root width, is half the width less 15dp
				// wide and right-aligned. For example, root width 600 with 15dp = 30 px puts the
				// text's right edge at 300 + 270 = 570.
				TextView amountLabel = UIUtil.standardTextView(getTheContext(), amountLabelText,
						(int) (this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().width * 0.5),
						0,
						(int) (this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().width * 0.5) -
								App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15),
						0, // height
						15,AppConstants.FONTNAME_HELVETICA_35_THIN,null);
				amountLabel.setTextColor(Color.BLACK);

				amountLabel.setGravity(Gravity.RIGHT);

				this.agingAnalysisAndReceivablesByDepartmentContentView.addView(amountLabel);

				views.add(amountLabel);
			}


			// The chart starts right under the scroll view, at 45% of the root height, and uses
			// the root's width and height as the right and bottom of its rect.
			int x = 0, y = (int) (this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().height * 0.45);

			DrawPieChartView pieChartView = new DrawPieChartView(getTheContext(), new Rect(x,
					y,
					this.agingAnalysisAndReceivablesByDepartmentRootView.viewWidth(),
					this.agingAnalysisAndReceivablesByDepartmentRootView.viewHeight()
					), this.agingAnalysisDO.days,
					this.agingAnalysisDO.values, App_UI_Helper.chartColors(), this);
			this.agingAnalysisAndReceivablesByDepartmentRootView.addView(pieChartView);
			// Falls back to the R.string.text67 resource when the account info has no currency.
			pieChartView.addAllFiguresInCurrencyLabel(accountInfoDO.currency==null ? getResources().getString(R.string.text67) : accountInfoDO.currency);

		}
		else
		{
			// A non-null field means department data was already requested; it is drawn without a
			// new request.
			if (this.receiveablesByDepartmentsDO!=null)
			{
				for (int index = 0; index < this.receiveablesByDepartmentsDO.types.size(); index++) {
					DrawCircleView circleView = new DrawCircleView(getTheContext(), new Rect(0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15)),
							App_UI_Helper.chartColors().get(index));
					this.agingAnalysisAndReceivablesByDepartmentContentView.addView(circleView);

					views.add(circleView);


					// Department types are shown through the localized-string lookup rather than
					// as received.
					String daysLabelText = "" + AppConstants.getLocalisedString(getTheContext(),this.receiveablesByDepartmentsDO.types.get(index));

					TextView daysLabel = UIUtil.standardTextView(getTheContext(),daysLabelText,0,
							0,(int) (this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().width* 0.5) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30),0, 15,AppConstants.FONTNAME_HELVETICA_45_LIGHT,null);

					daysLabel.setTextColor(Color.BLACK);
					this.agingAnalysisAndReceivablesByDepartmentContentView.addView(daysLabel);

					views.add(daysLabel);


					String amountLabelText = AppConstants.DecimalToString(this.receiveablesByDepartmentsDO.values.get(index));
					TextView amountLabel = UIUtil.standardTextView(getTheContext(),amountLabelText,(int) ((this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().width * 0.5)),0,
							(int) (this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().width * 0.5) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15),0, 15,
							AppConstants.FONTNAME_HELVETICA_35_THIN,null);


					amountLabel.setTextColor(Color.BLACK);

					amountLabel.setGravity(Gravity.RIGHT);

					this.agingAnalysisAndReceivablesByDepartmentContentView.addView(amountLabel);

					views.add(amountLabel);
				}

				// Same chart geometry as the aging segment, so switching segments keeps the chart
				// in place.
				int x = 0, y = (int) (this.agingAnalysisAndReceivablesByDepartmentRootView.getLayoutParams().height * 0.45);


				DrawPieChartView pieChartView = new DrawPieChartView(getTheContext(), new Rect(
						x,
						y,
						this.agingAnalysisAndReceivablesByDepartmentRootView
								.viewWidth(),
						this.agingAnalysisAndReceivablesByDepartmentRootView
								.viewHeight()
					),
						this.receiveablesByDepartmentsDO.types,
						this.receiveablesByDepartmentsDO.values,
						App_UI_Helper.chartColors(),
						this);
				this.agingAnalysisAndReceivablesByDepartmentRootView
						.addView(pieChartView);
				pieChartView.addAllFiguresInCurrencyLabel(accountInfoDO.currency==null ? getResources().getString(R.string.text67) : accountInfoDO.currency);
			}
			else
			{
				// The request object is stored before the query is sent; the cancel and failure
				// paths below set it back to null.
				this.receiveablesByDepartmentsDO    = new ReceiveablesByDepartmentsDO();

				this.receiveablesByDepartmentsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();

				this.receiveablesByDepartmentsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

				this.receiveablesByDepartmentsDO.customerCode = CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.customerBO.code;

				this.receiveablesByDepartmentsDO.companyListAsRequest=App_UI_Helper.getInstance().loginDO.companyList();

				// Shows a loading overlay over entryRelativeLayout. The callback given here
				// cancels the request, hides the overlay, clears the field and switches back to
				// segment 0, which redraws the aging data.
				App_UI_Helper.showRemoveLoadingIndicatorView(this.getTheContext(), true, this.entryRelativeLayout, new CallBackHelper()
				{
					@Override
					public void callBack(Object object)
					{
						CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.receiveablesByDepartmentsDO.cancelRequest();

						App_UI_Helper.showRemoveLoadingIndicatorView(CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.getTheContext(), false, CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.entryRelativeLayout, null);

						CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.receiveablesByDepartmentsDO = null;

						CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.agingAnalysisAndReceivablesByDepartmentSegmentedControl.check(0);

					}
				});
				// Until this request returns, the new content view stays empty and no chart is
				// drawn for segment 1.
				this.receiveablesByDepartmentsDO.queryTheServer(this.getTheContext(), new BaseDOCallBack()
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO)
					{
						// The overlay is removed before either outcome is shown.
						App_UI_Helper.showRemoveLoadingIndicatorView(CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.getTheContext(), false, CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.entryRelativeLayout, null);

						if (baseDO.errorText==null)
						{
							// The redraw takes the cached-data branch.
							CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.show_AgingAnalysisReceivablesByDepartmentView_Accordingly();
						}
						else
						{
							// On failure the field is cleared so that the next switch to this
							// segment fetches again; the aging analysis is shown.
							CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.receiveablesByDepartmentsDO = null;

							CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView.this.agingAnalysisAndReceivablesByDepartmentSegmentedControl.check(0);
						}
					}
				});
			}


		}
		
		// After 50 ms, asks the newest content view for another layout pass, so onLayout can stack
		// the rows using the labels' measured heights.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (agingAnalysisAndReceivablesByDepartmentContentView!=null)
				{
					agingAnalysisAndReceivablesByDepartmentContentView.requestLayout();
				}
			}
		}, 50);
	}
}
