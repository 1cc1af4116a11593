/*
 * Shows a grey text label right-aligned inside a 350dp-wide holder, with a filter icon 10dp to its
 * right. A layout-change listener on the label fits the holder's height to the label and pushes
 * the label to the holder's right edge. onLayout then places the holder and the icon, and the
 * whatsYour methods report the resulting size to a parent.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class FiltersView extends BaseRelativeLayout {
    private BaseRelativeLayout labelParent;
    private TextView label;
    private ImageView imageView;

    public FiltersView(Context context,Rect frame) {
        super(context,frame);
        setBackgroundColor(Color.TRANSPARENT);
        label =  UIUtil.standardTextView(getTheContext(),getResources().getString(R.string.text312),0,0,0,0,15,AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR,new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // This runs on label layout, after labelParent has been assigned. The holder keeps
                // its width but takes the label's bottom as its height, and the label moves so its
                // right edge meets the holder's: a 350px holder with a 120px label gives x 230.
                labelParent.setFrame(new Rect(0, 0, labelParent.getRight(), v.getBottom()));
                label.setX(labelParent.getWidth() - v.getWidth());
            }
        });
        label.setTextColor(Color.GRAY);
        labelParent = new BaseRelativeLayout(getTheContext(), new Rect(0,0,App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_350),getBottom()));
        labelParent.addView(label);
        addView(labelParent);

        Bitmap b = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.iconfilter);
        imageView = new ImageView(getTheContext());
        imageView.setImageBitmap(b);
        addView(imageView);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        App_UI_Helper.setXY(labelParent,0,0);

        // The icon starts 10dp after the holder's full width, not after the end of the text.
        int nextX = labelParent.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10) + 0;
        App_UI_Helper.setXY(imageView,nextX,0);
    }

    /**
     * Built from laid-out widths, which are 0 until the first layout, so before then this returns
     * only the 10dp gap.
     */
    public int whatsYourWidth() {
        return labelParent.getWidth() + App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10) + imageView.getWidth();
    }

    /**
     * Fixed at 40dp, whatever the size of the label or icon.
     */
    public int whatsYourHeight() {
        return App_UI_Helper.dpToPixels(getTheContext(),40);
    }
}
