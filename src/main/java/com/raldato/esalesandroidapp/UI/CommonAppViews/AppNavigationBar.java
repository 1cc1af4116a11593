/*
 * Builds the light-grey top bar, with a 1-pixel separator along its bottom edge, and holds one
 * replaceable title view centred in it. setThisTitleView first removes any earlier title, then
 * places the new one from its layout params, so the view must already carry layout params with a
 * width and height. A TextView title is moved again on every layout change using its measured
 * size. When isSearchBarVisible is true, its horizontal offset is divided by 2.6 instead of 2,
 * which shifts it left. For example, a 1000 px bar and a 300 px title give x = 350 when centred,
 * or about 269 when shifted.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;

public class AppNavigationBar extends BaseRelativeLayout {

public AppNavigationBar(Context context, Rect frameInParent) {
        super(context, frameInParent);


        this.setBackgroundColor(Color.argb(255, 247, 247, 247));


        //Line
        BaseRelativeLayout line = App_UI_Helper.makeLine(this.getTheContext(), false, this.viewWidth(), 1);
        this.addView(line);
        // The line's y is the bar height minus the line height, so it sits flush with the bar's
        // bottom edge.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(
                line,
                0, this.viewHeight() - line.viewHeight(),
                line.viewWidth(), line.viewHeight()
        );
}

    private View titleView;
    public void setThisTitleView(View titleView, final boolean isSearchBarVisible) {

        // Logs at error level on every call.
        Log.e("DEBUG", "isSearchBarVisible" + isSearchBarVisible);
        // Only the previous title is removed here, and the new view's own listener is added below.
        if (this.titleView!=null) {
            this.removeView(this.titleView);
            this.titleView=null;
        }
        this.titleView=titleView;
        // First placement uses layout params. This can differ from the TextView's measured size
        // until the layout listener runs.
        App_UI_Helper.setXY(
                this.titleView,
                (this.viewWidth() - this.titleView.getLayoutParams().width)/2,
                (this.viewHeight() - this.titleView.getLayoutParams().height)/2
        );
        this.addView(this.titleView);


        if (titleView instanceof TextView) {
            final TextView textView = (TextView) titleView;
            final AppNavigationBar currentAppNavigationBar = this;
            // isSearchBarVisible is captured when the listener is added, so it is used unchanged
            // for every later layout of this title.
            textView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        if (isSearchBarVisible) {
                            App_UI_Helper.setXY(textView, (int) ((currentAppNavigationBar.viewWidth()-textView.getWidth())/2.6), (currentAppNavigationBar.viewHeight()-textView.getHeight())/2);
                        } else {
                            App_UI_Helper.setXY(textView, (currentAppNavigationBar.viewWidth()-textView.getWidth())/2, (currentAppNavigationBar.viewHeight()-textView.getHeight())/2);
                        }
                }
            });
        }


    }
}
