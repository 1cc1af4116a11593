/*
 * Shows a customer's account information and balances and limits as two tabs of a segmented
 * control, using data fetched from the server. The constructor shows a spinner and requests
 * account info, then credit info only if that succeeds. Once both have succeeded it builds the
 * segmented control, a root view and a scroll view, and renders the selected tab through
 * show_AccountInfoBalancesAndLimitsView_Accordingly. That method rebuilds the content each time
 * and fills the shared views list. onLayout then reads the list to stack the rows, and grows the
 * content view so the scroll view can scroll. Balances and limits are fetched lazily the first
 * time tab 1 is chosen, then reused.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.BalancesAndLimitsBO;
import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.AccountInfoDO;
import com.raldato.esalesandroidapp.DataObjects.BalancesAndLimitsDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.CreditInfoDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.Charts.DrawGaugeChartView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The tab content is built in code rather than inflated, and positioned by hand in onLayout
 * instead of by RelativeLayout rules.
 */
public class CustomerDetails_AccountInfoBalancesAndLimitsView extends BaseRelativeLayout {

    /**
     * Host layout passed to App_UI_Helper.showRemoveLoadingIndicatorView, which shows and hides
     * the overlay while balances and limits load.
     */
    private EntryRelativeLayout entryRelativeLayout;
    private CustomerBO customerBO;
    private CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate;

    /**
     * X in pixels where the value column starts in the account-info tab. The key labels are also
     * bounded by it.
     */
    private int secondLabelX;

    private ProgressBar accountInfoBalancesAndLimitsActivityIndicatorView;
    private SegmentedGroup accountInfoBalancesAndLimitsSegmentedControl;
    private BaseRelativeLayout accountInfoBalancesAndLimitsRootView;
    private AppScrollView accountInfoBalancesAndLimitsScrollView;
    private BaseRelativeLayout accountInfoBalancesAndLimitsContentView;
    /**
     * Children of the current content view, in the order onLayout stacks them. In tab 0 it holds
     * alternating key and value TextViews, so its size is always even. In tab 1 it holds only
     * BalancesAndLimitsView instances. It is cleared on every rebuild.
     */
    private ArrayList<View> views;
    /**
     * Account info and credit info are filled once by the constructor's requests. Balances and
     * limits stay null until tab 1 is first opened, and are set back to null when that request
     * fails or is cancelled.
     */
    private AccountInfoDO accountInfoDO;
    private BalancesAndLimitsDO balancesAndLimitsDO;
    private CreditInfoDO creditInfoDO;

    /**
     * Work after super() runs in this order: pick the value-column x, add a centred spinner, then
     * start the chained requests. Everything built later happens inside their callbacks. Until
     * both requests succeed, the segmented control stays null, which onLayout relies on.
     */
    public CustomerDetails_AccountInfoBalancesAndLimitsView(Context context, Rect frameRect, EntryRelativeLayout er, CustomerBO cBo, CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate) {
        super(context, frameRect);
        this.entryRelativeLayout = er;
        this.customerBO = cBo;
        this.customerDetailsViewDelegate = customerDetailsViewDelegate;

        String defaultLanguage = AppConstants.getDefaultLanguage(this.getTheContext());

        int padding;

        // Spanish and French, including es_MX and fr_CA, use PADDING_170. Every other language
        // uses PADDING_160, so the value column starts further right for the first two.
        if (defaultLanguage.equalsIgnoreCase("es") || defaultLanguage.equalsIgnoreCase("es_MX")) {
            padding = AppConstants.PADDING_170;
        } else if (defaultLanguage.equalsIgnoreCase("fr") || defaultLanguage.equalsIgnoreCase("fr_CA")) {
            padding = AppConstants.PADDING_170;
        } else {
            padding = AppConstants.PADDING_160;
        }

        this.secondLabelX = App_UI_Helper.dpToPixels(this.getTheContext(), padding);

        this.views = new ArrayList<>();

        // Indeterminate large spinner shown while the first two requests run. It is removed, and
        // the field nulled, once the chain ends on an error or completes.
        this.accountInfoBalancesAndLimitsActivityIndicatorView = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        this.accountInfoBalancesAndLimitsActivityIndicatorView.setIndeterminate(true);
        this.accountInfoBalancesAndLimitsActivityIndicatorView.setVisibility(View.VISIBLE);
        // The spinner is a 70 dp square. Its x and y are offsets of half the free space, centring
        // it within viewWidth() by viewHeight().
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(App_UI_Helper.dpToPixels(this.getTheContext(), 70), App_UI_Helper.dpToPixels(this.getTheContext(), 70));

        this.accountInfoBalancesAndLimitsActivityIndicatorView.setX((this.viewWidth() - rp.width) / 2);
        this.accountInfoBalancesAndLimitsActivityIndicatorView.setY((this.viewHeight() - rp.height) / 2);
        this.addView(this.accountInfoBalancesAndLimitsActivityIndicatorView, rp);

        this.accountInfoDO = new AccountInfoDO();
        // The request fields come from the loginDO of the App_UI_Helper singleton. The same four
        // fields are set again for the credit-info and balances requests.
        this.accountInfoDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
        this.accountInfoDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
        this.accountInfoDO.customerCode = customerBO.code;
        this.accountInfoDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

        // Asynchronous request. The credit-info request starts only from this callback and only
        // when errorText is null, because the account-info tab needs both results.
        this.accountInfoDO.queryTheServer(this.getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(final BaseDO baseDO) {

                // When account info fails, only the spinner is removed. The view is left with its
                // border and no content, and onLayout keeps skipping its work.
                if (baseDO.errorText != null) {
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.removeView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsActivityIndicatorView);
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsActivityIndicatorView = null;
                } else {
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.creditInfoDO = new CreditInfoDO();
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.creditInfoDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.creditInfoDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.creditInfoDO.customerCode = CustomerDetails_AccountInfoBalancesAndLimitsView.this.customerBO.code;
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.creditInfoDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.creditInfoDO.queryTheServer(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), new BaseDOCallBack() {
                        @Override
                        public void baseDOCallBack(final BaseDO baseDO) {

                            // The spinner is removed whatever the credit-info result is. The tabs
                            // are built only when this second request also has no errorText.
                            CustomerDetails_AccountInfoBalancesAndLimitsView.this.removeView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsActivityIndicatorView);
                            CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsActivityIndicatorView = null;

                            if (baseDO.errorText == null) {
                                // The control spans the view width minus 10 dp on each side, and
                                // each of the two buttons gets half. For example, a 600 px view at
                                // 2x density gives 600 - 40 = 560, so 280 px per button.
                                int segmentedControlWidth = CustomerDetails_AccountInfoBalancesAndLimitsView.this.viewWidth() - (App_UI_Helper.dpToPixels(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), 10) * 2);
                                int percentageOffset = segmentedControlWidth / 2;// do an even split
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl = (SegmentedGroup) View.inflate(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), R.layout.somelayout, null);
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl.everyChildWidth = percentageOffset;

                                String[] segmentedControl = new String[2];
                                segmentedControl[0] = CustomerDetails_AccountInfoBalancesAndLimitsView.this.getResources().getString(R.string.text97);
                                segmentedControl[1] = CustomerDetails_AccountInfoBalancesAndLimitsView.this.getResources().getString(R.string.text98);

                                for (int buttonIndex = 0; buttonIndex < segmentedControl.length; buttonIndex++) {
                                    String buttonTitle = segmentedControl[buttonIndex];

                                    RadioButton rb = (RadioButton) View.inflate(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(),R.layout.segmentedcontrol_radiobutton,null);

                                    rb.setText(buttonTitle);
                                    // Button ids are the indexes 0 and 1. The code compares
                                    // getCheckedRadioButtonId() with 0 to tell the account-info
                                    // tab from the balances tab.
                                    rb.setId(buttonIndex);
                                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl.addView(rb);
                                }

                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.addView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl);

                                // Called after both buttons have been added and the control
                                // attached.
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl.updateBackground();

                                // Tab 0 is selected before the change listener is attached below,
                                // so this check does not trigger it. The first render is the
                                // explicit call further down.
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl.check(0);

                                // The root view starts this far down, below the segmented control.
                                // It is made shorter by the same amount so it still ends at the
                                // bottom of this view.
                                int rootViewOffset = App_UI_Helper.dpToPixels(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), AppConstants.PADDING_15) + 50 + 16;

                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsRootView = new BaseRelativeLayout(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), new Rect(0, 0, CustomerDetails_AccountInfoBalancesAndLimitsView.this.viewWidth(), CustomerDetails_AccountInfoBalancesAndLimitsView.this.viewHeight()));

                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsRootView.setLayoutParams(new ViewGroup.LayoutParams(CustomerDetails_AccountInfoBalancesAndLimitsView.this.viewWidth(), CustomerDetails_AccountInfoBalancesAndLimitsView.this.viewHeight() - rootViewOffset));
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsRootView.setX(0);
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsRootView.setY(rootViewOffset);

                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.addView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsRootView);

                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsScrollView = new AppScrollView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext());
                                // The scroll view gets 45% of the root height, which leaves the
                                // lower part of the root for the gauge chart in tab 0. For
                                // example, a root 1000 px tall gives a 450 px scroll view.
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsScrollView.setLayoutParams(new ViewGroup.LayoutParams(CustomerDetails_AccountInfoBalancesAndLimitsView.this.viewWidth(), (int) (CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsRootView.getLayoutParams().height * 0.45)));

                                // This first content view is replaced at once by the render call
                                // below, which removes it and builds a new one for the selected
                                // tab.
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsContentView = new BaseRelativeLayout(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), new Rect(0, 0, CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().width, CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().height));
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsScrollView.addView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsContentView);

                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsRootView.addView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsScrollView);

                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.show_AccountInfoBalancesAndLimitsView_Accordingly();

                                // From here on, every tab change rebuilds the content. Calls to
                                // check(0) elsewhere also go through this listener.
                                CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                                        CustomerDetails_AccountInfoBalancesAndLimitsView.this.show_AccountInfoBalancesAndLimitsView_Accordingly();
                                    }
                                });

                            }
                        }
                    });
                }
            }
        });
        // Runs at construction, before any request callback has arrived.
        App_UI_Helper.applyBorders(this.getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);
    }

    /**
     * Positions children by hand after the normal layout pass. It runs again when
     * show_AccountInfoBalancesAndLimitsView_Accordingly posts its delayed requestLayout.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Until both constructor requests have succeeded there are no tabs, no content view and
        // nothing to place.
        if (this.accountInfoBalancesAndLimitsSegmentedControl != null) {
            int hPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
            int yPosition = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);

            // The control is centred horizontally, 10 dp from the top. The same yPosition value
            // then becomes the first row's y in the content view's own coordinates.
            App_UI_Helper.setXY(this.accountInfoBalancesAndLimitsSegmentedControl, (this.viewWidth() - this.accountInfoBalancesAndLimitsSegmentedControl.getWidth()) / 2, yPosition);

            if (this.accountInfoBalancesAndLimitsSegmentedControl.getCheckedRadioButtonId() == 0) { // account info
                // Rows are read two at a time: the key goes at hPadding and the value at
                // secondLabelX. Each row advances by the taller of the two labels plus 7 dp. For
                // example, a 40 px key beside a 60 px wrapped value moves yPosition down 60 px
                // plus dp(7).
                for (int i = 0; i < this.views.size(); i += 2) {
                    View view1 = this.views.get(i);
                    App_UI_Helper.setXY(view1, hPadding, yPosition);
                    View view2 = this.views.get(i + 1);
                    App_UI_Helper.setXY(view2, this.secondLabelX, yPosition);
                    int heightToBeUsed;
                    if (view1.getHeight() > view2.getHeight()) {
                        heightToBeUsed = view1.getHeight();
                    } else {
                        heightToBeUsed = view2.getHeight();
                    }
                    yPosition += heightToBeUsed + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_7);
                }
            } else {
                // Each balances entry spans from x 0 at the height reported by whatsYourHeight().
                // The entries are stacked with no gap, and each frame is applied through
                // layoutParams and then layout.
                for (int i = 0; i < this.views.size(); i++) {
                    BalancesAndLimitsView balancesAndLimitsView = (BalancesAndLimitsView) this.views.get(i);

                    int balancesAndLimitsViewHeight = balancesAndLimitsView.whatsYourHeight();
                    int balancesAndLimitsViewWidth = balancesAndLimitsView.viewWidth();

                    balancesAndLimitsView.layoutParams(0, yPosition, balancesAndLimitsViewWidth, yPosition + balancesAndLimitsViewHeight);
                    balancesAndLimitsView.layout(balancesAndLimitsView.frame.left, balancesAndLimitsView.frame.top, balancesAndLimitsView.frame.right, balancesAndLimitsView.frame.bottom);

                    yPosition += balancesAndLimitsViewHeight;
                }
            }

            // The content view is only ever grown here, to the total stacked height, so the scroll
            // view has something to scroll. It is reset to the scroll view's size because every
            // rebuild creates a new content view.
            if (yPosition > this.accountInfoBalancesAndLimitsContentView.viewHeight()) {
                this.accountInfoBalancesAndLimitsContentView.layoutParams(0, 0, this.accountInfoBalancesAndLimitsContentView.viewWidth(), yPosition);
                this.accountInfoBalancesAndLimitsContentView.layout(this.accountInfoBalancesAndLimitsContentView.frame.left, this.accountInfoBalancesAndLimitsContentView.frame.top, this.accountInfoBalancesAndLimitsContentView.frame.right, this.accountInfoBalancesAndLimitsContentView.frame.bottom);
            }
        }
    }

    /**
     * Rebuilds the root view for the checked tab, called after the first load, on every tab change
     * and when balances arrive. Tab 0 needs accountInfoDO and creditInfoDO to be filled already.
     * Tab 1 either renders the cached balances or starts the request and calls this method again
     * when it ends.
     */
    private void show_AccountInfoBalancesAndLimitsView_Accordingly() {
        // Clearing the root also drops the gauge chart from the previous tab 0. The old content
        // view is then detached from the scroll view and the scroll view re-added, so a new
        // content view can go inside it.
        this.accountInfoBalancesAndLimitsRootView.removeAllViews();
        this.accountInfoBalancesAndLimitsScrollView.removeView(this.accountInfoBalancesAndLimitsContentView);
        this.accountInfoBalancesAndLimitsRootView.addView(this.accountInfoBalancesAndLimitsScrollView);
        // Cleared so onLayout never positions views from the previous tab. Otherwise a tab-1 pass
        // would try to cast leftover TextViews.
        this.views.clear();

        if (this.accountInfoBalancesAndLimitsSegmentedControl.getCheckedRadioButtonId() == 0) {
            // Sets the scroll view back to 45% of the root height, because tab 1 stretches it to
            // the full height.
            this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().height = (int) (this.accountInfoBalancesAndLimitsRootView.getLayoutParams().height * 0.45);

            this.accountInfoBalancesAndLimitsContentView = new BaseRelativeLayout(this.getTheContext(), new Rect(0, 0, this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().width, this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().height));
            this.accountInfoBalancesAndLimitsScrollView.addView(this.accountInfoBalancesAndLimitsContentView);

            // Alternating key and value list with five pairs. The key and value loop below and the
            // pairing in onLayout both depend on this order.
            String[] terms = Arrays.asList((this.getResources().getString(R.string.text106)), this.accountInfoDO.termsOfPayment, (this.getResources().getString(R.string.text107)), this.accountInfoDO.creditAnalyst, (this.getResources().getString(R.string.text108)), this.accountInfoDO.creditRating, (this.getResources().getString(R.string.text109)), this.accountInfoDO.currency, (this.getResources().getString(R.string.text110)), this.accountInfoDO.taxable).toArray(new String[0]);
            ArrayList<String> myTerms = new ArrayList<String>(Arrays.asList(terms));

            // Each pass adds the key label and then the value label to both the content view and
            // views, keeping the even pairing in views.
            for (int i = 0; i < myTerms.size(); i += 2) {
                String key = myTerms.get(i);
                int leftMargin = this.secondLabelX - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
                // The positions passed here are provisional. onLayout places every label again
                // with App_UI_Helper.setXY.
                TextView keyLabel = UIUtil.standardTextView(this.getTheContext(), key, 0, 0, leftMargin, 0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
                keyLabel.setTextColor(AppConstants.GENERAL_COLOR_3);
                this.accountInfoBalancesAndLimitsContentView.addView(keyLabel);
                this.views.add(keyLabel);

                String value = myTerms.get(i + 1);

                // An empty value becomes a single space, and a null value is replaced by the
                // text67 resource in the next call, so every key still gets a value label.
                if (value instanceof String && value.length() == 0) {
                    value = " ";
                }

                TextView valueLabel = UIUtil.standardTextView(this.getTheContext(), (value == null ? getResources().getString(R.string.text67) : value), this.secondLabelX, 0, this.viewWidth() - this.secondLabelX, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
                valueLabel.setTextColor(Color.BLACK);
                this.accountInfoBalancesAndLimitsContentView.addView(valueLabel);
                this.views.add(valueLabel);

            }


            int anOffset = this.accountInfoBalancesAndLimitsRootView.getLayoutParams().height;
            // The gauge frame starts at 30% of the root height and runs to this view's full size.
            // With a root 1000 px tall it starts at y 300, inside the 450 px scroll area above it.
            Rect gaugeChartFrame = new Rect(0, (int) (anOffset * (0.3)), this.getWidth(), this.getHeight());

            // The chart is given 0.0 together with the marking and total values from creditInfoDO.
            DrawGaugeChartView dgcv = new DrawGaugeChartView(this.getTheContext(), gaugeChartFrame, 0.0, this.creditInfoDO.markingValue(), this.creditInfoDO.totalValue());
            this.accountInfoBalancesAndLimitsRootView.addView(dgcv);
            // The currency label falls back to the text67 resource when the account has no
            // currency.
            dgcv.addAllFiguresInCurrencyLabel((this.accountInfoDO.currency == null) ? getResources().getString(R.string.text67) : this.accountInfoDO.currency);
        } else {
            // In segment 1 the list takes the full root height. Segment 0 sets the height back to
            // 45% when it is chosen again.
            this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().height = this.accountInfoBalancesAndLimitsRootView.getLayoutParams().height;

            // The new content view matches the scroll view's full height. onLayout grows it when
            // the entries are taller.
            this.accountInfoBalancesAndLimitsContentView = new BaseRelativeLayout(this.getTheContext(), new Rect(0, 0, this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().width, this.accountInfoBalancesAndLimitsScrollView.getLayoutParams().height));
            this.accountInfoBalancesAndLimitsScrollView.addView(this.accountInfoBalancesAndLimitsContentView);

            // Cached balances are rendered straight away. Otherwise the request starts and this
            // tab stays empty until its callback calls this method again.
            if (this.balancesAndLimitsDO != null) {
                for (BalancesAndLimitsBO b : this.balancesAndLimitsDO.balancesAndLimits) {
                    BalancesAndLimitsView balancesAndLimitsView = new BalancesAndLimitsView(this.getTheContext(), new Rect(0, 0, this.viewWidth(), 1), b);
                    this.accountInfoBalancesAndLimitsContentView.addView(balancesAndLimitsView);
                    this.views.add(balancesAndLimitsView);
                }
            } else {
                this.balancesAndLimitsDO = new BalancesAndLimitsDO();
                this.balancesAndLimitsDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                this.balancesAndLimitsDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                this.balancesAndLimitsDO.customerCode = this.customerBO.code;
                this.balancesAndLimitsDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
                // The callback given with the overlay cancels the pending request, hides the
                // overlay and drops the request object so the next visit starts a fresh one. It
                // then returns to tab 0, whose listener rebuilds the account-info content.
                App_UI_Helper.showRemoveLoadingIndicatorView(this.getTheContext(), true, this.entryRelativeLayout, new CallBackHelper() {
                    @Override
                    public void callBack(final Object anObject) {
                        CustomerDetails_AccountInfoBalancesAndLimitsView.this.balancesAndLimitsDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), false, CustomerDetails_AccountInfoBalancesAndLimitsView.this.entryRelativeLayout, null);
                        CustomerDetails_AccountInfoBalancesAndLimitsView.this.balancesAndLimitsDO = null;

                        CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl.check(0);
                    }
                });
                this.balancesAndLimitsDO.queryTheServer(this.getTheContext(), new BaseDOCallBack() {
                    @Override
                    public void baseDOCallBack(final BaseDO baseDO) {
                        // The overlay is hidden; the list is redrawn on success, and on failure the
                        // account-info tab is shown again.
                        App_UI_Helper.showRemoveLoadingIndicatorView(CustomerDetails_AccountInfoBalancesAndLimitsView.this.getTheContext(), false, CustomerDetails_AccountInfoBalancesAndLimitsView.this.entryRelativeLayout, null);
                        if (baseDO.errorText == null) {
                            // balancesAndLimitsDO is now set, so this call takes the cached branch
                            // and builds one view per entry.
                            CustomerDetails_AccountInfoBalancesAndLimitsView.this.show_AccountInfoBalancesAndLimitsView_Accordingly();
                        } else {
                            CustomerDetails_AccountInfoBalancesAndLimitsView.this.balancesAndLimitsDO = null;
                            CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsSegmentedControl.check(0);
                        }
                    }
                });
            }


        }

        // Posted 50 ms later on the current thread's Handler, so the content view requests layout
        // after the new children are attached. onLayout can then stack them using their measured
        // heights.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsContentView != null) {
                    CustomerDetails_AccountInfoBalancesAndLimitsView.this.accountInfoBalancesAndLimitsContentView.requestLayout();
                }
            }
        }, 50);
    }
}
