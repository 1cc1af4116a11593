/*
 * Renders one customer in a search result list as a bordered card. From the top down it shows
 * name, code and comma-separated address, then a row with the status on the left and a details
 * button on the right. The constructor builds the children at the origin, and onLayout stacks them
 * by the measured heights of the labels above. A layout listener on the status label right-aligns
 * it inside its own container. Tapping details reports this view to the delegate, after first
 * closing the soft keyboard when it is open. A directions button is also created but kept
 * invisible.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class SearchCustomerView extends BaseRelativeLayout {

    private SearchCustomerViewDelegate searchCustomerViewDelegate;
    /**
     * Public so the delegate can read which customer the tapped card represents.
     */
    public CustomerBO customerBO;

    private TextView label1;
    private TextView label2;
    private TextView label3;

    private TextView statusLabel;
    private Button detailsButton;
    private Button directionsButton;
    private BaseRelativeLayout statusLabelParent;

    /**
     * Callback through which the owner learns that this card's details button was pressed.
     */
    public interface SearchCustomerViewDelegate {
        void searchCustomerViewDelegate_Tapped(SearchCustomerView v);
    }

    public SearchCustomerView(Context context, android.graphics.Rect rect, CustomerBO customerBO, SearchCustomerViewDelegate searchCustomerViewDelegate) {
        super(context, rect);

        this.customerBO = customerBO;
        this.searchCustomerViewDelegate = searchCustomerViewDelegate;

        int xPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
        int yPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);


        // label 1 : name
        this.label1 = UIUtil.standardTextView(this.getTheContext(), this.customerBO.name, 0,0,this.viewWidth() - 2 * xPadding,0, 21, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
        this.label1.setTextColor(AppConstants.GENERAL_COLOR_6);
        this.addView(this.label1);

        // label 2 : code
        this.label2 = UIUtil.standardTextView(this.getTheContext(), this.customerBO.code, 0,0,this.viewWidth() - 2 * xPadding,0, 18, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        this.label2.setTextColor(Color.BLACK);
        this.addView(this.label2);

        // label 3 : address
        this.label3 = UIUtil.standardTextView(this.getTheContext(), App_UI_Helper.commaSeperatedAddress(this.customerBO.addressText_PipeSeperated), 0,0,this.viewWidth() - 2 * xPadding,0, 15, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
        this.label3.setTextColor(Color.BLACK);
        this.addView(this.label3);


        int buttonWidth = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_120);
        int buttonHeight = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_40);

        // directions button

        this.directionsButton = UIUtil.standardButton(this.getTheContext(), this.getResources().getString(R.string.text85), 0,0,buttonWidth,buttonHeight, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                directionsButtonClicked();
            }
        }, 15);
        this.addView(directionsButton);

        // The directions button stays in the hierarchy but is hidden; onLayout never positions it.
        this.directionsButton.setVisibility(View.INVISIBLE);


        buttonWidth = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_80);
        buttonHeight = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_40);
        // details button
        this.detailsButton = UIUtil.standardButton(this.getTheContext(), this.getResources().getString(R.string.text84), 0,0,buttonWidth,buttonHeight, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the keyboard is up, it is dismissed first and the delegate is notified
                // 500ms later on the main thread. This gives the keyboard time to close before the
                // delegate reacts; otherwise the delegate is notified at once.
                if(KeyboardHideShow.getInstance().keyboardIsShown){
                    App_UI_Helper.dismissKeyboard((Activity)getTheContext());

                    new Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    detailsButtonClicked();
                                }
                            },
                            500
                    );

                }else{
                    detailsButtonClicked();
                }

            }
        }, 15);
        this.addView(detailsButton);

        // label 4 : status
        this.statusLabel = UIUtil.standardTextView(this.getTheContext(), AppConstants.getLocalisedString(getTheContext(), customerBO.status), 0,0,0,0, 18, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(android.view.View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The container keeps its right edge and takes the label's bottom as its height.
                // The label is then right-aligned with a 10dp gap: for a 400px container, a 100px
                // label and a 20px inset, x = 280. This reads statusLabelParent, which is assigned
                // further down, so it relies on layout happening after construction.
                statusLabelParent.setFrame(new Rect(0, 0, statusLabelParent.getRight(), v.getBottom()));
                statusLabel.setX(statusLabelParent.getWidth() - v.getWidth() - xPadding);
            }
        });

        this.statusLabel.setTextColor(Color.BLACK);

        // The container's width is the card width minus both insets and minus 80dp, the width
        // given to the details button. Its 80dp height is only a starting value until the listener
        // above resizes it.
        this.statusLabelParent = new BaseRelativeLayout(this.getTheContext(), new Rect(0,0, this.viewWidth() - 2 * xPadding - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_80), App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_80)));
        this.statusLabelParent.addView(this.statusLabel);
        this.addView(this.statusLabelParent);

        // Draws a border of width 1 in GENERAL_COLOR_5 around the whole card.
        App_UI_Helper.applyBorders(this.getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);

        int xPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
        int yPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);

        App_UI_Helper.setXY(this.label1, xPadding, yPadding);
        // Each element sits below the previous ones plus a gap: 5dp after the name and 10dp after
        // the code. Example: with yPadding 20px, name 50px, 5dp = 10px, code 40px, the code is at
        // y = 70 and the address (with a 20px gap) at y = 130.
        App_UI_Helper.setXY(this.label2, xPadding, yPadding + this.label1.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_5));
        App_UI_Helper.setXY(this.label3, xPadding, yPadding + this.label1.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_5) + this.label2.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10));
        // The details button is right-aligned 10dp from the card edge and placed 10dp below the
        // address. Continuing the example with a 60px address, it lands at y = 210.
        App_UI_Helper.setXY(this.detailsButton, this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10) - this.detailsButton.getWidth(), yPadding + this.label1.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_5) + this.label2.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10) + this.label3.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10));
        // The status row is centred on the button using the status label's height rather than the
        // container's, so the text lines up with the button's middle.
        App_UI_Helper.setXY(this.statusLabelParent, xPadding, (int)(this.detailsButton.getY() + (this.detailsButton.getHeight()  - this.statusLabel.getHeight())/2));

    }

    /**
     * Runs on the main thread, either directly or from the delayed runnable. The delegate passed
     * to the constructor must be non-null.
     */
    private void detailsButtonClicked() {
        this.searchCustomerViewDelegate.searchCustomerViewDelegate_Tapped(this);
    }

    private void directionsButtonClicked() {

    }
}
