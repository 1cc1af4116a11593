/*
 * Shows an integer in white text centred over a filled circle that covers the whole view. The
 * circle child is built once in the constructor. Each call to setNumberToDraw swaps in a new text
 * label. onLayout keeps the circle sized to the view and the label centred on it.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.TextView;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class DrawNumberView extends BaseRelativeLayout {
    private TextView numberToDrawLabel;
    public int numberToDraw;

    private DrawCircleView drawCircleView;

    public DrawNumberView(Context context, Rect frame) {
        super(context,frame);
        setBackgroundColor(Color.TRANSPARENT);
        drawCircleView = new DrawCircleView(getTheContext(),new Rect(0, 0, viewWidth(), viewHeight()),AppConstants.GENERAL_COLOR_16);
        addView(drawCircleView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (drawCircleView != null) {
            // Re-sizing the circle on each layout keeps it matching the view if the frame changes
            // after construction.
            drawCircleView.layoutParams(0, 0, viewWidth(), viewHeight());
            drawCircleView.layout(drawCircleView.frame.left, drawCircleView.frame.top, drawCircleView.frame.right, drawCircleView.frame.bottom);
        }

        if(numberToDrawLabel != null) {
            // Centring uses the label's laid-out size, so a 30x30 view with a 12x16 label places
            // it at (9,7).
            App_UI_Helper.setXY(numberToDrawLabel,(viewWidth() - numberToDrawLabel.getWidth())/2, (viewHeight() - numberToDrawLabel.getHeight())/2);
        }
    }

    public void setNumberToDraw(int numberToDraw) {
        this.numberToDraw = numberToDraw;
        // The previous label is detached and dropped before a new one is made, so only one number
        // label is a child at a time.
        removeView(numberToDrawLabel);
        numberToDrawLabel = null;
        numberToDrawLabel = UIUtil.standardTextView(getTheContext(),""+numberToDraw,0,0,0,0, 14,AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN,null);
        numberToDrawLabel.setTextColor(Color.WHITE);
        addView(numberToDrawLabel);
    }
}
