/*
 * One selectable row of a drop-down list: a text label between a top line and a bottom line, plus,
 * for types 2 and 3, a tinted background and a check or uncheck image on the right. A click either
 * selects the row and reports it to the delegate, or, if the row was already selected, tells the
 * delegate it was chosen again. The selected look is applied only through setIsSelected, so until
 * that is called a type 1 row shows black text and both lines.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.DropDownOptionsViewType;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class DropDownOptionView extends BaseRelativeLayout {
    private BaseRelativeLayout upperlineImageview;
    private BaseRelativeLayout downLineimageView;
    private ImageView circleImageView;
    /**
     * Fixed at construction; it decides the background, whether the image exists and how selection
     * is shown.
     */
    private DropDownOptionsViewType dropDownOptionsViewType;

    private DropDownOptionViewDelegate dropDownOptionViewDelegate;

    /**
     * Public so the owning list can read the chosen text from it.
     */
    public TextView label;

    /**
     * Identifier passed in by the owner and handed back through it; it is not necessarily the
     * row's position in the list.
     */
    public int index;
    public boolean isSelected;

    public DropDownOptionView(Context context, Rect frame, int index,  String lbl, DropDownOptionViewDelegate dropDownOptionViewDelegate, DropDownOptionsViewType dropDownOptionsViewType) {
        super(context,frame);


        this.dropDownOptionViewDelegate = dropDownOptionViewDelegate;
        this.index = index;
        this.dropDownOptionsViewType = dropDownOptionsViewType;

        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_2 || dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_3) {
            setBackgroundColor(AppConstants.GENERAL_COLOR_30);
        }

        upperlineImageview = App_UI_Helper.makeLine(getTheContext(),false,viewWidth(),1);
        App_UI_Helper.setXY(upperlineImageview,0,0);
        addView(upperlineImageview);

        downLineimageView = App_UI_Helper.makeLine(getTheContext(),false,viewWidth(),1);
        // The bottom line sits its own height above the bottom edge, so it stays inside the frame.
        App_UI_Helper.setXY(downLineimageView,0,viewHeight() - downLineimageView.viewHeight());
        addView(downLineimageView);

        int padding_20 = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20);

        label = UIUtil.standardTextView(getTheContext(),lbl,padding_20,0,0,0,18,AppConstants.FONTNAME_HELVETICA_35_THIN,null);
        label.setTextColor(Color.BLACK);
        addView(label);

        // Only these types get the image view, and setIsSelected repeats the same type test before
        // it touches it.
        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_2 || dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_3) {
            circleImageView = new ImageView(getTheContext());
            addView(circleImageView);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tapped();
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Vertical centring needs the label's laid-out height, so it runs on every layout pass
        // rather than in the constructor.
        label.setY((viewHeight() - label.getHeight())/2);
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // Type 1 marks selection by darkening the text and showing the two lines; the other types
        // swap the image instead.
        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1) {
            if(isSelected) {
                label.setTextColor(Color.BLACK);
                upperlineImageview.setVisibility(View.VISIBLE);
                downLineimageView.setVisibility(View.VISIBLE);
            }
            else {
                label.setTextColor(Color.GRAY);
                upperlineImageview.setVisibility(View.INVISIBLE);
                downLineimageView.setVisibility(View.INVISIBLE);
            }
        }
        else if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_2 || dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_3) {
            Bitmap b;
            if(isSelected) {
                b = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.check);
            }
            else {
                b = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.uncheck);
            }
            circleImageView.setImageBitmap(b);
            circleImageView.setPadding(0,0,0,0);
            // Places the image 30dp in from the right edge and centres it vertically by the
            // bitmap's own height, so an 80px row with a 40px bitmap gives y 20.
            App_UI_Helper.setXY(circleImageView, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),30), (viewHeight() - b.getHeight())/2);
        }
    }

    /**
     * The row selects itself before it calls the delegate, so the owner already sees it as
     * selected while deselecting the others; an already selected row never deselects itself here.
     */
    private void tapped() {
        if(isSelected) {
            dropDownOptionViewDelegate.dropDownOptionViewDelegate_AlreadySelected_SelectedAgain(DropDownOptionView.this);
        }
        else {
            // selecting this view
            setIsSelected(!isSelected);
            dropDownOptionViewDelegate.dropDownOptionViewDelegate_Tapped(DropDownOptionView.this);
        }
    }

    public interface DropDownOptionViewDelegate {
        public void dropDownOptionViewDelegate_Tapped(DropDownOptionView dropDownOptionView);
        public void dropDownOptionViewDelegate_AlreadySelected_SelectedAgain(DropDownOptionView dropDownOptionView);
    }
}
