/*
 * Builds a panel for looking up a model code. It holds a title, an icon, an instruction line, an
 * entry row with a clear control and one find button, all on a light gray background. The
 * constructor creates the children, onLayout stacks them vertically with fixed gaps and centers
 * each one, and calculateHeight sums that stack for sizing by the container. A find press goes
 * through the delegate's resign request first. The callback then either forwards the selected
 * subcategory's code and manufacturer or shows an alert when the entry field is empty.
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

import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class FindModelCodeView extends BaseRelativeLayout {
    private EntryRelativeLayout entryRelativeLayout;
    private TextView topLabel;
    public ImageView imageView;
    private TextView midLabel;
    public RelativeLayout enterMilesView;
    public EditText enterMilesTF;
    public ImageView closeImageViewOfEnterMilesView;
    private LinearLayout findLinearLayout;
    /**
     * The owner must set this before a non-empty find, since the callback dereferences it for
     * productSubCategoryCode and productSubCategoryManufacturer.
     */
    public ProductSubCategoryBO selectedProductSubCategoryBOForModelCode;

    /**
     * Receives the resign request and the model-code result.
     */
    private RentalView.RentalViewDelegate rentalViewDelegate;


    public FindModelCodeView(Context context, Rect frame, EntryRelativeLayout parent, RentalView.RentalViewDelegate rentalViewDelegateValue) {
        super(context, frame);
        this.entryRelativeLayout = parent;
        this.rentalViewDelegate = rentalViewDelegateValue;

        this.setBackgroundColor(Color.argb(255, 245, 245, 245));
        // onLayout replaces this label's x but keeps its y, and that y becomes the starting offset
        // for every child placed under it.
        this.topLabel = UIUtil.standardTextView(this.getTheContext(), this.getResources().getString(R.string.text22), 0,
                App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), 0, 0,
                22, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        this.topLabel.setTextColor(Color.BLACK);
        this.addView(this.topLabel);

        // Decodes the model-code icon resource into a bitmap for the image view.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.modalcodeicon);
        this.imageView = new ImageView(this.getTheContext());
        this.imageView.setImageBitmap(bitmap);
        this.addView(this.imageView);

        // Box width is the panel width minus PADDING_20 in pixels, and text is centered within it.
        this.midLabel = UIUtil.standardTextView(this.getTheContext(), this.getResources().getString(R.string.text230), 0,
                App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10), this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), 0,
                17, AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        this.midLabel.setTextColor(Color.BLACK);
        this.midLabel.setGravity(Gravity.CENTER);
        this.addView(this.midLabel);

        // Passes INVALID_INDEX in the slot where FindUnitNumberView passes a drawable id, and
        // reuses text230, the string shown in the instruction label. The returned array is
        // unpacked below by position.
        Object[] enterMilesViewParams = App_UI_Helper.makeThisView(this.getTheContext(),
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), this, AppConstants.INVALID_INDEX,
                R.string.text230, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs only on click, after enterMilesTF has been assigned from the
                        // returned array.
                        FindModelCodeView.this.enterMilesTF.setText(null);
                    }
                });


        // The casts depend on makeThisView's fixed order: container, then edit text, then close
        // image.
        this.enterMilesView = (RelativeLayout) enterMilesViewParams[0];
        this.enterMilesTF = (EditText) enterMilesViewParams[1];
        this.closeImageViewOfEnterMilesView = (ImageView) enterMilesViewParams[2];

        // The single button takes the full width through weight 1.0, and the index it reports is
        // not used.
        this.findLinearLayout = UIUtil.standardButtonGrid(this.getTheContext(), 0, 0,
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20), new String[]{this.getResources().getString(R.string.text77)},
                new float[]{1.0F}, 18, new ButtonGridDelegate() {
                    @Override
                    public void clickedGridButton(int index) {
                        FindModelCodeView.this.findButtonClicked();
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

        // Because the stack starts from the title's present y, moving the title moves everything
        // beneath it.
        int yOffset = (int) this.topLabel.getY();

        // Places the title at its centered x plus PADDING_15. For example, a 500 px panel and a
        // 100 px title give PADDING_15 in pixels + 200.
        this.topLabel.setX(App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_15) + (this.viewWidth() - this.topLabel.getWidth()) / 2);

        // The running offset grows by each placed child's height plus PADDING_20. For example, y
        // 20, height 40 and a 30 px gap give the icon y 90.
        yOffset += this.topLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.imageView, (this.viewWidth() - this.imageView.getWidth()) / 2, yOffset);
        yOffset += this.imageView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.midLabel, (this.viewWidth() - this.midLabel.getWidth()) / 2, yOffset);
        yOffset += this.midLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        App_UI_Helper.setXY(this.enterMilesView, (this.viewWidth() - this.enterMilesView.getWidth()) / 2, yOffset);
        // The entry row and the find button are separated by 32 dp rather than PADDING_20.
        yOffset += this.enterMilesView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), 32);
        App_UI_Helper.setXY(this.findLinearLayout, (this.viewWidth() - this.findLinearLayout.getWidth()) / 2, yOffset);
    }

    /**
     * Only the bottom edge changes: it becomes frame.top plus the argument, so top 50 and 400 give
     * bottom 450.
     */
    public void setUniformHeight(int uniformWidth) {
        this.setFrame(new Rect(this.frame.left, this.frame.top, this.frame.right, this.frame.top + uniformWidth));
    }

    /**
     * Adds the title's y and, for all five children, height plus PADDING_20, so a gap also follows
     * the find button.
     */
    public int calculateHeight() {
        int yOffset = (int) this.topLabel.getY();
        yOffset += this.topLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.imageView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.midLabel.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.enterMilesView.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);
        yOffset += this.findLinearLayout.getHeight() + App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_20);

        // Falls back to the current height whenever the summed stack is shorter, for example when
        // the children have not been laid out and report zero heights.
        return Math.max(yOffset, this.viewHeight());
    }

    /**
     * The delegate decides when, or whether, the entry check runs, because the check lives inside
     * the callback.
     */
    private void findButtonClicked() {
        CallBackHelper callBackHelper = new CallBackHelper() {
            @Override
            public void callBack(Object obj) {
                // The typed text only decides between forwarding and alerting; it is not itself
                // sent to the delegate.
                if (FindModelCodeView.this.enterMilesTF.getText().toString().length() > 0) {
                    FindModelCodeView.this.rentalViewDelegate.rentalViewDelegate_FindModalCode(FindModelCodeView.this.selectedProductSubCategoryBOForModelCode.productSubCategoryCode,
                            FindModelCodeView.this.selectedProductSubCategoryBOForModelCode.productSubCategoryManufacturer);
                } else {
                    // An empty entry gives an alert whose texts come from string resources.
                    UIUtil.showAlertDialog(FindModelCodeView.this.getTheContext(), FindModelCodeView.this.getResources().getString(R.string.text233), null,
                            FindModelCodeView.this.getResources().getString(R.string.text5), null);
                }
            }
        };

        this.rentalViewDelegate.rentalViewDelegate_Request_AllOtherFirstRespondersToResign(callBackHelper);
    }
}
