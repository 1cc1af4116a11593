/*
 * Tab content for listing nearby customers: it supplies a centered title and keeps the entry
 * layout, a radius in miles, and a delegate for the per-customer actions, all taken from its
 * constructor.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class NearByCustomersView extends AppTabBarItemContentView {

    private EntryRelativeLayout entryRelativeLayout;

    /**
     * Radius kept as the string passed in, not parsed.
     */
    private String miles;

    private NearByCustomersViewDelegate nearByCustomersViewDelegate;

    /**
     * Callbacks for the two per-customer actions, directions and details, each receiving the
     * chosen CustomerBO.
     */
    public interface NearByCustomersViewDelegate {
        void nearByCustomersViewDelegate_Directions(CustomerBO customerBO);
        void nearByCustomersViewDelegate_Details(CustomerBO customerBO);
    }

    @Override
    public View titleView() {
        TextView tv = UIUtil.standardTextView(getTheContext(),
                getResources().getString(R.string.text79),
                Gravity.NO_GRAVITY, 0,
                0, 0, App_UI_Helper.titleView_FontSize(),
                AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        tv.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    public NearByCustomersView(Context ctx, Rect _frame, EntryRelativeLayout entryRelativeLayout,
                               String miles,
                               NearByCustomersViewDelegate nearByCustomersViewDelegate) {
        super(ctx, _frame);
        this.entryRelativeLayout = entryRelativeLayout;
        this.miles = miles;
        this.nearByCustomersViewDelegate = nearByCustomersViewDelegate;

    }

}
