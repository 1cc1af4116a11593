/*
 * Builds a customer detail screen inside a tab content frame. It lays out six panels in a
 * three-column, two-row grid, with a row of three buttons beneath them. Every panel gets the same
 * customer object, parent layout and details delegate. The fleet and transaction-history buttons
 * open modal views through App_UI_Helper, and each button's callback tells its view when the modal
 * animation has finished. One shared click timestamp throttles all three buttons together. When a
 * rental contract number is supplied, the transaction history opens by itself half a second after
 * construction.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

/**
 * Implements the fleet view's delegate so that this instance can be handed to CustomerFleetView as
 * its delegate.
 */
public class CustomerDetailsView extends AppTabBarItemContentView implements  CustomerFleetView.CustomerFleetViewDelegate {

    // parent view
    private EntryRelativeLayout entryRelativeLayout;

    // view variables
    private CustomerBO customerBO;
    /**
     * May be null; a non-null value triggers the automatic transaction-history view and is
     * forwarded to it.
     */
    private String rentalContractNo;
    private CustomerDetailsViewDelegate customerDetailsViewDelegate;

    //methods
    public CustomerDetailsView(Context context, Rect frame, EntryRelativeLayout entryRelativeLayout,
                               CustomerBO customerBO, String rentalContractNo, CustomerDetailsViewDelegate customerDetailsViewDelegate){
        // The frame goes to the superclass, and the layout below sizes everything from viewWidth()
        // and viewHeight().
        super(context, frame);

        this.entryRelativeLayout = entryRelativeLayout;
        this.customerBO = customerBO;
        this.rentalContractNo = rentalContractNo;
        this.customerDetailsViewDelegate = customerDetailsViewDelegate;

        // Outer margin, gap between columns and rows, and height reserved for the button row, all
        // converted from dp to pixels.
        int PaddingCalculated = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
        int Paddingspace = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_5);
        int ButtonHeights = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_40);

        // Column width is the view width minus two margins and two gaps, split in three with
        // integer division; e.g. width 1000, margin 20, gap 10 gives 940/3 = 313, so a pixel can
        // be left over at the right edge.
        int rectWidth = (viewWidth() - (2 * PaddingCalculated) - (2 * Paddingspace))/3;
        // Panel height is the view height minus the top and bottom margins, the button row, the
        // gap between panel rows and the gap above the buttons.
        int rectHeight = (viewHeight() - (2 * PaddingCalculated) - ButtonHeights - Paddingspace - Paddingspace);
        // Top row gets 35% and bottom row 65%, both truncated; e.g. 601 gives 210 and 390, so one
        // pixel goes unused.
        int topHeight = (35 * rectHeight)/100;
        int bottomHeight = (65 * rectHeight)/100;

        // Map View
        CustomerDetails_MapView mapView = new CustomerDetails_MapView(getTheContext(), new Rect(PaddingCalculated,PaddingCalculated,rectWidth+PaddingCalculated,topHeight+PaddingCalculated),entryRelativeLayout, customerBO, this.customerDetailsViewDelegate,EntryRelativeLayout.mapView2,EntryRelativeLayout.googleMapOptions2);
        // Rect arguments are left, top, right, bottom; the map panel fills column one of the top
        // row and receives the map instance and options held in EntryRelativeLayout's static
        // fields.
        addView(mapView);

        // Contact Info View
        CustomerDetails_ContactInfoView contactInfoView = new CustomerDetails_ContactInfoView(getTheContext(), new Rect((rectWidth+Paddingspace+PaddingCalculated),PaddingCalculated,(2*rectWidth)+Paddingspace+PaddingCalculated,(topHeight+PaddingCalculated)),entryRelativeLayout, customerBO, this.customerDetailsViewDelegate);
        // Column two starts one column width plus one gap to the right of the margin.
        addView(contactInfoView);

        //contactPersonsSalesRepsView
        CustomerDetails_ContactPersonsSalesRepsView contactPersonsSalesRepsView = new CustomerDetails_ContactPersonsSalesRepsView(getTheContext(), new Rect((2*rectWidth)+(2*Paddingspace)+PaddingCalculated,PaddingCalculated,(3*rectWidth)+(2*Paddingspace)+PaddingCalculated,(topHeight+PaddingCalculated)), entryRelativeLayout, customerBO, this.customerDetailsViewDelegate);
        // Column three starts after two column widths and two gaps.
        addView(contactPersonsSalesRepsView);

        //Account Info, Balances, and Limits View
        CustomerDetails_AccountInfoBalancesAndLimitsView accountInfoBalancesAndLimitsView = new CustomerDetails_AccountInfoBalancesAndLimitsView(getTheContext(), new Rect(PaddingCalculated,(topHeight+Paddingspace+PaddingCalculated),rectWidth+PaddingCalculated,(bottomHeight+topHeight+Paddingspace+PaddingCalculated)), entryRelativeLayout, customerBO, this.customerDetailsViewDelegate);
        // Bottom-row panels start below the top row plus one gap and extend bottomHeight down.
        addView(accountInfoBalancesAndLimitsView);

        //Yearly Sales / Payment Info View
        CustomerDetails_YearlySalesPaymentInfoView yearlySalesPaymentInfoView = new CustomerDetails_YearlySalesPaymentInfoView(getTheContext(), new Rect((rectWidth+Paddingspace+PaddingCalculated),(topHeight+Paddingspace+PaddingCalculated),(2*rectWidth)+Paddingspace+PaddingCalculated,(bottomHeight+topHeight+Paddingspace+PaddingCalculated)), entryRelativeLayout, customerBO, this.customerDetailsViewDelegate);
        addView(yearlySalesPaymentInfoView);

        //Aging Analysis and Receivables by Department View
        CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView agingAnalysisAndReceivablesByDepartmentView = new CustomerDetails_AgingAnalysisAndReceivablesByDepartmentView(getTheContext(), new Rect((2*rectWidth)+(2*Paddingspace)+PaddingCalculated,(topHeight+Paddingspace+PaddingCalculated),(3*rectWidth)+(2*Paddingspace)+PaddingCalculated,(bottomHeight+topHeight+Paddingspace+PaddingCalculated)), entryRelativeLayout, customerBO, this.customerDetailsViewDelegate);
        addView(agingAnalysisAndReceivablesByDepartmentView);

        // Buttons
        LinearLayout viewCustomerFleetButton = UIUtil.standardButtonGrid(getTheContext(), PaddingCalculated, bottomHeight+topHeight+PaddingCalculated+Paddingspace+Paddingspace, rectWidth, new String[] {getResources().getString(R.string.text103) }, new float[] {1.0f}, 16, new ButtonGridDelegate() {
            @Override
            public void clickedGridButton(int buttonIndex) {
                // Taps within 2000 ms of the last accepted tap are dropped; because mLastClickTime
                // is shared, a tap on any button blocks the other two for the same interval.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                viewCustomerFleetButtonClicked();
            }
        });
        addView(viewCustomerFleetButton);

        LinearLayout crmActivitiesButton = UIUtil.standardButtonGrid(getTheContext(), (rectWidth + PaddingCalculated+Paddingspace), bottomHeight+topHeight+PaddingCalculated+Paddingspace+Paddingspace, rectWidth, new String[] {getResources().getString(R.string.text104) }, new float[] {1.0f}, 16, new ButtonGridDelegate() {
            @Override
            public void clickedGridButton(int buttonIndex) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                crmActivitiesButtonClicked();
            }
        });
        addView(crmActivitiesButton);
        // INVISIBLE keeps the button in the hierarchy but hides it and stops it from taking
        // touches, so its column slot stays empty.
        crmActivitiesButton.setVisibility(View.INVISIBLE);

        LinearLayout viewTransactionHistoryButton = UIUtil.standardButtonGrid(getTheContext(), (2 * rectWidth + PaddingCalculated+2*Paddingspace), bottomHeight+topHeight+PaddingCalculated+Paddingspace+Paddingspace, rectWidth, new String[] {getResources().getString(R.string.text105) }, new float[] {1.0f}, 16, new ButtonGridDelegate() {
            @Override
            public void clickedGridButton(int buttonIndex) {
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();
                viewTransactionHistoryButtonClicked();
            }
        });
        addView(viewTransactionHistoryButton);

        // A Handler created here posts to the constructing thread's looper; this path skips the
        // click throttle and leaves mLastClickTime unchanged, so a manual tap right after is not
        // blocked by it.
        if(rentalContractNo != null){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewTransactionHistoryButtonClicked();
                }
            }, 500);
        }
    }

    @Override
    public View titleView() {
        // Title reads "code - name"; customerBO must be non-null here.
        TextView titleLabel = UIUtil.standardTextView(getTheContext(), customerBO.code + " - " + customerBO.name, 0, 0, 0, 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        // The 100 dp left padding combined with center gravity shifts the centered text to the
        // right.
        titleLabel.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setTextColor(Color.BLACK);
        return titleLabel;
    }

    /**
     * Milliseconds from SystemClock.elapsedRealtime of the last accepted tap; starts at 0, so the
     * first tap passes once the device has been up at least two seconds.
     */
    private long mLastClickTime;

    private void viewCustomerFleetButtonClicked() {
        // This view is passed as the fleet view's delegate, and the frame comes from
        // frameOfModalViewThatCanBe.
        final CustomerFleetView laostView = new CustomerFleetView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), this.customerBO, this, entryRelativeLayout);
        // The callback forwards the end of the presentation animation to the fleet view.
        App_UI_Helper.presentThisView_As_ModalView(laostView, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                laostView.modalAnimationFinished();
            }},entryRelativeLayout,getTheContext());
    }

    private void crmActivitiesButtonClicked() {
    }

    private void viewTransactionHistoryButtonClicked() {
        // Both index arguments are INVALID_INDEX and the next one is null, with the contract
        // number passed through unchanged, possibly null.
        final TransactionHistoryView transactionHistoryView = new TransactionHistoryView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), customerBO, AppConstants.INVALID_INDEX, AppConstants.INVALID_INDEX, null, entryRelativeLayout,rentalContractNo);
        App_UI_Helper.presentThisView_As_ModalView(transactionHistoryView, new CallBackHelper() {
            @Override
            public void callBack(Object object) {
                transactionHistoryView.modalAnimationFinished();
            }}, entryRelativeLayout,getTheContext());
    }

    //Delegates
    public interface CustomerDetailsViewDelegate {
        /**
         * Panels receive this delegate from the constructor; this class stores it and hands it on
         * but calls none of these methods itself.
         */
        public abstract void customerDetailsViewDelegate_ShowCustomerFleetView_WithCustomerBO(CustomerBO customerBO);
        public abstract void customerDetailsViewDelegate_ShowCustomerInfo_WithCustomerBO(CustomerBO customerBO);
        public abstract void customerDetailsViewDelegate_ShowContactPersonsSalesReps_WithCustomerBO(CustomerBO customerBO);
        public abstract void customerDetailsViewDelegate_ShowYearlySalesPaymentInfo_WithCustomerBO(CustomerBO customerBO);
        public abstract void customerDetailsViewDelegate_ShowTransactionHistoryView_WithCustomerBO(CustomerBO customerBO);
        public abstract void customerDetailsViewDelegate_ShowAccountInfoBalancesAndLimits_WithCustomerBO(CustomerBO customerBO);
        public abstract void customerDetailsViewDelegate_ShowAgingAnalysisReceiveablesByDepartments_WithCustomerBO(CustomerBO customerBO);

    }

    /**
     * Fleet view callback for equipment warranty details; the body is empty, so the call returns
     * without effect here.
     */
    @Override
    public void customerFleetViewDelegate_ShowEquipmentsSoldWarranty(CustomerBO customerBONew, String equipmentID, String warrantyAmount, ArrayList<String> warrantyIDs, ArrayList warrantyMaps) {

    }
}
