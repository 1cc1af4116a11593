/*
 * Builds a panel for looking up a unit number. It holds a title, an icon, an instruction line, a
 * search entry row with a clear control and one find button. The constructor creates and adds the
 * children, onLayout stacks them vertically with set gaps and centers each one, and
 * calculateHeight sums the same stack so the container can size the panel. Find first hands a
 * callback to the delegate's resign request. When that callback runs, non-empty typed text goes to
 * the delegate as the unit number, and an empty field produces an alert.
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

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class FindUnitNumberView extends BaseRelativeLayout {
    private EntryRelativeLayout entryRelativeLayout;
    private TextView topLabel;
    public ImageView imageView;
    private TextView midLabel;
    public RelativeLayout enterMilesView;
    /**
     * Unlike the model and category panels, whatever is typed here is itself the value passed on
     * to the delegate.
     */
    public EditText enterMilesTF;
    public ImageView closeImageViewOfEnterMilesView;
    private LinearLayout findLinearLayout;


    /**
     * Receives the resign request and the typed unit number.
     */
    private RentalView.RentalViewDelegate rentalViewDelegate;

    public FindUnitNumberView(Context context, Rect frame, EntryRelativeLayout parent, RentalView.RentalViewDelegate rentalViewDelegateValue) {
        super(context, frame);
        this.entryRelativeLayout = parent;
        this.rentalViewDelegate = rentalViewDelegateValue;

        this.setBackgroundColor(Color.argb(255, 245, 245, 245));
        // onLayout rewrites this label's x but keeps its y as the top of the stack.
        this.topLabel = UIUtil.standardTextView(this.getTheContext(), this.getResources().getString(R.string.text21), 0,
                App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), 0, 0,
                22, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        this.topLabel.setTextColor(Color.BLACK);
        this.addView(this.topLabel);

        // Decodes the unit-number icon resource into a bitmap shown under the title.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.unitnumbericon);
        this.imageView = new ImageView(this.getTheContext());
        this.imageView.setImageBitmap(bitmap);
        this.addView(this.imageView);

        // Sized to the panel width minus PADDING_20 in pixels with centered gravity, so long text
        // wraps and stays centered.
        this.midLabel = UIUtil.standardTextView(this.getTheContext(), this.getResources().getString(R.string.text231), 0,
                App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), 0,
                17, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        this.midLabel.setTextColor(Color.BLACK);
        this.midLabel.setGravity(Gravity.CENTER);
        this.addView(this.midLabel);

        // Passes R.drawable.searchtxtboxicon in the fourth argument and reuses text231, the same
        // string as the instruction label. Parts come back in an Object array unpacked by index
        // below.
        Object[] enterMilesViewParams = App_UI_Helper.makeThisView(this.getTheContext(),
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), this, R.drawable.searchtxtboxicon,
                R.string.text231, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the field when the close control is clicked, which can only
                        // happen after enterMilesTF has been assigned.
                        FindUnitNumberView.this.enterMilesTF.setText(null);
                    }
                });


        // Index 0 is the row container, 1 the edit text and 2 the close image; the casts rely on
        // that order.
        this.enterMilesView = (RelativeLayout) enterMilesViewParams[0];
        this.enterMilesTF = (EditText) enterMilesViewParams[1];
        this.closeImageViewOfEnterMilesView = (ImageView) enterMilesViewParams[2];

        // One button spanning the row through weight 1.0, and its reported index is ignored.
        this.findLinearLayout = UIUtil.standardButtonGrid(this.getTheContext(), 0, 0,
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), new String[]{this.getResources().getString(R.string.text77)},
                new float[]{1.0F}, 18, new ButtonGridDelegate() {
                    @Override
                    public void clickedGridButton(int index) {
                        FindUnitNumberView.this.findButtonClicked();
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

        // Stack origin is the title's current y, set when the label was created.
        int yOffset = (int) this.topLabel.getY();

        // Centered x for the title plus a PADDING_15 shift to the right. For example, a 400 px
        // panel and a 100 px title give 150 + PADDING_15 in pixels.
        this.topLabel.setX(App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_15) + (this.viewWidth() - this.topLabel.getWidth()) / 2);

        // Advances by the previous child's height plus PADDING_20. For example, y 20, height 40
        // and a 30 px gap put the icon at 90.
        yOffset += this.topLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.imageView, (this.viewWidth() - this.imageView.getWidth()) / 2, yOffset);
        yOffset += this.imageView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.midLabel, (this.viewWidth() - this.midLabel.getWidth()) / 2, yOffset);
        yOffset += this.midLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.enterMilesView, (this.viewWidth() - this.enterMilesView.getWidth()) / 2, yOffset);
        // Leaves 32 dp between the entry row and the find button.
        yOffset += this.enterMilesView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), 32);
        App_UI_Helper.setXY(this.findLinearLayout, (this.viewWidth() - this.findLinearLayout.getWidth()) / 2, yOffset);
    }

    /**
     * Sets bottom to frame.top plus the argument and leaves the other edges alone, so top 0 and
     * 300 give bottom 300.
     */
    public void setUniformHeight(int uniformWidth) {
        this.setFrame(new Rect(this.frame.left, this.frame.top, this.frame.right, this.frame.top + uniformWidth));
    }

    /**
     * Title y plus, for every child, height and a PADDING_20 gap, with the last gap following the
     * find button.
     */
    public int calculateHeight() {
        int yOffset = (int) this.topLabel.getY();
        yOffset += this.topLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.imageView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.midLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.enterMilesView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.findLinearLayout.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);

        // Taking the maximum with the current height keeps an unmeasured panel, whose children
        // report zero height, at its existing size.
        return Math.max(yOffset, this.viewHeight());
    }

    /**
     * The entry is read only when the delegate calls back, so its value is taken after the other
     * responders have resigned.
     */
    private void findButtonClicked() {
        CallBackHelper callBackHelper = new CallBackHelper() {
            @Override
            public void callBack(Object obj) {
                // Even text of only spaces counts as non-empty and is forwarded unchanged.
                if (FindUnitNumberView.this.enterMilesTF.getText().toString().length() > 0) {
                    FindUnitNumberView.this.rentalViewDelegate.rentalViewDelegate_FindUnitNumber(FindUnitNumberView.this.enterMilesTF.getText().toString());
                } else {
                    UIUtil.showAlertDialog(FindUnitNumberView.this.getTheContext(), FindUnitNumberView.this.getResources().getString(R.string.text234), null,
                            FindUnitNumberView.this.getResources().getString(R.string.text5), null);
                }
            }
        };

        this.rentalViewDelegate.rentalViewDelegate_Request_AllOtherFirstRespondersToResign(callBackHelper);
    }

}
