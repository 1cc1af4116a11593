/*
 * Shows customer search results as a grid of tiles, three per row, from either a paged customer
 * search or a contact-based search. For a paged search, the result passed in is shown at once as
 * the first page. Scrolling the parent scroll view more than 50dp past its top or bottom edge
 * requests the previous or next page, built from the original query fields plus the current page
 * number. A successful non-empty reply replaces the held result and rebuilds the grid, while an
 * error or empty reply puts the page number back. Each rebuild reports page number, record count
 * and total to the delegate, and tapping a tile passes its customer to the delegate.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersByContactDO;
import com.raldato.esalesandroidapp.DataObjects.SearchCustomersDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class SearchCustomersView extends AppTabBarItemContentView implements SearchCustomerView.SearchCustomerViewDelegate{
	private SearchCustomersViewDelegate searchCustomersViewDelegate;
	private EntryRelativeLayout entryRelativeLayout;
	private SearchCustomersDO searchCustomersDO;
	private SearchCustomersByContactDO searchCustomersByContactDO;
	/**
	 * True while a page request is running; parentScrolliew_ScrollY ignores scrolling meanwhile,
	 * so page requests cannot overlap.
	 */
	private boolean isNetworkCallOn;
	/**
	 * Height of the frame at construction; addViews resets to it before growing to fit the tiles,
	 * so a short page does not keep the height of a longer one.
	 */
	private int originalHeight=this.frame.height();

	/**
	 * Stays INVALID_INDEX until makeTheCall first sees a paged result, then holds the page count
	 * rounded up.
	 */
	private int noOfPages;
	/**
	 * One-based page number, changed before a request is sent and put back by restoreShownPageNo
	 * if that page is not shown.
	 */
	private int currentPageNo;
	
	/**
	 * Makes the first makeTheCall show the result already passed in instead of querying the
	 * server.
	 */
	private boolean callingItForTheFirstTime;
	
	/**
	 * Set when moving back a page so the earlier page opens scrolled to its end;
	 * restoreShownPageNo also reads it to tell which way the page number moved.
	 */
	private boolean toMakeScrollViewToBottom;
	public interface SearchCustomersViewDelegate{
		public void searchCustomersViewDelegate_CustomerBOSelected(CustomerBO customerBO);
		public void searchCustomersViewDelegate_ShowNearByCustomersView(SearchCustomersDO searchCustomersDO);
		public void searchCustomersViewDelegate_SearchCustomersByContactDO_ShowNearByCustomersView(SearchCustomersByContactDO searchCustomersByContactDO);
		public void searchCustomersViewDelegate_ChangePageNoIndicator(long pageNo, long recordsInPage, long totalRecords);
	}

	/**
	 * Paged search: the given result is laid out straight away, because callingItForTheFirstTime
	 * makes makeTheCall skip the server.
	 */
	public SearchCustomersView(Context theContext, Rect frame,
			EntryRelativeLayout entryRelativeLayout,SearchCustomersDO searchCustomersDO,SearchCustomersViewDelegate searchCustomersViewDelegate) {

		super(theContext, frame);
		
		

		this.entryRelativeLayout = entryRelativeLayout;

		this.searchCustomersDO = searchCustomersDO;

		this.searchCustomersViewDelegate = searchCustomersViewDelegate;

		this.callingItForTheFirstTime = true;

		this.noOfPages = AppConstants.INVALID_INDEX;

		this.currentPageNo = 1;

		this.makeTheCall();


	}
	/**
	 * Contact search: searchCustomersDO stays null, so makeTheCall only lays out tiles and
	 * scrolling never pages.
	 */
	public SearchCustomersView(Context theContext, Rect frame,
			EntryRelativeLayout entryRelativeLayout,SearchCustomersByContactDO searchCustomersByContactDO,SearchCustomersViewDelegate searchCustomersViewDelegate) {

		super(theContext, frame);
		
		

		this.entryRelativeLayout = entryRelativeLayout;

		this.searchCustomersByContactDO = searchCustomersByContactDO;

		this.searchCustomersViewDelegate = searchCustomersViewDelegate;

		this.callingItForTheFirstTime = true;

		this.noOfPages = AppConstants.INVALID_INDEX;

		this.currentPageNo = 1;

		this.makeTheCall();


	}

	@Override
	public View titleView() {
		
		TextView textView=UIUtil.standardTextView(this.getTheContext(),this.getResources().getString(R.string.text139),0, 0, 0, 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN,null);
		
		textView.setPadding(App_UI_Helper.dpToPixels(this.getTheContext(), 100), 0, 0, 0);
				
		textView.setGravity(Gravity.CENTER);

		textView.setTextColor(Color.BLACK);

		return textView;
	}	

	@Override
	public void parentScrolliew_ScrollY(int y) {
		
		// Contact results are one fixed list with no pages.
		if(this.searchCustomersByContactDO!=null) {
			
			return;
		}
		
		final ScrollView parent=(ScrollView)this.getParent();
		
		if (this.isNetworkCallOn==false) {
			
			// A y more than 50dp above the top (a negative overscroll) asks for the previous page,
			// unless there is only one page or this is page 1.
			if (y<-App_UI_Helper.dpToPixels(this.getTheContext(), 50))
			{
				if (this.noOfPages==1)
				{
					return;
				}
				
				if (this.currentPageNo==1)
				{
					return;
				}
				
				this.currentPageNo--;
				
				this.toMakeScrollViewToBottom=true;
				
				this.makeTheCall();
			}
			else if(y>this.viewHeight()-parent.getHeight()+App_UI_Helper.dpToPixels(this.getTheContext(), 50))
			{
				if (this.noOfPages==1)
				{
					return;
				}
				
				if (this.currentPageNo==this.noOfPages)
				{
					return;
				}
				
				this.currentPageNo++;
				
				this.makeTheCall();
			}
		}
	}

	@Override
	public void searchCustomerViewDelegate_Tapped(SearchCustomerView searchCustomerView) {

		searchCustomersViewDelegate.searchCustomersViewDelegate_CustomerBOSelected(searchCustomerView.customerBO);
	}

	public long pageNo_AsPerCurrentContext()
	{
		if (this.searchCustomersDO!=null)
		{
			// After a page load the held result is the request object, whose paging_PageStart was
			// set to currentPageNo.
			return this.searchCustomersDO.paging_PageStart;
		}
		else
		{
			return 1;
		}
	}

	public int recordsInCurrentPage_AsPerCurrentContext()
	{
		if (this.searchCustomersDO!=null)
		{
			return this.searchCustomersDO.customerBOs.size();
		}
		else
		{
			return this.searchCustomersByContactDO.customerBOs.size();
		}
	}
	
	public long totalNoOfRecords_AspercurrentContext()
	{
		if (this.searchCustomersDO!=null)
		{
			return this.searchCustomersDO.totalNoOfRows_WRT_Paging;
		}
		else
		{
			// Contact results are unpaged, so the total equals the records shown.
			return this.searchCustomersByContactDO.customerBOs.size();
		}
	}

	private void makeTheCall()
	{
		// Contact mode: lay out the held list and never query.
		if (this.searchCustomersDO==null)
		{
			this.addViews();

			this.makeScrollViewToBottomIfRequired();				
		}
		else
		{
			if (this.callingItForTheFirstTime)
			{
				if (this.noOfPages==AppConstants.INVALID_INDEX)
				{
					// Rounds the page count up. Example: 95 rows at 20 per page gives 95/20 = 4,
					// remainder 15, so 5 pages.
					this.noOfPages=(int)(this.searchCustomersDO.totalNoOfRows_WRT_Paging/this.searchCustomersDO.paging_RowCount);

					if (this.searchCustomersDO.totalNoOfRows_WRT_Paging % this.searchCustomersDO.paging_RowCount !=0)
					{
						this.noOfPages++;
					}
				}

				this.callingItForTheFirstTime=false;
				
				this.addViews();

				this.makeScrollViewToBottomIfRequired();				
			}
			else
			{
				this.isNetworkCallOn=true;
				
				// A fresh request copies the search criteria; this.searchCustomersDO is replaced
				// only once a non-empty page arrives, so the old page stays shown on failure.
				final SearchCustomersDO searchCustomersDO=new SearchCustomersDO();
				searchCustomersDO.isThisInitiated_By_AppsBottomBar = this.searchCustomersDO.isThisInitiated_By_AppsBottomBar;
				searchCustomersDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();

				searchCustomersDO.accessTokenAsRequest  = App_UI_Helper.getInstance().loginDO.accessToken();

				searchCustomersDO.customerCode = this.searchCustomersDO.customerCode;;

				searchCustomersDO.customerName = this.searchCustomersDO.customerName;

				searchCustomersDO.searchKey = this.searchCustomersDO.searchKey;;

				searchCustomersDO.city = this.searchCustomersDO.city;;

				searchCustomersDO.zipCode = this.searchCustomersDO.zipCode;;

				searchCustomersDO.telephone = this.searchCustomersDO.telephone;;

				searchCustomersDO.contact = this.searchCustomersDO.contact;;

				searchCustomersDO.paging_PageStart = this.currentPageNo;

				searchCustomersDO.paging_RowCount = AppConstants.NO_OF_ROWS_FOR_ONE_CALL;

				searchCustomersDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();

				
				// The loading indicator's cancel callback aborts this request and removes the
				// indicator.
				App_UI_Helper.showRemoveLoadingIndicatorView(this.getTheContext(), true, this.entryRelativeLayout, new CallBackHelper() {

					@Override
					public void callBack(Object object) {

						searchCustomersDO.cancelRequest();

						App_UI_Helper.showRemoveLoadingIndicatorView(SearchCustomersView.this.getTheContext(), false, SearchCustomersView.this.entryRelativeLayout, null);
					}
				});

				searchCustomersDO.queryTheServer(this.getTheContext(),new BaseDOCallBack() {

					@Override
					public void baseDOCallBack(BaseDO baseDO) {

						App_UI_Helper.showRemoveLoadingIndicatorView(SearchCustomersView.this.getTheContext(), false, SearchCustomersView.this.entryRelativeLayout, null);

						if (baseDO.errorText != null) {

							// An error leaves the old page on screen, so the page number must
							// match it again.
							SearchCustomersView.this.restoreShownPageNo();

							UIUtil.showAlertDialog(SearchCustomersView.this.getTheContext(),SearchCustomersView.this.getResources().getString(R.string.text6),baseDO.errorText,SearchCustomersView.this.getResources().getString(R.string.text5), null);
						}
						else
						{						   	
							if (searchCustomersDO.customerBOs.size()>0){
								// Only a non-empty page replaces the held result and rebuilds the
								// tiles.
								SearchCustomersView.this.searchCustomersDO = searchCustomersDO;

								SearchCustomersView.this.addViews();

								SearchCustomersView.this.makeScrollViewToBottomIfRequired();
							}
							else
							{
								SearchCustomersView.this.restoreShownPageNo();

								UIUtil.showAlertDialog(SearchCustomersView.this.getTheContext(),SearchCustomersView.this.getResources().getString(R.string.text138),null,SearchCustomersView.this.getResources().getString(R.string.text5), null);
							}
						}

						SearchCustomersView.this.isNetworkCallOn=false;
					}
				});
			}
		}
	}

	/**
	 * Puts currentPageNo back to the page still on screen when a requested page is not shown.
	 */
	private void restoreShownPageNo()
	{
		// The flag means the last step was back a page (a decrement), so add one; otherwise the
		// step was forward, so subtract one. Clearing the flag here also stops a later rebuild
		// from scrolling to the bottom.
		if (this.toMakeScrollViewToBottom)
		{
			this.toMakeScrollViewToBottom=false;

			this.currentPageNo++;
		}
		else
		{
			this.currentPageNo--;
		}
	}

	private void removeSubViews() 
	{    	
		// Children are collected first because removing them while indexing would shift the later
		// ones down and skip some.
		ArrayList<View> views=new ArrayList<View>();

		for (int index=0;index<this.getChildCount();index++)
		{
			View view = this.getChildAt(index);

			views.add(view);
		} 

		for (View view:views)
		{
			this.removeView(view);
		}           
	}


	private void addViews() {

		this.removeSubViews();

		// making sure that the scroll view is in place
		final AppScrollView parent=(AppScrollView)this.getParent();

		if (parent!=null) {
			parent.scrollTo(0, 0);
		}

		// Shrinks back to the starting height; the loop below grows the frame as rows are added.
		this.setFrame(new Rect(this.frame.left,this.frame.top,this.frame.right,this.frame.top+this.originalHeight));

		Bitmap bitmap = BitmapFactory.decodeResource(this.getTheContext().getResources(), R.drawable.iconmap);

		// The hidden map button is placed at the top right; its bitmap height sets the top band
		// above the first row of tiles.
		ImageButton imageButton = new ImageButton(this.getTheContext());
		imageButton.setImageBitmap(bitmap);
		this.addView(imageButton);
		imageButton.setPadding(0, 0, 0, 0);
		imageButton.setX(this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10) - bitmap.getWidth());

		imageButton.setVisibility(View.INVISIBLE);

		// Three columns with four 6px gaps (both edges plus two between). Example: width 1000
		// gives (1000-24)/3 = 325px per tile.
		int width=(this.viewWidth()-6*4)/3;

		int height=App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_160);

		int y=0;

		y=y+bitmap.getHeight();

		y=y+6;

		int customerNo=0;

		int x=6;

		ArrayList<CustomerBO> customerBOs=null;
		if(searchCustomersDO != null)
			customerBOs=this.searchCustomersDO.customerBOs;
		else 
			customerBOs=this.searchCustomersByContactDO.customerBOs;

		for (CustomerBO customerBO:customerBOs)
		{
			SearchCustomerView searchCustomerView=new SearchCustomerView(this.getTheContext(),new Rect(x,y,x+width,y+height),customerBO,this);

			this.addView(searchCustomerView);

			customerNo++;

			// After the third tile of a row, move down one row and back to the left edge.
			if (customerNo%3==0)
			{
				y=y+height;

				y=y+6;

				x=6;

				// After a full row, the frame must reach the bottom of that row.
				if (this.viewHeight()<y)
				{
					this.setFrame(new Rect(this.frame.left,this.frame.top,this.frame.right,this.frame.top+y));
				}
			}
			else
			{

				x=x+width;

				x=x+6;

				// A partly filled row still needs room for its tiles plus a 6px gap below.
				if (this.viewHeight()<y+height+6)
				{
					this.setFrame(new Rect(this.frame.left,this.frame.top,this.frame.right,this.frame.top+y+height+6));
				}
			}
		}

		this.setX(0);

		this.setY(0);
		// Each rebuild, whether first, paged or contact, updates the delegate's page indicator.
		this.searchCustomersViewDelegate.searchCustomersViewDelegate_ChangePageNoIndicator(this.pageNo_AsPerCurrentContext(), this.recordsInCurrentPage_AsPerCurrentContext(), this.totalNoOfRecords_AspercurrentContext());
	}

	private void makeScrollViewToBottomIfRequired()
	{
		if (this.toMakeScrollViewToBottom)
		{
			this.toMakeScrollViewToBottom=false;

			final AppScrollView appScrollViewWithinWhich_I_Reside=(AppScrollView)this.getParent();

			// Waits 200 ms so the rebuilt grid can be laid out before scrolling to its end;
			// otherwise the scroll would use the old height.
			appScrollViewWithinWhich_I_Reside.postDelayed(new Runnable() {

				@Override
				public void run() {

					appScrollViewWithinWhich_I_Reside.fullScroll(FOCUS_DOWN);			
				}
			}, 200);
		}
	}

}
