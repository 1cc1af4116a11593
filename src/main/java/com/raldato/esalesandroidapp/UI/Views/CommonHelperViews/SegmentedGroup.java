package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.Util.UIUtil;

/**
 * A RadioGroup drawn as one row of joined segments. The radio buttons are added by the caller,
 * and updateBackground styles them once they are all in.
 */
public class SegmentedGroup extends RadioGroup {

    /**
     * Width in px given to every segment. 0 leaves each segment at its natural width.
     */
    public int everyChildWidth;

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateBackground() {
        int radius = App_UI_Helper.dpToPixels(getContext(), 5);
        int strokeWidth = App_UI_Helper.dpToPixels(getContext(), 1);
        int horizontalPadding = App_UI_Helper.dpToPixels(getContext(), 10);
        int verticalPadding = App_UI_Helper.dpToPixels(getContext(), 6);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            // Only the outer corners of the row are rounded: the left ones on the first segment,
            // the right ones on the last, all four when there is one segment.
            float left = (i == 0) ? radius : 0;
            float right = (i == count - 1) ? radius : 0;
            float[] radii = {left, left, right, right, right, right, left, left};

            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_checked}, segmentShape(radii, AppConstants.GENERAL_COLOR_6, strokeWidth));
            background.addState(new int[]{}, segmentShape(radii, Color.WHITE, strokeWidth));
            child.setBackground(background);

            if (child instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) child;
                radioButton.setTextColor(new ColorStateList(
                        new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                        new int[]{Color.WHITE, AppConstants.GENERAL_COLOR_6}));
                radioButton.setTypeface(UIUtil.typeFace(getContext(), AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
            }
            child.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (everyChildWidth > 0) {
                params.width = everyChildWidth;
            }
            // Neighbouring segments overlap by one stroke so the line between them is not doubled.
            params.leftMargin = (i == 0) ? 0 : -strokeWidth;
            child.setLayoutParams(params);
        }
    }

    private GradientDrawable segmentShape(float[] radii, int fillColor, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(radii);
        shape.setColor(fillColor);
        shape.setStroke(strokeWidth, AppConstants.GENERAL_COLOR_6);
        return shape;
    }
}
