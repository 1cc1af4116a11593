/*
 * Presents the phone's contact display names in a modal list with a quick-search box. When the
 * modal animation finishes, names are read from the contacts provider and the label, search bar,
 * table and close button are created. Typing filters the names by case-insensitive substring and
 * rebuilds the table. indexesToShow maps each table row back to its name, so a tapped row's name
 * goes to the delegate as a first name with an empty last name, and then the modal is dismissed.
 */
package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class ShowContactsView extends BaseRelativeLayout implements TableViewDelegate
{
	private TextView topLabel;
	private TableView tableView;
	private Button closeButton;
	private RelativeLayout quickSearchBarView;
	private EditText quickSearchBar;
	
	private ShowContactsViewDelegate showContactsViewDelegate;
	/**
	 * One entry per phone-number row of the contacts provider, so a contact with several numbers
	 * appears several times.
	 */
	private ArrayList<String> firstNames;
	/**
	 * Table row i shows firstNames.get(indexesToShow.get(i)); rebuilt on every filter change.
	 */
	private ArrayList<Integer> indexesToShow;
	public interface ShowContactsViewDelegate
	{
		public void showContactsViewDelegate_NameSelected(String FirstName, String LastName);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		super.onLayout(changed, left, top, right, bottom);
		
		int padding=App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
		// All child views are created together in modalAnimationFinished, so a non-null topLabel
		// means the others exist too and layout before then does nothing.
		if (this.topLabel!=null)
		{
			App_UI_Helper.setXY(this.topLabel, this.viewWidth()/2-App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_100), padding);
			App_UI_Helper.setXY(this.quickSearchBarView, this.viewWidth()-App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10)-(this.quickSearchBarView.getWidth()), padding);
			int qSearchBarHeight = this.quickSearchBar.getHeight();
			int qSearchBarPadding = App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
			// Puts the table under the search bar, because addTableView always creates it at y 0.
			this.tableView.setY(padding+(qSearchBarHeight+qSearchBarPadding));
			App_UI_Helper.setXY(this.closeButton, this.viewWidth()-App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10)-(this.closeButton.getWidth()), this.viewHeight()-App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10)-(this.closeButton.getHeight()));
		}
	}

	public ShowContactsView(Context theContext, Rect frame, ShowContactsViewDelegate showContactsViewDelegate)
	{
		super(theContext, frame);
		this.setBackgroundColor(Color.WHITE);
		this.showContactsViewDelegate=showContactsViewDelegate;
		firstNames = new ArrayList<String>();
		indexesToShow = new ArrayList<Integer>();
	}

	@Override
	public void modalAnimationFinished()
	{
		super.modalAnimationFinished();
		// With no projection or selection, every column of every phone row is returned; only the
		// display name is kept.
		ContentResolver cr = getTheContext().getContentResolver();
	    Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
	    while (cursor.moveToNext()) 
	    { 
	          String firstName = cursor.getString(cursor.
	              getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
	          this.firstNames.add(firstName);
	    }
	    cursor.close();
    
	    this.addView(this.topLabel=UIUtil.standardTextView(this.getTheContext(),this.getResources().getString(R.string.text78), 0, 0, this.viewWidth()-App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_250), 0, 26, AppConstants.FONTNAME_HELVETICA_35_THIN,null));
		
		//search box ui
	   		Object[] quickSearchBar = App_UI_Helper.makeThisView(this.getTheContext(), App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_200), this, R.drawable.searchtxtboxicon,R.string.text1,new OnClickListener() {
				@Override
				public void onClick(View v) {
					ShowContactsView.this.quickSearchBar.setText(null);
				}
		   		});
	   		this.quickSearchBarView = (RelativeLayout)quickSearchBar[0];
	   		this.quickSearchBar = (EditText)quickSearchBar[1];
	   		final ImageView closeImageViewOfQuickSearchBarView = (ImageView)quickSearchBar[2];
	   		// The clear icon stays hidden while the box is empty, and the text watcher switches it
	   		// as text is typed or removed.
	   		closeImageViewOfQuickSearchBarView.setVisibility(View.INVISIBLE);
	   		this.quickSearchBar.setHint(this.getResources().getString(R.string.text215));
	   		this.quickSearchBar.setTextSize(13);

	   		App_UI_Helper.applyCorner(this.quickSearchBarView, 6,AppConstants.GENERAL_COLOR);
	   		this.quickSearchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
	   		this.quickSearchBar.setInputType(InputType.TYPE_CLASS_TEXT);
	   	
	   		this.quickSearchBar.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
	   		
	   		this.quickSearchBar.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
				}
			});
	   		
	   		this.quickSearchBar.addTextChangedListener(new TextWatcher() {

	   			@Override
	   			public void onTextChanged(CharSequence s, int start, int before, int count) {
	   				if(s.toString().length() > 0) {
	   					closeImageViewOfQuickSearchBarView.setVisibility(View.VISIBLE);
	   				} else 
	   					closeImageViewOfQuickSearchBarView.setVisibility(View.INVISIBLE);
	   			}

	   			@Override
	   			public void beforeTextChanged(CharSequence s, int start, int count,
	   					int after) {
	   				}

	   			@Override
	   			public void afterTextChanged(Editable s) {
	   				// Filtering waits until the table exists, since prepareIndexesToShow replaces
	   				// it.
	   				if (tableView!=null) {
	   					String text = s.toString();
	   					prepareIndexesToShow(text);
	   				}
	   			}

	   		});

	   		// This cast needs makeThisView to create an ExtendedEditText.
	   		ExtendedEditText extendedEditText = (ExtendedEditText)this.quickSearchBar;

	   		extendedEditText.setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate() {
	   			@Override
	   			public void extendedEditTextDelegate_BackPressed() {
	   			}

	   			@Override
	   			public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
	   				// Returning true lets the back key dismiss the keyboard as usual.
	   				return true;
	   			}
	   		});
	   		
	   		// An empty table is added first so the layout can place it; the closing
	   		// prepareIndexesToShow("") fills it with every name.
	   		this.addTableView(new ArrayList<ArrayList>());
		
		this.addView(this.closeButton=UIUtil.standardButton(this.getTheContext(), this.getResources().getString(R.string.text51),0,0,App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_100), App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_40), new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				ShowContactsView.this.closeButtonClicked();
			}
		},Gravity.CENTER_VERTICAL));

		prepareIndexesToShow("");
	}
	
	@Override
	public void tableViewDelegate_RowTapped(TableView view, int rowIndex)
	{
		App_UI_Helper.dismissKeyboard((Activity)this.getTheContext());
		// rowIndex counts rows in the filtered table, so it goes through indexesToShow to reach
		// the name.
		this.showContactsViewDelegate.showContactsViewDelegate_NameSelected(firstNames.get(indexesToShow.get(rowIndex)),"");
		this.closeButtonClicked();
	}
	
	private void prepareIndexesToShow(String text) {
		// Case-insensitive substring match. Example: "off" keeps "Head Office" and "Office" but
		// not "Store".
		if (text.length()>0) {
			this.indexesToShow.clear();
			for (int index=0; index<this.firstNames.size(); index++) {
				String name = this.firstNames.get(index);
				if (name.toLowerCase().contains(text.toLowerCase())) {
					this.indexesToShow.add(index);
				}
			}
		}
		else
		{
			// An empty query lists every name in the order read.
			this.indexesToShow.clear();
			for (int index=0; index<this.firstNames.size(); index++) {
				this.indexesToShow.add(index);
			}
		}
		
		// Each table row is a one-element list holding the name.
		ArrayList<ArrayList> data = new ArrayList<ArrayList>();
   		for (int index=0; index<this.indexesToShow.size(); index++) {
   			ArrayList row = new ArrayList();
   			row.add(firstNames.get(this.indexesToShow.get(index)));
   			data.add(row);
   		}
	   	this.addTableView(data);	
	}
	
	private void addTableView(ArrayList<ArrayList> datasource)
	{
		// The table is rebuilt rather than updated: the old one is removed before a new one is
		// made with the filtered data.
		if(this.tableView!=null)
		{
			this.removeView(this.tableView);
			
			this.tableView=null;
		}
		
		int padding=App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_10);
		int width=this.viewWidth()-padding*2;
		
		// The table takes 85% of the view height, leaving room for the search bar above and the
		// close button below.
		int height=this.viewHeight()*85/100;
		
		int y=0;
		this.addView(this.tableView=new TableView(this.getTheContext(), new Rect(padding,y,padding+width,y+height), null, 0, null, null, datasource, this, AppConstants.TableViewColorType.TableViewColorType_OnlyLabel, false,0,null,null,0,null,null));
	}

	private void closeButtonClicked()
	{
		App_UI_Helper.dismissModalView(null, this.getTheContext());
	}
	
	@Override
	public void tableViewDelegate_SortColumnTapped(String columnLabel,
			String sortBy) {
		
	}

	@Override
	public void tableViewDelegate_PagingControl_PageNumberClicked(int pageNo) {
		
	}

	@Override
	public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView,
			int rowIndex) {
		
	}
}
