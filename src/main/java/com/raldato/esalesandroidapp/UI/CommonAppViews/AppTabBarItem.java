/*
 * A tab bar cell that shows one of two decoded icons centred in its frame and reports taps to a
 * delegate. The constructor picks the icon pair from the item type, and for Home and Settings also
 * from whether the device is a tablet. It adds separator lines on tablets only, then adds the
 * image view and starts unselected. A tap hides the keyboard, then 100 ms later on the main thread
 * it clears the delegate's back-button flags. It then either reports a repeat tap or selects this
 * item and reports the selection.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;

public class AppTabBarItem extends BaseRelativeLayout
{

    public AppConstants.AppTabBarItemType appTabBarItemType;
    public AppTabBarItemDelegate appTabBarItemDelegate;
    public ImageView selected_unselected_ImageView;

    public boolean isSelected;

    public Bitmap selectedImage;
    public Bitmap unSelectedImage;

    public AppTabBarItem(Context context, final Rect originalParam, AppConstants.AppTabBarItemType param_AppTabBarItemType, AppTabBarItemDelegate param_appTabBarItemDelegate)
    {
        super(context, originalParam);

        appTabBarItemType = param_AppTabBarItemType;
        appTabBarItemDelegate = param_appTabBarItemDelegate;


        //Tab Content Separators
        if (App_UI_Helper.is_Tablet(getTheContext()))
        {
            // The line is as wide as the item minus PADDING_10 on each side, and the x value
            // centres it. For example, a width of 200 gives a 180-wide line at x (200 - 180) / 2 =
            // 10.
            final BaseRelativeLayout TopSeparator = App_UI_Helper.makeLine(getTheContext(), false, (viewWidth() - AppConstants.PADDING_10*2),  1);
            App_UI_Helper.setXY(TopSeparator, (viewWidth() - TopSeparator.viewWidth())/2, AppConstants.PADDING_2);
            addView(TopSeparator);

            //Hide Top Line When It is Home Tab Bar Item
            if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Home)
            {
                // The Home item's top line is added and then removed at once, so Home keeps only
                // its bottom line.
                removeView(TopSeparator);
            }

            //Bottom line is provided only for the Home and Customer tab items

            if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Home
                || param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Customer)
            {
                //Same width as TopSeparator
                final BaseRelativeLayout BottomSeparator = App_UI_Helper.makeLine(getTheContext(), false, (viewWidth() - AppConstants.PADDING_10*2),  1);
                // The bottom line sits PADDING_2 above the bottom edge, mirroring the top line's
                // offset from the top.
                App_UI_Helper.setXY(BottomSeparator, (viewWidth() - BottomSeparator.viewWidth())/2, viewHeight() - AppConstants.PADDING_2);
                addView(BottomSeparator);
            }

        }


        //Tab Bar Item Image
        if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Home)
        {
        	// Home and Settings load different drawables on tablets and phones. Equipment, Rental,
        	// Parts and Customer use one pair on every device.
        	if (App_UI_Helper.is_Tablet(getTheContext()))
	        {
	        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.homeactiveicon);
	        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.homeicon);
	        }
	        else
	        {
	        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.homeiconactiveiphone);
	        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.homeiconiphone);
	        }
                  }

        else if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment)
        {
        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.productsactiveicon);
        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.productsicon1);
              
        }
        else if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Rental)
        {
        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.rentactiveicon);
        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.renticon);
        	
        }
        else if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Parts)
        {
        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.partsiconactive);
        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.partsicon);
        }
        else if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Customer)
        {
        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.customersactiveicon);
        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.customersicon);
        }

        else if (param_AppTabBarItemType == AppConstants.AppTabBarItemType.AppTabBarItemType_Settings)
        {
        	if (App_UI_Helper.is_Tablet(getTheContext()))
	        {
	        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.settingactiveicon);
	        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.settingicon);
	        }
	        else
	        {
	        	selectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.settingiconactiveiphone);
	        	unSelectedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.settingiconiphone);
	        }
        
        
        }
       
        
        // The image view is added after the separators, so it draws above them. It must exist
        // before setIsSelected runs on the next line, because that method dereferences it.
        addView(selected_unselected_ImageView = new ImageView(getTheContext()));

        // Every item starts unselected, which also sets the first bitmap and frame of the image
        // view.
        setIsSelected(false);
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                tapped();
            }
        });
    }

    /**
     * Records the state, swaps the bitmap and re-centres the image view at the bitmap's own pixel
     * size. For example, a 60x40 item with a 24x24 icon puts the view at ((60-24)/2, (40-24)/2) =
     * (18, 8). It does not notify the delegate.
     */
    public void setIsSelected(final boolean param_IsSelected)
    {
        isSelected = param_IsSelected;

        Bitmap finalImage = (param_IsSelected == true) ? selectedImage : unSelectedImage;

        selected_unselected_ImageView.setImageBitmap(finalImage);

        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(
                selected_unselected_ImageView,
                (viewWidth() - finalImage.getWidth()) / 2,
                (viewHeight() - finalImage.getHeight()) / 2,
                finalImage.getWidth(),
                finalImage.getHeight());
    }


    //Private Actions
    private void tapped()
    {
    	 // The context is cast to Activity, so the item must be built with an Activity context or
    	 // this tap throws.
    	 App_UI_Helper.dismissKeyboard((Activity) getTheContext());
    	 // The delegate work runs 100 ms later on the main looper. isSelected is read at that
    	 // moment, not when the tap happened.
    	 new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
    	 {
             @Override
             public void run()
             {
                 // The back-button flags are cleared on every tap, before either branch runs.
                 appTabBarItemDelegate.appTabBarItem_FalseAllFlagsOf_HandlingBackButtonScenarios();
                 if(isSelected){
                     appTabBarItemDelegate.appTabBarItem_AlreadySelected_TappedAgain(AppTabBarItem.this);
                 }
                 else{
                     // The item selects itself before the callback, so the delegate already sees
                     // isSelected as true. This item does not deselect any other item.
                     setIsSelected(true);
                     appTabBarItemDelegate.appTabBarItemSelected(AppTabBarItem.this);
                 }

             }
         }, 100);
        
    }
}
