/*
 * Static factories that build positioned widgets in code: text views, an edit text, buttons and
 * horizontal rows of weighted buttons, plus one shared alert dialog. Every factory sets a typeface
 * by font name through PreLoadFontsHelper's shared instance. Each one except the dialog places its
 * view with setX and setY, in pixels relative to its parent. Grid buttons report clicks as
 * zero-based indexes through ButtonGridDelegate. The alert helpers share the static alertDialog
 * field, so only the most recent dialog is tracked.
 */
package com.raldato.esalesandroidapp.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.PreLoadFontsHelper;

public class UIUtil {


    //region --- [API] FONT
    public static Typeface typeFace(Context context, String fontName) {
        // The lookup goes through the shared PreLoadFontsHelper and is keyed by the font name
        // alone.
        return PreLoadFontsHelper.getInstance().typeFace_Having_FontName(fontName);
    }
    //endregion

    //region --- [API]TEXT-VIEW
    public static TextView standardTextView(Context context, CharSequence text, int xPosition, int yPosition,int width, int height, int textSize, boolean boldCriteria, View.OnLayoutChangeListener onLayoutChangeListener) {
        TextView TextView = new TextView(context);
        // A size of 0 becomes WRAP_CONTENT. Other values, including the negative MATCH_PARENT and
        // WRAP_CONTENT constants, pass through as pixel sizes or as those modes. For example,
        // width 0 and height 40 give a wrap-content width and a 40 pixel height.
        width = (width == 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        height = (height == 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        TextView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        // boldCriteria chooses between the bold and the thin Helvetica font constants.
        TextView.setTypeface(UIUtil.typeFace(context, (boldCriteria ? AppConstants.FONTNAME_HELVETICA_NEUE_BOLD : AppConstants.FONTNAME_HELVETICA_NEUE_LT_PRO_TH)));
        TextView.setText(text);
        // An int size here is read in scaled pixels (sp), the TextView default unit.
        TextView.setTextSize(textSize);
        // Position is set as the view's X and Y in pixels within its parent.
        TextView.setX(xPosition);
        TextView.setY(yPosition);
        if(onLayoutChangeListener != null){ TextView.addOnLayoutChangeListener(onLayoutChangeListener);}
        return TextView;
    }
    //region----
    public static TextView standardTextView(Context context, CharSequence text, int xPosition, int yPosition,int width, int height, int textSize, String fontType, View.OnLayoutChangeListener onLayoutChangeListener) {
        // Same as the overload above, except the font is chosen by the caller's font name.
        TextView TextView = new TextView(context);
        width = (width == 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : width;
        height = (height == 0) ? ViewGroup.LayoutParams.WRAP_CONTENT : height;
        TextView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        TextView.setTypeface(UIUtil.typeFace(context, (fontType)));
        TextView.setText(text);
        TextView.setTextSize(textSize);
        TextView.setX(xPosition);
        TextView.setY(yPosition);
        if(onLayoutChangeListener != null){ TextView.addOnLayoutChangeListener(onLayoutChangeListener);}
        return TextView;
    }
    //endregion
    //region ----
    public static TextView standardTextView_Underlined(Context context, CharSequence text, int xPosition, int yPosition,int width, int height, int textSize, String fontType, View.OnClickListener onClickListener , View.OnLayoutChangeListener onLayoutChangeListener) {
        // Built through the font-name overload first, so sizing, position and the layout listener
        // are in place before the underline styling is added.
        TextView TextView = standardTextView(context, text, xPosition, yPosition, width, height, textSize, fontType, onLayoutChangeListener);
        TextView.setTextColor(Color.BLUE);
        // An UnderlineSpan covers the whole text, from 0 to its length. The text must be set again
        // because the base view holds the plain version.
        SpannableString content = new SpannableString(text);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        TextView.setText(content);
        // Clicks are wired only here, since the base overload takes no click listener.
        TextView.setOnClickListener(onClickListener);
        return TextView;
    }
    //endregion

    //region --- [API]EDIT-TEXT
    //region-----
    public static EditText standardEditText(Context context, String hintText, int xPos, int yPos, int width){
        // The view returned is an ExtendedEditText, so callers can cast it to set a back-key
        // delegate.
        EditText editText = new ExtendedEditText(context);
        // Only the width comes from the caller. The height is PADDING_30 converted by
        // App_UI_Helper.dpToPixels, so every field made here has the same height.
        editText.setLayoutParams(new ViewGroup.LayoutParams
                (width,
                        App_UI_Helper.dpToPixels(context, AppConstants.PADDING_30)));
        editText.setTypeface(UIUtil.typeFace(context, (AppConstants.FONTNAME_HELVETICA_35_THIN)));
        editText.setTextSize(16);//makes default = 16.
        // All four sides of padding are set to zero, replacing whatever padding the edit text had
        // by default.
        editText.setPadding(0,0,0,0);
        editText.setMaxLines(1);
        editText.setHint(hintText);
        editText.setTextColor(Color.BLACK);

        editText.setX(xPos);
        editText.setY(yPos);
        return editText;
    }
    //endregion
    //endregion


    //region --- [API]BUTTON
    public static Button standardButton
            (Context context,
             String titleForState,
             int xPosition,
             int yPosition,
             int width,
             int height,
             View.OnClickListener clickListener){
        // Width and height are used as given. Unlike in the text view factories, 0 is not turned
        // into WRAP_CONTENT here.
        Button button = new Button(context);
        button.setText(titleForState);
        button.setBackgroundColor(AppConstants.GENERAL_COLOR_6);
        button.setTextColor(Color.WHITE);
        button.setTypeface(UIUtil.typeFace(context, (AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN)));
        // The text size reuses the PADDING_20 constant, read as sp.
        button.setTextSize(AppConstants.PADDING_20);
        button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        button.setMinHeight(height);
        button.setX(xPosition);
        button.setY(yPosition);
        button.setOnClickListener(clickListener);
        // App_UI_Helper.applyCorner receives 6 and the same colour used for the background above.
        App_UI_Helper.applyCorner(button, 6, AppConstants.GENERAL_COLOR_6);
        // A null transformation method turns off the Button default all-caps transformation, so
        // titles appear exactly as passed.
        button.setTransformationMethod(null);
        // Padding is zeroed last, after the background and corner calls.
        button.setPadding(0,0,0,0);
        // Long titles wrap to at most two lines and then end with an ellipsis.
        button.setMaxLines(2);
        button.setEllipsize(TextUtils.TruncateAt.END);
        return button;
    }
    //region----
    public static Button standardButton
            (Context context,
             String titleForState,
             int xPosition,
             int yPosition,
             int width,
             int height,
             View.OnClickListener clickListener,
             int textSize){
        // Built the same way as the overload above, but the text size comes from the caller
        // instead of PADDING_20.
        Button button = new Button(context);
        button.setText(titleForState);
        button.setBackgroundColor(AppConstants.GENERAL_COLOR_6);
        button.setTextColor(Color.WHITE);
        button.setTypeface(UIUtil.typeFace(context, (AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN)));
        button.setTextSize(textSize);
        button.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        button.setMinHeight(height);
        button.setX(xPosition);
        button.setY(yPosition);
        button.setOnClickListener(clickListener);
        App_UI_Helper.applyCorner(button, 6, AppConstants.GENERAL_COLOR_6);
        button.setTransformationMethod(null);
        button.setPadding(0,0,0,0);
        button.setMaxLines(2);
        button.setEllipsize(TextUtils.TruncateAt.END);
        return button;
    }
    //endregion
    //endregion


    //region --- [API]ALERT DIALOG
    public static AlertDialog alertDialog;
    public static void showAlertDialog(
            Context context,
            String title,
            String message,
            String positiveButtonTitle,
            DialogInterface.OnClickListener onClickListener
    ) {

        // A dialog still showing from an earlier call is closed first, so this helper has only one
        // dialog on screen at a time.
        if(alertDialog != null &&
                alertDialog.isShowing()){

            alertDialog.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        // Not cancelable, so the back key and touches outside do not close it; it closes through
        // the positive button.
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveButtonTitle, onClickListener
                );

        // The new dialog replaces the static reference that isAlertVisible and the next call
        // check.
        alertDialog = builder.create();
        alertDialog.show();

    }


    /**
     * Returns false when no dialog has been created yet. Otherwise it reports whether the most
     * recently created dialog is still showing.
     */
    public static boolean isAlertVisible() {
        if(alertDialog != null){
            return alertDialog.isShowing();
        }
        return false;
    }
    //endregion

    //region---------------  API-BUTTON-GRID, grids of buttons
    public static LinearLayout standardButtonGrid(
            Context context,
            int xPosition,
            int yPosition,
            int width,

            String[] buttonTitles,
            float[] buttonWidthRatio,//if this is 1 for a button, and 2 for another button, the second button will be 2 times as thick.

            ButtonGridDelegate onClickListener
    ) {
        // Uses PADDING_16 as the text size for the overload below.
        return standardButtonGrid(context, xPosition, yPosition, width, buttonTitles, buttonWidthRatio, AppConstants.PADDING_16, onClickListener);
    }
    //region----
    public static LinearLayout standardButtonGrid(
            Context context,
            int xPosition,
            int yPosition,
            int width,
            String[] buttonTitles,
            float[] buttonWidthRatio,//if this is 1 for a button, and 2 for another button, the second button will be 2 times as thick.
            int textSize,
            ButtonGridDelegate onClickListener
    ) {
        //region ---LINEAR-LAYOUT
        LinearLayout linearLayout = new LinearLayout(context);
        // The row is placed in pixels and spans the given width. Its height wraps the tallest
        // button.
        linearLayout.setX(xPosition);
        linearLayout.setY(yPosition);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setBackgroundColor(AppConstants.GENERAL_COLOR_1);
        linearLayout.setGravity(Gravity.CENTER);
        //endregion
        //region --- ADD-BUTTONS
        for(
                int index = 0;
                index < buttonTitles.length;
                index++
        ){
            //region---
            float buttonWeight = buttonWidthRatio[index];
            //region ---------- Button
            String titleForState = buttonTitles[index];
            // One button per title. buttonWidthRatio is read at the same index, so it needs at
            // least as many entries as buttonTitles or the loop throws
            // ArrayIndexOutOfBoundsException. An empty title array yields an empty row.
            Button button = new Button(context);
            button.setText(titleForState);
            button.setBackgroundColor(AppConstants.GENERAL_COLOR_6);
            button.setTextColor(Color.WHITE);
            button.setTypeface(UIUtil.typeFace(context, (AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN)));
            button.setTextSize(textSize);
            //endregion
            //region-------- Button Layout Params
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                    0, //fixed to use weight
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    buttonWidthRatio[index] //intepret button width as weight.
                    // that way, client doesn't have to pass in width,
                    // that way, the container UI doesn't have to get width in load time.
            );
            // Each button gets 5 pixel margins on the left and right. With a 600 pixel row and
            // ratios {1, 2}, the 20 pixels of margin come off first, and the remaining 580 split
            // by weight into about 193 and 387 pixels.
            buttonLayoutParams.setMargins(5,0,5,0);
            buttonLayoutParams.gravity = Gravity.CENTER;
            //endregion
            button.setLayoutParams(buttonLayoutParams);
            //region-----------------TO-BE-USED-FOR-INTERFACE
            final int finalI = index;
            //endregion
            //region ----- BUTTON SEE DELEGATE CALL STUFF
            //region---------- Button SEE DELEGATE CALL---------
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delegate is checked at click time, so a null delegate leaves the buttons
                    // inert. finalI carries this button's loop index into the listener, because
                    // the anonymous class can only capture an effectively final copy.
                    if(onClickListener != null){
                        onClickListener.clickedGridButton(finalI);
                    }
                }
            });
            //endregion
            //endregion
            App_UI_Helper.applyCorner(button, 6, AppConstants.GENERAL_COLOR_6);
            // As in standardButton, titles keep their case; unlike there, the button padding is
            // left at its default.
            button.setTransformationMethod(null);
            button.setMaxLines(2);
            button.setEllipsize(TextUtils.TruncateAt.END);
            //region----------- ADD TO-CONTAINER UI
            linearLayout.addView(button);
            //endregion
            //endregion
        }
        //endregion
        return linearLayout;
    }
    //endregion
    //endregion


    public static LinearLayout fixedHeightButtonGrid(
            Context context,
            int xPosition,
            int yPosition,
            int width,
            String[] buttonTitles,
            float[] buttonWidthRatio,//if this is 1 for a button, and 2 for another button, the second button will be 2 times as thick.
            ButtonGridDelegate onClickListener
    ) {
        // Passes PADDING_13 as the text size to fixedButtonGrid.
        return fixedButtonGrid(context, xPosition, yPosition, width, buttonTitles, buttonWidthRatio, AppConstants.PADDING_13, onClickListener);
    }
    //region----
    public static LinearLayout fixedButtonGrid(
            Context context,
            int xPosition,
            int yPosition,
            int width,
            String[] buttonTitles,
            float[] buttonWidthRatio,//if this is 1 for a button, and 2 for another button, the second button will be 2 times as thick.
            int textSize,
            ButtonGridDelegate onClickListener
    ) {
        //region ---LINEAR-LAYOUT
        LinearLayout linearLayout = new LinearLayout(context);
        // Row setup matches standardButtonGrid. The differences are the fixed button height and
        // the text padding further down.
        linearLayout.setX(xPosition);
        linearLayout.setY(yPosition);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                width, ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        linearLayout.setBackgroundColor(AppConstants.GENERAL_COLOR_1);
        linearLayout.setGravity(Gravity.CENTER);
        //endregion
        //region --- ADD-BUTTONS
        for(
                int index = 0;
                index < buttonTitles.length;
                index++
        ){
            //region---
            float buttonWeight = buttonWidthRatio[index];
            //region ---------- Button
            String titleForState = buttonTitles[index];
            Button button = new Button(context);
            button.setText(titleForState);
            button.setBackgroundColor(AppConstants.GENERAL_COLOR_6);
            button.setTextColor(Color.WHITE);
            button.setTypeface(UIUtil.typeFace(context, (AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN)));
            button.setTextSize(textSize);
            //endregion
            //region-------- Button Layout Params
            LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams
                    (
                            0, //fixed to use weight
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            buttonWidthRatio[index] //intepret button width as weight.
                            // that way, client doesn't have to pass in width,
                            // that way, the container UI doesn't have to get width in load time.
                    );
            buttonLayoutParams.setMargins(5, 0, 5, 0);
            buttonLayoutParams.gravity = Gravity.CENTER;
            // Overrides the WRAP_CONTENT height passed just above, so every button is PADDING_35
            // converted to pixels and two-line titles must fit in that height.
            buttonLayoutParams.height = App_UI_Helper.dpToPixels(button.getContext(), AppConstants.PADDING_35);
            //endregion
            button.setLayoutParams(buttonLayoutParams);
            //region-----------------TO-BE-USED-FOR-INTERFACE
            final int finalI = index;
            //endregion
            //region ----- BUTTON SEE DELEGATE CALL STUFF
            //region---------- Button SEE DELEGATE CALL---------
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onClickListener != null){
                        onClickListener.clickedGridButton(finalI);
                    }
                }
            });
            //endregion
            //endregion
            App_UI_Helper.applyCorner(button, 6, AppConstants.GENERAL_COLOR_6);
            button.setTransformationMethod(null);
            //region ------- TEXT PADDING STUFF
            int paddingSize = (int) (4*context.getResources().getDisplayMetrics().density);
            // 4 dp of padding on every side, converted with the screen density. At density 2.0
            // that is 8 pixels, and the int cast truncates, so density 2.625 gives 10.
            button.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            //endregion
            button.setMaxLines(2);
            button.setEllipsize(TextUtils.TruncateAt.END);
            //region----------- ADD TO-CONTAINER UI
            linearLayout.addView(button);
            //endregion
            //endregion
        }
        //endregion
        return linearLayout;
    }
    //endregion


}
