/*
 * Shows one customer's contact details fetched from the server. The constructor stores its
 * collaborators and picks the x offset of the value column from the app language. It then shows a
 * centred spinner and sends a ContactInfoDO request built from the login session and the customer
 * code. The callback removes the spinner and, on success, adds a one-segment control and a scroll
 * view whose content view holds label/value text view pairs. onLayout later places the segmented
 * control and stacks those pairs into rows, growing the content view when the rows run past its
 * height.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.ContactInfoDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CustomerDetails_ContactInfoView extends BaseRelativeLayout {
    private SegmentedGroup contactInfoSegmentedControl;
    private ProgressBar contactInfoActivityIndicatorView;
    private AppScrollView contactInfoScrollView;
    private BaseRelativeLayout contactInfoContentView;
    /**
     * Pixel x where the value column starts. Each label is this wide minus 10dp, so the label text
     * stops short of the value.
     */
    private int secondLabelX=0;
    /**
     * Holds text views in label, value, label, value order. onLayout reads index i as the label
     * and i+1 as its value, so entries must always be added in pairs.
     */
    private ArrayList<TextView> views;
    private EntryRelativeLayout entryRelativeLayout;
    private CustomerBO customerBO;
    private CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate;
    /**
     * Carries the request fields, and its customerBO supplies the details that the callback reads
     * once the query returns.
     */
    private ContactInfoDO contactInfoDO;

    public CustomerDetails_ContactInfoView(Context context, Rect frame, final EntryRelativeLayout entryRelativeLayout, CustomerBO customerBO_, CustomerDetailsView.CustomerDetailsViewDelegate customerDetailsViewDelegate_)
    {
        super(context, frame);

        
        this.entryRelativeLayout=entryRelativeLayout;
        customerBO=customerBO_;
        customerDetailsViewDelegate=customerDetailsViewDelegate_;

        // Spanish and French, plain or regional, get 150dp for the label column. Every other
        // language gets 100dp.
        String lang= AppConstants.getDefaultLanguage(getTheContext());
        if(lang.equalsIgnoreCase("es") || lang.equalsIgnoreCase("es_MX")){
            secondLabelX= App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_150);
        }
        else if(lang.equalsIgnoreCase("fr")|| lang.equalsIgnoreCase("fr_CA")){
            secondLabelX= App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_150);
        }else {
            secondLabelX=App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_100);
        }

        views=new ArrayList<>();

        // A 70dp square spinner centred in this view's frame shows while the query runs. The
        // callback removes it and clears the field.
        contactInfoActivityIndicatorView = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
        contactInfoActivityIndicatorView.setIndeterminate(true);
        contactInfoActivityIndicatorView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(App_UI_Helper.dpToPixels(getTheContext(),70), App_UI_Helper.dpToPixels(getTheContext(),70));
        contactInfoActivityIndicatorView.setX((viewWidth() - layoutParams.width) / 2);
        contactInfoActivityIndicatorView.setY((viewHeight() - layoutParams.height) / 2);
        this.addView(contactInfoActivityIndicatorView,layoutParams);

        // The request takes its access token, user id and company list from the shared login
        // object, plus this customer's code.
        contactInfoDO = new ContactInfoDO();
        contactInfoDO.accessTokenAsRequest=App_UI_Helper.getInstance().loginDO.accessToken();
        contactInfoDO.userIdAsRequest=App_UI_Helper.getInstance().loginDO.userId();
        contactInfoDO.customerCode=customerBO.code;
        contactInfoDO.companyListAsRequest=App_UI_Helper.getInstance().loginDO.companyList();

        // The spinner is removed whatever the outcome. Content is built only when errorText is
        // null, so on an error the view stays empty apart from its border.
        contactInfoDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
            @Override
            public void baseDOCallBack(BaseDO baseDO) {
                CustomerDetails_ContactInfoView.this.removeView(contactInfoActivityIndicatorView);
                contactInfoActivityIndicatorView=null;

                if(baseDO.errorText==null)
                {
                    /*=================
                    starting the segmented control
                    ================*/
                    int segmentedControlWidth=(CustomerDetails_ContactInfoView.this.viewWidth()-(App_UI_Helper.dpToPixels(getTheContext(),10)*2));
                    contactInfoSegmentedControl = (SegmentedGroup) View.inflate(getTheContext(), R.layout.somelayout, null);
                    contactInfoSegmentedControl.everyChildWidth =segmentedControlWidth;

                    String[] titleList = {getResources().getString(R.string.text86)};
                    // Only one title exists, so exactly one radio button is added. Its id is 0,
                    // which is what check(0) below selects.
                    for (int i = 0, length = 1; i < length; i++) {
                        String segmentTitle = titleList[i];
                        RadioButton radioButton = (RadioButton) View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
                        radioButton.setText(segmentTitle);
                        radioButton.setId(i);
                        contactInfoSegmentedControl.addView(radioButton);
                    }

                    addView(contactInfoSegmentedControl);
                    contactInfoSegmentedControl.updateBackground();
                    contactInfoSegmentedControl.check(0);

                    /*=================
                    ending the segmentedcontrol
                    ================*/

                    int scrollViewY=App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10)+66;

                    // The scroll view starts 10dp plus 66px from the top and fills the rest of the
                    // height. At density 2 that is y=86 and height viewHeight()-86.
                    contactInfoScrollView=new AppScrollView(getTheContext());
                    contactInfoScrollView.setX(0);
                    contactInfoScrollView.setY(scrollViewY);
                    contactInfoScrollView.setLayoutParams(new ViewGroup.LayoutParams(CustomerDetails_ContactInfoView.this.viewWidth(),CustomerDetails_ContactInfoView.this.viewHeight() - scrollViewY));

                    // The content view starts exactly the scroll view's size. onLayout enlarges it
                    // when the rows need more room.
                    contactInfoContentView=new BaseRelativeLayout(getTheContext(), new Rect(0,0,contactInfoScrollView.getLayoutParams().width ,contactInfoScrollView.getLayoutParams().height));
                    contactInfoScrollView.addView(contactInfoContentView);

                    addView(contactInfoScrollView);

                    final ArrayList<String> labelAndValues = new ArrayList<>(Arrays.asList(new String[]{
                            getResources().getString(R.string.text87),(String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.contact),
                            getResources().getString(R.string.text472),(String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.code),
                            getResources().getString(R.string.text390),(String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.name),
                            getResources().getString(R.string.text90),App_UI_Helper.commaSeperatedAddress((String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.addressText_PipeSeperated)),
                            getResources().getString(R.string.text471),(String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.telephone),
                            getResources().getString(R.string.text387),(String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.email),
                            getResources().getString(R.string.text91),(String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.status),
                            getResources().getString(R.string.text92),(String) App_UI_Helper.if_Nil_OR_EmptyString_Return_NSNull(contactInfoDO.customerBO.customerSince)
                    }));

                    // The list alternates label and value, so the loop steps by 2 and always adds
                    // one label and one value view per row. Positions are given as 0 here and set
                    // in onLayout.
                    for(int i=0;i<labelAndValues.size();i+=2)
                    {
                        // The label is secondLabelX minus 10dp wide, which keeps it clear of the
                        // value column.
                        TextView label= UIUtil.standardTextView(getTheContext(),labelAndValues.get(i),0,0, secondLabelX - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),0,15, AppConstants.FONTNAME_HELVETICA_45_LIGHT,null);
                        label.setTextColor(AppConstants.GENERAL_COLOR_3);
                        contactInfoContentView.addView(label);
                        views.add(label);

                        String value = labelAndValues.get(i+1);
                        // An empty value becomes a single space, so its text view still takes up a
                        // line in its row.
                        if (value instanceof String && value.length()==0)
                            value=" ";
                        // A null value is shown as the text67 string. The value view spans from
                        // secondLabelX to the right edge of this view.
                        TextView valueTextView= UIUtil.standardTextView(getTheContext(),(value!=null)?value:getResources().getString(R.string.text67),secondLabelX,0, CustomerDetails_ContactInfoView.this.viewWidth() - secondLabelX,0,15,AppConstants.FONTNAME_HELVETICA_35_THIN,null);
                        valueTextView.setTextColor(Color.BLACK);
                        contactInfoContentView.addView(valueTextView);
                        views.add(valueTextView);
                    }
                }
            }
        });

        // Draws a 1-unit border in GENERAL_COLOR_5 around the whole view.
        App_UI_Helper.applyBorders(getTheContext(),this, AppConstants.GENERAL_COLOR_5,1);

        // Re-layout the content view shortly after construction
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The content view exists only after a successful callback, so this check skips
                // the relayout when the query has not returned yet or failed.
                if (contactInfoContentView != null) {
                    contactInfoContentView.requestLayout();
                }
            }
        }, 50);

    }

    /**
     * Positions the children on every layout pass. The segmented control sits in this view's
     * coordinates, while the rows sit inside the content view, so both start at the same 10dp
     * yPos.
     */
    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        super.onLayout(b, i, i1, i2, i3);
        int padding= App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
        int yPos= App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);

        // Nothing is placed until a successful callback has created the control and filled views.
        if(contactInfoSegmentedControl!=null)
        {
            // Centres the control horizontally using its measured width.
            App_UI_Helper.setXY(contactInfoSegmentedControl,(viewWidth() - contactInfoSegmentedControl.getWidth()) / 2,yPos);

            for(int i4=0;i4<views.size();i4+=2)
            {
                TextView label=views.get(i4);
                // Labels sit 10dp from the left and values at secondLabelX, both on the same row
                // y.
                App_UI_Helper.setXY(label,padding,yPos);

                TextView value=views.get(i4+1);
                App_UI_Helper.setXY(value,secondLabelX,yPos);
                // The next row starts below the taller of the two views, plus 2dp. For example, at
                // density 1 a 40px label and a 60px value move yPos down by 62.
                yPos=yPos+(((label.getHeight()>value.getHeight())?label.getHeight():value.getHeight()))+ App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_2);
            }
            // The content view only grows, never shrinks, to the total row height, which lets the
            // scroll view scroll. It is then laid out again at its frame.
            if (yPos>contactInfoContentView.viewHeight()) {
                contactInfoContentView.layoutParams(0, 0, contactInfoContentView.viewWidth(), yPos);
                contactInfoContentView.layout(contactInfoContentView.frame.left, contactInfoContentView.frame.top, contactInfoContentView.frame.right, contactInfoContentView.frame.bottom);
            }
        }

    }
}
