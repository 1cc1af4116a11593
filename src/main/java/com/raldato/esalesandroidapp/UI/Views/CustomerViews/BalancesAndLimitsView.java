/*
 * Builds a card with a department heading above five rows. Each row pairs a coloured, rounded
 * caption box with a right-aligned amount taken from a BalancesAndLimitsBO. The constructor
 * creates every child at a fixed size and keeps the rows in bgViews. onLayout then stacks the
 * heading and rows top to bottom, and whatsYourHeight adds up the same heights and gaps so a
 * parent can size the card. Both read child heights, which are zero until a layout pass has run,
 * so whatsYourHeight is meaningful only after layout.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.BalancesAndLimitsBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class BalancesAndLimitsView extends BaseRelativeLayout {

    /**
     * Row containers in display order; onLayout and whatsYourHeight walk this list to stack and
     * measure them.
     */
    private ArrayList<BaseRelativeLayout> bgViews;
    private TextView topLabel;
    public BalancesAndLimitsView(Context theContext, Rect viewFrame, BalancesAndLimitsBO theData) {
        super(theContext, viewFrame);
        int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        bgViews = new ArrayList<>();
        // The heading is offset by padding on both axes and spans the full frame width; its text
        // is theData.department passed through AppConstants.getLocalisedString.
        topLabel = UIUtil.standardTextView(getTheContext(), AppConstants.getLocalisedString(getTheContext(), theData.department), padding, padding, viewFrame.right - viewFrame.left, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, null);
        topLabel.setTextColor(Color.BLACK);
        addView(topLabel);

        // Pairs of caption and formatted value, one pair per row
        ArrayList<String> theItems = new ArrayList<String>(
                Arrays.asList(
                        getResources().getString(R.string.text111),
                        AppConstants.DecimalToString(theData.limits),
                        getResources().getString(R.string.text348),
                        AppConstants.DecimalToString(theData.consumed),
                        getResources().getString(R.string.text349),
                        AppConstants.DecimalToString(theData.allocated),
                        getResources().getString(R.string.text350),
                        AppConstants.DecimalToString(theData.available),
                        getResources().getString(R.string.text112),
                        AppConstants.DecimalToString(theData.balance)
                )
        );

        // Steps two items at a time, so index i is the caption and i + 1 its amount; the ten items
        // give five rows, with i/2 running from 0 to 4.
        for (int i = 0; i < theItems.size(); i+=2) {
            // Every row starts 50 dp tall and inset by padding on both sides; the 0 top is
            // overwritten by setY in onLayout.
            BaseRelativeLayout bgView = new BaseRelativeLayout(getTheContext(), new Rect(padding, 0, viewWidth() - padding, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_50) ) );
            bgView.setBackgroundColor(AppConstants.GENERAL_COLOR_7);


            // The caption box sits 10 dp inside the row's top and bottom, and its 160 dp right
            // edge matches the 160 dp offset of the amount label, so the amount starts just past
            // the box.
            BaseRelativeLayout innerBGView = new BaseRelativeLayout(getTheContext(), new Rect(padding,
                    App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10),
                    App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_160),
                    bgView.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
            ));

            // The row number i/2 picks the row's entry from chartColors, and the same colour goes
            // to applyCorner so the rounded background matches the fill.
            innerBGView.setBackgroundColor(App_UI_Helper.chartColors().get(i/2));
            App_UI_Helper.applyCorner(innerBGView, 16, App_UI_Helper.chartColors().get(i/2));

            TextView label1 = UIUtil.standardTextView(getTheContext(), theItems.get(i), padding, padding, innerBGView.viewWidth() - (padding * 2), 0, 14, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Centres the caption vertically inside the box once its real height is known.
                    v.setY((innerBGView.getHeight() - v.getHeight()) / 2);
                }
            });
            label1.setTextColor(Color.WHITE);
            innerBGView.addView(label1);
            bgView.addView(innerBGView);

            // The amount starts padding past the 160 dp caption area and takes the row width less
            // five paddings and that area; right gravity pushes the text against the row's right
            // side.
            TextView label2 = UIUtil.standardTextView(getTheContext(), theItems.get(i + 1), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_160 ) + padding, padding, viewWidth() - (padding * 5) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_160), 0, 16, AppConstants.FONTNAME_HELVETICA_35_THIN, new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    resizeRowLayout(label1 != null ? label1.getHeight() : 0, v.getHeight(), bgView, innerBGView, padding);
                    // Centres the amount in the row; for example, a 50-pixel row and a 20-pixel
                    // label give y = 25 - 10 = 15.
                    v.setY(bgView.getHeight() / 2 - v.getHeight() / 2);
                }
            });
            label2.setTextColor(Color.BLACK);
            label2.setGravity(Gravity.RIGHT);
            bgView.addView(label2);
            addView(bgView);
            bgViews.add(bgView);
        }
    }

    private void resizeRowLayout(int h1, int h2, BaseRelativeLayout bgView, BaseRelativeLayout innerBGView, int padding) {
        int maxHeight = Math.max(h1, h2);
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        int currentY = padding;

        // The heading sits at padding, then a 10 dp gap, then each row followed by a 5 dp gap;
        // setY moves the children after super has placed them, and this runs again on every layout
        // pass.
        topLabel.setY(currentY);
        currentY += topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        for (int i = 0; i < bgViews.size(); i ++) {
            BaseRelativeLayout v = bgViews.get(i);
            v.setY(currentY);
            currentY += v.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        }
    }

    /**
     * Returns the same total that onLayout reaches, including the 5 dp after the last row; at
     * density 1 with a 20-pixel heading and five 50-pixel rows, the result is 10 + 20 + 10 + 5 ×
     * 55 = 315.
     */
    public int whatsYourHeight() {
        int currentY = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        currentY += topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        for (int i = 0; i < bgViews.size(); i ++) {
            BaseRelativeLayout v = bgViews.get(i);
            currentY += v.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
        }
        return currentY;
    }
}
