/*
 * Builds a tappable tile for one product category: a full-size background image filled in
 * asynchronously while a centered spinner shows, the category description above its code near the
 * bottom-left, and a count badge at the top-right. Each label's layout-change listener repositions
 * that label and resizes the tablet-only grey strip behind the text. onLayout sizes and centers
 * the badge after every layout pass. Tapping anywhere on the tile hands the category to the
 * delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.ProductCategoryBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class ProductCategoryView extends BaseRelativeLayout {

    /**
     * Supplies the label texts, the badge count and the background image, and is passed back
     * unchanged on tap.
     */
    public ProductCategoryBO productCategoryBO;
    private ImageView bgImageView;
    private TextView label, label1, label2;
    /**
     * Holds the count label; its bounds are recomputed in every onLayout call.
     */
    private BaseRelativeLayout countView;
    private ProductCategoryViewDelegate productCategoryViewDelegate;
    private boolean isfetched;
    /**
     * Created on every device but only added to the tile on tablets, matching the tablet check in
     * updateShadowHeight.
     */
    private View bgShadowView;

    public ProductCategoryView(Context theContext, Rect frame,
                               ProductCategoryBO productCategoryBO1, ProductCategoryViewDelegate productCategoryViewDelegate1) {
        super(theContext, frame);
        productCategoryBO = productCategoryBO1;
        this.productCategoryViewDelegate = productCategoryViewDelegate1;

        bgImageView = new ImageView(getTheContext());
        // Stretches the background over the whole tile; FIT_XY below makes the bitmap fill it
        // without keeping its aspect ratio.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(bgImageView, 0, 0, this.viewWidth(), this.viewHeight());
        addView(bgImageView);

        bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        bgShadowView = new View(getTheContext());
        if (App_UI_Helper.is_Tablet(getTheContext())) {
            bgShadowView.setBackgroundColor(Color.argb(255, 231, 231, 231));
            // Starts as a 58 dp strip at the bottom edge; updateShadowHeight later resizes it to
            // fit the two labels.
            App_UI_Helper.setFrame_WithParent_As_RelativeLayout(bgShadowView, 0,
                    viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 58), viewWidth(), App_UI_Helper.dpToPixels(getTheContext(), 58));
            addView(bgShadowView);
        }

        int PADDING_10_dp = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        // Label width is the tile width less its left padding, a right margin and a fixed 100 px.
        // The right margin is 10 dp on tablets and 5 dp on phones.
        label = UIUtil.standardTextView(getTheContext(), productCategoryBO.productCategoryCode, PADDING_10_dp, 0, App_UI_Helper.is_Tablet(getTheContext()) ? viewWidth() - (2 * PADDING_10_dp) - 100 : viewWidth() - PADDING_10_dp - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5) - 100, 0, 12, AppConstants.FONTNAME_HELVETICA_45_LIGHT, new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Pins the code label's bottom 10 dp above the tile's bottom, keeping its x; e.g.
                // a 300 px tile, a 20 px label and 10 dp resolving to 20 px give y = 260.
                App_UI_Helper.setXY(label, (int) label.getX(), viewHeight() - (bottom - top) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10));
                updateShadowHeight();
            }
        });
        label.setTextColor(Color.BLACK);
        addView(label);

        label1 = UIUtil.standardTextView(getTheContext(), productCategoryBO.productCategoryDescription, 0, 0, App_UI_Helper.is_Tablet(getTheContext()) ? viewWidth() - (2 * PADDING_10_dp) - 100 : viewWidth() - PADDING_10_dp - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5) - 100, 0, App_UI_Helper.is_Tablet(getTheContext()) ? 16 : 13, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Stacks the description directly above the code label, separated by the raw
                // PADDING_2 constant, using the code label's current Y. Its width follows the same
                // tablet or phone rule as the code label.
                App_UI_Helper.setXY(label1, (int) label.getX(), (int)(label.getY() - (bottom - top) - AppConstants.PADDING_2));

                updateShadowHeight();
            }
        });
        label1.setTextColor(Color.BLACK);
        addView(label1);

        // Count badge offset grows with the number of digits
        int circleWidth = 100;
        // Picks the initial offset from the count string's length: "123" gives 110, "1234" or
        // longer gives 120, and shorter strings keep 100. A null modelCount would throw here.
        if(productCategoryBO.modelCount.length() == 3){
            circleWidth = 110;
        } else if(productCategoryBO.modelCount.length() >= 4){
            circleWidth = 120;
        }

        // These starting bounds only hold until the first onLayout, which replaces them through
        // layoutParams and layout.
        countView = new BaseRelativeLayout(getTheContext(), new Rect(0, viewHeight() - circleWidth,
                App_UI_Helper.dpToPixels(getTheContext(), 28), App_UI_Helper.dpToPixels(getTheContext(), 28)));
        label2 = UIUtil.standardTextView(getTheContext(), productCategoryBO.modelCount, PADDING_10_dp, 0, 0, 0, 13, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, null);
        label2.setTextColor(Color.BLACK);
        countView.addView(label2);
        addView(countView);
        // The two-argument getDrawable(int, Theme) exists from API 21. Older devices fall back to
        // the single-argument form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            countView.setBackground(getResources().getDrawable(R.drawable.corner_bg, getTheContext().getTheme()));
         } else {
             countView.setBackground(getResources().getDrawable(R.drawable.corner_bg));
         }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped();
            }
        });

        // A 70 dp indeterminate spinner sits centered until the image arrives; e.g. a 400 px wide
        // tile with 140 px params gets x = 130.
        final ProgressBar progressBar = new ProgressBar(theContext, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                App_UI_Helper.dpToPixels(getTheContext(),70), App_UI_Helper.dpToPixels(getTheContext(),70));
        progressBar.setX((viewWidth() - params.width) / 2);
        progressBar.setY((viewHeight() - params.height) / 2);
        addView(progressBar, params);

        // When the image fetch calls back, the result is cast to Bitmap, the spinner is removed
        // and the image becomes the background. Any other object type would throw a
        // ClassCastException.
        productCategoryBO.youMayStartFetchingImage(getTheContext(), new CallBackHelper() {
            @Override
            public void callBack(Object returnGenericObj) {
                Bitmap imagBitmap = (Bitmap) returnGenericObj;
                removeView(progressBar);
                bgImageView.setImageBitmap(imagBitmap);
            }
        });
        App_UI_Helper.applyBorders(getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);

    }

    /**
     * Height is the sum of both label heights plus the raw PADDING_20 and PADDING_10 constants.
     * The strip is then moved so its bottom meets the tile's bottom. On phones nothing happens
     * because the strip was never added.
     */
    private void updateShadowHeight() {
        if (App_UI_Helper.is_Tablet(getTheContext())) {
            ViewGroup.LayoutParams params = bgShadowView.getLayoutParams();
            params.height = label1.getHeight() + label.getHeight() + AppConstants.PADDING_20 + AppConstants.PADDING_10 ;
            bgShadowView.setLayoutParams(params);
            App_UI_Helper.setXY(bgShadowView, (int) bgShadowView.getX(), getHeight() - params.height);
        }
    }

    /**
     * Builds the badge as a square whose side is the count label's width plus 8 dp on each side,
     * placed 10 dp in from the top and right, then centers the label inside it. For example, a 30
     * px label with 8 dp = 16 px gives a 62 px side; on a 400 px tile with 10 dp = 20 px the badge
     * spans x 318–380, y 20–82, and the label sits 16 px from the badge's left edge.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = label2.getWidth();
        width += App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_8) * 2;
        int x = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - width;
        int y = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        countView.layoutParams(x, y, x + width, y + width);
        // Lays countView out immediately with its new frame, so its size is current before the
        // label is centered in it.
        countView.layout(countView.frame.left, countView.frame.top, countView.frame.right, countView.frame.bottom);
        App_UI_Helper.setXY(label2, (countView.viewWidth() - label2.getWidth()) / 2, (countView.viewHeight() - label2.getHeight()) / 2);
    }

    /**
     * Forwards this tile's category to the delegate given at construction.
     */
    private void tapped() {
        productCategoryViewDelegate.productCategoryBOSelected(productCategoryBO);
    }

}
