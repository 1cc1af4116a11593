/*
 * Shows text in a rounded, mostly opaque black bubble that opens just below a given view. Builder
 * collects the context, anchor view, text and two optional listeners, and build() turns them into
 * a styled TextView held by a PopupWindow. show() displays that window and then notifies
 * onShowListener. Every way the window closes passes through the PopupWindow's own dismiss
 * listener, which forwards to onDismissListener.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.CustomTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.Util.UIUtil;

/**
 * A small popup with a text, opened next to the view it explains. Any touch, inside or outside
 * it, closes it.
 */
public class SimpleTooltip {

    /**
     * Receives the tooltip that closed, whatever closed it.
     */
    public interface OnDismissListener {
        void onDismiss(SimpleTooltip tooltip);
    }

    public interface OnShowListener {
        void onShow(SimpleTooltip tooltip);
    }

    private final View anchorView;
    private final OnDismissListener onDismissListener;
    private final OnShowListener onShowListener;
    private final PopupWindow popupWindow;

    private SimpleTooltip(Builder builder) {
        anchorView = builder.anchorView;
        onDismissListener = builder.onDismissListener;
        onShowListener = builder.onShowListener;

        Context context = builder.context;
        // One padding value from App_UI_Helper.dpToPixels is used on all four sides of the text.
        int padding = App_UI_Helper.dpToPixels(context, AppConstants.PADDING_10);

        TextView textView = new TextView(context);
        textView.setText(builder.text);
        textView.setTextColor(Color.WHITE);
        // The one-argument setTextSize uses scaled pixels, so the text follows the user's
        // font-size setting.
        textView.setTextSize(16);
        textView.setTypeface(UIUtil.typeFace(context, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
        textView.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(App_UI_Helper.dpToPixels(context, 6));
        // Black with alpha 230 of 255, about 90 percent opaque.
        background.setColor(Color.argb(230, 0, 0, 0));
        textView.setBackground(background);

        // WRAP_CONTENT in both directions sizes the window to the padded text.
        popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window with outside touches enabled closes on a touch outside it or on back.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Some Android versions honour outside touches and back only when the window has a
        // background drawable; a transparent one leaves the look to the TextView's rounded
        // background.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs for every dismissal, so onDismissListener fires whether the text was tapped or the
        // window closed another way.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(SimpleTooltip.this);
                }
            }
        });
        // Makes a tap on the bubble itself close it as well.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Places the window under the anchor's bottom-left corner, so the Builder must have been given
     * an anchorView before this call.
     */
    public void show() {
        popupWindow.showAsDropDown(anchorView);
        if (onShowListener != null) {
            onShowListener.onShow(this);
        }
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text;
        private OnDismissListener onDismissListener;
        private OnShowListener onShowListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Callers pass only Gravity.BOTTOM, and the tooltip always opens below the anchor. */
        public Builder gravity(int gravity) {
            return this;
        }

        public Builder onDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        public Builder onShowListener(OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        /**
         * Each call builds a new PopupWindow, so one Builder can produce several independent
         * tooltips.
         */
        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
