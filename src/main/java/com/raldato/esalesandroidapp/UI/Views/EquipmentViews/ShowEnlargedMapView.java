/*
 * Builds a full-screen white view that shows one equipment record on a map, with a close button
 * pinned near the bottom-right corner. The constructor places the button first and then sizes the
 * map to fill the space above it, so the map's height depends on where the button ended up.
 * Tapping the button dismisses the modal view.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;

import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class ShowEnlargedMapView extends BaseRelativeLayout{

	private EquipmentDetailsDO equipmentDetailsDO;
	private EquipmentDetailsShowMapView equipmentDetailsShowMapView;
	
	// MARK:- init
	public ShowEnlargedMapView(Context context, Rect frame, EquipmentDetailsDO equipmentDetailsDO) {
		super(context, frame);
		
		// init
		this.equipmentDetailsDO = equipmentDetailsDO;
		
		// setup
		setBackgroundColor(0xFFFFFFFF);
		
		// close button
		Button closeButton = UIUtil.standardButton(
				getTheContext(), 
				getResources().getString(R.string.text51),
				0, 0, 
				App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_100), 
				App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_40), 
				new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						closeButtonClicked();
					}
				}, 
				18
				);
		addView(closeButton );
		// Right edge sits a PADDING_20 gap in from the view's right and bottom edge a PADDING_10
		// gap up from the bottom; this must run before the map is built because the map's height
		// is read from closeButton.getY().
		App_UI_Helper.setXY(
				closeButton , 
				viewWidth() - closeButton .getLayoutParams().width - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20),
				viewHeight() - closeButton .getLayoutParams().height - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10));
		
		// equipment details map view
		equipmentDetailsShowMapView = new EquipmentDetailsShowMapView(
				getTheContext(), 
				new Rect(0,0,viewWidth(),(int)closeButton .getY() - App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10)),
				null, 
				EntryRelativeLayout.mapView3, 
				EntryRelativeLayout.googleMapOptions2);
		// The map's frame stops a PADDING_10 gap above the button's top, so the two never overlap.
		addView(equipmentDetailsShowMapView);
		// Passes the record given to the constructor to the map view for display.
		equipmentDetailsShowMapView.refreshWithEquipmentDetailsDO(equipmentDetailsDO);
	}

	//MARK:- actions
	private void closeButtonClicked()
	{
		App_UI_Helper.dismissModalView(null, getTheContext());
	}
}
