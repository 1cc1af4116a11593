/*
 * Builds the panel for finding customers within a radius: a title, a GPS icon, a prompt, a miles
 * entry field prefilled from the saved radius, and a find button. The entry field comes from a
 * shared helper that returns its container, text field and clear image as an array, and the clear
 * image is shown only while the field holds text. onLayout stacks the children vertically, each
 * centered horizontally, starting from the title's current y. The find button goes through
 * findButtonClicked, which dismisses the keyboard first when it is shown.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CDHelper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class FindNearByCustomersView extends BaseRelativeLayout {

    private EntryRelativeLayout entryRelativeLayout;

    private TextView topLabel;
    /**
     * Public so CustomersView can align the first or-image with this icon.
     */
    public ImageView imageView;
    private TextView midLabel;
    /**
     * Container returned by makeThisView; its width is used to center it in onLayout.
     */
    private RelativeLayout enterMilesView;
    private EditText enterMilesTF;
    private LinearLayout findLinearLayout;

    private CustomersView.CustomersViewDelegate customersViewDelegate;

    public FindNearByCustomersView(Context ctx, Rect frame,
                                   CustomersView.CustomersViewDelegate customersViewDelegate,
                                   EntryRelativeLayout entryRelativeLayout) {
        super(ctx, frame);
        this.customersViewDelegate = customersViewDelegate;
        this.entryRelativeLayout = entryRelativeLayout;

        this.setBackgroundColor(Color.argb(255,245,245,245));

        topLabel = UIUtil.standardTextView(getTheContext(),
                getResources().getString(R.string.text69), Gravity.NO_GRAVITY,
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10),
                0,
                0, 22, AppConstants.FONTNAME_HELVETICA_35_THIN,
                null);
        topLabel.setTextColor(Color.BLACK);
        addView(this.topLabel);

        Bitmap img = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icongps);
        imageView = new ImageView(getTheContext());
        imageView.setImageBitmap(img);
        addView(imageView);

        // The prompt text depends on whether CDHelper reports a saved miles value.
        midLabel = UIUtil.standardTextView(getTheContext(),
                CDHelper.isMilesSaved() ? getResources().getString(R.string.text72) :
                    getResources().getString(R.string.text256),
                Gravity.NO_GRAVITY,
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                0, 17, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        midLabel.setTextColor(Color.BLACK);
        midLabel.setGravity(Gravity.CENTER);
        addView(this.midLabel);

        final ImageView closeImageViewOfEnterMilesView;
        // makeThisView returns the container, the text field and the clear image in that order,
        // and the casts below rely on it; the click handler empties the field, which lets the
        // watcher hide the clear image.
        Object responseArray[] = App_UI_Helper.makeThisView(getTheContext(),
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                this,
                AppConstants.INVALID_INDEX,
                R.string.text75, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterMilesTF.setText(null);
                    }
                });
        enterMilesView = (RelativeLayout)responseArray[0];

        enterMilesTF = (EditText)responseArray[1];
        closeImageViewOfEnterMilesView = (ImageView)responseArray[2];

        // Shows the clear image only while the field holds at least one character.
        enterMilesTF.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String searchStr = charSequence.toString();
                if (searchStr.length() > 0) {
                    closeImageViewOfEnterMilesView.setVisibility(View.VISIBLE);
                } else
                    closeImageViewOfEnterMilesView.setVisibility(View.INVISIBLE);

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Hidden before the saved radius is set; if that radius is non-empty the watcher shows the
        // image again, so this order keeps the image state matching the text.
        closeImageViewOfEnterMilesView.setVisibility(View.INVISIBLE);
        enterMilesTF.setText(CDHelper.whatsTheSearchCustomerRadius());

        // A single weight of 1 makes the grid one full-width button.
        float temp[] = {1f};
        findLinearLayout = UIUtil.standardButtonGrid(getTheContext(),
                0,
                0,
                viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20),
                new String[]{getResources().getString(R.string.text77)},
                temp,
                18, new ButtonGridDelegate() {
                    @Override
                    public void clickedGridButton(int iIndex) {
                        findButtonClicked();
                    }
                });
        addView(findLinearLayout);

    }

    /**
     * Each child is centered with (viewWidth - childWidth) / 2 and placed below the previous one
     * with a 20 dp gap, 32 dp before the button; the title keeps its own y. E.g. a 306 px panel
     * and a 64 px icon give x 121.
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
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        currentX = (viewWidth() - imageView.getWidth()) / 2;
        App_UI_Helper.setXY(imageView, currentX, currentY);

        currentY = currentY + imageView.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        currentX = (viewWidth() - midLabel.getWidth()) / 2;
        App_UI_Helper.setXY(midLabel, currentX, currentY);

        currentY = currentY + midLabel.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        currentX = (viewWidth() - enterMilesView.getWidth()) / 2;
        App_UI_Helper.setXY(enterMilesView, currentX, currentY);

        currentY = currentY + enterMilesView.getHeight() +
                App_UI_Helper.dpToPixels(getTheContext(),32);
        currentX = (viewWidth() - findLinearLayout.getWidth()) / 2;
        App_UI_Helper.setXY(findLinearLayout, currentX, currentY);

    }

    /**
     * Builds a callback and runs it right away, or, when the keyboard is shown, hands it to the
     * entry layout's calledWhenKeyboardHidden so it runs after the keyboard is dismissed.
     */
    private void findButtonClicked() {
        final CallBackHelper findButtonDelegate = new CallBackHelper() {
            @Override
            public void callBack(Object returningObject) {
            }
        };

        // Hide keyboard if open
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            // Set the callback to call after keyboard is hidden
            entryRelativeLayout.calledWhenKeyboardHidden = findButtonDelegate;
            // Dismiss keyboard
            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
        } else {
            findButtonDelegate.callBack(null);
        }
    }

}
