/*
 * Shows one equipment item's image enlarged on a white panel, with a close button and a download
 * button in its bottom-right corner. The image area is an EquipmentDetailsShowImageView filling
 * the space above the buttons, given the details object once at construction. Close dismisses the
 * modal. Download asks the image view to save the shown image and reports the outcome in an alert.
 * A time gate and an in-flight flag keep repeated taps from starting overlapping saves.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;

import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class ShowEnlargedImageView extends BaseRelativeLayout {
    private EquipmentDetailsDO equipmentDetailsDO;
    private EquipmentDetailsShowImageView equipmentDetailsShowImageView;
    /**
     * True from the start of a save until its callback runs; blocks a second save meanwhile.
     */
    private boolean downloadButtonClicked_On;
    /**
     * Elapsed-realtime milliseconds of the last accepted download tap; starts at 0, so the first
     * tap passes.
     */
    private long mLastClickTime;
    public ShowEnlargedImageView(Context theContext, Rect frame,
                                 EquipmentDetailsDO entityBeingViewedDO) {
        super(theContext, frame);

        equipmentDetailsDO = entityBeingViewedDO;

        this.setBackgroundColor(Color.WHITE);

        Button closeBtn = UIUtil.standardButton(getTheContext(),
                getResources().getString(
                        R.string.text51),
                0, 0,
                App_UI_Helper.dpToPixels((getTheContext()), AppConstants.PADDING_100),
                App_UI_Helper.dpToPixels((getTheContext()), AppConstants.PADDING_40),
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeButtonClicked();
                    }
                }, 18);
        addView(closeBtn);
        // Uses layout-param sizes because the button is not yet measured. For example, a 1000 px
        // panel, a 200 px button and 20 dp = 40 px give x = 760.
        App_UI_Helper.setXY(closeBtn, viewWidth()-closeBtn.getLayoutParams().width-App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20), viewHeight()-closeBtn.getLayoutParams().height-App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10));

        Button downloadBtn = UIUtil.standardButton(getTheContext(),
                getResources().getString(
                        R.string.text406),
                0, 0,
                closeBtn.getLayoutParams().width,
                closeBtn.getLayoutParams().height,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        downloadButtonClicked();
                    }
                }, 18);
        addView(downloadBtn);
        // Must follow the close button's placement: it reads that button's X and Y to sit 10 dp to
        // its left on the same row.
        App_UI_Helper.setXY(downloadBtn,(int) (closeBtn.getX()-downloadBtn.getLayoutParams().width-App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10)), (int) closeBtn.getY());

        // Spans the full width from the top down to 10 dp above the buttons.
        equipmentDetailsShowImageView = new EquipmentDetailsShowImageView(getTheContext(), new Rect(0, 0, viewWidth(), (int) closeBtn.getY()-App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10)), null);
        addView(equipmentDetailsShowImageView);
        equipmentDetailsShowImageView.refreshWithEquipmentDetailsDO(entityBeingViewedDO);


    }
    /**
     * Dismisses the modal through App_UI_Helper with a null first argument.
     */
    private void closeButtonClicked() {
        App_UI_Helper.dismissModalView(null, getTheContext());
    }
    private void downloadButtonClicked() {
        //To Prevent Multiple Dialogs opening for the Same Event
        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
            // A tap within 2000 ms of the last accepted one is dropped; e.g. taps at 10000 and
            // 11500 ms leave only the first.
            return;
        }
        // The time is recorded before the flag check, so even a tap ignored for an in-progress
        // save restarts the 2 s window.
        mLastClickTime = SystemClock.elapsedRealtime();
        if(!downloadButtonClicked_On){
            downloadButtonClicked_On = true;
            equipmentDetailsShowImageView.saveCurrentlyShownImage(new CallBackHelper() {
                @Override
                public void callBack(Object returnGenericObj) {
                    // A null result shows the text407 alert and any other result the text408
                    // alert, each with a single text5 button.
                    if(returnGenericObj == null) {
                        UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text407), null,
                                getResources().getString(R.string.text5), null);
                    } else {
                        UIUtil.showAlertDialog(getTheContext(), getResources().getString(R.string.text408), null,
                                getResources().getString(R.string.text5), null);
                    }
                    // Cleared only here, so another save cannot start until this callback has run.
                    downloadButtonClicked_On = false;
                }
            });

        }
    }
}
