/*
 * Renders one part as a bordered, tappable card: a letter badge, part code and description at the
 * top, a manufacturer row with unit and weight, and a bottom band with a price button,
 * availability and alternate-part count. The constructor creates and adds every child, mostly at
 * placeholder positions, and onLayout then places them using their measured sizes, stacking the
 * top section downward from the card's top and anchoring the bottom band to the card's height.
 * Tapping anywhere on the card passes the stored part to the delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.PartsViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.PartsBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class PartsBOView extends BaseRelativeLayout {

    private PartsBO partsBO;

    private PartsBOViewDelegate partsBOViewDelegate;

    private Button button1;
    private TextView label1;
    private TextView label2;
    private ImageView imageView1;
    private TextView label3;
    private TextView label4;
    private TextView label5;
    private BaseRelativeLayout lineImageView;
    private Button button2;
    private TextView label6;
    private TextView label7;

    public PartsBOView(Context context, Rect frame, PartsBO partsBO, PartsBOViewDelegate partsBOViewDelegate) {
        super(context, frame);
        this.partsBO = partsBO;
        this.partsBOViewDelegate = partsBOViewDelegate;

        final int leftSpacing = App_UI_Helper.dpToPixels(getTheContext(), 10);
        final int topSpacing = App_UI_Helper.dpToPixels(getTheContext(), 10);

        final int imageButtonWidth = App_UI_Helper.dpToPixels(getTheContext(), 30);
        final int imageButtonHeight = App_UI_Helper.dpToPixels(getTheContext(), 30);

        // The badge shows the first character of partDescription, or nothing when the description
        // is null or empty; it has no click listener of its own.
        button1 = UIUtil.standardButton(getTheContext(), (partsBO.partDescription != null && partsBO.partDescription.length() > 0) ? partsBO.partDescription.substring(0, 1) : "", leftSpacing, topSpacing, imageButtonWidth, imageButtonHeight, null, 24);
        button1.setBackgroundColor(AppConstants.GENERAL_COLOR_29);
        App_UI_Helper.applyCorner(button1, 6, AppConstants.GENERAL_COLOR_29);
        addView(button1);

        // label1 and label2 start at the same x, 5dp right of the badge; onLayout changes only
        // label2's y, so both keep this x.
        label1 = UIUtil.standardTextView(getTheContext(), partsBO.partCode.trim(), (int) (leftSpacing + App_UI_Helper.dpToPixels(getTheContext(), 5) + imageButtonWidth), topSpacing, 0, 0, 18, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
        label1.setTextColor(Color.BLACK);
        addView(label1);

        // A part without a description shows an empty label.
        label2 = UIUtil.standardTextView(getTheContext(), partsBO.partDescription != null ? partsBO.partDescription.trim() : "", (int) (leftSpacing + App_UI_Helper.dpToPixels(getTheContext(), 5) + imageButtonWidth), topSpacing, 0, 0, 14, AppConstants.FONTNAME_HELVETICA_45_LIGHT, null);
        label2.setTextColor(AppConstants.GENERAL_COLOR_27);
        addView(label2);

        int imageViewWidth = App_UI_Helper.dpToPixels(getTheContext(), 30);
        int imageViewHeight = App_UI_Helper.dpToPixels(getTheContext(), 30);
        // A placeholder x for the rows below; onLayout resets every child that uses it.
        int imageViewLeftSpacing = (int) button1.getX();

        Bitmap manufacturerImage = BitmapFactory.decodeResource(context.getResources(), (R.drawable.manufacturerimage));
        imageView1 = new ImageView(getTheContext());
        imageView1.setImageBitmap(manufacturerImage);
        imageView1.setPadding(0, 0, 0, 0);
        imageView1.setLayoutParams(new ViewGroup.LayoutParams(imageViewWidth, imageViewHeight));
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView1.setX(imageViewLeftSpacing);
        addView(imageView1);

        // Labels 3 to 7 and button2 get leftSpacing as a placeholder y; onLayout sets their final
        // positions.
        label3 = UIUtil.standardTextView(getTheContext(), partsBO.manufaturerDescription, imageViewLeftSpacing, leftSpacing, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        label3.setTextColor(AppConstants.GENERAL_COLOR_28);
        addView(label3);

        label4 = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text474) + " : " + partsBO.unitDescription, imageViewLeftSpacing, leftSpacing, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        label4.setTextColor(AppConstants.GENERAL_COLOR_28);
        addView(label4);

        label5 = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text276) + " : " + partsBO.weight + " " + partsBO.weightUnit, imageViewLeftSpacing, leftSpacing, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        label5.setTextColor(AppConstants.GENERAL_COLOR_28);
        addView(label5);

        // A 1px separator spanning the card's full width; only its y is set in onLayout.
        lineImageView = App_UI_Helper.makeLine(getTheContext(), false, this.viewWidth(), 1);
        addView(lineImageView);

        int button2Width = App_UI_Helper.dpToPixels(getTheContext(), 120);
        // Shows the currency followed by the list price formatted by DecimalToString, kept to one
        // line with a middle ellipsis so both ends stay visible within the 120dp width.
        button2 = UIUtil.standardButton(getTheContext(), partsBO.currency + " " + AppConstants.DecimalToString(Double.valueOf(partsBO.price_ListPrice)), imageViewLeftSpacing, leftSpacing, button2Width, App_UI_Helper.dpToPixels(getTheContext(), 40), null, 14);
        button2.setMaxLines(1);
        button2.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        button2.setBackgroundColor(AppConstants.GENERAL_COLOR_29);
        App_UI_Helper.applyCorner(button2, 6, AppConstants.GENERAL_COLOR_29);
        addView(button2);

        label6 = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text260) + " : " + partsBO.availability, imageViewLeftSpacing, leftSpacing, 0, 0, 15, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN, null);
        label6.setTextColor(Color.BLACK);
        addView(label6);

        // alternatePartCount is parsed as an integer; when it is null or not above zero, the
        // text209 string replaces the number before the text261 string.
        label7 = UIUtil.standardTextView(getTheContext(), ((partsBO.alternatePartCount != null && Integer.valueOf(partsBO.alternatePartCount) > 0) ? partsBO.alternatePartCount : getResources().getString(R.string.text209)) + " " + getResources().getString(R.string.text261), imageViewLeftSpacing, leftSpacing, 0, 0, 11, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
        label7.setTextColor(Color.LTGRAY);
        addView(label7);

        App_UI_Helper.applyBorders(getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);

        // The whole card is the tap target; the badge and price button carry no listeners.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        final int leftSpacing = App_UI_Helper.dpToPixels(getTheContext(), 10);
        int topSpacing = App_UI_Helper.dpToPixels(getTheContext(), 10);
        // Worked example at 1dp per pixel: a 22px label1 puts label2 at 10 + 22 + 5 = 37.
        topSpacing += label1.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 5);

        label2.setY(topSpacing);

        // Continuing the example, a 17px label2 puts the manufacturer row at 37 + 17 + 20 = 74.
        topSpacing = topSpacing + label2.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 20);

        App_UI_Helper.setXY(imageView1, leftSpacing, topSpacing);

        // Text in the manufacturer row starts 5dp right of the image.
        int imageViewLeftSpacing = leftSpacing + imageView1.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 5);

        App_UI_Helper.setXY(label3, imageViewLeftSpacing, topSpacing);

        // An 18px label3 puts the unit and weight row at 74 + 18 + 20 = 112.
        topSpacing = topSpacing + label3.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 20);

        App_UI_Helper.setXY(label4, imageViewLeftSpacing, topSpacing);

        // label5 follows label4 on the same row with a 10dp gap.
        imageViewLeftSpacing = imageViewLeftSpacing + label4.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 10);

        App_UI_Helper.setXY(label5, imageViewLeftSpacing, topSpacing);

        imageViewLeftSpacing = App_UI_Helper.dpToPixels(getTheContext(), 10);

        // The bottom band is anchored 80dp above the card's bottom, whatever the top section's
        // height.
        topSpacing = this.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 80);

        lineImageView.setY(topSpacing);

        topSpacing += App_UI_Helper.dpToPixels(getTheContext(), 20);

        App_UI_Helper.setXY(button2, imageViewLeftSpacing, topSpacing);

        // label6 and label7 are right-aligned 5dp from the card's right edge; label7 sits below
        // label6 by label6's height plus 10dp.
        App_UI_Helper.setXY(label6, this.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 5) - label6.getWidth(), topSpacing);

        topSpacing += label6.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), 10);

        App_UI_Helper.setXY(label7, this.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 5) - label7.getWidth(), topSpacing);
    }

    private void tapped() {
        // Passes the same PartsBO the card was built with.
        partsBOViewDelegate.partsBOViewDelegate_PartsBOSelected(partsBO);
    }

    /**
     * Implemented by whoever hosts the cards to learn which part was tapped.
     */
    public interface PartsBOViewDelegate {
        void partsBOViewDelegate_PartsBOSelected(PartsBO partsBO);
    }
}
