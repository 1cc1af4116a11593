/*
 * Shows a contact's name above two rows: a phone icon with the telephone number, and an e-mail
 * icon with the address. Either value falls back to the text67 string when null. The constructor
 * builds all views and gives the e-mail row a tap handler that opens a chooser of e-mail apps.
 * onLayout places the icons and text once their sizes are known, and whatsYourHeight returns the
 * same vertical total so a parent can size the card.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.ContactPersonsBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class ContactPersonsView extends BaseRelativeLayout {
    private TextView topLabel;

    private BaseRelativeLayout bgView1;
    private ImageView imageView1;
    private TextView label1;

    private BaseRelativeLayout bgView2;
    private ImageView imageView2;
    private TextView label2;

    public ContactPersonsView(Context theContext, Rect viewFrame, ContactPersonsBO contactPersonsBO) {
        super(theContext, viewFrame);

        // A colour value of 0 is fully transparent, so whatever lies behind the card shows
        // through.
        setBackgroundColor(0);

        int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        // The heading is placed at x = padding, y = 0; onLayout sets its final y.
        topLabel = UIUtil.standardTextView(getTheContext(), contactPersonsBO.contactName, padding, 0, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        addView(topLabel);

        // Both rows are 30 dp tall and span the frame width minus padding on each side; their y
        // comes from onLayout.
        bgView1 = new BaseRelativeLayout(getTheContext(), new Rect(padding, 0, viewWidth() - padding, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30) ) );
        bgView1.setBackgroundColor(AppConstants.GENERAL_COLOR_7);

        // The icon's width is read in onLayout to push the number 10 dp to the right of it.
        Bitmap myBitmap = BitmapFactory.decodeResource(theContext.getResources(), R.drawable.iconphone);
        imageView1 = new ImageView(getTheContext());
        imageView1.setImageBitmap(myBitmap);
        imageView1.setPadding(0, 0, 0, 0);
        bgView1.addView(imageView1);

        // A null telephone shows the text67 resource, so the label never receives null; an empty
        // string is shown as it is.
        label1 = UIUtil.standardTextView(getTheContext(), (contactPersonsBO.telephone == null) ? getResources().getString(R.string.text67) : contactPersonsBO.telephone, padding, 0, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        bgView1.addView(label1);

        addView(bgView1);

        bgView2 = new BaseRelativeLayout(getTheContext(), new Rect(padding, 0, viewWidth() - padding, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30) ) );
        bgView2.setBackgroundColor(AppConstants.GENERAL_COLOR_7);

        Bitmap myBitmap2 = BitmapFactory.decodeResource(theContext.getResources(), R.drawable.iconemail);
        imageView2 = new ImageView(getTheContext());
        imageView2.setImageBitmap(myBitmap2);
        imageView2.setPadding(0, 0, 0, 0);
        bgView2.addView(imageView2);

        label2 = UIUtil.standardTextView(getTheContext(), (contactPersonsBO.eMail == null) ? getResources().getString(R.string.text67) : contactPersonsBO.eMail, padding, 0, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        bgView2.addView(label2);

        bgView2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Let the user pick an e-mail app addressed to the contact
                Intent email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 MIME type targets apps that handle e-mail, and EXTRA_EMAIL
                // takes a String array of recipients, here the single contact address.
                email.setType("message/rfc822");
                email.putExtra(Intent.EXTRA_EMAIL, new String[] { contactPersonsBO.eMail });

                // A null title gives the chooser its default title; the context is cast to
                // Activity, so a non-Activity context makes the tap throw ClassCastException.
                Intent chooser = Intent.createChooser(email, null);
                ((Activity)getTheContext()).startActivity(chooser);
            }
        });

        addView(bgView2);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Nothing is positioned until topLabel is assigned; whatsYourHeight uses the same guard
        // and returns 0 in that case.
        if (topLabel != null) {
            int padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

            int currentY = 0;
            topLabel.setY(currentY);
            currentY += topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

            bgView1.setY(currentY);
            // Centres the icon vertically; a 30-pixel row and a 20-pixel icon give y = 5.
            App_UI_Helper.setXY(imageView1, padding, (bgView1.getHeight() - imageView1.getHeight()) / 2);
            // The label's x is padding + icon width + 10 dp, for example 10 + 24 + 10 = 44 pixels
            // at density 1, and it is centred vertically like the icon.
            App_UI_Helper.setXY(label1, padding + imageView1.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), (bgView1.getHeight() - label1.getHeight()) / 2);
            currentY += bgView1.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);

            bgView2.setY(currentY);
            App_UI_Helper.setXY(imageView2, padding, (bgView2.getHeight() - imageView2.getHeight()) / 2);
            App_UI_Helper.setXY(label2, padding + imageView2.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), (bgView2.getHeight() - label2.getHeight()) / 2);
            // Ends with a 10 dp gap rather than 5 dp, matching the last term of whatsYourHeight.
            currentY += bgView2.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        }
    }

    /**
     * Sums heading + 10 dp, first row + 5 dp and second row + 10 dp; there is no top offset
     * because onLayout puts topLabel at y 0.
     */
    public int whatsYourHeight() {
        int currentY = 0;
        if (topLabel != null) {
            currentY += topLabel.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
            currentY += bgView1.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
            currentY += bgView2.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        }
        return currentY;
    }
}
