/*
 * A drop-down control whose rows appear as a popover over a dimmed layer on the given entry
 * layout. The constructor builds one DropDownOptionView per id/text pair but does not add the rows
 * to itself. tapped() creates the dim layer and a right-aligned white container and moves the rows
 * into it. When a row reports a tap, this view deselects the other rows, shows the chosen text in
 * its own label for type 1, removes the dim layer and, unless suppressed, passes the row's id to
 * its delegate. Type 1 draws a bordered box with an arrow, and type 2 collapses to a sort icon.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants.DropDownOptionsViewType;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class DropDownOptionsView extends BaseRelativeLayout implements DropDownOptionView.DropDownOptionViewDelegate {
    /**
     * Host layout that receives the dim layer; the layer copies its frame.
     */
    private EntryRelativeLayout entryRelativeLayout;
    /**
     * Non-null only while the popover is open; every closing path removes it from the host and
     * sets it back to null.
     */
    private BaseRelativeLayout transparentBGView;
    /**
     * Stays null until the first selection in type 1.
     */
    private TextView label;
    private ImageView sortByImageView;
    public DropDownOptionsViewType dropDownOptionsViewType;
    private Paint trianglePaint;
    private ArrayList<DropDownOptionView> dropDownOptionViews;

    private DropDownOptionsViewDelegate dropDownOptionsViewDelegate;
    /**
     * One-shot flag: it is cleared by makeOptionAtIndexAsSelected_WithoutGivingACallback and reset
     * to true at the end of every selection, so it suppresses exactly one callback.
     */
    private boolean toGiveACallback = true;

    private int POPOVERWIDTH;
    private  int EACH_DROPDOWNOPTIONVIEW_TYPE1_HEIGHT;
    private  int EACH_DROPDOWNOPTIONVIEW_TYPE2_HEIGHT;
    /**
     * Space reserved above the rows for the title bar: 0 for type 1 and 40dp for the other types.
     */
    private int navigationBarHeight;

    public DropDownOptionsView(Context context, Rect frame, DropDownOptionsViewDelegate dropDownOptionsViewDelegate, ArrayList<Integer> dropDownOptionIds, ArrayList<String> dropDownOptionTexts, DropDownOptionsViewType dropDownOptionsViewType, EntryRelativeLayout entryRelativeLayout) {
        super(context,frame);


        this.dropDownOptionsViewDelegate  = dropDownOptionsViewDelegate;
        this.dropDownOptionsViewType = dropDownOptionsViewType;
        this.entryRelativeLayout = entryRelativeLayout;
        POPOVERWIDTH = App_UI_Helper.dpToPixels(getTheContext(), 350);
        EACH_DROPDOWNOPTIONVIEW_TYPE1_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(), 50);
        EACH_DROPDOWNOPTIONVIEW_TYPE2_HEIGHT = App_UI_Helper.dpToPixels(getTheContext(), 40);
        App_UI_Helper.applyCorner(this,4, AppConstants.GENERAL_COLOR_21);
        setBackgroundColor(AppConstants.GENERAL_COLOR_21);

        trianglePaint = new Paint();
        trianglePaint.setColor(Color.argb(255, 108,108,108));
        trianglePaint.setStyle(Paint.Style.FILL);

        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1) {
            App_UI_Helper.applyBorders(getTheContext(), this, Color.RED, 4);
        }

        dropDownOptionViews = new ArrayList<>();

        navigationBarHeight = (dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1) ? 0 : App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_40);
        int nextY = 0 + navigationBarHeight;

        // The two lists are read in parallel by position, so dropDownOptionTexts needs at least as
        // many entries as dropDownOptionIds. Rows stack downward: type 2 rows start below the 40dp
        // bar, at 40, 80 and 120dp.
        for(int i = 0; i < dropDownOptionIds.size(); i++) {
            int index = dropDownOptionIds.get(i);
            String string = dropDownOptionTexts.get(i);
            DropDownOptionView dropDownOptionView = new DropDownOptionView(getTheContext(),new Rect(0, nextY, POPOVERWIDTH, nextY + ((dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1) ? EACH_DROPDOWNOPTIONVIEW_TYPE1_HEIGHT : EACH_DROPDOWNOPTIONVIEW_TYPE2_HEIGHT)),index,string,this,dropDownOptionsViewType);
            dropDownOptionViews.add(dropDownOptionView);
            nextY += dropDownOptionView.viewHeight();
        }

        // Type 2 shows only a sort icon, so the view is shrunk to the icon's size
        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_2) {
            Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.iconsort);
            sortByImageView = new ImageView(getTheContext());
            sortByImageView.setImageBitmap(b);
            sortByImageView.setPadding(10,0,0,0);
            addView(sortByImageView);
            setFrame(new Rect(0,0, b.getWidth(),b.getHeight()));
        }

        // Only types 1 and 2 open the popover on click; type 3 registers no listener here.
        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1 || dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_2) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapped();
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if(label != null) {
            label.setY((viewHeight() - label.getHeight())/2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1) {
            int padding_10 = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
            int padding_20 = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20);
            // With nextX = width - 30dp, the points (nextX,10dp), (nextX+10dp,30dp) and
            // (nextX+20dp,10dp) form a downward arrow 20dp wide near the top-right corner.
            int nextX = viewWidth() - padding_10 - padding_20;
            Path path = new Path();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.moveTo(nextX,padding_10);
            path.lineTo(nextX + padding_20/2,padding_10 + padding_20);
            path.lineTo(nextX + padding_20,padding_10);
            path.close();
            canvas.drawPath(path,trianglePaint);
        }
    }

    @Override
    public void dropDownOptionViewDelegate_Tapped(DropDownOptionView dropDownOptionView) {
        // This only deselects the other rows; the chosen row must already be selected, which is
        // why makeOptionAtIndexAsSelected calls setIsSelected(true) first.
        for(DropDownOptionView indexDropDownOptionView : dropDownOptionViews) {
            if(!dropDownOptionView.equals(indexDropDownOptionView)) {
                indexDropDownOptionView.setIsSelected(false);
            }
        }

        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1) {
            // The label is rebuilt rather than given new text, and on the first selection it is
            // still null.
            removeView(label);
            label = UIUtil.standardTextView(getTheContext(),dropDownOptionView.label.getText().toString(),App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),0,viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_35),0,18,AppConstants.FONTNAME_HELVETICA_35_THIN,null);
            label.setTextColor(Color.BLACK);
            addView(label);
        }

        // On a programmatic selection no layer is open, so this step is skipped.
        if(transparentBGView != null) {
            entryRelativeLayout.removeView(transparentBGView);
            transparentBGView = null;
        }

        if(toGiveACallback) {
            dropDownOptionsViewDelegate.dropDownOptionsViewDelegate_OptionSelected(DropDownOptionsView.this,dropDownOptionView.index);
        }
        // The reset runs whether or not the callback fired, so the next selection reports again.
        toGiveACallback = true;
    }

    @Override
    public void dropDownOptionViewDelegate_AlreadySelected_SelectedAgain(DropDownOptionView dropDownOptionView) {
        // Choosing the already selected row again just closes the popover, with no delegate
        // callback.
        if(transparentBGView != null) {
            entryRelativeLayout.removeView(transparentBGView);
            transparentBGView = null;
        }
    }

    public interface DropDownOptionsViewDelegate {
        public void dropDownOptionsViewDelegate_OptionSelected(DropDownOptionsView dropDownOptionsView, int index);
    }

    public void makeTheFirstOptionAsSelected(){
        makeOptionAtIndexAsSelected(0);
    }

    /**
     * Takes a position in the list, not an option id. ArrayList.get throws if the position is out
     * of range, so makeTheFirstOptionAsSelected needs at least one option.
     */
    public void makeOptionAtIndexAsSelected(int indexOfCurrentOption){
        DropDownOptionView dropDownOptionView = dropDownOptionViews.get(indexOfCurrentOption);
        dropDownOptionView.setIsSelected(true);
        dropDownOptionViewDelegate_Tapped(dropDownOptionView);
    }

    public void makeOptionAtIndexAsSelected_WithoutGivingACallback(int indexOfCurrentOption) {
        toGiveACallback = false;
        makeOptionAtIndexAsSelected(indexOfCurrentOption);
    }

    /**
     * Returns the id of the first selected row, or 0 when no row is selected.
     */
    public int currentSelectedIndex() {
        for(DropDownOptionView dropDownOptionView : dropDownOptionViews) {
            if(dropDownOptionView.isSelected) {
                return dropDownOptionView.index;
            }
        }
        return 0;
    }

    private void tapped() {
        for(DropDownOptionView dropDownOptionView : dropDownOptionViews) {
            // On a reopening, the rows are still children of the previous container; a view can
            // have only one parent, so they must be detached before the new container takes them.
            ViewParent parernt = dropDownOptionView.getParent();
            if(parernt != null) {
                ((ViewGroup) parernt).removeView(dropDownOptionView);
            }
        }

        // The dim layer copies the host's frame, and a tap on it outside the container closes the
        // popover.
        transparentBGView = new BaseRelativeLayout(getTheContext(),entryRelativeLayout.frame);
        transparentBGView.setBackgroundColor(Color.argb(200,0, 0, 0));
        transparentBGView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                transparentBGViewTapped();
            }
        });
        entryRelativeLayout.addView(transparentBGView);

        int yOfContainerView = App_UI_Helper.dpToPixels(getTheContext(),100);
        // The container is right-aligned, 350dp wide and 100dp from the top, and its height is the
        // row count times the row height plus the title bar, so three type 2 rows give 3*40 + 40 =
        // 160dp.
        BaseRelativeLayout containerView = new BaseRelativeLayout(getTheContext(), new Rect(transparentBGView.viewWidth() - POPOVERWIDTH,yOfContainerView,transparentBGView.viewWidth(),yOfContainerView + (this.dropDownOptionViews.size() * ((dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_1) ? EACH_DROPDOWNOPTIONVIEW_TYPE1_HEIGHT : EACH_DROPDOWNOPTIONVIEW_TYPE2_HEIGHT)) + navigationBarHeight));
        containerView.setBackgroundColor(Color.WHITE);

        if(dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_2 || dropDownOptionsViewType == DropDownOptionsViewType.DropDownOptionsViewType_3) {
            BaseRelativeLayout navigationBar = new BaseRelativeLayout(getTheContext(), new Rect(0,0,containerView.viewWidth(),navigationBarHeight));
            navigationBar.setBackgroundColor(Color.argb(255,245,245,245));
            navigationBar.addView(UIUtil.standardTextView(getTheContext(),getResources().getString(R.string.text268),0,0,0,0,21,AppConstants.FONTNAME_HELVETICA_35_THIN,new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Re-centres the title in the bar whenever its size or position changes.
                    App_UI_Helper.setXY(v, (navigationBar.viewWidth() - v.getWidth())/2, (navigationBar.viewHeight() - v.getHeight())/2);
                }
            }));
            containerView.addView(navigationBar);
        }

        for(DropDownOptionView dropDownOptionView : this.dropDownOptionViews) {
            containerView.addView(dropDownOptionView);
        }
        transparentBGView.addView(containerView);
    }

    /**
     * Closes the popover without changing the selection or calling the delegate.
     */
    private void transparentBGViewTapped(){
        if(transparentBGView != null) {
            entryRelativeLayout.removeView(transparentBGView);
            transparentBGView = null;
        }
    }
}
