/*
 * Provides the parts tab content, a single background image stretched over the whole frame, and a
 * centered black title label for the tab bar. The EntryRelativeLayout passed in is kept in a
 * field.
 */
package com.raldato.esalesandroidapp.UI.Views.PartsViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class PartsView extends AppTabBarItemContentView {

    private EntryRelativeLayout entryRelativeLayout;

    public PartsView(Context context, Rect frame, EntryRelativeLayout entryRelativeLayout) {
        super(context, frame);
        this.entryRelativeLayout = entryRelativeLayout;

        Bitmap backgroundImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.partsbg);

        ImageView backgroundImageView = new ImageView(getTheContext());
        backgroundImageView.setImageBitmap(backgroundImage);
        backgroundImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The background fills the view from its origin, and FIT_XY stretches the bitmap to that
        // size regardless of its aspect ratio.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(backgroundImageView, 0, 0, this.viewWidth(), this.viewHeight());

        addView(backgroundImageView);
    }

    @Override
    public View titleView() {

        TextView titleLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text94), 0, 0, 0, 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        // With centered gravity, the 100dp left padding narrows the text area on the left,
        // shifting the centered title 50dp to the right.
        titleLabel.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        titleLabel.setGravity(Gravity.CENTER);
        titleLabel.setTextColor(Color.BLACK);
        return titleLabel;
    }
}
