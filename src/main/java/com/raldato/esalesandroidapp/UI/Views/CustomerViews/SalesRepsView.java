/*
 * Shows one contact person as a small card: department and name on one line, then a coloured phone
 * strip, then a coloured email strip, each strip holding an icon and a text. The constructor
 * creates every child at a provisional position. onLayout then stacks them once their real sizes
 * are known. whatsYourHeight repeats the same vertical arithmetic so a parent can size this card,
 * so it gives a useful number only after a layout pass. Tapping the email strip opens a chooser
 * for sending mail to the contact's address.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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

public class SalesRepsView extends BaseRelativeLayout {
    private TextView label1; // department name
    private TextView label2; // contact person name;

    private BaseRelativeLayout bgView;
    private TextView phoneNumberLabel;
    private ImageView phoneImage;

    private BaseRelativeLayout emailLay;
    private TextView emailLabel;
    private ImageView emailImage;

    public SalesRepsView(Context context, Rect rect, ContactPersonsBO contactPersonsBO){
        super(context, rect);

        setBackgroundColor(Color.TRANSPARENT);

        // A 10dp inset converted to pixels. It is the left offset for both text labels and both
        // strips, and the icon offset inside each strip.
        int xPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);

        Context mContext = context;

        // The localised department gets a " | " suffix so the name, placed right after it in
        // onLayout, reads as "department | name".
        label1 = UIUtil.standardTextView(this.getTheContext(), AppConstants.getLocalisedString(mContext,contactPersonsBO.department)+" | ", xPadding,0,0,0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, new View.OnLayoutChangeListener(){
            @Override
            public void onLayoutChange(android.view.View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });

        this.addView(label1);

        // The y and width given here are provisional; onLayout moves this label to the right edge
        // of label1.
        label2 = UIUtil.standardTextView(this.getTheContext(),contactPersonsBO.contactName, xPadding,0,this.viewWidth(),0,15,AppConstants.FONTNAME_HELVETICA_35_THIN, new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(android.view.View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

            }
        });

        this.addView(label2);


        //PhoneBG
        bgView = new BaseRelativeLayout(this.getTheContext(), new Rect(xPadding, 0, this.viewWidth()-xPadding, App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_30)));
        bgView.setBackgroundColor(AppConstants.GENERAL_COLOR_7);

        Bitmap originalPhoneImg = BitmapFactory.decodeResource(context.getResources(), R.drawable.iconphone);
        phoneImage = new ImageView(this.getTheContext());
        phoneImage.setImageBitmap(originalPhoneImg);
        phoneImage.setPadding(0,0,0,0);
        bgView.addView(phoneImage);




        // A missing telephone shows the text67 string resource instead of an empty label. The
        // email label below uses the same fallback.
        phoneNumberLabel = UIUtil.standardTextView(this.getTheContext(), contactPersonsBO.telephone == null ? this.getResources().getString(R.string.text67): contactPersonsBO.telephone, xPadding,0,this.viewWidth(),0,15,AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        bgView.addView(phoneNumberLabel);
        this.addView(bgView);

        //Email BG
        emailLay = new BaseRelativeLayout(this.getTheContext(), new Rect(xPadding, 0, this.viewWidth()-xPadding, App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_30)));
        emailLay.setBackgroundColor(AppConstants.GENERAL_COLOR_7);

        Bitmap emailEmailImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.iconemail);
        emailImage = new ImageView(this.getTheContext());
        emailImage.setImageBitmap(emailEmailImage);
        emailImage.setPadding(0,0,0,0);
        emailLay.addView(emailImage);

        emailLabel = UIUtil.standardTextView(this.getTheContext(), contactPersonsBO.eMail == null ? this.getResources().getString(R.string.text67):contactPersonsBO.eMail, xPadding,0,this.viewWidth(),0,15,AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        emailLay.addView(emailLabel);

        // Only the email strip is tappable; the phone strip has no click handler.
        emailLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent email = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type limits the chooser to apps that handle email messages.
                email.setType("message/rfc822");
                // The contact's address is the single recipient; the chooser is built with no
                // title.
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{contactPersonsBO.eMail});

                Intent chooser = Intent.createChooser(email, null);

                ((Activity) SalesRepsView.this.getTheContext()).startActivity(chooser);
            }
        });


        this.addView(emailLay);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);



        // Positioning runs only once the constructor has assigned the children, since every field
        // is null before that.
        if(label1 != null) {
            int xPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);

            label1.setY(0);


            // The name starts at label1's right edge and is centred on label1's height. For
            // example, if label1 is 40px tall and label2 is 30px, label2's y is (40 − 30) / 2 = 5.
            App_UI_Helper.setXY(label2, (int) label1.getX() + label1.getWidth(), (int) (label1.getY() + (label1.getHeight() - label2.getHeight()) / 2));


            // Example: with label1 40px tall and 10dp = 20px, the phone strip sits at y = 60.
            int currentYpos = 0 + label1.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
            bgView.setY(currentYpos);
            App_UI_Helper.setXY(this.phoneImage, xPadding, (bgView.getHeight() - phoneImage.getHeight()) / 2);
            // The number is placed after the icon: its x is inset + icon width + a 10dp gap, and
            // it is centred vertically in the strip.
            App_UI_Helper.setXY(this.phoneNumberLabel, phoneImage.getWidth() + xPadding + (int)App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), (bgView.getHeight() - phoneNumberLabel.getHeight()) / 2);

            //Email
            currentYpos += (bgView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_5));
            emailLay.setY(currentYpos);

            App_UI_Helper.setXY(this.emailImage, xPadding, (emailLay.getHeight() - (emailImage.getHeight()))/2);
            App_UI_Helper.setXY(this.emailLabel, xPadding + emailImage.getWidth() + (int)App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), (emailLay.getHeight() - (emailLabel.getHeight())) / 2);

            currentYpos += (emailLay.getHeight() + (int)App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10));



        }

    }

    /**
     * Returns 0 before the children exist. Otherwise it adds the name row, a 10dp gap, the phone
     * strip, a 5dp gap, the email strip and a 10dp bottom margin. With the example sizes (40 + 20
     * + 60 + 10 + 60 + 20) that is 210px. It reads current child heights, so it matches onLayout
     * only after measurement.
     */
    public int whatsYourHeight(){
        if(label1 == null) return 0;

        int currentYpos = 0 + label1.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);

        //Email
        currentYpos += (bgView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_5) + emailLay.getHeight());

        currentYpos += (int)App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);

        return currentYpos;
    }

}
