/*
 * Shows a white modal panel holding a table view supplied by the caller, with a close button
 * pinned to its bottom-right corner. The table is added as given; the button is created at the
 * origin and moved in onLayout, and tapping it dismisses the modal.
 */
package com.raldato.esalesandroidapp.UI.Views.PartsViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class MiscellaneousLinesView extends BaseRelativeLayout {

    private Button closeButton;

    public MiscellaneousLinesView(Context context, Rect frame, TableView miscellaneousLinesTableView) {
        super(context, frame);

        setBackgroundColor(Color.WHITE);
        // Added before the close button, so the button draws above the table where they overlap.
        addView(miscellaneousLinesTableView);

        closeButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text51), 0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40), new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeButtonClicked();
            }
        }, 18);

        addView(closeButton);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Placed here rather than in the constructor because the button's width and height are
        // known only after layout; it ends 20dp from the right edge and 10dp from the bottom.
        App_UI_Helper.setXY(closeButton, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20) - closeButton.getWidth(), viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - closeButton.getHeight());
    }

    private void closeButtonClicked() {
        App_UI_Helper.dismissModalView(null, getTheContext());
    }
}
