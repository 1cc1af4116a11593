/*
 * Builds a customer panel that fetches account info and then yearly sales from the server, and
 * once both succeed shows a two-segment switch between a yearly-sales list with a bar chart and a
 * list of payment-info caption/value rows. The constructor chains the two requests and builds the
 * segmented control, root view, scroll view and content view only inside the second callback.
 * show_YearlySalesPaymentInfoView_Accordingly rebuilds the content view and fills the shared views
 * list, and onLayout positions those views by reading the list in groups of three (sales) or two
 * (payment), so both methods must agree on that grouping. Payment info is fetched the first time
 * the second segment is chosen and kept in paymentInfoDO; a cancel or an error clears it and
 * switches back to the first segment.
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
import com.raldato.esalesandroidapp.BusinessObjects.PaymentInfoBO;
import com.raldato.esalesandroidapp.DataObjects.AccountInfoDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.PaymentInfoDO;
import com.raldato.esalesandroidapp.DataObjects.YearlySalesDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.Charts.DrawBarChartView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DrawCircleView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerDetails_YearlySalesPaymentInfoView extends BaseRelativeLayout {

    private SegmentedGroup yearlySalesPaymentInfoViewSegmentedControl;
    private BaseRelativeLayout yearlySalesPaymentInfoViewRootView;
    private BaseRelativeLayout yearlySalesPaymentInfoViewContentView;
    private AppScrollView yearlySalesPaymentInfoViewScrollView;
    private ProgressBar yearlySalesPaymentInfoViewActivityIndicatorView;
    /**
     * Pixel x where the payment value column starts; it also sets the width of the caption labels
     * (secondLabelX minus 10dp).
     */
    private int secondLabelX;
    /**
     * Flat list of the current rows' views, in triples (circle, year, amount) in sales mode or
     * pairs (caption, value) in payment mode; onLayout casts by position, so the order must not
     * change.
     */
    private ArrayList<View> views;
    /**
     * Stays null until the account request succeeds; its years and values lists are read with the
     * same index, so they must be the same length.
     */
    private YearlySalesDO yearlySalesDO;
    private AccountInfoDO accountInfoDO; // We use this to get the currency.
    /**
     * Null until the first payment fetch starts, and set back to null on cancel or error so that
     * the next selection fetches again.
     */
    private PaymentInfoDO paymentInfoDO;
    /**
     * Present only in sales mode; it is removed at the start of each rebuild.
     */
    private DrawBarChartView barChart;

    private CustomerBO customerBO;
    private CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate;
    private EntryRelativeLayout entryRelativeLayout;

    public CustomerDetails_YearlySalesPaymentInfoView(Context _theContext, Rect _frame, EntryRelativeLayout _entryRelativeLayout, CustomerBO _customerBO, CustomerDetailsView.CustomerDetailsViewDelegate _customerDetailsViewDelegate) {
        super(_theContext, _frame);

        entryRelativeLayout = _entryRelativeLayout;
        customerBO = _customerBO;
        customerDetailsViewDelegate = _customerDetailsViewDelegate;

        // Spanish and French locales, including the es_MX and fr_CA forms, get PADDING_170 as the
        // value-column offset instead of PADDING_160.
        String language = AppConstants.getDefaultLanguage(this.getTheContext());

        int secondLabelXInt = AppConstants.PADDING_160;
        if (language.equalsIgnoreCase("es") || language.equalsIgnoreCase("es_MX")) {
            secondLabelXInt = AppConstants.PADDING_170;
        }
        if (language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("fr_CA")){
            secondLabelXInt = AppConstants.PADDING_170;
        }

        secondLabelX = App_UI_Helper.dpToPixels(this.getTheContext(), secondLabelXInt);

        views = new ArrayList<>();

        // The large spinner shows while the requests run; both the account error path and the
        // sales callback remove it and null the field.
        yearlySalesPaymentInfoViewActivityIndicatorView = new ProgressBar(_theContext, null, android.R.attr.progressBarStyleLarge);
        yearlySalesPaymentInfoViewActivityIndicatorView.setIndeterminate(true);
        yearlySalesPaymentInfoViewActivityIndicatorView.setVisibility(View.VISIBLE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(App_UI_Helper.dpToPixels(this.getTheContext(), 70), App_UI_Helper.dpToPixels(this.getTheContext(), 70));
        // Centers the spinner with its layout size, e.g. a 600 px wide view and a 140 px spinner
        // give x = (600 - 140) / 2 = 230.
        yearlySalesPaymentInfoViewActivityIndicatorView.setX((viewWidth() - params.width) / 2);
        yearlySalesPaymentInfoViewActivityIndicatorView.setY((viewHeight() - params.height) / 2);
        this.addView(yearlySalesPaymentInfoViewActivityIndicatorView, params);

        accountInfoDO = new AccountInfoDO();
        accountInfoDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        accountInfoDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        accountInfoDO.customerCode = customerBO.code;
        accountInfoDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
        // Account info is requested first, and its currency later labels the bar chart. On error
        // only the spinner is removed and nothing else is built, so the panel stays empty apart
        // from its border.
        accountInfoDO.queryTheServer(this.getTheContext(), new BaseDOCallBack() {
            public void baseDOCallBack(BaseDO bdo) {
                if (bdo.errorText != null) {
                    removeView(yearlySalesPaymentInfoViewActivityIndicatorView);
                    yearlySalesPaymentInfoViewActivityIndicatorView = null;

                } else {
                    yearlySalesDO = new YearlySalesDO();
                    yearlySalesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    yearlySalesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    yearlySalesDO.customerCode = customerBO.code;
                    yearlySalesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                    // Yearly sales are requested only after account info succeeds, so the two
                    // requests never run at the same time.
                    yearlySalesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
                        public void baseDOCallBack(BaseDO bdo) {

                            // The spinner goes away whatever the sales result; on an error no
                            // controls are built.
                            removeView(yearlySalesPaymentInfoViewActivityIndicatorView);
                            yearlySalesPaymentInfoViewActivityIndicatorView = null;

                            if (bdo.errorText == null) {
                                // Each of the two segments gets half the width left after a 10dp
                                // margin on each side, e.g. 720 px wide at 2x density gives (720 -
                                // 40) / 2 = 340 px.
                                int singleSegWidth = (viewWidth() - (App_UI_Helper.dpToPixels(getTheContext(),10) * 2)) / 2;
                                yearlySalesPaymentInfoViewSegmentedControl = (SegmentedGroup)inflate(getTheContext(), R.layout.somelayout, null);
                                yearlySalesPaymentInfoViewSegmentedControl.everyChildWidth = singleSegWidth;
                                String[] texts = new String[] { getResources().getString(R.string.text99), getResources().getString(R.string.text100) };
                                for (int counter = 0; counter < 2; counter++) {
                                    String buttonText = texts[counter];

                                    RadioButton tempButton = (RadioButton)inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
                                    tempButton.setText(buttonText);
                                    // The button ids are 0 and 1, which is why the rest of the
                                    // code treats getCheckedRadioButtonId() == 0 as the sales
                                    // segment.
                                    tempButton.setId(counter);
                                    yearlySalesPaymentInfoViewSegmentedControl.addView(tempButton);
                                }
                                addView(yearlySalesPaymentInfoViewSegmentedControl);
                                yearlySalesPaymentInfoViewSegmentedControl.updateBackground();
                                // The default is selected before the listener is attached, so this
                                // check fires no rebuild; the first build is the explicit call
                                // further down.
                                yearlySalesPaymentInfoViewSegmentedControl.check(0);

                                // 66 is used as raw pixels and 15dp is added after conversion,
                                // e.g. at 2x density the root view starts at y = 66 + 30 = 96.
                                int topHeight = 66;

                                topHeight += App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);

                                yearlySalesPaymentInfoViewRootView = new BaseRelativeLayout(getTheContext(), new Rect(0, topHeight, viewWidth(), viewHeight()));
                                yearlySalesPaymentInfoViewRootView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(), viewHeight() - topHeight));
                                yearlySalesPaymentInfoViewRootView.setX(0);
                                yearlySalesPaymentInfoViewRootView.setY(topHeight);
                                addView(yearlySalesPaymentInfoViewRootView);

                                yearlySalesPaymentInfoViewScrollView = new AppScrollView(getTheContext());
                                // The scroll view gets the top 45% of the root height; in sales
                                // mode the bar chart fills from that 45% mark to the bottom.
                                yearlySalesPaymentInfoViewScrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(), (int)(yearlySalesPaymentInfoViewRootView.getLayoutParams().height * 0.45)));
                                yearlySalesPaymentInfoViewContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, yearlySalesPaymentInfoViewScrollView.getLayoutParams().width, yearlySalesPaymentInfoViewScrollView.getLayoutParams().height));
                                yearlySalesPaymentInfoViewScrollView.addView(yearlySalesPaymentInfoViewContentView);
                                yearlySalesPaymentInfoViewRootView.addView(yearlySalesPaymentInfoViewScrollView);

                                show_YearlySalesPaymentInfoView_Accordingly();

                                // Each segment change throws away and rebuilds the whole content.
                                yearlySalesPaymentInfoViewSegmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        show_YearlySalesPaymentInfoView_Accordingly();
                                    }
                                });


                            }



                        }
                    });
                }
            }
        });





        App_UI_Helper.applyBorders(this.getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        // Rows are created at position zero, so every layout pass places them here, but only after
        // the sales request has built the segmented control.
        super.onLayout(changed, l, t, r, b);
        if (yearlySalesPaymentInfoViewSegmentedControl != null)
        {
            int leftEdge = App_UI_Helper.dpToPixels(this.getTheContext(),AppConstants.PADDING_10);
            // The same 10dp value serves as the left margin and as the first row's y inside the
            // content view.
            int currentY = leftEdge;
            DrawCircleView circleView; TextView nameLabel, amountLabel; View view1, view2; int height;

            // Centers the segmented control horizontally at 10dp from the top of this view.
            App_UI_Helper.setXY(yearlySalesPaymentInfoViewSegmentedControl, (viewWidth() - yearlySalesPaymentInfoViewSegmentedControl.getWidth()) / 2, currentY);

            if (yearlySalesPaymentInfoViewSegmentedControl.getCheckedRadioButtonId() == 0) {
                // Reads the views in triples. The amount label already has its x from creation
                // (half the root width), so only its y is set.
                for (int counter = 0; counter < views.size(); counter += 3) {
                    circleView = (DrawCircleView) views.get(counter);
                    nameLabel = (TextView)views.get(counter + 1);
                    leftEdge = App_UI_Helper.dpToPixels(this.getTheContext(),AppConstants.PADDING_10);
                    amountLabel = (TextView)views.get(counter + 2);
                    App_UI_Helper.setXY(circleView, leftEdge, currentY);
                    App_UI_Helper.setXY(nameLabel, leftEdge + circleView.getWidth() + (App_UI_Helper.dpToPixels(this.getTheContext(),AppConstants.PADDING_5)), currentY);
                    amountLabel.setY(currentY);
                    // The row height is the taller of the two labels plus 10dp of spacing; the
                    // circle's height is not counted.
                    currentY += Math.max(nameLabel.getHeight(), amountLabel.getHeight()) + (App_UI_Helper.dpToPixels(this.getTheContext(),AppConstants.PADDING_10));
                }
            } else
            for (int counter = 0; counter < views.size(); counter += 2) {
                view1 = (View)views.get(counter);
                App_UI_Helper.setXY(view1, leftEdge, currentY);
                view2 = (View)views.get(counter + 1);
                App_UI_Helper.setXY(view2, secondLabelX, currentY);
                // Keeps the taller of the pair so a value that wraps over several lines pushes the
                // next row down.
                height = (view1.getHeight() > view2.getHeight() ? view1.getHeight() : view2.getHeight());
                currentY += (height + (App_UI_Helper.dpToPixels(this.getTheContext(),AppConstants.PADDING_10)));
            }
            // When the rows run past the content view's height, the content view grows to currentY
            // so the scroll view can scroll. It is never shrunk here, but each rebuild makes a new
            // content view at scroll-view size.
            if (currentY > yearlySalesPaymentInfoViewContentView.viewHeight()) {
                yearlySalesPaymentInfoViewContentView.layoutParams(0, 0, yearlySalesPaymentInfoViewContentView.viewWidth(), currentY);
                yearlySalesPaymentInfoViewContentView.layout(yearlySalesPaymentInfoViewContentView.frame.left, yearlySalesPaymentInfoViewContentView.frame.top, yearlySalesPaymentInfoViewContentView.frame.right, yearlySalesPaymentInfoViewContentView.frame.bottom);
            }
        }
    }

    private void show_YearlySalesPaymentInfoView_Accordingly() {

        // Drops the previous chart before either mode is drawn, so the payment mode never shows a
        // chart.
        if (barChart != null) {
            yearlySalesPaymentInfoViewRootView.removeView(barChart);
            barChart = null;
        }
        // The content view is replaced rather than emptied; the new one starts at the scroll
        // view's size.
        yearlySalesPaymentInfoViewScrollView.removeView(yearlySalesPaymentInfoViewContentView);
        yearlySalesPaymentInfoViewContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, yearlySalesPaymentInfoViewScrollView.getLayoutParams().width, yearlySalesPaymentInfoViewScrollView.getLayoutParams().height));
        yearlySalesPaymentInfoViewScrollView.addView(yearlySalesPaymentInfoViewContentView);

        // Cleared so onLayout never mixes the grouping of the old mode with the new one.
        views.clear();
        if (yearlySalesPaymentInfoViewSegmentedControl.getCheckedRadioButtonId() == 0) {
            DrawCircleView circleView; TextView nameLabel, amountLabel;
            // Builds one row per year. The circle color is chartColors() at the row index, and the
            // same list is passed to the bar chart, so row colors match the bars.
            for (int counter = 0; counter < yearlySalesDO.years.size(); counter++) {
                circleView = new DrawCircleView(getTheContext(), new Rect(0, 0, App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15), App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15)), App_UI_Helper.chartColors().get(counter));
                yearlySalesPaymentInfoViewContentView.addView(circleView);
                views.add(circleView);
                // The year label takes half the root width minus 15dp. The amount label starts at
                // the half-width mark with the same width and is right-aligned.
                nameLabel = UIUtil.standardTextView(getTheContext(), ("" + yearlySalesDO.years.get(counter)), 0, 0, (int)(yearlySalesPaymentInfoViewRootView.getLayoutParams().width * 0.5) - (App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15)), 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
                nameLabel.setTextColor(Color.BLACK);
                yearlySalesPaymentInfoViewContentView.addView(nameLabel);
                views.add(nameLabel);
                amountLabel = UIUtil.standardTextView(getTheContext(), AppConstants.DecimalToString(yearlySalesDO.values.get(counter).doubleValue()), (int)(yearlySalesPaymentInfoViewRootView.getLayoutParams().width * 0.5), 0, (int)(yearlySalesPaymentInfoViewRootView.getLayoutParams().width * 0.5) - (App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15)), 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
                amountLabel.setTextColor(Color.BLACK);
                amountLabel.setGravity(Gravity.RIGHT);
                yearlySalesPaymentInfoViewContentView.addView(amountLabel);
                views.add(amountLabel);
            }
            barChart = new DrawBarChartView(getTheContext(), new Rect(0, (int)(yearlySalesPaymentInfoViewRootView.getLayoutParams().height * 0.45), yearlySalesPaymentInfoViewRootView.viewWidth(), yearlySalesPaymentInfoViewRootView.getLayoutParams().height), yearlySalesDO.years, yearlySalesDO.values, App_UI_Helper.chartColors());
            yearlySalesPaymentInfoViewRootView.addView(barChart);
            // If the account response has no currency, the text67 string is used instead.
            barChart.addAllFiguresInCurrencyLabel(accountInfoDO.currency == null ? getResources().getString(R.string.text67) : accountInfoDO.currency);
        } else {
            // Cached payment info is drawn at once without a new request.
            if (paymentInfoDO != null) {
                for (PaymentInfoBO tempPaymentInfoBO : paymentInfoDO.paymentInfos) {
                    // Caption/value pairs for four fields, 8 strings giving 4 rows for each
                    // payment entry, in the pair order that onLayout expects.
                    List<String> tempList = Arrays.asList(getResources().getString(R.string.text114), tempPaymentInfoBO.payTerms, getResources().getString(R.string.text115), tempPaymentInfoBO.payMethod, getResources().getString(R.string.text116), tempPaymentInfoBO.invoiceMethod, getResources().getString(R.string.text117), tempPaymentInfoBO.invoiceDeliveryMethod);
                    List<String> tempStrings = new ArrayList<>(tempList);
                    TextView leftLabel; TextView rightLabel;
                    for (int counter = 0; counter < tempStrings.size(); counter += 2) {
                        leftLabel = UIUtil.standardTextView(getTheContext(), tempStrings.get(counter), 0, 0, secondLabelX - (App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10)), 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
                        leftLabel.setTextColor(AppConstants.GENERAL_COLOR_3);
                        yearlySalesPaymentInfoViewContentView.addView(leftLabel);
                        views.add(leftLabel);

                        String rightLabelText = tempStrings.get(counter + 1);

                        // An empty value is shown as a single space and a null value as the text67
                        // string, so every value label gets some text.
                        if (rightLabelText instanceof String && ((String)rightLabelText).length() == 0) {
                            rightLabelText = " ";
                        }

                        rightLabel = UIUtil.standardTextView(getTheContext(), rightLabelText == null ? getResources().getString(R.string.text67) : rightLabelText, secondLabelX, 0, viewWidth() - secondLabelX, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
                        rightLabel.setTextColor(Color.BLACK);
                        yearlySalesPaymentInfoViewContentView.addView(rightLabel);
                        views.add(rightLabel);
                    }
                }
            } else {
                // First visit to the payment segment: the request is built with the login
                // credentials and the customer code, and the full-screen loading indicator is
                // shown on entryRelativeLayout.
                paymentInfoDO = new PaymentInfoDO();
                paymentInfoDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                paymentInfoDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                paymentInfoDO.customerCode = customerBO.code;
                paymentInfoDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                App_UI_Helper.showRemoveLoadingIndicatorView(
                        getTheContext(),
                        true,
                        entryRelativeLayout,
                        new CallBackHelper() {
                            // Runs when the loading indicator is cancelled: it stops the request,
                            // hides the indicator, clears paymentInfoDO and selects the sales
                            // segment. That selection fires the listener and rebuilds the sales
                            // view.
                            public void callBack(Object object) {
                                paymentInfoDO.cancelRequest();
                                App_UI_Helper.showRemoveLoadingIndicatorView(
                                        getTheContext(),
                                        false,
                                        entryRelativeLayout,
                                        null);
                                paymentInfoDO = null;
                                yearlySalesPaymentInfoViewSegmentedControl.check(0);
                            }
                        }
                );
                // Until this answer arrives the content view stays empty, because views were
                // cleared above.
                paymentInfoDO.queryTheServer(
                        getTheContext(),
                        new BaseDOCallBack() {
                            public void baseDOCallBack(BaseDO bdo) {
                                App_UI_Helper.showRemoveLoadingIndicatorView(
                                        getTheContext(),
                                        false,
                                        entryRelativeLayout,
                                        null);
                                if (bdo.errorText == null) {
                                    // On success paymentInfoDO is filled, so this call takes the
                                    // cached branch and draws the rows.
                                    show_YearlySalesPaymentInfoView_Accordingly();
                                } else {
                                    // On error it resets the same way as a cancel, so the user
                                    // lands back on the sales segment.
                                    paymentInfoDO = null;
                                    yearlySalesPaymentInfoViewSegmentedControl.check(0);
                                }
                            }
                        }
                );
            }
        }

        (new Handler()).postDelayed(
                new Runnable() {
                    public void run() {
                        // Guards the field before use, because the posted runnable runs later than
                        // the rebuild.
                        if (yearlySalesPaymentInfoViewContentView != null) {
                            yearlySalesPaymentInfoViewContentView.requestLayout();
                        } // End of if.
                    } // End of run method.
                }, 50);

    }

}
