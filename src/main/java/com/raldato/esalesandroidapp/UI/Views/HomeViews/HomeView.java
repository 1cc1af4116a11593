/*
 * Builds the home tab content as a two-by-two grid of tappable images for equipment, rental, parts
 * and customer, drawn from one of three drawable sets chosen by the client string resource. The
 * constructor decodes the four bitmaps, sizes the grid from this view's frame and the first
 * bitmap's height, and overlays a white text label on a tile only when the default image set is in
 * use. Each tile registers this view as its click listener, and onClick maps the tapped tile to a
 * tab type handed to the delegate. titleView supplies a logo image, with a different drawable on
 * tablets.
 */
package com.raldato.esalesandroidapp.UI.Views.HomeViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class HomeView extends AppTabBarItemContentView implements View.OnClickListener {

    /**
     * Receives the tab type chosen in onClick; stored as given by the constructor.
     */
    private HomeViewDelegate homeViewDelegate;

    private ImageView equipmentImageView;
    private TextView equipmentLabel;
    private ImageView rentalImageView;
    private TextView rentalLabel;
    private ImageView partsImageView;
    private TextView partsLabels;
    private ImageView customerImageView;
    private TextView customerLabel;

    public HomeView(Context context, Rect frame, HomeViewDelegate homeViewDelegate) {
        super(context, frame);
        this.homeViewDelegate = homeViewDelegate;

        // Holds the four decoded bitmaps in grid order (0 equipment, 1 rental, 2 parts, 3
        // customer); the code below reads them by these indices.
        ArrayList<Bitmap> imageArray = new ArrayList<Bitmap>();

        final int bottomBarImagesResEquipment;
        final int bottomBarImagesResRental;
        final int bottomBarImagesResParts;
        final int bottomBarImagesResCustomer;
        final String langCode = AppConstants.getDefaultLanguage(getTheContext());

        // Any client value other than the two named cases falls to the default drawables, and only
        // that default set gets the overlaid text labels below.
        switch (context.getResources().getString(R.string.client)) {
            case "trekker":
                bottomBarImagesResEquipment = R.drawable.equipment_trekker;
                bottomBarImagesResRental = R.drawable.rental_trekker;
                bottomBarImagesResParts = R.drawable.parts_trekker;
                bottomBarImagesResCustomer = R.drawable.customer_trekker;
                break;
            case "flagler":
                bottomBarImagesResEquipment = R.drawable.equipment_flagler;
                bottomBarImagesResRental = R.drawable.rental_flagler;
                bottomBarImagesResParts = R.drawable.parts_flagler;
                bottomBarImagesResCustomer = R.drawable.customer_flagler;
                break;
            default:
                bottomBarImagesResEquipment = R.drawable.equipment;
                bottomBarImagesResRental = R.drawable.rental;
                bottomBarImagesResParts = R.drawable.parts;
                bottomBarImagesResCustomer = R.drawable.customer;
                break;
        }


        imageArray.add(BitmapFactory.decodeResource(context.getResources(), bottomBarImagesResEquipment));
        imageArray.add(BitmapFactory.decodeResource(context.getResources(), bottomBarImagesResRental));
        imageArray.add(BitmapFactory.decodeResource(context.getResources(), bottomBarImagesResParts));
        imageArray.add(BitmapFactory.decodeResource(context.getResources(), bottomBarImagesResCustomer));


        final int bp_20 = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20);
        final int bp_10 = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

        // Two columns share the width left after three 20dp gaps (left edge, between columns,
        // right edge); for a 1000px view with bp_20 of 40px, each tile is (1000 - 120) / 2 = 440px
        // wide.
        final int imageViewWidth = (this.viewWidth() - (bp_20 * 3)) / 2;
        // Row spacing uses only the equipment bitmap's natural height, so the grid lines up only
        // when all four images are equally tall.
        final int imageViewHeight = imageArray.get(0).getHeight();

        int imageViewLeftSpacing = bp_20;
        // Centers two rows plus the 10dp gap vertically: with an 800px view, bp_10 of 20px and
        // 300px tiles, the top is (800 - 20 - 600) / 2 = 90px.
        int imageViewTopSpacing = (this.viewHeight() - bp_10 - (imageViewHeight * 2)) / 2;

        equipmentImageView = new ImageView(getTheContext());
        equipmentImageView.setImageBitmap(imageArray.get(0));
        equipmentImageView.setOnClickListener(this);
        addView(equipmentImageView);
        // The label sits 65px right of and 30px below the tile's corner and is 65px narrower, in
        // raw pixels rather than dp; it is added after the image so it draws on top of it.
        if (bottomBarImagesResEquipment == R.drawable.equipment) {
            equipmentLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text465), imageViewLeftSpacing + 65, imageViewTopSpacing + 30, imageViewWidth - 65, 0, 46, AppConstants.FONTNAME_HELVETICA_NEUE_BOLD, null);
            equipmentLabel.setTextColor(Color.WHITE);
            addView(equipmentLabel);
        }

        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(equipmentImageView, imageViewLeftSpacing, imageViewTopSpacing, imageViewWidth, imageViewHeight);
        equipmentImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Moves to the second column using the width applied by the frame call above, so this step
        // must follow it; with the numbers above the column starts at 40 + 440 + 40 = 520px.
        imageViewLeftSpacing = imageViewLeftSpacing + equipmentImageView.getLayoutParams().width + bp_20;

        rentalImageView = new ImageView(getTheContext());
        rentalImageView.setImageBitmap(imageArray.get(1));
        rentalImageView.setOnClickListener(this);
        addView(rentalImageView);
        if (bottomBarImagesResRental == R.drawable.rental) {
            int fontSize = 46;
            // French language codes get size 40 for the rental text; every other language keeps
            // 46.
            if (langCode.equalsIgnoreCase("fr") || langCode.equalsIgnoreCase("fr_CA"))
                fontSize = 40;
            rentalLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text462), imageViewLeftSpacing + 65, imageViewTopSpacing + 30, imageViewWidth - 65, 0, fontSize, AppConstants.FONTNAME_HELVETICA_NEUE_BOLD, null);
            rentalLabel.setTextColor(Color.WHITE);
            addView(rentalLabel);
        }

        // Tiles after the first take their own bitmap's height, while the second row's offset
        // below comes from the equipment tile's height.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(rentalImageView, imageViewLeftSpacing, imageViewTopSpacing, imageViewWidth, imageArray.get(1).getHeight());
        rentalImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        imageViewLeftSpacing = bp_20;
        // Second row: back to the left margin and down by the first tile's height plus 10dp, e.g.
        // 90 + 300 + 20 = 410px.
        imageViewTopSpacing = imageViewTopSpacing + equipmentImageView.getLayoutParams().height + bp_10;

        partsImageView = new ImageView(getTheContext());
        partsImageView.setImageBitmap(imageArray.get(2));
        partsImageView.setOnClickListener(this);
        addView(partsImageView);
        if (bottomBarImagesResParts == R.drawable.parts) {
            partsLabels = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text464), imageViewLeftSpacing + 65, imageViewTopSpacing + 30, imageViewWidth - 65, 0, 46, AppConstants.FONTNAME_HELVETICA_NEUE_BOLD, null);
            partsLabels.setTextColor(Color.WHITE);
            addView(partsLabels);
        }

        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(partsImageView, imageViewLeftSpacing, imageViewTopSpacing, imageViewWidth, imageArray.get(2).getHeight());
        partsImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // Every tile shares imageViewWidth, so the equipment tile's width yields the same
        // second-column x as in the first row.
        imageViewLeftSpacing = imageViewLeftSpacing + equipmentImageView.getLayoutParams().width + bp_20;

        customerImageView = new ImageView(getTheContext());
        customerImageView.setImageBitmap(imageArray.get(3));
        customerImageView.setOnClickListener(this);
        addView(customerImageView);
        if (bottomBarImagesResCustomer == R.drawable.customer) {
            customerLabel = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text473), imageViewLeftSpacing + 65, imageViewTopSpacing + 30, imageViewWidth - 65, 0, 46, AppConstants.FONTNAME_HELVETICA_NEUE_BOLD, null);
            customerLabel.setTextColor(Color.WHITE);
            addView(customerLabel);
        }

        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(customerImageView, imageViewLeftSpacing, imageViewTopSpacing, imageViewWidth, imageArray.get(3).getHeight());
        customerImageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public View titleView() {
        // Tablets get the applogo drawable; other devices get homescreen_logo.
        Bitmap logoImage = BitmapFactory.decodeResource(getTheContext().getResources(), App_UI_Helper.is_Tablet(getTheContext()) ? R.drawable.applogo : R.drawable.homescreen_logo);

        ImageView logoImageView = new ImageView(getTheContext());
        logoImageView.setImageBitmap(logoImage);

        // The logo view is framed at its bitmap's own pixel size, with no scaling to fit the title
        // area.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(logoImageView, 0, 0, logoImage.getWidth(), logoImage.getHeight());

        return logoImageView;
    }

    @Override
    public void onClick(View imageView) {
        // Matches the tapped view against the four tiles in turn; a view that is none of them
        // triggers no callback.
        if ((imageView.equals(equipmentImageView)))
            homeViewDelegate.homeViewDelegate_AppTabBarItemTypeSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Equipment);
        else if ((imageView.equals(rentalImageView)))
            homeViewDelegate.homeViewDelegate_AppTabBarItemTypeSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Rental);
        else if ((imageView.equals(partsImageView)))
            homeViewDelegate.homeViewDelegate_AppTabBarItemTypeSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Parts);
        else if ((imageView.equals(customerImageView)))
            homeViewDelegate.homeViewDelegate_AppTabBarItemTypeSelected(AppConstants.AppTabBarItemType.AppTabBarItemType_Customer);
    }
}
