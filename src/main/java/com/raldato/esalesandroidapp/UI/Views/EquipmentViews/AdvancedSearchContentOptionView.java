/*
 * A white, selectable search option row with a check or uncheck icon on the left, a title label
 * and a one-pixel line along its bottom. Selection lives in its own flag: setIsSelected swaps and
 * recentres the icon, while tapped flips the flag and then reports the row to its delegate.
 * onLayout centres the label and pins the line to the bottom once sizes are known.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class AdvancedSearchContentOptionView extends BaseRelativeLayout{

	private TextView label;
	
	public String title;
	
	private BaseRelativeLayout lineBaseRelativeLayout;
	private boolean isSelected;
	private ImageView circleImageView;
	
	private final int minimumFrameHeight;
	private AdvancedSearchContentOptionViewDelegate advancedSearchContentOptionViewDelegate;
	
	/**
	 * Decoded on the first construction and shared by every instance; checkBitmap being null is
	 * the test for both bitmaps.
	 */
	private static Bitmap checkBitmap = null,unCheckBitmap;

	public interface AdvancedSearchContentOptionViewDelegate {
		void advancedSearchContentOptionView_Selection_UnSelection_Happened(AdvancedSearchContentOptionView advancedSearchContentOptionView);
	}

	public AdvancedSearchContentOptionView(Context context, Rect frame, String title, AdvancedSearchContentOptionViewDelegate advancedSearchContentOptionViewDelegate) {
		// frame.right is used as a width, not a right edge: a frame of (0, 0, 300, 0) gives a
		// 300-pixel-wide view at x 0, first with zero height and then 43 dp tall.
		super(context, new Rect(frame.left, frame.top, frame.left + frame.right, frame.top));
		if (checkBitmap == null){
			checkBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.check);
			unCheckBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.uncheck);
		}
		this.minimumFrameHeight = App_UI_Helper.dpToPixels(getTheContext(), 43);
		setFrame_WithoutCallTo_RequestLayout(new Rect(frame.left, frame.top, frame.left + frame.right, frame.top + minimumFrameHeight));
		this.title = title;
		this.advancedSearchContentOptionViewDelegate = advancedSearchContentOptionViewDelegate;

		this.setBackgroundColor(Color.WHITE);

		circleImageView = new ImageView(getTheContext());
		this.addView(circleImageView);
		App_UI_Helper.setFrame_WithParent_As_RelativeLayout(circleImageView, 14, 0, App_UI_Helper.dpToPixels(getTheContext(), 20), App_UI_Helper.dpToPixels(getTheContext(), 20));

		final int leftGapWidth = App_UI_Helper.dpToPixels(getTheContext(), 47);
		this.label = UIUtil.standardTextView(getTheContext(),title, leftGapWidth, 0, viewWidth() - leftGapWidth - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5), 0, Gravity.CENTER,
				AppConstants.FONTNAME_HELVETICA_35_THIN,null);
		this.label.setTextColor(Color.BLACK);
		this.addView(label);

		this.lineBaseRelativeLayout = App_UI_Helper.makeLine(getTheContext(), false, viewWidth(), 1);
		this.addView(lineBaseRelativeLayout);


		// Must come after circleImageView is created, since setIsSelected sets its bitmap.
		setIsSelected(false);
	}

	public void doAFakeTap(){
		tapped();
	}
	
	private void tapped(){
		setIsSelected(!isSelected);
		// The delegate is called without a null check, so one must be passed to the constructor
		// wherever tapped can run.
		advancedSearchContentOptionViewDelegate.advancedSearchContentOptionView_Selection_UnSelection_Happened(this);
	}
	
	/**
	 * Reports this row's own flag; setIsSelected never changes the View's selected state.
	 */
	@Override
	public boolean isSelected(){
		return isSelected;
	}
	
	public void setIsSelected(boolean isSelected){
		this.isSelected = isSelected;
		Bitmap theBitmap;
		if (isSelected){
			theBitmap = checkBitmap;
		}
		else{
			theBitmap = unCheckBitmap;
		}
		this.circleImageView.setImageBitmap(theBitmap);
		// Centres using the bitmap's own height, not the 20 dp frame: a 43-pixel row and a
		// 21-pixel bitmap give y = (43 - 21) / 2 = 11.
		App_UI_Helper.setXY(this.circleImageView, (int)this.circleImageView.getX(), (viewHeight() - theBitmap.getHeight()) / 2);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		App_UI_Helper.setXY(label, (int)label.getX(), (this.viewHeight() - label.getHeight()) / 2);
		// Keeps the divider on the bottom edge, for example y = 42 for a 43-pixel row and a
		// 1-pixel line.
		App_UI_Helper.setXY(this.lineBaseRelativeLayout, 0, this.viewHeight() - this.lineBaseRelativeLayout.viewHeight());
	}
	
	/**
	 * Height needed to fit the label with one gap above and below it: a gap of 10 and a 30-pixel
	 * label give 50.
	 */
	public int whatsYourHeight(){
		int gap = AppConstants.PADDING_10;
		int top = gap;
		top += label.getHeight() + gap;
		return top;
	}

}
