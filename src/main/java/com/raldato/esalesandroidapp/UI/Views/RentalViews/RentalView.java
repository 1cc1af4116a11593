/*
 * Builds the rental tab's screen: three side-by-side search blocks (model code, unit number,
 * category code), with an "or" image between each pair. Touching a block's text field sets that
 * block's suggest flag and opens a dimmed overlay over the entry layout, holding a suggestion
 * table. Typing three or more characters starts a one-second debounce timer, then
 * `doNormalSearchNetworkCall` runs the request that matches the active flag and refills the table.
 * Tapping a row copies the choice into the field. `finishItAllOff_For_NormalSearch` tears down the
 * overlay, response objects and flags. `isNetworkCallOn` keeps new timers from being scheduled
 * while a request is out.
 */
package com.raldato.esalesandroidapp.UI.Views.RentalViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.BusinessObjects.ProductSubCategoryBO;
import com.raldato.esalesandroidapp.BusinessObjects.RentalCategoryCodeBO;
import com.raldato.esalesandroidapp.DataObjects.BaseDO;
import com.raldato.esalesandroidapp.DataObjects.BaseDOCallBack;
import com.raldato.esalesandroidapp.DataObjects.EquipmentNormalSearchDO;
import com.raldato.esalesandroidapp.DataObjects.RentalCategoryCodeAutoSuggestDO;
import com.raldato.esalesandroidapp.DataObjects.RentalUnitNumberAutoSuggestDO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

/**
 * A tab content view that owns the three search blocks and the shared auto-suggest state; it acts
 * as the `TableViewDelegate` for the suggestion table it creates.
 */
public class RentalView extends AppTabBarItemContentView implements TableViewDelegate
{
	// Interface
	
	public interface RentalViewDelegate
	{
		/**
		 * The delegate is handed to each of the three block views in the constructor; this class
		 * never calls these methods itself.
		 */
		public void rentalViewDelegate_Request_AllOtherFirstRespondersToResign (CallBackHelper callBackHelper);
		public void rentalViewDelegate_FindModalCode (String productSubCategoryCode, String manufacturer);
		public void rentalViewDelegate_FindUnitNumber (String unitNumber);
		public void rentalViewDelegate_FindCategoryNumber (String rentalCategory, String rentalCategoryDescription);
	}

	// Properties
	
	private RentalViewDelegate rentalViewDelegate;
	/**
	 * Host layout for the dimmed overlay and the keyboard-hidden hook, so the overlay covers that
	 * whole layout and not just this view.
	 */
	private EntryRelativeLayout entryRelativeLayout;
	/**
	 * The 10 dp gap used between blocks and when placing the "or" images.
	 */
	private int padding;
	/**
	 * Fixed 370 dp block height used for the initial frames; `onLayout` later evens the blocks to
	 * the tallest calculated height.
	 */
	private int eachBlockViewHeight;
	
	/**
	 * Laid out left to right in this order; each of the three fields is wired the same way in the
	 * constructor.
	 */
	private FindModelCodeView findModelCodeView;
	private FindUnitNumberView findUnitNumberView;
	private FindCategoryCodeView findCategoryCodeView;
	
	private ImageView orImageView;
	private ImageView orImageView2;
	
	/**
	 * Tell which block owns the current suggestion session. Field selection, table placement, row
	 * taps and the request branch all test them in the order model, unit, category.
	 * `finishItAllOff_For_NormalSearch` clears all three.
	 */
	private boolean isModelCodeAutoSuggestOn;
	private boolean isUnitNumberAutoSuggestOn;
	private boolean isCategoryCodeAutoSuggestOn;
	
	/**
	 * Non-null only while a suggestion session is open; touch handlers on the fields only start a
	 * session when this is null.
	 */
	private BaseRelativeLayout transparentView_For_NormalSearch_And_AdvancedSearch;
	private TableView tableView;
	/**
	 * The field that gets focus and the keyboard back after a touch starts a session.
	 */
	private EditText tfUnderConsideration;

	/**
	 * True from the moment a request starts until its response or cancel callback runs. While set,
	 * text edits schedule no timer and touches on the overlay do not close it.
	 */
	private boolean isNetworkCallOn; 
	/**
	 * Handler and runnable for the pending debounce; replaced on each qualifying edit and cleared
	 * by `cancel_TimerForAutoSuggest`.
	 */
	private Handler timerForAutoSuggest;
	private Runnable runnable;
	/**
	 * Hold the latest response for each search type; `tableViewDelegate_RowTapped` indexes into
	 * their lists with the tapped row number.
	 */
	private EquipmentNormalSearchDO normalSearchDO;
	private RentalUnitNumberAutoSuggestDO rentalUnitNumberAutoSuggestDO;
	private RentalCategoryCodeAutoSuggestDO rentalCategoryCodeAutoSuggestDO;
	private ProductSubCategoryBO selectedProductSubCategoryBOForModelCode;

	private AppConstants.ActionType actionType;

	// Constructor Related
	
	public RentalView (Context context, Rect frame, RentalViewDelegate rentalViewDelegate, EntryRelativeLayout entryRelativeLayout) 
	{		
		// The frame's size is what `viewWidth()` and `viewHeight()` report when the blocks are
		// laid out below.
		super(context, frame);
		
		// Property Assignments
		
		this.rentalViewDelegate = rentalViewDelegate;
		this.entryRelativeLayout = entryRelativeLayout;
		// Padding is converted from dp to pixels before it is used in any frame math.
		this.padding = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
		
		// Class Specific - Configurations - Step 1
		
		int eachBlockViewWidth = (viewWidth() - this.padding*4)/3;
		// Block width is `(viewWidth - 4*padding)/3`. For example, a width of 1000 px and padding
		// of 20 px give (1000-80)/3 = 306 px per block.
		this.eachBlockViewHeight = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_370);
		
		// Views
		
		int eachXPosition = (viewWidth() - (eachBlockViewWidth*3 + this.padding))/3;
		// `eachXPosition` spreads the leftover width, so with the numbers above it is
		// (1000-(918+20))/3 = 20. The vertical position centers the block height and then shifts
		// it up by 80 dp.
		int yPosition = (viewHeight() - this.eachBlockViewHeight)/2 - App_UI_Helper.dpToPixels(getTheContext(), 80);
		
		// findModelCodeView
		
		this.findModelCodeView = new FindModelCodeView(getTheContext(), new Rect(eachXPosition, yPosition, eachXPosition + eachBlockViewWidth, yPosition + this.eachBlockViewHeight), this.entryRelativeLayout, this.rentalViewDelegate);
		// Each later block starts one padding to the right of the previous block's frame, so with
		// the example the blocks start near 20, 346 and 672 px.
		addView(this.findModelCodeView);
		
		// findUnitNumberView
		
		eachXPosition = this.findModelCodeView.frame.left + this.findModelCodeView.viewWidth() + this.padding;
		// All three blocks share the same `yPosition` and height.
		this.findUnitNumberView = new FindUnitNumberView(getTheContext(), new Rect(eachXPosition, yPosition, eachXPosition + eachBlockViewWidth, yPosition + this.eachBlockViewHeight), this.entryRelativeLayout, this.rentalViewDelegate);
		addView(this.findUnitNumberView);
		
		// findCategoryCodeView
		
		eachXPosition = this.findUnitNumberView.frame.left + this.findUnitNumberView.viewWidth() + this.padding;
		// The category block is the rightmost one, so no "or" image follows it.
		this.findCategoryCodeView = new FindCategoryCodeView(getTheContext(), new Rect(eachXPosition, yPosition, eachXPosition + eachBlockViewWidth, yPosition + this.eachBlockViewHeight), this.entryRelativeLayout, this.rentalViewDelegate);
		addView(this.findCategoryCodeView);
		
		// One decoded bitmap is shared by both "or" image views; their positions are set in
		// `onLayout` once the views have sizes.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.or);
			
		// orImageView
		
		this.orImageView = new ImageView(getTheContext());
		this.orImageView.setImageBitmap(bitmap);
		addView(this.orImageView);

		// orImageView2
		
		this.orImageView2 = new ImageView(getTheContext());
		this.orImageView2.setImageBitmap(bitmap);
		addView(this.orImageView2);

		// Custom initialization
		
		final CallBackHelper justExecuteIt = new CallBackHelper()
			{
				// Opens the overlay and an empty suggestion table the first time a session starts.
				// The `tableView == null` check keeps a second call from stacking another overlay.
				@Override
				public void callBack (Object object) 
				{
					if(tableView == null)
					{
						addTransparentView_For_NormalSearch_And_AdvancedSearch();
						
						// Starts with no rows; real rows arrive later through `addTableView` after
						// a request.
						ArrayList<ArrayList> tableRows = new ArrayList<ArrayList>();
						
						addTableView(tableRows);								
					}
				}
			};
			
		// Call back
		
		final CallBackHelper calledWhenKeyboardHidden = new CallBackHelper()
			{
				// Runs when a field is touched. It picks the field by checking the flags in order,
				// focuses that field, opens the overlay, shows the keyboard for the field, and
				// finally clears the keyboard-hidden hook on the entry layout.
				@Override
				public void callBack (Object object) 
				{
					// Falls through to the category field when neither the model nor the unit flag
					// is set.
					tfUnderConsideration = isModelCodeAutoSuggestOn ? findModelCodeView.enterMilesTF : isUnitNumberAutoSuggestOn ? findUnitNumberView.enterMilesTF : findCategoryCodeView.enterMilesTF;
					// Focus is taken before the overlay is added and the keyboard is shown, so the
					// keyboard attaches to this field.
					tfUnderConsideration.requestFocus();
					
					// Just execute it
					justExecuteIt.callBack(null);
					
					// Back to keyboard
					App_UI_Helper.showKeyboard((Activity)getTheContext(), tfUnderConsideration);
					
					// Reset this guy
					RentalView.this.entryRelativeLayout.calledWhenKeyboardHidden = null;
				}
			};		
		
			// The keyboard shows a search action, and input is plain text.
			findModelCodeView.enterMilesTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			findModelCodeView.enterMilesTF.setInputType(InputType.TYPE_CLASS_TEXT);
			findModelCodeView.enterMilesTF.setOnTouchListener(new View.OnTouchListener() 
		    {
				@Override
		        public boolean onTouch(View view, MotionEvent event) 
		        {
					// Show it
					if(transparentView_For_NormalSearch_And_AdvancedSearch == null)
					{
						// The flag is set before the callback runs, because the callback and
						// `addTableView` read it to choose the field and the table position.
						isModelCodeAutoSuggestOn = true;
						
						// If a keyboard is already up, it is dismissed first and the callback is
						// stored as the hook the entry layout runs once the keyboard is hidden.
						if(KeyboardHideShow.getInstance().keyboardIsShown)
						{
							RentalView.this.entryRelativeLayout.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
							App_UI_Helper.dismissKeyboard((Activity)getTheContext());
						}
						
						// The callback is also run directly here; its last step sets the stored
						// hook back to null.
						calledWhenKeyboardHidden.callBack(null);
					}
					
					// Returning true consumes every touch event, so the field's own touch handling
					// does not run; focus and the keyboard come from the callback instead.
					return true;
		        }
		    });
			
			findModelCodeView.enterMilesTF.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
		        public void onClick(View v) 
		        {
				}
		    });

			findModelCodeView.enterMilesTF.addTextChangedListener(new TextWatcher() 
			{		    				
			     @Override
			     public void onTextChanged(CharSequence s, int start, int before, int count) 
			     {
			    	 // The clear button shows only while the field has text; it hides again when
			    	 // the text is empty, including after the `setText(null)` calls in the
			    	 // teardown.
			    	 findModelCodeView.closeImageViewOfEnterMilesView.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
			     }
	
			     @Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			     {
	    	 
			     } 
		    	 @Override
			     public void afterTextChanged(Editable s) 
			     {
			    	// Debounce: each edit cancels the pending timer, and only text of three or
			    	// more characters schedules a new one. Typing "ab" schedules nothing. "abc"
			    	// schedules a request, and typing "abcd" within a second replaces it, so the
			    	// request runs one second after the last qualifying edit.
			    	if(!isNetworkCallOn)
					{
				    	// Cancelling first means that shortening the text below three characters
				    	// also drops a request that is still waiting.
				    	cancel_TimerForAutoSuggest();
				    	
						if(s.toString().length() >= 3)
						{
							// A new Handler is made per edit on the current thread's looper, which
							// is the UI thread for text callbacks.
							timerForAutoSuggest = new Handler();
					    	runnable = new Runnable()
					    		{
									@Override
									public void run() 
									{
										callBack_TimerForAutoSuggest();
									}
					    		};
					    	// The delay is 1000 ms; when it expires, `doNormalSearchNetworkCall`
					    	// decides from the flags which request, if any, to send.
					    	timerForAutoSuggest.postDelayed(runnable, 1000);
						}
					}
				 }
			});
			
			((ExtendedEditText)findModelCodeView.enterMilesTF).setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate() 
			{
				// While this field's session is open it returns false, so a back press is not
				// treated as a plain keyboard dismiss; the other callback then tears the session
				// down.
				@Override
				public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() 
				{
					return !RentalView.this.isModelCodeAutoSuggestOn;
				}
				
				@Override
				public void extendedEditTextDelegate_BackPressed() 
				{
					// Back closes the whole session: keyboard, overlay, texts and stored
					// responses.
					finishItAllOff_For_NormalSearch();
				}
			});
			
			findUnitNumberView.enterMilesTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			findUnitNumberView.enterMilesTF.setInputType(InputType.TYPE_CLASS_TEXT);
			// Same touch flow as the model-code field, but it sets the unit-number flag.
			findUnitNumberView.enterMilesTF.setOnTouchListener(new View.OnTouchListener() 
		    {
				@Override
		        public boolean onTouch(View view, MotionEvent event) 
		        {
					// Show it
					if(transparentView_For_NormalSearch_And_AdvancedSearch == null)
					{
						isUnitNumberAutoSuggestOn = true;
						
						if(KeyboardHideShow.getInstance().keyboardIsShown)
						{
							RentalView.this.entryRelativeLayout.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
							App_UI_Helper.dismissKeyboard((Activity)getTheContext());
						}
						
						calledWhenKeyboardHidden.callBack(null);
					}
					
					return true;
		        }
		    });
			
			findUnitNumberView.enterMilesTF.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
		        public void onClick(View v) 
		        {
				}
		    });

			// Same clear-button and debounce rules as the model-code field; the active flag
			// decides which request is sent.
			findUnitNumberView.enterMilesTF.addTextChangedListener(new TextWatcher() 
			{		    				
			     @Override
			     public void onTextChanged(CharSequence s, int start, int before, int count) 
			     {
			    	 findUnitNumberView.closeImageViewOfEnterMilesView.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
			     }
	
			     @Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			     {
	    	 
			     } 
		    	 @Override
			     public void afterTextChanged(Editable s) 
			     {
			    	if(!isNetworkCallOn)
					{
				    	cancel_TimerForAutoSuggest();
				    	
						if(s.toString().length() >= 3)
						{
							timerForAutoSuggest = new Handler();
					    	runnable = new Runnable()
					    		{
									@Override
									public void run() 
									{
										callBack_TimerForAutoSuggest();
									}
					    		};
					    	timerForAutoSuggest.postDelayed(runnable, 1000);
						}
					}
				 }
			});
			
			((ExtendedEditText)findUnitNumberView.enterMilesTF).setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate() 
			{
				@Override
				public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() 
				{
					// Keyboard-only dismissal is blocked while the unit-number session is open.
					return !RentalView.this.isUnitNumberAutoSuggestOn;
				}
				
				@Override
				public void extendedEditTextDelegate_BackPressed() 
				{
					finishItAllOff_For_NormalSearch();
				}
			});
	
			findCategoryCodeView.enterMilesTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			findCategoryCodeView.enterMilesTF.setInputType(InputType.TYPE_CLASS_TEXT);
			// Same touch flow again, setting the category-code flag.
			findCategoryCodeView.enterMilesTF.setOnTouchListener(new View.OnTouchListener() 
		    {
				@Override
		        public boolean onTouch(View view, MotionEvent event) 
		        {
					// Show it
					if(transparentView_For_NormalSearch_And_AdvancedSearch == null)
					{
						isCategoryCodeAutoSuggestOn = true;
						
						if(KeyboardHideShow.getInstance().keyboardIsShown)
						{
							RentalView.this.entryRelativeLayout.calledWhenKeyboardHidden = calledWhenKeyboardHidden;
							App_UI_Helper.dismissKeyboard((Activity)getTheContext());
						}
						
						calledWhenKeyboardHidden.callBack(null);
					}
					
					return true;
		        }
		    });
			
			findCategoryCodeView.enterMilesTF.setOnClickListener(new View.OnClickListener() 
		    {
				@Override
		        public void onClick(View v) 
		        {
				}
		    });

			// Same debounce: at least three characters and a one-second delay.
			findCategoryCodeView.enterMilesTF.addTextChangedListener(new TextWatcher() 
			{		    				
			     @Override
			     public void onTextChanged(CharSequence s, int start, int before, int count) 
			     {
			    	 findCategoryCodeView.closeImageViewOfEnterMilesView.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
			     }
	
			     @Override
			     public void beforeTextChanged(CharSequence s, int start, int count, int after) 
			     {
	    	 
			     } 
		    	 @Override
			     public void afterTextChanged(Editable s) 
			     {
			    	if(!isNetworkCallOn)
					{
				    	cancel_TimerForAutoSuggest();
				    	
						if(s.toString().length() >= 3)
						{
							timerForAutoSuggest = new Handler();
					    	runnable = new Runnable()
					    		{
									@Override
									public void run() 
									{
										callBack_TimerForAutoSuggest();
									}
					    		};
					    	timerForAutoSuggest.postDelayed(runnable, 1000);
						}
					}
				 }
			});
			
			((ExtendedEditText)findCategoryCodeView.enterMilesTF).setExtendedEditTextDelegate(new ExtendedEditText.ExtendedEditTextDelegate() 
			{
				@Override
				public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() 
				{
					// Keyboard-only dismissal is blocked while the category-code session is open.
					return !RentalView.this.isCategoryCodeAutoSuggestOn;
				}
				
				@Override
				public void extendedEditTextDelegate_BackPressed() 
				{
					finishItAllOff_For_NormalSearch();
				}
			});
	}
	
	@Override
	public View titleView()
	{
		// Title text comes from a string resource in a thin Helvetica font at the app's title
		// size.
		TextView textView = UIUtil.standardTextView (getTheContext(), getResources().getString(R.string.text229), 0, 0, 0, 0, App_UI_Helper.titleView_FontSize(), AppConstants.FONTNAME_HELVETICA_35_THIN, null);
		// Only the left padding is set, 100 dp; centered gravity then centers the text within the
		// remaining width.
		textView.setPadding(App_UI_Helper.dpToPixels(getTheContext(), 100), 0, 0, 0);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.BLACK);
		
		return textView;
	}

	// Calculate Frames
	
	@Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) 
    {
		// The base layout runs first so the child views have sizes before the "or" images and
		// heights are adjusted.
		super.onLayout(changed, left, top, right, bottom);
		
		// Each "or" image is centered horizontally in the padding gap to the right of a block
		// (block right edge plus padding/2, minus half the image width), and centered vertically
		// on that block's image view.
		App_UI_Helper.setXY(orImageView, this.findModelCodeView.frame.left + this.findModelCodeView.viewWidth() + this.padding/2 - orImageView.getWidth()/2, (int)(this.findModelCodeView.frame.top + this.findModelCodeView.imageView.getY() + (this.findModelCodeView.imageView.getHeight() - this.orImageView.getHeight())/2));
		App_UI_Helper.setXY(orImageView2, this.findUnitNumberView.frame.left + this.findUnitNumberView.viewWidth() + this.padding/2 - orImageView2.getWidth()/2, (int)(this.findUnitNumberView.frame.top + this.findUnitNumberView.imageView.getY() + (this.findUnitNumberView.imageView.getHeight() - this.orImageView2.getHeight())/2));
		
		// Fix the height..

		int maxHeight = Math.max(Math.max(this.findCategoryCodeView.calculateHeight(), this.findModelCodeView.calculateHeight()), this.findUnitNumberView.calculateHeight());
		// Every block is set to the tallest calculated height among the three, so they line up;
		// this runs on every layout pass.
		this.findCategoryCodeView.setUniformHeight(maxHeight);
		this.findModelCodeView.setUniformHeight(maxHeight);
		this.findUnitNumberView.setUniformHeight(maxHeight);
    }
	
	// TableViewDelegate
	
	@Override
	public void tableViewDelegate_RowTapped (TableView tableView, int rowIndex)
	{
		// Reset the selections

		this.findModelCodeView.selectedProductSubCategoryBOForModelCode = null;
		// Both stored selections are cleared first so that only the one set below drives the text
		// written after teardown.
		this.findCategoryCodeView.selectedProductSubCategoryBOForCategoryCode = null;
		// Stays null unless the unit-number session is active; it is then written to the
		// unit-number field either way.
		String modelNumber = null;
		
		// Process
		
		if(this.isModelCodeAutoSuggestOn)
		{
			// The row index maps straight onto the response list, because the rows were built one
			// per element in list order.
			ProductSubCategoryBO  productSubCategoryBO = this.normalSearchDO.productSubCategories.get(rowIndex);
			this.findModelCodeView.selectedProductSubCategoryBOForModelCode = productSubCategoryBO;
		}
		else if(this.isUnitNumberAutoSuggestOn)
		{
			// Unit-number rows are the raw strings from the response, in the same order.
			modelNumber = this.rentalUnitNumberAutoSuggestDO.unitNumbers.get(rowIndex);
		}
		else if(this.isCategoryCodeAutoSuggestOn)
		{
			// The category selection is stored on the category block in a field typed for
			// category-code objects.
			RentalCategoryCodeBO  rentalCategoryCodeBO = this.rentalCategoryCodeAutoSuggestDO.rentalCategoryCodeBOList.get(rowIndex);
			this.findCategoryCodeView.selectedProductSubCategoryBOForCategoryCode = rentalCategoryCodeBO;
		}
		
		// Clear Table view
		
		finishItAllOff_For_NormalSearch();
		
		// Teardown runs first because it clears the texts, DOs and flags; writing the chosen text
		// afterwards keeps it. The field text is "code manufacturer", with an empty manufacturer
		// when it is null.
		if(this.findModelCodeView.selectedProductSubCategoryBOForModelCode != null)
			this.findModelCodeView.enterMilesTF.setText(this.findModelCodeView.selectedProductSubCategoryBOForModelCode.productSubCategoryCode + " " + (this.findModelCodeView.selectedProductSubCategoryBOForModelCode.productSubCategoryManufacturer == null ? "": this.findModelCodeView.selectedProductSubCategoryBOForModelCode.productSubCategoryManufacturer));
		else if (this.findCategoryCodeView.selectedProductSubCategoryBOForCategoryCode != null)
			this.findCategoryCodeView.enterMilesTF.setText(this.findCategoryCodeView.selectedProductSubCategoryBOForCategoryCode.rentalCategoryDescription + " (" + this.findCategoryCodeView.selectedProductSubCategoryBOForCategoryCode.rentalCategoryCode + ")");
			
		// After teardown all flags are false, so a debounce timer scheduled by this text change
		// finds no active session and sends no request.
		this.findUnitNumberView.enterMilesTF.setText(modelNumber);		
	}
	
	/**
	 * No paging, sorting or last-column actions are handled for the suggestion table.
	 */
	@Override
	public void tableViewDelegate_PagingControl_PageNumberClicked (int pageNumber)
	{
	}
	
	@Override
	public void tableViewDelegate_SortColumnTapped (String sortColumnLabelEN, String sortDirection) 
	{
	}
	
	@Override
	public void tableViewRowDelegate_LastColumnButtonTapped (TableView tableView, int rowIndex)
	{
	}
	
	// Transparent
	
	private void removeTransparentView_For_NormalSearch_And_AdvancedSearch()
	{
		// The table is a child of the overlay, so it leaves the screen when the overlay is
		// removed; only the reference is cleared here.
		if(this.tableView != null)
		{
			this.tableView = null;
		}

		// Clearing the overlay reference lets the next field touch start a new session.
		if(this.transparentView_For_NormalSearch_And_AdvancedSearch != null)
		{
			// The overlay was added to the entry layout, not to this view, so it must be removed
			// from there.
			this.entryRelativeLayout.removeView(this.transparentView_For_NormalSearch_And_AdvancedSearch);
			this.transparentView_For_NormalSearch_And_AdvancedSearch = null;
		}
	}

	/**
	 * Closes a suggestion session and restores the idle state. It is reached from a back press, a
	 * tap on the overlay and a row tap.
	 */
	private void finishItAllOff_For_NormalSearch()
	{
		// Dismiss it
		App_UI_Helper.dismissKeyboard((Activity)getTheContext());
		
		// Remove the transparent view
		this.removeTransparentView_For_NormalSearch_And_AdvancedSearch();
		
		// Remove the text 

		this.findModelCodeView.enterMilesTF.setText(null);
		// Clearing every text fires each field's watcher; empty text schedules no new request and
		// hides the clear buttons.
		this.findUnitNumberView.enterMilesTF.setText(null);
		this.findCategoryCodeView.enterMilesTF.setText(null);
		
		// Focus is removed from all three fields so none keeps the cursor after the session ends.
		this.findModelCodeView.enterMilesTF.clearFocus();
		this.findUnitNumberView.enterMilesTF.clearFocus();
		this.findCategoryCodeView.enterMilesTF.clearFocus();
		
		// Clean

		this.normalSearchDO = null;
		// Dropping the responses means a later row tap cannot read stale lists.
		this.rentalUnitNumberAutoSuggestDO = null;
		this.rentalCategoryCodeAutoSuggestDO = null;
		
		this.isModelCodeAutoSuggestOn = false;
		this.isUnitNumberAutoSuggestOn = false;
		this.isCategoryCodeAutoSuggestOn = false;
		
		// Reset last, so it no longer blocks new timers or overlay taps in the next session.
		this.isNetworkCallOn = false;
	}
		
	/**
	 * Sends the auto-suggest request for whichever flag is set, checked in the order model, unit,
	 * category; with no flag set it does nothing. Each branch sets `isNetworkCallOn`, fills the
	 * request from the shared login data and the field text, shows a loading indicator on an empty
	 * table, and rebuilds the table from the response.
	 */
	private void doNormalSearchNetworkCall()
	{
		if(this.isModelCodeAutoSuggestOn)
		{
			// Update the status
			
			this.isNetworkCallOn = true;
			
			// Perform auto complete search
			
			this.normalSearchDO = new EquipmentNormalSearchDO();
			// The access token, user id and company list come from the app-wide login object on
			// every request.
			this.normalSearchDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
			this.normalSearchDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
			this.normalSearchDO.searchKey = this.findModelCodeView.enterMilesTF.getText().toString();
			this.normalSearchDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
			// An empty table is put in place first so the loading indicator has a view to attach
			// to.
			addTableView(new ArrayList<ArrayList>());
			
			// Show loading
			
			App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this.tableView, new CallBackHelper() 
				{
					// Cancel path of the loading indicator: it aborts the request, removes the
					// indicator and clears the busy flag so typing can schedule requests again.
					@Override
					public void callBack(Object object) 
					{
						// Cancel the request
						
						normalSearchDO.cancelRequest();

						// Remove loading
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalView.this.tableView, null);
						
						// Reset the status
						
						isNetworkCallOn = false;
					}
				});
			
			// Do request
			
			this.normalSearchDO.queryTheServer(getTheContext(), new BaseDOCallBack() 
				{
					// isNetworkCallOn is cleared before the error check, so a failed request still
					// re-enables autosuggest. On error the table stays empty.
					@Override
					public void baseDOCallBack(BaseDO baseDO) 
					{
						// Remove loading
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalView.this.tableView, null);
						
						// Reset the status
						
						isNetworkCallOn = false;
						
						// Process
						
						if(baseDO.errorText == null)
						{
							// Build the rows

							ArrayList<ArrayList> tableRows = new ArrayList<ArrayList>();
							
							// One single-column row per result, in response order, so a row index
							// matches the list index used when a row is tapped.
							for (ProductSubCategoryBO productSubCategoryBO : normalSearchDO.productSubCategories)
							{
								// Row
								ArrayList tableRow = new ArrayList();
								
								// Column
								String rowText = productSubCategoryBO.productSubCategoryCode + " " + productSubCategoryBO.productSubCategoryDescription + " " + (productSubCategoryBO.productSubCategoryManufacturer == null ? "" : productSubCategoryBO.productSubCategoryManufacturer);
								// Row text is "code description manufacturer", with an empty
								// manufacturer when it is null.
								tableRow.add(rowText);
								
								// Add it
								tableRows.add(tableRow);
							}
							
							// Replaces the loading table with a new one holding the rows.
							addTableView(tableRows);								
						}
					}
				});
		}
		else if(this.isUnitNumberAutoSuggestOn)
		{
			// Update the status
			
			this.isNetworkCallOn = true;
			
			// Perform auto complete search
			
			this.rentalUnitNumberAutoSuggestDO = new RentalUnitNumberAutoSuggestDO();
			// Same request setup as the model-code branch, using the unit-number field's text.
			this.rentalUnitNumberAutoSuggestDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
			this.rentalUnitNumberAutoSuggestDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
			this.rentalUnitNumberAutoSuggestDO.searchKey = this.findUnitNumberView.enterMilesTF.getText().toString();
			this.rentalUnitNumberAutoSuggestDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
			// Empty placeholder table for the loading indicator, as in the model-code branch.
			addTableView(new ArrayList<ArrayList>());
			
			// Show loading
			
			App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this.tableView, new CallBackHelper() 
				{
					@Override
					public void callBack(Object object) 
					{
						// Cancel the request
						
						rentalUnitNumberAutoSuggestDO.cancelRequest();

						// Remove loading
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalView.this.tableView, null);
						
						// Reset the status
						
						isNetworkCallOn = false;
					}
				});
			
			// Do request
			
			this.rentalUnitNumberAutoSuggestDO.queryTheServer(getTheContext(), new BaseDOCallBack() 
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO) 
					{
						// Remove loading
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalView.this.tableView, null);
						
						// Reset the status
						
						isNetworkCallOn = false;
						
						// Process
						
						if(baseDO.errorText == null)
						{
							// Build the rows

							ArrayList<ArrayList> tableRows = new ArrayList<ArrayList>();
							
							// Each unit number becomes its own one-column row.
							for (String unitNumber : rentalUnitNumberAutoSuggestDO.unitNumbers)
							{
								// Row
								ArrayList tableRow = new ArrayList();
								
								// Column
								String rowText = unitNumber;
								tableRow.add(rowText);
								
								// Add it
								tableRows.add(tableRow);
							}
							
							addTableView(tableRows);								
						}
					}
				});
		}
		else if(this.isCategoryCodeAutoSuggestOn)
		{
			// Update the status
			
			this.isNetworkCallOn = true;
			
			// Perform auto complete search
			
			this.rentalCategoryCodeAutoSuggestDO = new RentalCategoryCodeAutoSuggestDO();
			// Same request setup, using the category field's text.
			this.rentalCategoryCodeAutoSuggestDO.accessTokenAsRequest = App_UI_Helper.getInstance().loginDO.accessToken();
			this.rentalCategoryCodeAutoSuggestDO.userIdAsRequest = App_UI_Helper.getInstance().loginDO.userId();
			this.rentalCategoryCodeAutoSuggestDO.searchKey = this.findCategoryCodeView.enterMilesTF.getText().toString();
			this.rentalCategoryCodeAutoSuggestDO.companyListAsRequest = App_UI_Helper.getInstance().loginDO.companyList();
			addTableView(new ArrayList<ArrayList>());
			
			// Show loading
			
			App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), true, this.tableView, new CallBackHelper() 
				{
					@Override
					public void callBack(Object object) 
					{
						// Cancel the request
						
						rentalCategoryCodeAutoSuggestDO.cancelRequest();

						// Remove loading
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalView.this.tableView, null);
						
						// Reset the status
						
						isNetworkCallOn = false;
					}
				});
			
			// Do request
			
			this.rentalCategoryCodeAutoSuggestDO.queryTheServer(getTheContext(), new BaseDOCallBack() 
				{
					@Override
					public void baseDOCallBack(BaseDO baseDO) 
					{
						// Remove loading
						
						App_UI_Helper.showRemoveLoadingIndicatorView(getTheContext(), false, RentalView.this.tableView, null);
						
						// Reset the status
						
						isNetworkCallOn = false;
						
						// Process
						
						if(baseDO.errorText == null)
						{
							// Build the rows

							ArrayList<ArrayList> tableRows = new ArrayList<ArrayList>();
							
							// Rows follow the order of the category list so row taps index it
							// directly.
							for (RentalCategoryCodeBO  rentalCategoryCodeBO : rentalCategoryCodeAutoSuggestDO.rentalCategoryCodeBOList)
							{
								// Row
								ArrayList tableRow = new ArrayList();
								
								// Column
								String rowText = rentalCategoryCodeBO.rentalCategoryDescription + " " + rentalCategoryCodeBO.rentalCategoryCode;
								// The row shows "description code", while a chosen row is written
								// to the field as "description (code)".
								tableRow.add(rowText);
								
								// Add it
								tableRows.add(tableRow);
							}
							
							addTableView(tableRows);								
						}
					}
				});
		}
	}

	/**
	 * Creates the dimmed overlay and adds it to the entry layout; `addTableView` places the table
	 * inside it, so the overlay must exist first.
	 */
	private void addTransparentView_For_NormalSearch_And_AdvancedSearch()
	{
		// Base Layout
		
		this.transparentView_For_NormalSearch_And_AdvancedSearch = new BaseRelativeLayout(getTheContext(), new Rect (0, 0, this.entryRelativeLayout.viewWidth(), this.entryRelativeLayout.viewHeight()));
		// Black at alpha 150 of 255 dims the screen behind the table.
		this.transparentView_For_NormalSearch_And_AdvancedSearch.setBackgroundColor(Color.argb(150, 0, 0, 0));
		
		// Touch to remove

		this.transparentView_For_NormalSearch_And_AdvancedSearch.setOnTouchListener(new View.OnTouchListener() 
	    {
			// A touch outside the table closes the session unless a request is in flight; the
			// touch is always consumed so views underneath get nothing.
			@Override
	        public boolean onTouch(View view, MotionEvent event) 
	        {
				// Clean up
				
				if(!isNetworkCallOn)
					finishItAllOff_For_NormalSearch();
				
				// Consume the touch
				
				return true;
	        }
	    });
		
		// Add it
		
		this.entryRelativeLayout.addView(this.transparentView_For_NormalSearch_And_AdvancedSearch);
	}
	
	/**
	 * Replaces the suggestion table with a new one showing the given rows. It needs the overlay to
	 * exist and this view's parent to be an `AppScrollView`.
	 */
	private void addTableView (ArrayList<ArrayList> tableRows)
	{
		// Frames
		
		AppScrollView appScrollView = (AppScrollView)this.getParent();
		
		// The old table is removed from the overlay before the new one is built, so only one table
		// is shown.
		if(this.tableView != null)
		{
			this.transparentView_For_NormalSearch_And_AdvancedSearch.removeView(this.tableView);
			this.tableView = null;
		}
		
		// Constants
		
		final int TableViewWidth = App_UI_Helper.dpToPixels(getTheContext(), 320);
		final int TableViewHeight = App_UI_Helper.dpToPixels(getTheContext(), 200);
		
		float X = 0;
		float Y = 0;
		
		// X follows the active block's text field, as an offset from the scroll view, the block
		// and the field; the category branch also serves as the fallback when no flag is set.
		if (isModelCodeAutoSuggestOn)
		{
			X = appScrollView.getX()+this.findModelCodeView.getX() + this.findModelCodeView.enterMilesTF.getX();
			// Y is the top of the field row minus the table height, so the table sits directly
			// above the field.
			Y = appScrollView.getY()+this.findModelCodeView.getY() + this.findModelCodeView.enterMilesView.getY() - TableViewHeight;
		}
		else if(isUnitNumberAutoSuggestOn)
		{
			X = appScrollView.getX()+this.findUnitNumberView.getX() + this.findUnitNumberView.enterMilesTF.getX();
			// This branch and the next take Y from the model-code block, whose top matches the
			// other two blocks.
			Y = (appScrollView.getY()+this.findModelCodeView.getY() + this.findModelCodeView.enterMilesView.getY() - TableViewHeight);
		}
		else
		{
			X = appScrollView.getX()+this.findCategoryCodeView.getX() + this.findCategoryCodeView.enterMilesTF.getX();
			Y = (appScrollView.getY()+this.findModelCodeView.getY() + this.findModelCodeView.enterMilesView.getY() - TableViewHeight);
		}
		
		// The table is nudged 25 dp to the right of the field's left edge.
		int X_PositionOfTableView = (int) X + App_UI_Helper.dpToPixels(getTheContext(), 25);
		int Y_PositionOfTableView = (int) (Y  );

		// Table View
		
		this.tableView = new TableView(getTheContext(), new Rect (X_PositionOfTableView, Y_PositionOfTableView, X_PositionOfTableView + TableViewWidth, Y_PositionOfTableView + TableViewHeight), null, 0, null, null, tableRows, this, AppConstants.TableViewColorType.TableViewColorType_OnlyLabel, false, 0, null, null, 0, null, null);
		// Added to the overlay rather than to this view, so it is drawn above the dimming.
		this.transparentView_For_NormalSearch_And_AdvancedSearch.addView(this.tableView);
	}
	
	/**
	 * Runs when the debounce delay expires.
	 */
	private void callBack_TimerForAutoSuggest(){
		doNormalSearchNetworkCall();
	}
	
	/**
	 * Removes the pending runnable and drops the handler; a null handler means no request is
	 * waiting, so repeated calls are harmless.
	 */
	private void cancel_TimerForAutoSuggest(){
		if(this.timerForAutoSuggest != null){
			this.timerForAutoSuggest.removeCallbacks(this.runnable);
			this.timerForAutoSuggest = null;
		}
	}
	
	/**
	 * Evens the three block heights to the tallest one, but only after a one-second delay, on a
	 * new Handler for the calling thread.
	 */
	private void triggerUIChange() {

		Runnable runMe = new Runnable()
		{
			@Override
			public void run() {

			// Same height rule as `onLayout`: every block gets the maximum of the three calculated
			// heights.
			int maxHeight = Math.max(Math.max(findCategoryCodeView.calculateHeight(), findModelCodeView.calculateHeight()), findUnitNumberView.calculateHeight());
			findCategoryCodeView.setUniformHeight(maxHeight);
			findModelCodeView.setUniformHeight(maxHeight);
			findUnitNumberView.setUniformHeight(maxHeight);
			}
		};


		Handler runTimer = new Handler();

		// The 1000 ms delay lets pending layout changes settle before the heights are measured.
		runTimer.postDelayed(runMe, 1000);

	}
}
