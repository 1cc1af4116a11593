/*
 * A modal panel that shows either the equipment text or the option text for one unit, picked with
 * a two-segment control, and lets the user e-mail the text that is shown. The first time a segment
 * is picked, a request is built and sent for that segment. Its data object is then kept in a
 * field, so later switches rebuild the details panel from the stored result without querying
 * again. The constructor builds the label, the control, the close button and the e-mail button,
 * and works out the details area from the close button's position. modalAnimationFinished checks
 * segment 0, which starts the first load, and showDetailsViewAccordingly builds a new details
 * panel on each call and swaps it in for the old one.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentOptionTextDO;
import com.raldato.esalesandroidapp.DataObjects.EquipmentTextDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class EquipmentTextOptionTextView extends BaseRelativeLayout {

    /**
     * Source of the unit number sent with both requests; the unit number, model and serial number
     * also go into the e-mail.
     */
    private EquipmentDetailsDO equipmentDetailsDO;
    /**
     * The layout over which the loading indicator is shown and removed while a request is running.
     */
    private ViewGroup entryRelativeLayout;

    private TextView label;

    private SegmentedGroup segmentedControl;

    private Button closeButton;
    private BaseRelativeLayout eMailView;

    /**
     * Top of the details area in pixels, fixed in the constructor; every rebuilt details panel
     * uses it and detailsViewHeight.
     */
    private int detailsViewY;
    private int detailsViewHeight;
    /**
     * The details panel on screen now, kept so the next rebuild can remove it.
     */
    private BaseRelativeLayout detailsView;

    /**
     * Created on the first selection of its segment and then kept; once it is non-null, a return
     * to that segment reuses it instead of sending a new request.
     */
    private EquipmentTextDO equipmentTextDO;
    private EquipmentOptionTextDO equipmentOptionTextDO;

    public EquipmentTextOptionTextView(final Context theContext, Rect aFrame, EquipmentDetailsDO aEquipmentDetailsDO, ViewGroup anEntryRelativeLayout) {
        super(theContext, aFrame);

        equipmentDetailsDO = aEquipmentDetailsDO;
        entryRelativeLayout = anEntryRelativeLayout;

        this.setBackgroundColor(Color.WHITE);

        label = UIUtil.standardTextView(getTheContext(),
                this.getResources().getString(R.string.text40), 0,
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0,
                0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN,
                null);
        label.setTextColor(Color.BLACK);
        this.addView(label);

        //Segmented Control
        segmentedControl = (SegmentedGroup) View.inflate(getTheContext(), R.layout.somelayout, null);

        RadioButton radioButton;

        radioButton = (RadioButton) View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
        radioButton.setText(this.getResources().getString(R.string.text40));
        // The ids 0 and 1 are what every getCheckedRadioButtonId() comparison below tests: 0 is
        // the text segment and 1 is the option-text segment.
        radioButton.setId(0);
        segmentedControl.addView(radioButton);

        radioButton = (RadioButton) View.inflate(getTheContext(), R.layout.segmentedcontrol_radiobutton, null);
        radioButton.setText(this.getResources().getString(R.string.text137));
        radioButton.setId(1);
        segmentedControl.addView(radioButton);

        // Every check change runs segmentedControlValueChanged, including the code-driven check(0)
        // calls in modalAnimationFinished and after a cancelled option-text load.
        segmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                segmentedControlValueChanged();
            }
        });

        this.addView(segmentedControl);

        segmentedControl.updateBackground();
        //----------------------------------------------------------------

        closeButton = UIUtil.standardButton(getTheContext(),
                this.getResources().getString(R.string.text51),
                0, 0, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40),
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        closeButtonClicked();
                    }
                }
                , 18);
        this.addView(closeButton);

        // Anchors the close button to the bottom right: x = width - button width - 20dp, y =
        // height - button height - 10dp. At density 1, an 800x600 view with a 100x40 button puts
        // it at (680, 550).
        App_UI_Helper.setXY(closeButton, viewWidth() - closeButton.getLayoutParams().width - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20), viewHeight() - closeButton.getLayoutParams().height - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));

        //---------------------------------------
        int mailBGViewX = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        // The e-mail button takes the close button's top, so the two sit on one row, one at each
        // side.
        int mailBGViewY = (int) closeButton.getY();

        // Width used for every language the checks below don't match.
        int constant = AppConstants.PADDING_140;

        // French needs a wider e-mail button
        String language = AppConstants.getDefaultLanguage(getTheContext());
        {
            if (language.equalsIgnoreCase("es") || language.equalsIgnoreCase("es_MX")) {
                constant = AppConstants.PADDING_140;
            } else if (language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("fr_CA")) {
                constant = AppConstants.PADDING_180;
            }
        }

        // The e-mail button is constant dp wide and 40dp tall, the same height as the close
        // button, and its left edge is 20dp from the panel's edge.
        eMailView = new BaseRelativeLayout(getTheContext(), new Rect(mailBGViewX, mailBGViewY, mailBGViewX + App_UI_Helper.dpToPixels(getTheContext(), constant), mailBGViewY + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40)));

        App_UI_Helper.applyCorner(eMailView, 6, AppConstants.GENERAL_COLOR_6);

        Bitmap mailIcon = BitmapFactory.decodeResource(theContext.getResources(), R.drawable.mail);
        ImageView mailImageView = new ImageView(getTheContext());
        mailImageView.setImageBitmap(mailIcon);
        mailImageView.setX(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        // Centers the icon vertically from the bitmap's own pixel height; the icon sits 10dp in
        // from the left.
        mailImageView.setY((eMailView.viewHeight() - mailIcon.getHeight()) / 2);
        eMailView.addView(mailImageView);

        TextView mailLabel = UIUtil.standardTextView(getTheContext(),
                this.getResources().getString(R.string.text387), 0,
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), 0,
                0, 18, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN,
                new OnLayoutChangeListener() {

                    // The label's height is known only after layout, so each layout change
                    // re-centers it vertically inside the e-mail button.
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        ((TextView) v).setY((float) ((eMailView.viewHeight() - (bottom - top)) / 2));
                    }
                });
        // Puts the label after the icon: 20dp, plus the icon width, plus 10dp.
        mailLabel.setX(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20) + mailIcon.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        mailLabel.setTextColor(Color.WHITE);

        eMailView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                eMailViewTapped();
            }
        });
        eMailView.addView(mailLabel);
        addView(eMailView);
        //---------------------------------------

        detailsViewY = (int) App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_100);
        // The details area runs from 100dp down to 10dp above the close button. At density 1 with
        // the close button at y 550, the height is 550 - 100 - 10 = 440.
        detailsViewHeight = ((int) closeButton.getY()) - detailsViewY - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Keeps the label's current y and centers it horizontally, then puts the control 10dp
        // below the label's bottom, also centered. A label at y 10 that is 30 tall puts the
        // control at y 50.
        int newY = (int) label.getY();
        App_UI_Helper.setXY(label, (viewWidth() - label.getWidth()) / 2, newY);
        newY = newY + ((int) label.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
        App_UI_Helper.setXY(segmentedControl, (viewWidth() - segmentedControl.getWidth()) / 2, newY);
        newY = newY + ((int) segmentedControl.getHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
    }

    @Override
    public void modalAnimationFinished() {
        super.modalAnimationFinished();
        // The first load begins only when the modal animation has ended, because this check fires
        // the change listener.
        segmentedControl.check(0);
    }

    private void segmentedControlValueChanged() {

        // Each branch either rebuilds the panel from its kept data object or, on the first visit,
        // builds the request from the login data and the unit number and sends it.
        if (segmentedControl.getCheckedRadioButtonId() == 0) {
            if (equipmentTextDO != null) {
                showDetailsViewAccordingly();
            } else {
                equipmentTextDO = new EquipmentTextDO();

                equipmentTextDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                equipmentTextDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                equipmentTextDO.unitNumber = equipmentDetailsDO.unitNumberResponse;
                equipmentTextDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                // The callback given here cancels the pending request and removes the indicator.
                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {

                    @Override
                    public void callBack(Object someInfo) {
                        equipmentTextDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                    }
                });
                equipmentTextDO.queryTheServer(getTheContext(), new BaseDOCallBack() {

                    @Override
                    public void baseDOCallBack(BaseDO aBaseDO) {
                        // On the reply the indicator is removed and the panel is rebuilt in both
                        // branches; showDetailsViewAccordingly shows the placeholder text if the
                        // result field is still null.
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (aBaseDO.errorText != null) {
                            showDetailsViewAccordingly();
                        } else {
                            showDetailsViewAccordingly();
                        }
                    }
                });
            }
        } else {
            if (equipmentOptionTextDO != null) {
                showDetailsViewAccordingly();
            } else {
                equipmentOptionTextDO = new EquipmentOptionTextDO();

                equipmentOptionTextDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
                equipmentOptionTextDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
                equipmentOptionTextDO.unitNumber = equipmentDetailsDO.unitNumberResponse;
                equipmentOptionTextDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

                App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {

                    @Override
                    public void callBack(Object someInfo) {
                        equipmentOptionTextDO.cancelRequest();
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        // After a cancel, segment 0 is checked again, which runs this method once
                        // more for the text segment.
                        segmentedControl.check(0);
                    }
                });
                equipmentOptionTextDO.queryTheServer(getTheContext(), new BaseDOCallBack() {

                    @Override
                    public void baseDOCallBack(BaseDO aBaseDO) {
                        App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
                        if (aBaseDO.errorText != null) {
                            showDetailsViewAccordingly();
                        } else {
                            showDetailsViewAccordingly();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds a new panel on each call: a scroll view holding one text view with the checked
     * segment's result, or that segment's placeholder when the result is null.
     */
    private void showDetailsViewAccordingly() {
        int rectX = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        // The panel is inset 20dp on both sides and fills the vertical span set in the
        // constructor.
        BaseRelativeLayout baseRelativeLayout = new BaseRelativeLayout(getTheContext(), new Rect(rectX, detailsViewY, viewWidth() - rectX, detailsViewY + detailsViewHeight));
        baseRelativeLayout.setBackgroundColor(AppConstants.GENERAL_COLOR_2);
        addView(baseRelativeLayout);

        int newRectX = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        int newRectY = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);

        // This may be null if the segment's request gave no result.
        final String stringToCheckLength = (segmentedControl.getCheckedRadioButtonId() == 0) ? equipmentTextDO.equipmentTextResult : equipmentOptionTextDO.equipmentOptionTextResult;
        String defaultString = (segmentedControl.getCheckedRadioButtonId() == 0) ? this.getResources().getString(R.string.text205) : this.getResources().getString(R.string.text206);
        // The e-mail button follows the shown segment: hidden when it has no text to send. An
        // empty result is treated like a missing one.
        eMailView.setVisibility((stringToCheckLength == null || stringToCheckLength.length() == 0) ? View.INVISIBLE : View.VISIBLE);

        final AppScrollView innerScrollView = new AppScrollView(getTheContext());
        innerScrollView.setX(0);
        innerScrollView.setY(0);
        innerScrollView.setLayoutParams(new ViewGroup.LayoutParams(baseRelativeLayout.viewWidth(), baseRelativeLayout.viewHeight()));
        innerScrollView.setBackgroundColor(Color.TRANSPARENT);

        // The content is 20dp narrower than the scroll view and starts at the full details height;
        // it only grows, after layout, if the text runs past that height.
        final BaseRelativeLayout innerScrollView_ContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, innerScrollView.getLayoutParams().width - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20), detailsViewHeight));
        innerScrollView.addView(innerScrollView_ContentView);

        // A non-null result, even an empty one, is laid out as text, with the content width minus
        // 20dp on each side; only null brings in the placeholder, which is passed a width of 0.
        TextView textView = UIUtil.standardTextView(getTheContext(), (stringToCheckLength != null) ? stringToCheckLength : defaultString, newRectX, newRectY, (stringToCheckLength != null) ? (innerScrollView_ContentView.viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20) * 2) : 0, 0, 22, AppConstants.FONTNAME_HELVETICA_35_THIN, new OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                TextView textView = (TextView) v;
                if (stringToCheckLength == null) {
                    // Center the placeholder text
                    App_UI_Helper.setXY(textView, (innerScrollView_ContentView.viewWidth() - textView.getWidth()) / 2, (innerScrollView_ContentView.viewHeight() - textView.getHeight()) / 2);
                } else {
                    // Grow the scroll content to fit longer text
                    final int height = (int) (textView.getY() + textView.getHeight());
                    // If the text's bottom is below the content's height, the resize is posted so
                    // that it runs after this layout pass. Text at y 20 that is 600 tall gives 620
                    // > 440, so the content grows to 620 and scrolls.
                    if (height > innerScrollView_ContentView.viewHeight()) {
                        innerScrollView.post(new Runnable() {

                            @Override
                            public void run() {
                                innerScrollView_ContentView.setFrame(new Rect(0, 0, innerScrollView_ContentView.viewWidth(), height));
                            }
                        });
                    }
                }
            }
        });
        textView.setTextColor(Color.BLACK);
        innerScrollView_ContentView.addView(textView);

        baseRelativeLayout.addView(innerScrollView);

        // The old panel is removed only after its replacement has been added.
        if (detailsView != null) {
            removeView(detailsView);
        }

        detailsView = baseRelativeLayout;
    }

    private void eMailViewTapped() {
        // Sends the result of the checked segment, together with the unit number, model and serial
        // number, in both the subject and the body.
        final String stringToCheckLength = (segmentedControl.getCheckedRadioButtonId() == 0) ? equipmentTextDO.equipmentTextResult : equipmentOptionTextDO.equipmentOptionTextResult;

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle e-mail.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Equipment Text Details" + " " + "-" + " " + "Unit#" + " " + equipmentDetailsDO.unitNumberResponse);
        emailIntent.putExtra(Intent.EXTRA_TEXT , "Unit No. : " + equipmentDetailsDO.unitNumberResponse + "\n\n" + "Model : " + equipmentDetailsDO.model + "\n\n"
                + "Serial No. : " + equipmentDetailsDO.serialNumber + "\n\n" + "Equipment Text :" + "\n\n" + stringToCheckLength);
        // The chooser has no title, and starting it needs the view's context to be an Activity.
        Intent emailAppChooser = Intent.createChooser(emailIntent, null);
        ((Activity)getTheContext()).startActivity(emailAppChooser);
    }

    private void closeButtonClicked() {
        // Closes this modal through the shared helper.
        App_UI_Helper.dismissModalView(null, getTheContext());
    }
}
