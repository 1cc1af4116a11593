/*
 * Shows one page of product categories from the server as a grid of ProductCategoryView tiles, and
 * pages through the results when the enclosing scroll view is dragged past its top or bottom. The
 * constructor sizes the tiles and sends the first request. makeTheCall fills a new
 * ProductCategoriesDO with the login data and the current page. Its callback then either restores
 * the page number on error, shows a no-results label, or builds tiles through
 * prepareProductCategoryViews. Building tiles does not place them: showStuffAccordingToSearchText
 * filters the built tiles, and addViews lays out the filtered ones three per row. The
 * isNetworkCallOn flag blocks further paging while a request is pending, and the delegate is told
 * when a fetch ends without error.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.ProductCategoryBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.FetchImageDO;
import com.raldato.esalesandroidapp.DataObjects.ProductCategoriesDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppBottomBarDelegate;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class EquipmentProductCategoriesView extends AppTabBarItemContentView {
	/**
	 * removeSubViews leaves this child in place when it clears the grid.
	 */
	private EditText quickSearchBar_ForiPhone_TheSameThatIsIn_AppBottomBar;
	private ScrollView scrollViewtoHold_ProductCategoryViewsToShow_ForiPhone;
	
	private ProductCategoryViewDelegate productCategoryViewDelegate;
	private EquipmentProductCategoriesViewDelegate equipmentProductCategoriesViewDelegate;
	private AppBottomBarDelegate appBottomBarDelegateRequiredForiPhone;
	
	private ViewGroup entryRelativeLayout;
	public ProductCategoriesDO productCategoriesDO;
	
	/**
	 * Every tile built for the current page; each server response resets it to empty.
	 */
	private ArrayList<ProductCategoryView> productCategoryViews;
	/**
	 * The subset of productCategoryViews that matches the latest search text; addViews lays out
	 * only these.
	 */
	private ArrayList<ProductCategoryView> productCategoryViewsToShow;
	private int paddingBetweenProductCategoryViews;
	private int eachProductCategoryViewWidth;
	private int eachProductCategoryViewHeight;

	/**
	 * Total page count. It stays INVALID_INDEX until the first response with rows, then stays
	 * fixed for the life of this view.
	 */
	private int noOfPages;
	private int currentPageNo;
	/**
	 * True from makeTheCall until the response is fully handled; parentScrolliew_ScrollY ignores
	 * scrolling meanwhile, so a page is not requested twice.
	 */
	private boolean isNetworkCallOn;
	/**
	 * Set when the previous page is requested. Once that page loads, the scroll view jumps to its
	 * end, and on error the flag shows which way to undo the page change.
	 */
	private boolean toMakeScrollViewToBottom;

	public EquipmentProductCategoriesView(Context context, Rect frameRect,
			ProductCategoryViewDelegate productCategoryViewDelegate
			, EquipmentProductCategoriesViewDelegate equipmentProductCategoriesViewDelegate
			, AppBottomBarDelegate appBottomBarDelegateRequiredForiPhone
			, ViewGroup entryRelativeLayout
		) {
		super(context, frameRect);

		this.productCategoryViewDelegate = productCategoryViewDelegate;
		this.equipmentProductCategoriesViewDelegate = equipmentProductCategoriesViewDelegate;
		this.appBottomBarDelegateRequiredForiPhone = appBottomBarDelegateRequiredForiPhone;
		this.entryRelativeLayout = entryRelativeLayout;
		
		paddingBetweenProductCategoryViews = App_UI_Helper.dpToPixels(getTheContext(), 6);
		if (App_UI_Helper.is_Tablet(getTheContext()))
		{
			// On tablets three tiles share the width with four gaps, one at each side and two
			// between. Heights fit two and a half rows with three gaps: a 1000-pixel view with
			// 12-pixel padding gives (1000 - 36) / 2.5 = 385 pixels.
			eachProductCategoryViewWidth = (viewWidth() - (paddingBetweenProductCategoryViews * 4)) / 3;
			eachProductCategoryViewHeight = (int) ( (viewHeight() - (paddingBetweenProductCategoryViews * 3)) / 2.5);
		}
		else
		{
			// On phones each tile takes the full width and a fixed height.
			eachProductCategoryViewWidth = viewWidth();
			eachProductCategoryViewHeight = AppConstants.PADDING_80;
		}
		
		// The page count stays unknown until a response reports the total row count.
		noOfPages = AppConstants.INVALID_INDEX;
		currentPageNo = 1;

		makeTheCall();
	}

	@Override
	public View titleView() {
        // A centred black title placed 130 dp in, 300 dp narrower than the view, with 100 dp of
        // left padding.
        TextView textView = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text17), App_UI_Helper.dpToPixels(getTheContext(), 130), 0
        		, viewWidth() - App_UI_Helper.dpToPixels(getTheContext(), 300), 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
        textView.setTextColor(Color.BLACK);
        textView.setPadding( App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
        textView.setGravity(Gravity.CENTER);
        return textView;
	}

	/**
	 * Rebuilds productCategoryViewsToShow from all built tiles, then lays them out again. A tile
	 * matches when its code or description contains the text, ignoring case, so "pump" matches a
	 * tile described as "Water Pump". Empty text shows every tile. Nothing happens before a page
	 * with rows has been built.
	 */
	public void showStuffAccordingToSearchText(String searchText)
	{
		if (productCategoryViews != null && productCategoryViews.size() > 0)
		{
			if (searchText.length() > 0)
			{
				productCategoryViewsToShow.clear();
				for (ProductCategoryView prCView : productCategoryViews) {
					ProductCategoryBO prCBO = prCView.productCategoryBO;
					String productCategoryCode = prCBO.productCategoryCode;
					String productCategoryDescription = prCBO.productCategoryDescription;
					if (productCategoryCode.toLowerCase().contains(searchText.toLowerCase())
							|| productCategoryDescription.toLowerCase().contains(searchText.toLowerCase()))
					{
						productCategoryViewsToShow.add(prCView);
					}
				}
				
				addViews();
			}
			else
			{
				productCategoryViewsToShow.clear();
				for (ProductCategoryView prCView : productCategoryViews) {
					productCategoryViewsToShow.add(prCView);
				}
				
				addViews();
			}
		}
	}
	
	@Override
	public void parentScrolliew_ScrollY(int scrollY) {
    	// Assumes the parent is a ScrollView; the cast throws otherwise.
    	ScrollView sC_ProductCategories = (ScrollView) getParent();	    	
    	if (isNetworkCallOn == false) {
	    	// A drag must go 50 dp beyond either end before the page changes, so a small drag does
	    	// not start a load.
	    	int heightToCheck = App_UI_Helper.dpToPixels(getTheContext(), 50);
	    	if (scrollY < -heightToCheck) 
	    	{ //scroll up
	    		if (noOfPages != 1) //no need to execute code if only one page is there
	    		{
		    		if (currentPageNo != 1) // don't execute this if already on 1st page
		    		{
			    		currentPageNo--; 
			    		// Marks the request as backward, so the loaded page is shown from its end
			    		// and a failure can restore the page number.
			    		toMakeScrollViewToBottom = true;
						makeTheCall(); //to fetch previous results	    		    			
		    		}
	    		}
	    	}
	    	else if (scrollY > viewHeight() - sC_ProductCategories.getHeight() + heightToCheck)
	    	{ //scroll down
	    		if (noOfPages != 1) //no need to execute code if only one page is there
	    		{
		    		if (currentPageNo != noOfPages) // don't execute this if already on last page
		    		{
			    		// Reached only when scrollY exceeds the largest normal offset
			    		// (viewHeight() minus the scroll view's height) by more than 50 dp.
			    		currentPageNo++; 
						makeTheCall(); //to fetch next set of results	    			    			
		    		}
	    		}
	    	}
    	}
	}	
	
	/**
	 * Each response starts from empty lists, so the previous page's tiles and any search filter
	 * are dropped, even on error.
	 */
	private void reInitializeViewsArrays()
	{
		productCategoryViews = new ArrayList<>();
		productCategoryViewsToShow = new ArrayList<>();
	}

	private void makeTheCall()
	{
		// Set first, so scrolling cannot queue a second request while this one is pending.
		isNetworkCallOn = true;
		// A fresh request object each time; its page start is the already-adjusted currentPageNo.
		productCategoriesDO = new ProductCategoriesDO();
		productCategoriesDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
		productCategoriesDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
		productCategoriesDO.paging_PageStart = currentPageNo;
		productCategoriesDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;
		productCategoriesDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
		
		// Tapping through the indicator's callback cancels the request and hides the indicator.
		App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, entryRelativeLayout, new CallBackHelper() {
			@Override
			public void callBack(Object object) {
				productCategoriesDO.cancelRequest();
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
			}
		});
		
		productCategoriesDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
			// Belongs to this one request. It is cleared when tiles are built, because
			// prepareProductCategoryViews then notifies the delegate and clears isNetworkCallOn
			// itself.
			boolean toExecuteBelowCode = true;
			
			@Override
			public void baseDOCallBack(BaseDO bDO) {
				reInitializeViewsArrays();
				if (bDO.errorText != null)
				{
					App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
					// The requested page was not loaded, so the page number goes back to the one shown.
					if (toMakeScrollViewToBottom)
					{
						// A backward request lowered the page by one, so the page goes back up. A
						// forward request is undone by decrementing, never below page 1.
						toMakeScrollViewToBottom = false;
						currentPageNo++;
					}
					else if (currentPageNo > 1)
					{
						currentPageNo--;
					}
					UIUtil.showAlertDialog(getTheContext(), null, bDO.errorText, getResources().getString(R.string.text5), null);
				}
				else
				{
					if (productCategoriesDO.productCategories.size() > 0)
					{
						// The total is read only from the first response with rows and rounded up:
						// 45 rows at 20 per call gives 45 / 20 = 2 with remainder 5, so 3 pages.
						if (noOfPages == AppConstants.INVALID_INDEX)
						{
							noOfPages = (int) (productCategoriesDO.totalNoOfRows_WRT_Paging / productCategoriesDO.paging_RowCount);
							if (productCategoriesDO.totalNoOfRows_WRT_Paging % productCategoriesDO.paging_RowCount != 0)
							{
								noOfPages++;
							}	    						
						}
						
						// Builds tiles but does not place them; the delegate hears of it once
						// building finishes.
						prepareProductCategoryViews();
						
						// Acts only after a backward page change.
						makeScrollViewToBottomIfRequired();
						
						toExecuteBelowCode = false;
					}
					else
					{
						// No rows: clear the grid and show a message label in the middle of the
						// view.
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
						
						removeSubViews();
					    final TextView label = UIUtil.standardTextView(getTheContext(), getResources().getString(R.string.text204), 0, 0, 0, 0, 30, AppConstants.FONTNAME_HELVETICA_NEUE_LT_REGULAR, null);
					    addView(label);
					    // The label's size is known only after layout, so it is centred again on
					    // each layout change.
					    label.addOnLayoutChangeListener(new OnLayoutChangeListener()
					    {
							@Override
							public void onLayoutChange(View v, int left, int top,
									int right, int bottom, int oldLeft,
									int oldTop, int oldRight, int oldBottom) {
								App_UI_Helper.setXY(label, (viewWidth() - label.getWidth()) / 2, (viewHeight() - label.getHeight()) / 2);
							}
					    }); 										
					}
					
					// Reached only on the empty-result path; the error path never notifies the
					// delegate.
					if (toExecuteBelowCode)
					{
						equipmentProductCategoriesViewDelegate.equipmentProductCategoriesViewDelegate_IHaveFinishedFetchingProductCategories();
					}
				}
				
				// The error and empty paths finish here; on the tile path,
				// prepareProductCategoryViews clears the flag.
				if (toExecuteBelowCode)
				{
					isNetworkCallOn = false;
				}
			}
		}); 
	}
	
	private void removeSubViews()
	{
		// Children are copied first, because removing them while indexing with getChildAt would
		// shift later children down and skip some.
		ArrayList<View> viewsArray = new ArrayList<>();
		for (int i = 0; i < getChildCount(); i++) {
			viewsArray.add(getChildAt(i));
		}
		
		for (View view : viewsArray) {
			if (view.equals(quickSearchBar_ForiPhone_TheSameThatIsIn_AppBottomBar))
			{
				continue;
			}
			removeView(view);
		}
	}
	
	private void prepareProductCategoryViews()
	{
		// The last step, run once any image fetch completes: it makes one equally sized tile per
		// returned category, notifies the delegate, ends the busy flag and hides the indicator.
		CallBackHelper callBackHelper = new CallBackHelper() {
			
			@Override
			public void callBack(Object object) {
				for (ProductCategoryBO prCBO : productCategoriesDO.productCategories) {
					ProductCategoryView productCategoryView = new ProductCategoryView(getTheContext(), new Rect(
														0, 0, eachProductCategoryViewWidth, eachProductCategoryViewHeight)
														, prCBO, productCategoryViewDelegate);
					productCategoryViews.add(productCategoryView);
				}							
				
				equipmentProductCategoriesViewDelegate.equipmentProductCategoriesViewDelegate_IHaveFinishedFetchingProductCategories();
				
				isNetworkCallOn = false;
				
				App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, entryRelativeLayout, null);
			}
		};
		
		// While no shared placeholder image is cached, the first category whose image URL contains
		// the marker text supplies a URL to fetch it from.
		if (App_UI_Helper.getInstance().defaultNoImage == null)
		{
			String defaultNoImage_URL_ToGet = null;
			for (ProductCategoryBO prCBO : productCategoriesDO.productCategories) {
				if (prCBO.productCategoryImageURL.contains(App_UI_Helper.getInstance().defaultNoImage_Text_ToCheck))
				{
					defaultNoImage_URL_ToGet = prCBO.productCategoryImageURL;
					break;
				}
			}
			if (defaultNoImage_URL_ToGet != null)
			{
				final FetchImageDO fetchImageDO = new FetchImageDO();
				fetchImageDO.imageURL = defaultNoImage_URL_ToGet;
				
				fetchImageDO.queryTheServer(getTheContext(), new BaseDOCallBack() {
					
					@Override
					public void baseDOCallBack(BaseDO bDO) {
						// A failed fetch is ignored and the tiles are still built; the cache stays
						// empty, so a later page tries again.
						if (bDO.errorText != null)
						{
							//do nothing
						}
						else
						{
							App_UI_Helper.getInstance().defaultNoImage = fetchImageDO.fetchedImage;
						}
						
						callBackHelper.callBack(null);
					}
				});
			}
			else
			{
				// No category uses the placeholder, so the tiles are built at once.
				callBackHelper.callBack(null);				
			}
		}
		else
		{
			callBackHelper.callBack(null);
		}
	}
	
	private void addViews()
	{
		// Clears every tile except the search field and scrolls the parent back to the top before
		// placing the filtered tiles.
		removeSubViews();
		
		AppScrollView asv_ProductCategories = (AppScrollView) getParent();
		if (asv_ProductCategories != null)
		{
			asv_ProductCategories.scrollTo(0, 0);
		}
		
		// Tiles go left to right, three per row, starting one padding in from the top-left corner.
		int x = paddingBetweenProductCategoryViews;
		int y = paddingBetweenProductCategoryViews;
		for (int i = 0; i < productCategoryViewsToShow.size(); i++) {
			ProductCategoryView prCView = productCategoryViewsToShow.get(i);
			App_UI_Helper.setFrame_WithParent_As_RelativeLayout(prCView, x, y, eachProductCategoryViewWidth, eachProductCategoryViewHeight);
			addView(prCView);

			// A new row starts after every third tile. With 6-pixel padding and 100-pixel tiles,
			// rows start at y = 6, 112 and 218.
			if ((i + 1) % 3 == 0)
			{
				x = paddingBetweenProductCategoryViews;
				y = y + (eachProductCategoryViewHeight + paddingBetweenProductCategoryViews);
			
				//increasing the height of EquipmentProductCategoriesView.
				if (getLayoutParams().height < y)
				{
					// The view only grows here and never shrinks, so a shorter filtered list keeps
					// the earlier height.
					setFrame(new Rect((int) getX(), (int) getY(), viewWidth(), y));
				}
			}
			else
			{
				// Within a row, the height grows to cover the bottom of the current row plus one
				// padding.
				x = x + (eachProductCategoryViewWidth + paddingBetweenProductCategoryViews);
				
				//increasing the height of EquipmentProductCategoriesView.
				if (getLayoutParams().height < (y + (eachProductCategoryViewHeight + paddingBetweenProductCategoryViews)))
				{
					setFrame(new Rect((int) getX(), (int) getY(), viewWidth(), (int) getY() + y + (eachProductCategoryViewHeight + paddingBetweenProductCategoryViews) ));
				}				
			}
		}
	}

	private void makeScrollViewToBottomIfRequired()
	{
		// Only after a backward page change: the parent is scrolled to its end, so the user
		// carries on from where that page finishes.
		if (toMakeScrollViewToBottom)
		{
			toMakeScrollViewToBottom = false;
			// Assumes the parent is an AppScrollView, as parentScrolliew_ScrollY does.
			final AppScrollView appScrollViewWithinWhich_I_Reside = (AppScrollView) getParent();
			// The 200 ms delay lets layout work queued before it run first, so the scroll reaches
			// the actual bottom.
			appScrollViewWithinWhich_I_Reside.postDelayed(new Runnable() {
				@Override
				public void run() {
					appScrollViewWithinWhich_I_Reside.fullScroll(View.FOCUS_DOWN);
				}
			}, 200);
		}
	}
}
