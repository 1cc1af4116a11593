/*
 * Shows one equipment item's images: a large image filling the view and, when toShowControls is
 * true, a bottom strip with previous and next buttons around a horizontal row of thumbnails.
 * refreshWithEquipmentDetailsDO tears down and rebuilds all subviews, then fetchAllSmallImages
 * loads every thumbnail; when the last one answers, the first thumbnail is selected, which loads
 * that image into the large area. refreshCount acts as a generation number stamped on each
 * request, so answers from an earlier refresh are dropped. While a fetch runs a spinner is shown
 * and the view is disabled, which also blocks selection; tapping the view presents an enlarged
 * modal.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;

import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentDetailsDO;
import com.raldato.esalesandroidapp.DataObjects.FetchImageDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;

import java.util.ArrayList;

public class EquipmentDetailsShowImageView extends BaseRelativeLayout {

	private ViewGroup parentView;

	public EquipmentDetailsShowImageView(Context context, Rect frame, ViewGroup parentView) {
		super(context, frame);

		this.parentView = parentView;
		// Controls are shown by default; set this to false before refreshWithEquipmentDetailsDO to
		// get only the large image.
		this.toShowControls = true;
	}

	@Override 
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	public boolean toShowControls;

	private EquipmentDetailsDO equipmentDetailsDO;

	private ImageView mediumImageview;
	private HorizontalScrollView smallImagesScrollView;
	private BaseRelativeLayout smallImagesScrollView_ContentView;
	private ProgressBar activityIndicatorView;
	private int selectedIndex;
	private ArrayList<FetchImageDO> fetchImageDOs;
	/**
	 * Generation number raised on each thumbnail load; a callback whose stamped value differs from
	 * it is ignored.
	 */
	private int refreshCount;
	private int fetchedCount;

	public void refreshWithEquipmentDetailsDO(EquipmentDetailsDO equipmentDetailsDO){
		// Removes any spinner from an earlier load and re-enables the view before rebuilding.
		stopActivityIndicatorView();

		if (this.fetchImageDOs != null){
			for (FetchImageDO fetchImageDO : this.fetchImageDOs){
				// Cancels the previous thumbnail requests; the large-image request is not in this
				// list and is dropped later by the refreshCount check instead.
				fetchImageDO.cancelRequest();
			}
			this.fetchImageDOs = null;
		}

		// Children are copied out first because removing by index while looping over getChildCount
		// would shift later children and skip some.
		ArrayList<View> allTheCreatedSubViews = new ArrayList<>();
		for (int i = 0 ; i < this.getChildCount() ; i ++){
			allTheCreatedSubViews.add(this.getChildAt(i));
		}

		for (View subView : allTheCreatedSubViews){
			this.removeView(subView);
		}
		this.buttonsIn_SmallImagesScrollView = null;
		this.mediumImageview = null;
		this.smallImagesScrollView = null;
		this.smallImagesScrollView_ContentView = null;
		System.gc();

		this.fetchImageDOs = new ArrayList<>();

		this.selectedIndex = 0;

		this.equipmentDetailsDO = equipmentDetailsDO;

		// MARK: the medium area
		
		this.mediumImageview = new ImageView(getTheContext());
		App_UI_Helper.setFrame_WithParent_As_RelativeLayout(this.mediumImageview, 0, 0, this.viewWidth(), this.viewHeight());
		this.addView(this.mediumImageview);
		this.mediumImageview.setScaleType(ScaleType.FIT_CENTER); 
		// The tap handler is set only when there is a parent view, since tapped presents the
		// enlarged modal inside parentView.
		if (this.parentView != null) {
			this.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					tapped();
				}
			});
		}
	
		if (this.toShowControls){
			// MARK: the next previous and slide area

			// MARK: the gradiant area
			Bitmap gradient = BitmapFactory.decodeResource(getTheContext().getResources(), R.drawable.listbgshadowinverted);
			ImageView gradiantImageView = new ImageView(getTheContext());
			gradiantImageView.setImageBitmap(gradient);
			this.addView(gradiantImageView);
			gradiantImageView.setScaleType(ScaleType.FIT_XY);
			App_UI_Helper.setFrame_WithParent_As_RelativeLayout(gradiantImageView, 0, 0, this.viewWidth(), gradient.getHeight());

			// A 58 dp band along the bottom edge behind the buttons and thumbnails.
			BaseRelativeLayout bottomGreyRectangle = new BaseRelativeLayout(getTheContext(), new Rect(0, this.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), 58), this.viewWidth(), this.viewHeight()));
			bottomGreyRectangle.setBackgroundColor(AppConstants.GENERAL_COLOR_43);
			this.addView(bottomGreyRectangle);

			// MARK: have the pre button
			Bitmap preBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.preicon);
			ImageButton preButton = new ImageButton(getTheContext());
			preButton.setImageBitmap(preBitmap);
			preButton.setBackgroundColor(Color.TRANSPARENT);
			preButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					previousButtonClicked();
				}
			});
			this.addView(preButton);
			App_UI_Helper.setFrame_WithParent_As_RelativeLayout(preButton, App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), this.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - preBitmap.getHeight(), preBitmap.getWidth(), preBitmap.getHeight());

			// MARK: have the next button
			Bitmap nextBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.nexticon);
			ImageButton nextButton = new ImageButton(getTheContext());
			nextButton.setImageBitmap(nextBitmap);
			nextButton.setBackgroundColor(Color.TRANSPARENT);
			nextButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					nextButtonClicked();
				}
			});
			this.addView(nextButton);
			App_UI_Helper.setFrame_WithParent_As_RelativeLayout(nextButton, this.viewWidth() - nextBitmap.getWidth() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10), this.viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10) - nextBitmap.getHeight(), nextBitmap.getWidth(), nextBitmap.getHeight());

			// MARK: add the scroller
			int scrollerX = (int)preButton.getX() + preButton.getLayoutParams().width;
			// The scroller fills the gap between the two buttons, using the x and width already
			// set on them: a previous button ending at x 60 and a next button starting at 340 give
			// a 280-pixel-wide scroller, level with the buttons and as tall as the previous one.
			this.smallImagesScrollView = new HorizontalScrollView(getTheContext());
			this.smallImagesScrollView.setX(scrollerX);
			this.smallImagesScrollView.setY((int)preButton.getY());
			this.smallImagesScrollView.setLayoutParams(new ViewGroup.LayoutParams((int)(nextButton.getX() - scrollerX), preButton.getLayoutParams().height));
			this.smallImagesScrollView.setBackgroundColor(Color.TRANSPARENT);

			// Starts exactly as large as the scroller; fetchAllSmallImages widens it when
			// thumbnails run past its right edge.
			this.smallImagesScrollView_ContentView = new BaseRelativeLayout(getTheContext(), new Rect(0, 0, this.smallImagesScrollView.getLayoutParams().width, this.smallImagesScrollView.getLayoutParams().height));
			this.smallImagesScrollView.addView(this.smallImagesScrollView_ContentView);
			this.addView(this.smallImagesScrollView);
		}
		fetchAllSmallImages();
	}

	/**
	 * Captures what mediumImageview currently draws, inserts it into the MediaStore images with an
	 * empty title and description, and passes the returned URI string, or null if the insert
	 * failed, to the callback; needs a prior refreshWithEquipmentDetailsDO, as mediumImageview is
	 * null before that.
	 */
	public void saveCurrentlyShownImage(final CallBackHelper callBackHelper){
		this.mediumImageview.setDrawingCacheEnabled(true);
		final Bitmap capturedBitmap= this.mediumImageview.getDrawingCache();
		String returnedPath = MediaStore.Images.Media.insertImage(getTheContext().getContentResolver(), capturedBitmap, "", "");

		callBackHelper.callBack(returnedPath);
	}

	// MARK: My Helpers

	/**
	 * This method fetches all small images
	 * Calls doMediumFetchImageDO() as the completion block
	 */
	private void fetchAllSmallImages(){
		// start the activity indicator
		refreshCount += 1;
		// refreshCount has just been raised, so every request below carries the new generation;
		// the spinner stays up until all thumbnails have answered.
		startActivityIndicatorView();

		this.buttonsIn_SmallImagesScrollView = new ArrayList<>();
		int startX = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
		int gap = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);

		// Counts down once per answered request, success or error, so a failed thumbnail still
		// lets the load finish.
		this.fetchedCount = this.equipmentDetailsDO.imageURLs.size();

		for (int i = 0 ; i < this.equipmentDetailsDO.imageURLs.size() ; i ++){
			ImageButton eachSmallImageViewButton = new ImageButton(getTheContext());
			// The tag encodes the image index; smallImageButtonClicked subtracts
			// SMALL_IMAGE_BUTTON_START_TAG to get it back, so tag 20003 is index 3.
			eachSmallImageViewButton.setTag(i + SMALL_IMAGE_BUTTON_START_TAG);
			eachSmallImageViewButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					smallImageButtonClicked((ImageButton)v);
				}
			});
			this.buttonsIn_SmallImagesScrollView.add(eachSmallImageViewButton);
			// Without controls there is no content view, but the button is still kept in the list
			// so selection by index keeps working.
			if (this.smallImagesScrollView_ContentView == null){
				continue;
			}
			this.smallImagesScrollView_ContentView.addView(eachSmallImageViewButton);
			eachSmallImageViewButton.setScaleType(ScaleType.CENTER_INSIDE);
			eachSmallImageViewButton.setPadding(0, 0, 0, 0);
			// Thumbnails are squares as tall as the content view, laid out left to right: with
			// height 50 and gap 10 they start at x 10, 70 and 130.
			App_UI_Helper.setFrame_WithParent_As_RelativeLayout(eachSmallImageViewButton, startX, 0, this.smallImagesScrollView_ContentView.viewHeight(), this.smallImagesScrollView_ContentView.viewHeight());
			startX += eachSmallImageViewButton.getLayoutParams().width + gap;
			// Widens the content view to the last thumbnail's right edge plus one gap so the
			// scroller can reach it.
			if (startX > this.smallImagesScrollView_ContentView.viewWidth()){
				this.smallImagesScrollView_ContentView.setFrame(new Rect(0, 0, startX, this.smallImagesScrollView_ContentView.viewHeight()));
			}
		}

		for (int i = 0 ; i < this.equipmentDetailsDO.imageURLs.size() ; i ++){
			final FetchImageDO fetchImageDO = new FetchImageDO();
			this.fetchImageDOs.add(fetchImageDO);
			// meantForUI holds the image index and meantForUI1 the generation, so the callback can
			// find its button and tell whether it is stale.
			fetchImageDO.meantForUI = i;
			fetchImageDO.meantForUI1 = this.refreshCount;
			fetchImageDO.imageURL = this.equipmentDetailsDO.imageURLs.get(fetchImageDO.meantForUI);
			fetchImageDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
				@Override
				public void baseDOCallBack(BaseDO baseDO) {
					// Answers from an earlier refresh are ignored entirely, including the
					// countdown.
					if (fetchImageDO.meantForUI1 == refreshCount){
						if (baseDO.errorText == null){
							FetchImageDO theFetchImageDO = (FetchImageDO)baseDO;
							buttonsIn_SmallImagesScrollView.get(theFetchImageDO.meantForUI).setImageBitmap(fetchImageDO.fetchedImage);
						}
						fetchedCount -= 1;
						if (fetchedCount == 0){
							stopActivityIndicatorView();
							// Stopping the spinner first re-enables the view, which
							// smallImageButtonClicked needs before it will load the first image
							// large.
							smallImageButtonClicked(buttonsIn_SmallImagesScrollView.get(0));
						}
					}
				}
			});
		}

		// nothing to fetch, so the indicator must not stay up
		if (this.fetchedCount == 0){
			stopActivityIndicatorView();
		}
	}

	private final static int SMALL_IMAGE_BUTTON_START_TAG = 20000;
	private ArrayList<ImageButton> buttonsIn_SmallImagesScrollView;

	private void doMediumFetchImageDO(){
		startActivityIndicatorView();

		final FetchImageDO mediumFetchImageDO = new FetchImageDO();
		mediumFetchImageDO.imageURL = this.equipmentDetailsDO.imageURLs.get(this.selectedIndex);
		mediumFetchImageDO.meantForUI1 = this.refreshCount;
		mediumFetchImageDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
			@Override
			public void baseDOCallBack(BaseDO baseDO) {
				// A stale answer returns before touching the spinner, leaving the current load's
				// spinner in place.
				if (mediumFetchImageDO.meantForUI1 != refreshCount){return;}
				stopActivityIndicatorView();

				if (baseDO.errorText == null){
					// On error the spinner is still removed and the previous large image stays.
					mediumImageview.setImageBitmap(mediumFetchImageDO.fetchedImage);
					mediumImageview.setScaleType(ScaleType.FIT_CENTER);
				}
			}
		});
	}

	private void enlargedButtonClicked(){
		// The enabled check keeps a second modal from opening; the view stays disabled until the
		// modal's callback re-enables it.
		if (this.isEnabled()){
			this.setEnabled(false);
			App_UI_Helper.presentThisView_As_ModalView(new ShowEnlargedImageView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), this.equipmentDetailsDO),
					new CallBackHelper() {
						@Override
						public void callBack(Object object) {
							setEnabled(true);
						}
					}, this.parentView, getTheContext());
		}
	}

	private void nextButtonClicked(){
		// Stays inside the thumbnail list, so next on the last image and previous on the first do
		// nothing.
		if (selectedIndex < buttonsIn_SmallImagesScrollView.size() - 1){
			smallImageButtonClicked(buttonsIn_SmallImagesScrollView.get(selectedIndex + 1));
		}
	}

	private void previousButtonClicked(){
		if (selectedIndex > 0){
			smallImageButtonClicked(buttonsIn_SmallImagesScrollView.get(selectedIndex - 1));
		}
	}

	private void smallImageButtonClicked(ImageButton smallImageButton){
		// Ignored while disabled, which covers both a running fetch and an open enlarged modal.
		if (!this.isEnabled()){return;}

		this.selectedIndex = (int)smallImageButton.getTag() - SMALL_IMAGE_BUTTON_START_TAG;

		doMediumFetchImageDO();
	}

	private void startActivityIndicatorView(){
		App_UI_Helper.enableDisable(this, false);

		this.activityIndicatorView = new ProgressBar(getTheContext(), null, android.R.attr.progressBarStyleLarge);
		this.activityIndicatorView.setIndeterminate(true);
		this.activityIndicatorView.setVisibility(VISIBLE);
		// A 70 dp square centred in the view: in a 400-pixel-wide view with a 140-pixel spinner, x
		// is (400 - 140) / 2 = 130.
		LayoutParams params = new LayoutParams(App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70), App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_70));
		this.activityIndicatorView.setX((this.viewWidth() - params.width) / 2);
		this.activityIndicatorView.setY((this.viewHeight() - params.height) / 2);
		this.addView(this.activityIndicatorView, params);
	}

	private void stopActivityIndicatorView(){
		App_UI_Helper.enableDisable(this, true);
		// Removes only the spinner most recently started, as held in activityIndicatorView.
		EquipmentDetailsShowImageView.this.removeView(this.activityIndicatorView);
		this.activityIndicatorView = null;
	}

	private void tapped(){
		enlargedButtonClicked();
	}
}
