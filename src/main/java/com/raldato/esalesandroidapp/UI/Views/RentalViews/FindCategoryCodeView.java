/*
 * Builds a panel for looking up a rental category code. It holds a title, an icon, an instruction
 * line, a text-entry row with a clear control and a single find button. The constructor creates
 * the children, onLayout stacks them top to bottom with fixed gaps and centers each one, and
 * calculateHeight sums the same stack so a container can size the panel. Pressing find first asks
 * the shared delegate to make other first responders resign. Only inside the callback the delegate
 * hands back does the panel check the entry field, then either report the selected category or
 * show an alert.
 */
package com.raldato.esalesandroidapp.UI.Views.RentalViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.RentalCategoryCodeBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

/**
 * Inherits frame, viewWidth and viewHeight from BaseRelativeLayout, and every child width and
 * centering offset here is computed from them.
 */
public class FindCategoryCodeView extends BaseRelativeLayout {
    private EntryRelativeLayout entryRelativeLayout;
    private TextView topLabel;
    public ImageView imageView;
    private TextView midLabel;
    public RelativeLayout enterMilesView;
    /**
     * The text in this field only gates the find action: a non-empty value leads to the selected
     * category being reported, not to the typed text being sent.
     */
    public EditText enterMilesTF;
    public ImageView closeImageViewOfEnterMilesView;

    private LinearLayout findLinearLayout;
    /**
     * Must be assigned by the owner before a find with a non-empty entry, because the callback
     * reads its rentalCategoryCode and rentalCategoryDescription directly.
     */
    public RentalCategoryCodeBO selectedProductSubCategoryBOForCategoryCode;

    /**
     * Receives both the resign request and the category result from this panel.
     */
    private RentalView.RentalViewDelegate rentalViewDelegate;

    public FindCategoryCodeView(Context context, Rect frame, EntryRelativeLayout parent, RentalView.RentalViewDelegate rentalViewDelegateValue) {
        super(context, frame);
        this.entryRelativeLayout = parent;
        this.rentalViewDelegate = rentalViewDelegateValue;

        // Opaque light gray: alpha 255 and 245 on each color channel.
        this.setBackgroundColor(Color.argb(255, 245, 245, 245));
        // onLayout overwrites this label's x but reads its current y as the top of the whole
        // stack, so the y it gets here fixes where every child below it starts.
        this.topLabel = UIUtil.standardTextView(this.getTheContext(), this.getResources().getString(R.string.text449), 0,
                App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), 0, 0,
                22, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        this.topLabel.setTextColor(Color.BLACK);
        this.addView(this.topLabel);

        // Decodes the drawable resource into a bitmap for the icon that sits between the title and
        // the instruction line.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.categorycodeicon);
        this.imageView = new ImageView(this.getTheContext());
        this.imageView.setImageBitmap(bitmap);
        this.addView(this.imageView);

        // Gets the panel width minus PADDING_20 in pixels together with centered gravity, so
        // wrapped lines stay centered inside that narrower box.
        this.midLabel = UIUtil.standardTextView(this.getTheContext(), this.getResources().getString(R.string.text450), 0,
                App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), 0,
                17, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        this.midLabel.setTextColor(Color.BLACK);
        this.midLabel.setGravity(Gravity.CENTER);
        this.addView(this.midLabel);

        // makeThisView hands back its parts in an Object array unpacked by position below: 0 is
        // the row container, 1 the edit text, 2 the close image. The clear listener reads
        // enterMilesTF only when clicked, after the field has been assigned.
        Object[] enterMilesViewParams = App_UI_Helper.makeThisView(this.getTheContext(),
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), this, AppConstants.INVALID_INDEX,
                R.string.text452, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindCategoryCodeView.this.enterMilesTF.setText(null);
                    }
                });


        this.enterMilesView = (RelativeLayout) enterMilesViewParams[0];
        this.enterMilesTF = (EditText) enterMilesViewParams[1];
        this.closeImageViewOfEnterMilesView = (ImageView) enterMilesViewParams[2];

        // A single weight of 1.0 gives the one button the full row width. Because there is only
        // one button, clickedGridButton ignores its index.
        this.findLinearLayout = UIUtil.standardButtonGrid(this.getTheContext(), 0, 0,
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), new String[]{this.getResources().getString(R.string.text77)},
                new float[]{1.0F}, 18, new ButtonGridDelegate() {
                    @Override
                    public void clickedGridButton(int index) {
                        FindCategoryCodeView.this.findButtonClicked();
                    }
                });

        this.addView(this.findLinearLayout);
    }

    /**
     * Is called when the layout of the view changes. Stacks the subviews
     * vertically and centers them horizontally.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Reads the title's y after super.onLayout, so the stack follows wherever the title
        // currently sits.
        int yOffset = (int) this.topLabel.getY();

        // Centers the title and then shifts it right by PADDING_15. For example, a 600 px panel
        // and a 200 px title give x = PADDING_15 in pixels + 200.
        this.topLabel.setX(App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_15) + (this.viewWidth() - this.topLabel.getWidth()) / 2);

        // Each step adds the previous child's height plus a PADDING_20 gap. For example, title y
        // 20 px, title height 40 px and a 30 px gap put the icon at y 90.
        yOffset += this.topLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.imageView, (this.viewWidth() - this.imageView.getWidth()) / 2, yOffset);
        yOffset += this.imageView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.midLabel, (this.viewWidth() - this.midLabel.getWidth()) / 2, yOffset);
        yOffset += this.midLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.enterMilesView, (this.viewWidth() - this.enterMilesView.getWidth()) / 2, yOffset);
        // Uses a 32 dp gap before the find button, wider than the PADDING_20 gaps above it.
        yOffset += this.enterMilesView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), 32);
        App_UI_Helper.setXY(this.findLinearLayout, (this.viewWidth() - this.findLinearLayout.getWidth()) / 2, yOffset);
    }

    /**
     * Keeps the frame's left, top and right and sets bottom to top plus the argument, so the
     * argument acts as a height: top 100 and 500 give bottom 600.
     */
    public void setUniformHeight(int uniformWidth) {
        this.setFrame(new Rect(this.frame.left, this.frame.top, this.frame.right, this.frame.top + uniformWidth));
    }

    /**
     * Adds the title's y, then each of the five children's heights plus a PADDING_20 gap,
     * including a trailing gap after the button. Any height read before the first layout pass
     * counts as zero.
     */
    public int calculateHeight() {
        int yOffset = (int) this.topLabel.getY();
        yOffset += this.topLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.imageView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.midLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.enterMilesView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.findLinearLayout.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);

        // The result is never below the current height, so using it can grow the panel but not
        // shrink it.
        return Math.max(yOffset, this.viewHeight());
    }

    /**
     * Validation is deferred: nothing is checked until the delegate invokes the callback, and if
     * it never does, the click has no effect.
     */
    private void findButtonClicked() {
        CallBackHelper callBackHelper = new CallBackHelper() {
            @Override
            public void callBack(Object obj) {
                // Any non-empty text passes, spaces included. An empty field leads to an alert
                // built from string resources.
                if (FindCategoryCodeView.this.enterMilesTF.getText().toString().length() > 0) {
                    FindCategoryCodeView.this.rentalViewDelegate.rentalViewDelegate_FindCategoryNumber(FindCategoryCodeView.this.selectedProductSubCategoryBOForCategoryCode.rentalCategoryCode,
                            FindCategoryCodeView.this.selectedProductSubCategoryBOForCategoryCode.rentalCategoryDescription);
                } else {
                    UIUtil.showAlertDialog(FindCategoryCodeView.this.getTheContext(), FindCategoryCodeView.this.getResources().getString(R.string.text451), null,
                            FindCategoryCodeView.this.getResources().getString(R.string.text5), null);
                }
            }
        };

        this.rentalViewDelegate.rentalViewDelegate_Request_AllOtherFirstRespondersToResign(callBackHelper);
    }
}
