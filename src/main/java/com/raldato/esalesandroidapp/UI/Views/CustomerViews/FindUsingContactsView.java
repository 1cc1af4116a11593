/*
 * Builds the panel for searching customers by a device contact: a title, an address icon, a prompt
 * and an open-contacts button. The button ignores repeat taps within two seconds and presents a
 * ShowContactsView modally, with this panel as its delegate. When a name is chosen, a by-contact
 * search request is filled from the login data and sent to the server under a cancelable loading
 * indicator. A non-empty result goes to the CustomersViewDelegate, and an empty one shows an
 * alert. CustomersView also equalizes this panel's height through calculateHeight and
 * setUniformHeight.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersByContactDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class FindUsingContactsView extends BaseRelativeLayout implements ShowContactsView.ShowContactsViewDelegate {

    private EntryRelativeLayout entryRelativeLayout;

    private TextView topLabel;
    private ImageView imageView;
    private TextView midLabel;
    private LinearLayout openContactsLinearLayout;

    private CustomersView.CustomersViewDelegate customersViewDelegate;
    /**
     * Elapsed-realtime stamp of the last accepted tap; starting at 0 lets the first tap through.
     */
    private long mLastClickTime = 0;

    public FindUsingContactsView(Context ctx, Rect frame,
                                 CustomersView.CustomersViewDelegate customersViewDelegate,
                                 EntryRelativeLayout entryRelativeLayout) {
        super(ctx, frame);
        this.customersViewDelegate = customersViewDelegate;
        this.entryRelativeLayout = entryRelativeLayout;

        this.setBackgroundColor(Color.argb(255,245,245,245));

        topLabel = UIUtil.standardTextView(getTheContext(),
                getResources().getString(R.string.text70), Gravity.NO_GRAVITY,
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                0, 22, AppConstants.FONTNAME_HELVETICA_35_THIN,
                null);
        topLabel.setTextColor(Color.BLACK);
        topLabel.setGravity(Gravity.CENTER);
        addView(this.topLabel);

        Bitmap img = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.iconaddress);
        imageView = new ImageView(getTheContext());
        imageView.setImageBitmap(img);
        addView(imageView);

        midLabel = UIUtil.standardTextView(getTheContext(),
                getResources().getString(R.string.text73), Gravity.NO_GRAVITY,
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                0, 17, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        midLabel.setTextColor(Color.BLACK);
        midLabel.setGravity(Gravity.CENTER);
        addView(this.midLabel);

        /* Button Grid */
        float temp[] = {1f};
        openContactsLinearLayout = UIUtil.standardButtonGrid(getTheContext(),
                0,
                0,
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                new String[]{getResources().getString(R.string.text78)},
                temp,
                18, new ButtonGridDelegate() {
                    @Override
                    public void clickedGridButton(int iIndex) {
                        // ignore repeated clicks within 2 seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000){
                            return;
                        }
                        // The stamp is recorded only for accepted taps: after a tap accepted at
                        // 10000 ms, one at 11500 is dropped and one at 12100 is accepted.
                        mLastClickTime = SystemClock.elapsedRealtime();

                        openContactsButtonClicked();
                    }
                });
        addView(openContactsLinearLayout);

    }

    /**
     * Same centered vertical stacking as the nearby panel but with 10 dp gaps, plus an extra 71 dp
     * before the button to push it lower.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int currentY;
        int currentX;
        currentY = (int)topLabel.getY();
        currentX = (viewWidth() - topLabel.getWidth()) / 2;
        topLabel.setX(currentX);

        currentY = currentY + topLabel.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        currentX = (viewWidth() - imageView.getWidth()) / 2;
        App_UI_Helper.setXY(imageView, currentX, currentY);

        currentY = currentY + imageView.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        currentX = (viewWidth() - midLabel.getWidth()) / 2;
        App_UI_Helper.setXY(midLabel, currentX, currentY);

        currentY = currentY + midLabel.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        currentX = (viewWidth() - openContactsLinearLayout.getWidth()) / 2;
        currentY = currentY + App_UI_Helper.dpToPixels(this.getTheContext(), 71);
        App_UI_Helper.setXY(openContactsLinearLayout, currentX, currentY);

    }

    /**
     * Keeps left, top and right and moves the bottom so the panel is exactly uniformHeight tall;
     * CustomersView calls this from its onLayout.
     */
    public void setUniformHeight(int uniformHeight) {
        Rect newFrame = new Rect(frame.left,
                frame.top,
                frame.right,
                frame.top + uniformHeight);
        this.setFrame(newFrame);
    }

    /**
     * Sums the title's y, the title, icon and prompt heights and three 20 dp gaps, and never
     * returns less than the current view height; e.g. y 10 with heights 30, 64 and 40 and gaps of
     * 20 gives 204, raised to viewHeight if that is larger.
     */
    public int calculateHeight() {
        int height = (int)topLabel.getY()
                + topLabel.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20)
                + imageView.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20)
                + midLabel.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        height = Math.max(height, viewHeight());
        return height;
    }

    /* ShowContactsViewDelegate */
    @Override
    public void showContactsViewDelegate_NameSelected(String firstName, String lastName) {
        // The request carries the chosen names together with the access token, user id and company
        // list of the logged-in session.
        final   SearchCustomersByContactDO searchCustomersByContactDO =
                new SearchCustomersByContactDO();
        searchCustomersByContactDO.accessTokenAsRequest =
                App_UI_Helper.getInstance().loginDO.accessToken();
        searchCustomersByContactDO.userIdAsRequest =
                App_UI_Helper.getInstance().loginDO.userId();
        searchCustomersByContactDO.firstName = firstName;
        searchCustomersByContactDO.lastName = lastName;
        searchCustomersByContactDO.companyListAsRequest =
                App_UI_Helper.getInstance().loginDO.companyList();

        // The indicator's callback cancels the in-flight request and removes the indicator, giving
        // the user a way to abort the search.
        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                true, entryRelativeLayout,
                new CallBackHelper() {
                    @Override
                    public void callBack(Object returningObject) {
                        searchCustomersByContactDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                                false, entryRelativeLayout, null);
                    }
                });
        searchCustomersByContactDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                // The indicator is removed on every response; when errorText is set nothing more
                // is done here.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(),
                        false, entryRelativeLayout, null);

                if (baseDO.errorText == null) {
                    if (searchCustomersByContactDO.customerBOs.size() > 0) {
                        customersViewDelegate.
                                customersViewDelegate_SearchCustomersByContact(
                                        searchCustomersByContactDO);
                    } else {
                        // A successful search with no matching customers shows an alert instead of
                        // calling the delegate.
                        UIUtil.showAlertDialog(getTheContext(),
                                getResources().getString(R.string.text138), null,
                                getResources().getString(R.string.text5), null);
                    }
                }
            }
        });
    }
    /* ShowContactsViewDelegate */

    private void openContactsButtonClicked() {
        // The modal frame comes from a helper; once the presentation animation ends,
        // modalAnimationFinished is called on the contacts view.
        final ShowContactsView showContactsView = new ShowContactsView(getTheContext(),
                App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()),
                this);
        App_UI_Helper.presentThisView_As_ModalView(showContactsView, new CallBackHelper() {
            @Override
            public void callBack(Object returningObject) {
                showContactsView.modalAnimationFinished();
            }
        }, entryRelativeLayout, getTheContext());

    }

}
