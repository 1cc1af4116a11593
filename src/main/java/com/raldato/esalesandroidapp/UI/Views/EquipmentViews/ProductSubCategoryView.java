/*
 * Builds a tappable tile for one product subcategory: a background image loaded asynchronously
 * behind a centered spinner, a grey strip at the bottom, the subcategory code above a
 * "manufacturer | description" line, and a top-right badge showing the unit count. Unlike the
 * category tile, onLayout places both labels on every layout pass. The labels' listeners only
 * resize the strip, and it changes height only on tablets. Tapping the tile passes the subcategory
 * to the delegate.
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

import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class ProductSubCategoryView extends BaseRelativeLayout {

    /**
     * Source of both label texts, the unit count and the background image, and the object handed
     * to the delegate on tap.
     */
    public ProductSubCategoryBO productSubCategoryBO;
    private ImageView bgImageView;
    private TextView label, label2, label3;
    private BaseRelativeLayout countView;
    private ProductSubCategoryViewDelegate productSubCategoryViewDelegate;
    /**
     * Initialised to false and not read or written anywhere in the code shown.
     */
    private boolean isfetched;
    private View bgShadowView;

    public ProductSubCategoryView(Context theContext, Rect frame,
                                  ProductSubCategoryBO productSubCategoryBO1, ProductSubCategoryViewDelegate productSubCategoryViewDelegate1) {
        super(theContext, frame);
        productSubCategoryBO = productSubCategoryBO1;
        this.productSubCategoryViewDelegate = productSubCategoryViewDelegate1;

        bgImageView = new ImageView(getTheContext());
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(bgImageView, 0, 0, this.viewWidth(), this.viewHeight());
        addView(bgImageView);
        bgImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Added on every device at a fixed 58 dp; only tablets later resize it, so phones keep the
        // 58 dp strip.
        bgShadowView = new View(getTheContext());
        bgShadowView.setBackgroundColor(Color.argb(255, 231, 231, 231));
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(bgShadowView, 0,
                viewHeight() - App_UI_Helper.dpToPixels(getTheContext(),58), viewWidth(), App_UI_Helper.dpToPixels(getTheContext(),58));
        addView(bgShadowView);

        int PADDING_10_dp = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        // Joins manufacturer M and description D as "M | D". Its width reserves left and right
        // padding, a further 10 dp and a fixed 100 px.
        label = UIUtil.standardTextView(getTheContext(),
                productSubCategoryBO.productSubCategoryManufacturer + " | " +
                        this.productSubCategoryBO.productSubCategoryDescription,
                PADDING_10_dp,0,
                viewWidth() - (2 * PADDING_10_dp) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - 100, 0, 12,
                AppConstants.FONTNAME_HELVETICA_45_LIGHT,  new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The text is positioned in onLayout; this listener only refits the strip once the
                // label's real height is known.
                updateShadowHeight();
            }
        });
        label.setTextColor(Color.BLACK);
        addView(label);

        // Shows the subcategory code at 20 sp, wider than the line below by the 10 dp versus 5 dp
        // right margin.
        label2 = UIUtil.standardTextView(getTheContext(),
                productSubCategoryBO.productSubCategoryCode, PADDING_10_dp,
                0, viewWidth() - (2 * PADDING_10_dp) - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5) - 100,
                0, 20, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateShadowHeight();
            }
        });
        label2.setTextColor(Color.BLACK);
        addView(label2);

        // Count badge offset grows with the number of digits
        int circleWidth = 100;
        // Unit count "123" gives 110, "1234" or longer gives 120, and shorter strings keep 100. A
        // null unitCount would throw here.
        if(productSubCategoryBO.unitCount.length() == 3){
            circleWidth = 110;
        } else if(productSubCategoryBO.unitCount.length() >= 4){
            circleWidth = 120;
        }

        // Temporary bounds; onLayout replaces them with a square sized to the count label.
        countView = new BaseRelativeLayout(getTheContext(), new Rect(0, viewHeight() - circleWidth,
                App_UI_Helper.dpToPixels(getTheContext(), 28), App_UI_Helper.dpToPixels(getTheContext(), 28)));
        label3 = UIUtil.standardTextView(getTheContext(), productSubCategoryBO.unitCount, PADDING_10_dp, 0, 0, 0, 13, AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM, null);
        label3.setTextColor(Color.BLACK);
        countView.addView(label3);
        addView(countView);
        // Theme-aware getDrawable is available from API 21; earlier releases use the
        // single-argument call.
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

        // Spinner is centered on the tile and removed in the image callback below.
        final ProgressBar progressBar = new ProgressBar(theContext, null, android.R.attr.progressBarStyleLarge);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                App_UI_Helper.dpToPixels(getTheContext(),70), App_UI_Helper.dpToPixels(getTheContext(),70));
        progressBar.setX((viewWidth() - params.width) / 2);
        progressBar.setY((viewHeight() - params.height) / 2);
        addView(progressBar, params);

        // When the fetched object arrives it is cast to Bitmap, the spinner is dropped and the
        // bitmap is shown stretched over the tile.
        productSubCategoryBO.youMayStartFetchingImage(getTheContext(), new CallBackHelper() {
            @Override
            public void callBack(Object returnGenericObj) {
                Bitmap imagBitmap = (Bitmap) returnGenericObj;
                removeView(progressBar);
                bgImageView.setImageBitmap(imagBitmap);
            }
        });
        App_UI_Helper.applyBorders(getTheContext(), this, AppConstants.GENERAL_COLOR_5, 1);
        // Runs before the first layout, when label heights are still 0. The label listeners call
        // it again once real heights exist.
        updateShadowHeight();

    }

    /**
     * On tablets the strip height becomes both label heights plus the raw PADDING_20 and
     * PADDING_10 constants, and its top moves so its bottom meets the tile's bottom.
     */
    private void updateShadowHeight() {
        if (App_UI_Helper.is_Tablet(getTheContext())) {
            ViewGroup.LayoutParams params = bgShadowView.getLayoutParams();
            params.height = label2.getHeight() + label.getHeight() + AppConstants.PADDING_20 + AppConstants.PADDING_10 ;
            bgShadowView.setLayoutParams(params);
            App_UI_Helper.setXY(bgShadowView, (int) bgShadowView.getX(), getHeight() - params.height);
        }
    }
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        App_UI_Helper.setXY(label, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10),
                viewHeight() - label.getHeight() - AppConstants.PADDING_10);

        // Must run after the line above, since the code label stacks on the description line's
        // freshly set Y, separated by PADDING_2.
        int y = (int) label.getY() - label2.getHeight() - AppConstants.PADDING_2;
        App_UI_Helper.setXY(label2, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10),  y);

        // Badge side equals count label width plus 8 dp per side; e.g. 30 px plus 2 × 16 px gives
        // a 62 px square, inset 10 dp from the top and right.
        int width = label3.getWidth();
        width += App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_8) * 2;
        int x2 = viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - width;
        int y2 = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
        countView.layoutParams(x2, y2, x2 + width, y2 + width);
        // Applies the new frame right away so the count label can be centered against the badge's
        // updated size.
        countView.layout(countView.frame.left, countView.frame.top, countView.frame.right, countView.frame.bottom);
        App_UI_Helper.setXY(label3, (countView.viewWidth() - label3.getWidth()) / 2, (countView.viewHeight() - label3.getHeight()) / 2);
    }
    /**
     * Reports this tile's subcategory to the delegate supplied at construction.
     */
    private void tapped() {
        productSubCategoryViewDelegate.productSubCategoryBOSelected(productSubCategoryBO);
    }


}
