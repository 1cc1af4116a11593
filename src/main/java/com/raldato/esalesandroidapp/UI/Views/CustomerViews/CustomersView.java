/*
 * Builds the customer-search tab content: a row of equal-width panels with "or" images between
 * them, each panel a third of the width left after four paddings. The constructor creates a
 * nearby-search panel, a search panel wrapped in a scroll view, and a contacts panel. All three
 * share the same delegate and entry layout, so their actions reach the host. The nearby panel is
 * always constructed but only attached when the show flag is set, and the constructor sets that
 * flag to false. onLayout then places both "or" images against the panels' icons and gives the
 * search and contacts panels one shared height.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.DataObjects.SearchCustomersByContactDO;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class CustomersView extends AppTabBarItemContentView {

    private EntryRelativeLayout entryRelativeLayout;

    /**
     * AppConstants.PADDING_10 in pixels; used as the outer margin, as the gap between panels, and
     * halved to center the or-images in those gaps.
     */
    private int padding;
    /**
     * AppConstants.PADDING_370 converted to pixels; the height of each panel frame, also handed to
     * the search panel.
     */
    private int eachBlockViewHeight;

    /**
     * When false, the nearby panel is built but not added, the first or-image is hidden, and the
     * remaining panels are pulled left.
     */
    private boolean toShow_FindNearByCustomersView;

    private FindNearByCustomersView findNearByCustomersView;
    private SearchCustomerView_OfCustomersView  searchCustomerView_OfCustomersView;
    private AppScrollView appScrollView;
    private FindUsingContactsView findUsingContactsView;
    private ImageView orImageView1; // between findNearByCustomersView & searchCustomerView_OfCustomersView
    private ImageView orImageView2; // between searchCustomerView_OfCustomersView & findUsingContactsView

    private SearchCustomersByContactDO searchCustomersByContactDO;

    private CustomersViewDelegate customersViewDelegate;

    /**
     * Callbacks the panels use to hand searches and navigation requests to the host; this view
     * only passes the instance down to each panel.
     */
    public interface CustomersViewDelegate {
        void customersViewDelegate_SearchCustomers(SearchCustomersDO searchCustomersDO);
        void customersViewDelegate_SearchCustomersByContact(SearchCustomersByContactDO searchCustomersByContactDO);
        void customersViewDelegate_ShowSearchCustomers();
        void customersViewDelegate_ShowFindNearByCustomers();
        void customersViewDelegate_ShowSearchCustomersByContact();
        void customersViewDelegate_FindNearByCustomers(String miles);
    }

    @Override
    public View titleView() {
        TextView tv = UIUtil.standardTextView(getTheContext(),
                getResources().getString(R.string.text68),
                Gravity.NO_GRAVITY, 0,
                0, 0, App_UI_Helper.titleView_FontSize(),
                AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        tv.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.BLACK);
        return tv;
    }

    public CustomersView(Context ctx, Rect _frame,
                         CustomersViewDelegate customersViewDelegate,
                         EntryRelativeLayout entryRelativeLayout) {
        super(ctx, _frame);
        this.customersViewDelegate = customersViewDelegate;
        this.entryRelativeLayout = entryRelativeLayout;

        padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        // The width minus four paddings (two outer margins, two gaps) is split into three panel
        // widths; e.g. a 1000 px view with 20 px padding leaves 920 px, giving 306 px panels after
        // integer division.
        int scrollViewContentViewContentWidth = viewWidth() - padding * 4;
        int customerViewWidth = scrollViewContentViewContentWidth / 3;
        eachBlockViewHeight = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_370);
        int nPadding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        Rect cell1Frame, cell2Frame, cell3Frame;
        /* FindNearByCustomersView */
        cell1Frame = new Rect(padding, nPadding,
                padding + customerViewWidth,
                eachBlockViewHeight + nPadding);

        toShow_FindNearByCustomersView = false;
        // Constructed even when not shown, because onLayout reads its frame, width and icon to
        // position the or-images.
        findNearByCustomersView = new FindNearByCustomersView(getTheContext(), cell1Frame, customersViewDelegate, entryRelativeLayout);
        if (toShow_FindNearByCustomersView)
            addView(findNearByCustomersView);

        /* SearchCustomerView_OfCustomersView */
        int leftX = findNearByCustomersView.frame.left + findNearByCustomersView.viewWidth() + padding;

        // leftX was the nearby panel's right edge plus one padding; halving it moves the search
        // panel toward the left edge, e.g. 346 becomes 173.
        if (!toShow_FindNearByCustomersView)
            leftX = leftX / 2;

        // The frame starts at x 0 because the panel lives inside the scroll view, and the scroll
        // view itself is moved to leftX.
        cell2Frame = new Rect(0, nPadding,
                customerViewWidth,
                eachBlockViewHeight + nPadding);

        searchCustomerView_OfCustomersView = new SearchCustomerView_OfCustomersView(getTheContext(),
                cell2Frame,
                eachBlockViewHeight,
                viewHeight(),
                customersViewDelegate, entryRelativeLayout);

        // The scroll view is one panel wide and as tall as this view; it is positioned with setX
        // instead of a frame.
        appScrollView = new AppScrollView(getTheContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(customerViewWidth,
                viewHeight());
        appScrollView.setLayoutParams(lp);
        appScrollView.setX(leftX);
        appScrollView.addView(searchCustomerView_OfCustomersView);
        addView(appScrollView);

        /* FindUsingContactsView */
        leftX = leftX + searchCustomerView_OfCustomersView.viewWidth() + padding;
        // The contacts panel begins one padding after the search panel, derived from the same
        // leftX, so it shifts along when the nearby panel is hidden.
        cell3Frame = new Rect(leftX, nPadding,
                leftX + customerViewWidth,
                eachBlockViewHeight + nPadding);
        findUsingContactsView = new FindUsingContactsView(getTheContext(), cell3Frame, customersViewDelegate, entryRelativeLayout);
        addView(findUsingContactsView);

        /* Or Label */
        Bitmap orImg = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.or);
        // One decoded bitmap is shared by both or-images.
        orImageView1 = new ImageView(getTheContext());
        orImageView1.setImageBitmap(orImg);
        addView(orImageView1);
        // The first or-image belongs between the nearby and search panels, so it is hidden with
        // that panel; it is still added so onLayout can measure and place it.
        if (!toShow_FindNearByCustomersView)
            orImageView1.setVisibility(View.INVISIBLE);

        orImageView2 = new ImageView(getTheContext());
        orImageView2.setImageBitmap(orImg);
        addView(orImageView2);

    }

    /**
     * Runs after children are laid out, so the widths and heights read from the or-images and
     * icons are real values the placement depends on.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int orImageX;
        int orImageY;
        // X centers the image in the gap after the nearby panel (right edge plus half a padding
        // minus half the image width); Y lines up its vertical center with the nearby panel's
        // icon.
        orImageX = findNearByCustomersView.frame.left + findNearByCustomersView.viewWidth()
                + padding / 2 - orImageView1.getWidth()/2;
        orImageY = (int)(findNearByCustomersView.frame.top + findNearByCustomersView.imageView.getY()
                + (findNearByCustomersView.imageView.getHeight()
                - orImageView1.getHeight()) / 2);
        App_UI_Helper.setXY(orImageView1, orImageX, orImageY);

        // X is offset from the nearby panel's right edge by half the search panel's width; Y
        // centers the image on the search panel's icon.
        orImageX = findNearByCustomersView.frame.left + findNearByCustomersView.viewWidth()
                + searchCustomerView_OfCustomersView.viewWidth()/2 + padding / 2
                - orImageView2.getWidth()/2;
        orImageY = (int)(searchCustomerView_OfCustomersView.frame.top
                + searchCustomerView_OfCustomersView.imageView.getY()
                + (searchCustomerView_OfCustomersView.imageView.getHeight()
                - orImageView1.getHeight()) / 2);
        App_UI_Helper.setXY(orImageView2, orImageX, orImageY);

        // When the search panel's isShowLess flag is set the smaller of the two heights is used,
        // otherwise the larger, so both panels end at the same bottom edge.
        int maxHeight = 0;
        if (searchCustomerView_OfCustomersView.isShowLess)
            maxHeight = Math.min(searchCustomerView_OfCustomersView.calculateHeight(),
                    findUsingContactsView.calculateHeight());
        else
            maxHeight = Math.max(searchCustomerView_OfCustomersView.calculateHeight(),
                    findUsingContactsView.calculateHeight());
        // set uniform height for SearchCustomerView_OfCustomersView & FindUsingContactsView
        searchCustomerView_OfCustomersView.setUniformHeight(maxHeight);
        findUsingContactsView.setUniformHeight(maxHeight);

    }

}
