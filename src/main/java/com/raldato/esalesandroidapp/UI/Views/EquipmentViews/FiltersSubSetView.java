/*
 * A removable filter tag: a trimmed text label with a delete icon to its right. A tap on the icon
 * is reported to a delegate only after the delegate says deletion is allowed. onLayout centers
 * both parts vertically and puts the icon right after the label. whatsYourWidth works out the
 * tag's width from the measured text, and the public fields hold the code and code list passed in,
 * plus two flags.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class FiltersSubSetView extends BaseRelativeLayout {

	/**
	 * Half of this is the gap between the label and the icon, both in onLayout and in
	 * whatsYourWidth.
	 */
	private final int tempPadding = AppConstants.PADDING_20;
	
	private TextView label;
	private ImageButton imageView;
	
	private FiltersSubSetViewDelegate filtersSubSetViewDelegate;
	
	public String code;
	public ArrayList<String> responsibleArray_Codes;
	public boolean isPartsCodeWay;
	public boolean isPartsDescriptionWay;
	
	public FiltersSubSetView(Context theContext, Rect aFrame, ArrayList<String> aResponsibleArray_Codes, String aText, String aCode, FiltersSubSetViewDelegate aFiltersSubSetViewDelegate) {
		super(theContext, aFrame);
		
		responsibleArray_Codes = aResponsibleArray_Codes;
		code = aCode;
		filtersSubSetViewDelegate = aFiltersSubSetViewDelegate;
		
		int labelViewX = AppConstants.PADDING_5;
		int labelViewY = 0;
		
		aText = aText.trim();//To remove accidental blanks
	    label = UIUtil.standardTextView(getTheContext(), aText, 
	    		labelViewX, 
	    		labelViewY, 
	    		0, 
	    		0, 
	    		AppConstants.FONT_SIZE_SMALL,
	    		false, 
	    		null);
	    this.addView(label);
		
		imageView = new ImageButton(getTheContext());
		imageView.setImageResource(R.drawable.delete);
		// Equal minimum and maximum sizes hold the icon at 18dp square.
		imageView.setMaxWidth(App_UI_Helper.dpToPixels(getTheContext(), 18));
		imageView.setMinimumWidth(App_UI_Helper.dpToPixels(getTheContext(), 18));
		imageView.setMaxHeight(App_UI_Helper.dpToPixels(getTheContext(), 18));
		imageView.setMinimumHeight(App_UI_Helper.dpToPixels(getTheContext(), 18));
		imageView.setPadding(0, 0, 0, 0);
		imageView.setBackgroundColor(Color.TRANSPARENT);
		imageView.setOnClickListener(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				deleteIconTapped();
			}
		});
		this.addView(imageView);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		
		// Keeps the label's x and centers both parts vertically; the icon starts half of
		// tempPadding after the label's right edge. With the label at x 5, 60 wide, and
		// tempPadding 20, the icon sits at x 75.
		int newX = (int) label.getX();
		App_UI_Helper.setXY(label, newX, (this.viewHeight() - label.getHeight()) / 2);
		newX = newX + (label.getWidth() + tempPadding / 2);
		App_UI_Helper.setXY(imageView, newX, (this.viewHeight() - imageView.getHeight()) / 2);
	}
	
	/**
	 * Measures the text through the label's paint rather than reading the label's width, then adds
	 * the label x, half the padding, the icon width and 10dp. For x 5, text 60, half padding 10,
	 * icon 18 and density 1, the width is 103.
	 */
	public int whatsYourWidth() {
		Rect textBounds = new Rect();
		label.getPaint().getTextBounds (label.getText().toString(), 0, label.getText().length(), textBounds);
		return (int) label.getX() + 0 + textBounds.width() + (tempPadding / 2) + imageView.getWidth() + App_UI_Helper.dpToPixels(getTheContext(), 10);
	}
	
	private void deleteIconTapped() {
		// The tag passes itself so the delegate knows which tag to remove.
		if (filtersSubSetViewDelegate.filtersSubSetViewDelegate_DoIHavePermissionTo_SendCallFor_IntentionToDelete() == true) {
			filtersSubSetViewDelegate.filtersSubSetViewDelegate_IntentionToDelete(FiltersSubSetView.this);
		}
	}
}
