/*
 * Builds a collapsible, filterable multi-select list: a header row with a title, a selected-count
 * badge and a clear button, an optional search field, and a scroll view of option rows.
 * optionsChanged builds one option view per title, and the search-text path re-fills the scroll
 * container with the options that match. Every selection change goes through
 * advancedSearchContentOptionView_Selection_UnSelection_Happened, which enforces single-select,
 * spreads a select-all tap, recounts, refreshes the badge and notifies the delegate. When the
 * select-all row is enabled it is element 0 of both option lists, and the index-based methods
 * shift by one to hide it from callers. Touches in the scroll view are matched to rows by their y
 * position through the AppScrollViewDelegate callbacks.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollViewDelegate;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DrawNumberView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

/**
 * Serves as the delegate of its own option rows, its scroll view and its search field, so row
 * taps, scroll-view touches and back presses in the search field all come back into this class.
 */
public class AdvancedSearchContentView extends BaseRelativeLayout implements AdvancedSearchContentOptionView.AdvancedSearchContentOptionViewDelegate,AppScrollViewDelegate,
        ExtendedEditText.ExtendedEditTextDelegate{

    private RelativeLayout searchBGView;
    public AppScrollView advancedSearchContentOptionViewsScrollView;
    private BaseRelativeLayout advancedSearchContentOptionViewsScrollView_BaseRelativelayout;
    /**
     * Option views now added to the scroll container, in display order with a y offset that grows
     * row by row; when select-all is enabled its row is always at index 0, because the filter
     * always admits it.
     */
    private ArrayList<AdvancedSearchContentOptionView> advancedSearchContentOptionViews_ToShow_DependingOnSearchBar;
    private BaseRelativeLayout lineImageView;
    private BaseRelativeLayout topView;
    private TextView topViewLabel;
    private Button clearButton;
    /**
     * Single-select mode: each selection event clears every row and re-selects only the tapped
     * one, clearAllSelections does nothing, and comma-separated restores use only the first value.
     */
    public boolean makeSureOnlyOneOptionIsSelected;
    private DrawNumberView drawNumberView;
    private AdvancedSearchContentViewDelegate advancedSearchContentViewDelegate;
    /**
     * Set on the first search-bar touch while the keyboard is hidden and never cleared in this
     * class, so the shrink callback fires only once until outside code resets it.
     */
    public boolean theFlag;
    /**
     * Every option view in creation order, including the select-all row at index 0 when enabled;
     * selectedIndexes and the comma-separated helpers index into this list, not into the filtered
     * one.
     */
    private ArrayList<AdvancedSearchContentOptionView> advancedSearchContentOptionViews;
    private EditText searchBar;
    private boolean toIncludeSelectAllOption;
    /**
     * Fixed pixel height of the scroll view; the filter also uses it as the point past which the
     * inner container is made taller to fit the rows.
     */
    private int advancedSearchContentOptionViewsScrollViewHeight;
    private boolean toIncludeSearchField;
    /**
     * Hides the clear button in setIsOpened; in hideUnHide_BlueCounter_ClearButton_Accordingly it
     * also hides the counter.
     */
    public boolean dontShowClearButton;

    /**
     * Read by whatsYourHeight and the visibility helpers: when false only the header height is
     * reported and the clear button stays hidden.
     */
    public boolean isOpened;
    /**
     * When false, taps on the header row are ignored entirely.
     */
    public boolean isViewClickable=true;
    //When measuring, the scroll view is resized to the total height of all options
    public boolean fitViewHeightToContentHeight;

    //When this is true, tapping the top view toggles a check mark instead of opening/closing the list
    public boolean doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option;
    /**
     * Current state of the header check mark; it is flipped by header taps in check/uncheck mode
     * and reset to false by clearAllSelections.
     */
    public boolean doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected;
    private ImageView doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView;

    /**
     * Cleared on a header tap in open/close mode; nothing else in this class reads it.
     */
    public boolean is_AdvancedSearchContentOptionViewsScrollView_RefreshRequired;
    public boolean ignore_Open_Close_Events; //When this is true, tapping the top view does not open or close the list

    /**
     * The frame argument is not used for sizing: the layout starts widthofListView wide and one
     * pixel tall, and callers get its real height from whatsYourHeight. Children are stacked as
     * header, optional search row, then the scroll view of the given height.
     */
    public AdvancedSearchContentView(final Context context, Rect frame , int widthofListView, String titleOfParentListView,
                                     ArrayList<String> titlesOfThisLIst,AdvancedSearchContentViewDelegate advancedSearchContentViewDelegate
            ,int height_ofTopView,int x_Of_TickImage,int advancedSearchContentOptionViewsScrollViewHeight
            ,boolean toIncludeSearchField,boolean toIncludeSelectAllOption)
    {
        super(context, new Rect(0,0,widthofListView,1));
        this.advancedSearchContentViewDelegate = advancedSearchContentViewDelegate;
        this.toIncludeSearchField = toIncludeSearchField;
        this.advancedSearchContentOptionViewsScrollViewHeight = advancedSearchContentOptionViewsScrollViewHeight;
        this.toIncludeSelectAllOption = toIncludeSelectAllOption;
        //TOP VIEW
        {
            // The header is height_ofTopView plus PADDING_20 converted to pixels, so the label and
            // buttons have vertical room to be centred in onLayout.
            topView = new BaseRelativeLayout(getTheContext(),
                    new Rect(0, 0,
                            viewWidth(),
                            height_ofTopView + (App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_20))));
            topView.setBackgroundColor(AppConstants.GENERAL_COLOR);
            // The label width leaves PADDING_120 (in pixels) free on the right for the counter and
            // clear button.
            topViewLabel =UIUtil.standardTextView(getTheContext(),titleOfParentListView,0,0,viewWidth() -App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_120),0,17,AppConstants.FONTNAME_HELVETICA_35_THIN,null);
            topViewLabel.setTextColor(Color.BLACK);
            topView.addView(topViewLabel);
            clearButton =UIUtil.standardButton(getTheContext(),getResources().getString(R.string.text56), 0, 0,App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_60),App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_35), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clearButtonClicked();
                }
            },15);
            topView.addView(clearButton);
            // The counter badge is a square whose side is twice PADDING_17 converted to pixels.
            drawNumberView = new DrawNumberView(getTheContext(),new Rect(0,0, App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_17)*2,App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_17)*2));
            topView.addView(drawNumberView);
            addView(topView);
            lineImageView = App_UI_Helper.makeLine(getTheContext(),false,viewWidth(),1);
            // The divider line is added inside the header and spans the full view width.
            topView.addView(lineImageView);
            {
                // The check-mark image starts invisible; hideUnHide_CheckUnCheckOptionAccordingly
                // shows it, and onLayout positions it only in check/uncheck mode.
                doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView = new ImageView(getTheContext());
                doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.drawable.check));
                doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView.setPadding(0,0,0,0);
                topView.addView(doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView);
                doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView.setVisibility(View.INVISIBLE);
            }
        }
        //SearchBar
        if (toIncludeSearchField)
        {
            // The helper returns an array of the search background layout, the text field and its
            // clear icon, in that order, and its click listener empties the text, which fires the
            // TextWatcher below and restores the unfiltered list.
            Object[] addedViewsDetails = App_UI_Helper.makeThisView(getTheContext(),viewWidth(),this, R.drawable.searchtxtboxicon, R.string.text1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    searchBar.setText(null);
                }
            });
            searchBGView = (RelativeLayout) addedViewsDetails[0];
            searchBGView.setBackgroundColor(AppConstants.GENERAL_COLOR_45);
            searchBar = (EditText) addedViewsDetails[1];
            final ImageView closeImageViewOfSearchBar = (ImageView) addedViewsDetails[2];
            searchBar.setPadding(App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10), 0, 0, 0);
            ((ImageView) addedViewsDetails[2]).setVisibility(View.INVISIBLE);
            searchBar.setBackgroundColor(Color.WHITE);
            searchBar.setHint(getResources().getString(R.string.text18) + " " + titleOfParentListView);
            searchBar.setTextSize(13);
            searchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            searchBar.setInputType(InputType.TYPE_CLASS_TEXT);
            ((ExtendedEditText)searchBar).setExtendedEditTextDelegate(this);
            searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning true for every action id means the field consumes all editor
                    // actions, but only the search action notifies the delegate.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    {
                        advancedSearchContentViewDelegate.advancedSearchContentView_SearchHappened(AdvancedSearchContentView.this);
                    }
                    return true;
                }
            });
            // Returning false lets the touch continue to the EditText, so focusing and cursor
            // placement still work after the delegate is told.
            searchBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //Only the first touch while the keyboard is hidden notifies the delegate
                    if (!KeyboardHideShow.getInstance().keyboardIsShown && !theFlag)
                    {
                        theFlag=true;
                        advancedSearchContentViewDelegate.advancedSearchContentView_SearchBarTapped_SmallIt(AdvancedSearchContentView.this);
                    }
                    return false;
                }
            });
            searchBar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The clear icon is shown only while the field holds at least one character.
                    closeImageViewOfSearchBar.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Filtering runs on every edit, so each keystroke rebuilds the visible rows
                    // and recounts the selection.
                    figureOut_AdvancedSearchContentOptionViews_ToShow_DependingOnSearchBar(editable.toString());
                }

            });
            App_UI_Helper.applyCorner(searchBar,8,Color.WHITE);
        }
        // The scroll view's top is the header height plus, when present, the search row's
        // layout-params height, since neither has been measured yet.
        int heightSoFar= topView.viewHeight();
        if (toIncludeSearchField)
            heightSoFar+=searchBGView.getLayoutParams().height;
        //THIS IS THE ACTUAL SCROLLVIEW
        advancedSearchContentOptionViewsScrollView = new AppScrollView(getTheContext());
        advancedSearchContentOptionViewsScrollView.setX(0);
        advancedSearchContentOptionViewsScrollView.setY(heightSoFar);
        advancedSearchContentOptionViewsScrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(),advancedSearchContentOptionViewsScrollViewHeight));
        advancedSearchContentOptionViewsScrollView.setBackgroundColor(Color.WHITE);
        addView(advancedSearchContentOptionViewsScrollView);

        //IT IS NESTED IN SCROLL-VIEW ANYWAY
        advancedSearchContentOptionViewsScrollView_BaseRelativelayout = new BaseRelativeLayout(getTheContext(),new Rect(0,0,advancedSearchContentOptionViewsScrollView.getLayoutParams().width,advancedSearchContentOptionViewsScrollView.getLayoutParams().height));
        advancedSearchContentOptionViewsScrollView.addView(advancedSearchContentOptionViewsScrollView_BaseRelativelayout);
        advancedSearchContentOptionViewsScrollView.onInterceptTouchEvent = true;
        advancedSearchContentOptionViewsScrollView.appScrollViewDelegate = this;
        advancedSearchContentOptionViewsScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Asking the parent not to intercept keeps an enclosing scrolling container from
                // taking the gesture while the user drags this list; returning false leaves normal
                // touch handling in place.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Created before optionsChanged because the filter it calls removes views listed here
        // first.
        advancedSearchContentOptionViews_ToShow_DependingOnSearchBar = new ArrayList<>();
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isViewClickable) {
                    tapped();
                }
            }
        });
        // Builds the rows and shows the unfiltered list, which also sets the counter and sends a
        // first selection callback to the delegate.
        optionsChanged(titlesOfThisLIst);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are repositioned after the parent lays them out, so measured widths and heights
        // are available. For example, a 60 px header and a 20 px label put the label at y = (60 -
        // 20) / 2 = 20.
        super.onLayout(changed, left, top, right, bottom);
        {
            App_UI_Helper.setXY(topView,(int)topView.getX(),(int)topView.getY());
            App_UI_Helper.setXY(topViewLabel, App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10),(topView.getHeight() - topViewLabel.getHeight())/2);
            {
                // The clear button is right-aligned with a PADDING_10 gap, and the counter sits
                // another PADDING_10 to its left, both centred vertically in the header.
                App_UI_Helper.setXY(clearButton,(topView.getWidth())-AppConstants.PADDING_10-clearButton.getWidth(),(topView.getHeight() - clearButton.getHeight())/2);
                App_UI_Helper.setXY(drawNumberView,(int) (clearButton.getX()-AppConstants.PADDING_10-drawNumberView.getWidth()),(topView.getHeight() - drawNumberView.getHeight())/2);
            }
            // Rows are stacked top-down: the search row goes right under the header, and the
            // scroll view goes under the search row when there is one, otherwise under the header.
            int yToUse=(int)0+topView.viewHeight();
            if (toIncludeSearchField)
            {
                App_UI_Helper.setXY(searchBGView,(int)searchBGView.getX(),yToUse);
                yToUse+=searchBGView.getHeight();
            }
            if (doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option)
            {
                // The check mark sits 10 dp in from the right edge and is centred in the header.
                App_UI_Helper.setXY(doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView,(viewWidth() - App_UI_Helper.dpToPixels(getTheContext(),10) - doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView.getWidth()),(topView.viewHeight() - doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView.getHeight())/2);
            }
            {
                App_UI_Helper.setXY(advancedSearchContentOptionViewsScrollView,(int)advancedSearchContentOptionViewsScrollView.getX(),yToUse);
            }
        }
    }
    private void clearButtonClicked()
    {
        clearAllSelections();
    }
    /**
     * The keyboard is dismissed first on every header tap. In check/uncheck mode the tap only
     * flips the check mark; otherwise it applies the current isOpened value, notifies the delegate
     * and clears the refresh flag, unless ignore_Open_Close_Events makes it return early.
     */
    private void tapped()
    {
        App_UI_Helper.dismissKeyboard((Activity) getTheContext());
        if (doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option)
        {
            doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected=!doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected;
            hideUnHide_CheckUnCheckOptionAccordingly();
        }
        else
        {
            if (ignore_Open_Close_Events)
            {
                return;
            }
            setIsOpened(isOpened);
            if (advancedSearchContentViewDelegate != null)
            {
                advancedSearchContentViewDelegate.advancedSearchContentView_Opened_Closed(this);
            }
            if (is_AdvancedSearchContentOptionViewsScrollView_RefreshRequired)
            {
                is_AdvancedSearchContentOptionViewsScrollView_RefreshRequired=false;
            }
        }
    }
    /**
     * Shows the clear button and counter when opened and hides both when closed;
     * dontShowClearButton then hides only the clear button, so the counter can still show.
     */
    public void setIsOpened(boolean isOpened)
    {
        this.isOpened = isOpened;
        if (isOpened)
        {
            clearButton.setVisibility(View.VISIBLE);
            drawNumberView.setVisibility(View.VISIBLE);
        }
        else
        {
            clearButton.setVisibility(View.INVISIBLE);
            drawNumberView.setVisibility(View.INVISIBLE);
        }
        if (dontShowClearButton)
        {
            clearButton.setVisibility(View.INVISIBLE);
        }
    }
    private void scrollToBottom()
    {
    }
    /**
     * Rebuilds the visible rows from scratch: removes the ones shown now, then re-adds the matches
     * with y offsets that add up each row's height.
     */
    private void figureOut_AdvancedSearchContentOptionViews_ToShow_DependingOnSearchBar(String textOfSearchBar)
    {
        {
            for(AdvancedSearchContentOptionView everyEquipmentListOptionView : advancedSearchContentOptionViews_ToShow_DependingOnSearchBar)
            {
                advancedSearchContentOptionViewsScrollView_BaseRelativelayout.removeView(everyEquipmentListOptionView);
            }
            advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.clear();
            {
                if (textOfSearchBar != null && textOfSearchBar.length() > 0)
                {
                    int heightSoFar=0;
                    for(int i = 0; i< advancedSearchContentOptionViews.size(); i++)
                    {
                        AdvancedSearchContentOptionView everyOption = advancedSearchContentOptionViews.get(i);
                        String titleOfThisOption = everyOption.title;
                        // Matching is a case-insensitive substring test on the title, and the
                        // select-all row at index 0 always passes. For example, "ex" matches
                        // "Excavator" and "Telehandler ex" but not "Crane".
                        if ((toIncludeSelectAllOption && i==0) || titleOfThisOption.toLowerCase().contains(textOfSearchBar.toLowerCase()))
                        {
                            advancedSearchContentOptionViewsScrollView_BaseRelativelayout.addView(everyOption);
                            advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.add(everyOption);
                            App_UI_Helper.setXY(everyOption,(int) everyOption.getX(),heightSoFar);
                            heightSoFar+=everyOption.viewHeight();
                            // The container is made taller only once the stacked height passes the
                            // scroll view height. With a 300 px scroll view and 50 px rows, the
                            // seventh row gives 350 and sets the container to 350, and each later
                            // row grows it by another 50.
                            if (heightSoFar>advancedSearchContentOptionViewsScrollViewHeight)
                            {
                                advancedSearchContentOptionViewsScrollView_BaseRelativelayout.setFrame_WithoutCallTo_RequestLayout(new Rect((int) advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getX(),(int) advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getY(),(int) (advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getX() + advancedSearchContentOptionViewsScrollView_BaseRelativelayout.viewWidth()),(int) (advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getY()+heightSoFar)));
                            }
                        }
                    }
                }
                else
                {
                    {
                        int heightSoFar=0;
                        for(AdvancedSearchContentOptionView everyOption : advancedSearchContentOptionViews)
                        {
                            advancedSearchContentOptionViewsScrollView_BaseRelativelayout.addView(everyOption);
                            // With no search text, any option titled "Used" or "New" (ignoring
                            // case) is selected each time the full list is rebuilt, including
                            // after clearing the search field.
                            if (everyOption.title.equalsIgnoreCase("Used") || (everyOption.title.equalsIgnoreCase("New")) )
                                everyOption.setIsSelected(true) ;
                            advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.add(everyOption);
                            App_UI_Helper.setXY(everyOption,(int) everyOption.getX(),heightSoFar);
                            heightSoFar+=everyOption.viewHeight();
                            if (heightSoFar>advancedSearchContentOptionViewsScrollViewHeight)
                            {
                                advancedSearchContentOptionViewsScrollView_BaseRelativelayout.setFrame_WithoutCallTo_RequestLayout(new Rect((int) advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getX(),(int) advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getY(),(int) (advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getX() + advancedSearchContentOptionViewsScrollView_BaseRelativelayout.viewWidth()),(int) (advancedSearchContentOptionViewsScrollView_BaseRelativelayout.getY()+heightSoFar)));
                            }
                        }
                    }
                }
            }
            // Select-all is re-derived from the newly visible rows, then the selection handler
            // runs with null: it recounts and notifies the delegate, and in single-select mode it
            // leaves every row unselected.
            reactAccordingly_For_SelectAllOption_DependingOnOthers();
            advancedSearchContentOptionView_Selection_UnSelection_Happened(null);
        }
    }
    /**
     * Replaces all option views with new ones and resets the visible list to the unfiltered set,
     * so earlier selections are lost; a null list leaves only the select-all row when it is
     * enabled.
     */
    public void optionsChanged(ArrayList<String> newOptions)
    {
        {
            {
                advancedSearchContentOptionViews = new ArrayList<>();
                if (toIncludeSelectAllOption)
                {
                    // Each row starts one pixel tall and as wide as the scroll container; its real
                    // height is read later through viewHeight when rows are stacked.
                    AdvancedSearchContentOptionView selectAllOption = new AdvancedSearchContentOptionView(getTheContext(),new Rect(0,0,advancedSearchContentOptionViewsScrollView_BaseRelativelayout.viewWidth(),1),  getResources().getString(R.string.text393),this);
                    advancedSearchContentOptionViews.add(selectAllOption);
                }
                if (newOptions != null) {
                    for(String option : newOptions)
                    {
                        AdvancedSearchContentOptionView everyEquipmentListOptionView = new AdvancedSearchContentOptionView(getTheContext(),new Rect(0,0,advancedSearchContentOptionViewsScrollView_BaseRelativelayout.viewWidth(),1), option,this);
                        advancedSearchContentOptionViews.add(everyEquipmentListOptionView);
                    }
                }
                figureOut_AdvancedSearchContentOptionViews_ToShow_DependingOnSearchBar(null);
            }
        }
    }
    /**
     * When closed, returns only the header height. When open, it adds the search row (its
     * layout-params height if not yet measured) and the scroll view's current height.
     */
    public int whatsYourHeight()
    {
        if (isOpened)
        {
            int heightSoFar =  topView.viewHeight();
            if (searchBGView != null)
            {
                int heightOfSearchBGView = searchBGView.getHeight();
                heightSoFar += heightOfSearchBGView <= 0 ? searchBGView.getLayoutParams().height :heightOfSearchBGView;
            }
            // In fit-to-content mode the container and the scroll view's layout params are resized
            // to the summed height of every option, filtered out or not, before the scroll view's
            // height is read.
            if (fitViewHeightToContentHeight)
            {
                int heightOfTheContents=0;
                for(AdvancedSearchContentOptionView everyOption : advancedSearchContentOptionViews)
                {
                    heightOfTheContents += everyOption.viewHeight();
                }
                advancedSearchContentOptionViewsScrollView_BaseRelativelayout. setFrame_WithoutCallTo_RequestLayout(new Rect(0, 0,
                        advancedSearchContentOptionViewsScrollView_BaseRelativelayout.viewWidth(), heightOfTheContents));
                advancedSearchContentOptionViewsScrollView.getLayoutParams().height= advancedSearchContentOptionViewsScrollView_BaseRelativelayout.viewHeight();
            }
            heightSoFar += advancedSearchContentOptionViewsScrollView.getHeight();
            return heightSoFar;
        }
        else
            return topView.viewHeight();
    }
    @Override
    public void advancedSearchContentOptionView_Selection_UnSelection_Happened(AdvancedSearchContentOptionView equipmentView)
    {
        // In single-select mode every row is cleared, then the tapped row alone is re-selected;
        // with a null argument nothing stays selected.
        if (makeSureOnlyOneOptionIsSelected)
        {
            for(AdvancedSearchContentOptionView everyAdvancedSearchContentOptionView : advancedSearchContentOptionViews)
            {
                everyAdvancedSearchContentOptionView.setIsSelected(false);
            }
            if (equipmentView != null)
                equipmentView.setIsSelected(true);
        }
        if (toIncludeSelectAllOption == true)
        {
            // equals with a null argument is false, so a null event never spreads. Otherwise,
            // tapping the first visible row, which is select-all, copies its state to every
            // visible row, but not to rows hidden by the search filter.
            if (advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.get(0).equals(equipmentView))//this is an explicit object equalness operator
            {
                for(AdvancedSearchContentOptionView everyEquipmentListOptionView : advancedSearchContentOptionViews_ToShow_DependingOnSearchBar)
                {
                    everyEquipmentListOptionView.setIsSelected(equipmentView.isSelected());
                }
            }
            reactAccordingly_For_SelectAllOption_DependingOnOthers();
        }
        // The count covers every option, visible or filtered out, skipping the select-all row, and
        // it drives the number on the badge.
        int selectedCount=0;
        for (int i = 0; i< advancedSearchContentOptionViews.size(); i++)
        {
            AdvancedSearchContentOptionView everyEquipmentListOptionView = advancedSearchContentOptionViews.get(i);
            {
                if (toIncludeSelectAllOption && i==0)
                {
                }
                else
                {
                    if (everyEquipmentListOptionView.isSelected())
                        selectedCount++;
                }
            }
        }
        drawNumberView.setNumberToDraw(selectedCount);
        hideUnHide_BlueCounter_ClearButton_Accordingly();
        if (advancedSearchContentViewDelegate != null)
            advancedSearchContentViewDelegate.advancedSearchContentView_Option_Selected_UnSelected(this);
    }
    /**
     * Returns positions among the real options, in ascending order. With select-all enabled, list
     * index 2 is reported as 1, so callers never see the select-all row.
     */
    public ArrayList<Integer> selectedIndexes()
    {
        ArrayList<Integer> indexesToReturn = new ArrayList<>();
        for(int i = 0; i< advancedSearchContentOptionViews.size(); i++)
        {
            if (toIncludeSelectAllOption && i == 0)
            {
            }
            else
            {
                AdvancedSearchContentOptionView advancedSearchContentOptionView =advancedSearchContentOptionViews.get(i);
                if (advancedSearchContentOptionView.isSelected() == true)
                {
                    indexesToReturn.add(toIncludeSelectAllOption ?i-1:i);
                }
            }
        }
        return indexesToReturn;
    }
    /**
     * Maps indexes back into the full list by adding the select-all offset and joins the titles
     * with commas and no spaces. For example, options [Select all, A, B, C] with B and C selected
     * give "B,C"; with nothing selected it returns null rather than an empty string.
     */
    public String commaSeperatedValues_Of_SelectedIndexes()
    {
        ArrayList<Integer> selectedIndexesALl = selectedIndexes();
        String stringToReturn = null;
        for(int index =0; index < selectedIndexesALl.size(); index++)
        {
            AdvancedSearchContentOptionView advancedSearchContentOptionView =advancedSearchContentOptionViews.get(selectedIndexesALl.get(index) + (toIncludeSelectAllOption ? 1 : 0));
            stringToReturn = (stringToReturn == null ?"":stringToReturn) + advancedSearchContentOptionView.title +(index != selectedIndexesALl.size() -1 ?",":"");
        }
        return stringToReturn;
    }
    /**
     * Each comma-separated value is matched exactly (case-sensitive) to the first option with that
     * title, which gets doAFakeTap; values that match no title are skipped. A null argument fails
     * the instanceof test, so nothing happens.
     */
    public void makeSelections_As_Per_CommaSeperatedValues(String s)
    {
        if (s instanceof String )
        {
            String [] arrayOfValues = s.split(",");
            if (makeSureOnlyOneOptionIsSelected && arrayOfValues.length > 0)
            {
                arrayOfValues = new String[] {arrayOfValues[0]};
            }
            for(String everyValueToSelect : arrayOfValues)
            {
                for(AdvancedSearchContentOptionView everyEquipmentListOptionView : advancedSearchContentOptionViews)
                {
                    if (everyEquipmentListOptionView.title.equals(everyValueToSelect))
                    {
                        everyEquipmentListOptionView.doAFakeTap();
                        break;
                    }
                }
            }
        }
    }
    /**
     * The badge is visible whenever anything is selected; the clear button needs both a selection
     * and the open state; dontShowClearButton hides both.
     */
    public void hideUnHide_BlueCounter_ClearButton_Accordingly()
    {
        ArrayList<Integer> selectedIndexesAll = selectedIndexes();
        drawNumberView.setVisibility(selectedIndexesAll.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (isOpened )
            clearButton.setVisibility(selectedIndexesAll.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        else
            clearButton.setVisibility(View.INVISIBLE);
        if (dontShowClearButton) {
            clearButton.setVisibility(View.INVISIBLE);
            drawNumberView.setVisibility(View.INVISIBLE);
        }
    }
    public void hideUnHide_CheckUnCheckOptionAccordingly()
    {
        doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected_ImageView.setVisibility(doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected ? View.VISIBLE : View.INVISIBLE);
    }
    /**
     * Does nothing in single-select mode. Emptying the search text re-filters through the
     * TextWatcher, and the explicit re-filter covers views built without a search field. It may
     * re-select "Used" or "New", but the loop that follows clears every row before the recount and
     * delegate call.
     */
    public void clearAllSelections()
    {
        if (makeSureOnlyOneOptionIsSelected == true)
            return;
        if (searchBar != null)
            searchBar.setText(null);
        figureOut_AdvancedSearchContentOptionViews_ToShow_DependingOnSearchBar(null);
        for(AdvancedSearchContentOptionView everyEquipmentListOptionView : advancedSearchContentOptionViews)
        {
            everyEquipmentListOptionView.setIsSelected(false);
        }
        advancedSearchContentOptionView_Selection_UnSelection_Happened(null);
        doesItHaveConceptOf_ToBehaveLike_CheckUnCheck_Option_IsSelected=false;
        hideUnHide_CheckUnCheckOptionAccordingly();
    }
    /**
     * Valid only when the view was built with a search field; otherwise searchBar is null and this
     * throws NullPointerException.
     */
    public String searchBarText()
    {
        return searchBar.getText().toString();
    }
    /**
     * Every option with an exactly matching title is first set unselected, then gets doAFakeTap;
     * there is no break, so duplicate titles are all processed.
     */
    public void selectOptionHavingText(String s)
    {
        for(AdvancedSearchContentOptionView everyOption : advancedSearchContentOptionViews)
        {
            if (everyOption.title.equals(s))
            {
                everyOption.setIsSelected(false);
                everyOption.doAFakeTap();
            }
        }
    }
    public void setThisSearchFieldText(String s)
    {
        if (searchBar != null)
            searchBar.setText(s);
    }
    /**
     * The first visible row is the select-all row, since the filter always admits it at index 0.
     * It becomes selected only when every other visible row is selected, and it is forced
     * unselected when it is the only visible row, so an empty filter result does not count as all
     * selected.
     */
    private void reactAccordingly_For_SelectAllOption_DependingOnOthers()
    {
        if (toIncludeSelectAllOption == true)
        {
            AdvancedSearchContentOptionView selectAllOptionView = advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.get(0);
            boolean atleastOneOptionIsNotSelected=false;
            for(int i = 1; i< advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.size(); i++)
            {
                AdvancedSearchContentOptionView everyEquipmentListOptionView = advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.get(i);
                if (everyEquipmentListOptionView.isSelected() == false)
                {
                    atleastOneOptionIsNotSelected=true;
                    selectAllOptionView.setIsSelected(false);
                    break;
                }
            }
            if (atleastOneOptionIsNotSelected == false) // all shown options are selected
            {
                selectAllOptionView.setIsSelected(true);
            }
            if (advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.size() == 1) {
                selectAllOptionView.setIsSelected(false);//only the select-all option is shown, so it stays unselected
            }
        }
    }
    /**
     * Returns the visible row whose vertical span contains y, checking rows in display order, or
     * null when y falls below the last row; x is ignored since rows span the full width.
     */
    @Override
    public Object appScrollViewDelegate_ObjectAtMotionEvent_Down(int x, int y) {
        for(int i=0;i<advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.size();i++)
        {
            AdvancedSearchContentOptionView everyOptionView = advancedSearchContentOptionViews_ToShow_DependingOnSearchBar.get(i);
            if (y >= everyOptionView.getY() && y <= everyOptionView.getY() + everyOptionView.getHeight())
            {
                return everyOptionView;
            }
        }
        return null;
    }

    /**
     * The row picked at touch-down stays valid while the moving y is still inside its vertical
     * span, edges included; leaving it makes this return false.
     */
    @Override
    public boolean appScrollViewDelegate_Is_ObjectGivenAtMotionEventDown_Valid_WhenMoved(Object objectReturnedBy_appScrollViewDelegate_ObjectAtMotionEvent_Down, int x_RelativeTo_ScrollView, int y_RelativeTo_ScrollView) {
        AdvancedSearchContentOptionView objectToCheckValidityending = ((AdvancedSearchContentOptionView)objectReturnedBy_appScrollViewDelegate_ObjectAtMotionEvent_Down);
        return y_RelativeTo_ScrollView >= objectToCheckValidityending.getY() && y_RelativeTo_ScrollView <= objectToCheckValidityending.getY() + objectToCheckValidityending.getHeight();
    }

    /**
     * On touch-up, the row picked at touch-down gets doAFakeTap, which routes the tap through the
     * normal selection handling.
     */
    @Override
    public void appScrollViewDelegate_ObjectAtMotionEvent_Up(Object objectReturnedBy_appScrollViewDelegate_ObjectAtMotionEvent_Down, int x_RelativeTo_ScrollView, int y_RelativeTo_ScrollView) {
        ((AdvancedSearchContentOptionView)objectReturnedBy_appScrollViewDelegate_ObjectAtMotionEvent_Down).doAFakeTap();
    }

    @Override
    public void appScrollViewDelegate_Cancelling_Because_MoveEventExceedingCount(Object objectReturnedBy_appScrollViewDelegate_ObjectAtMotionEvent_Down) {

    }

    @Override
    public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
        // Always lets a back press dismiss the keyboard as usual.
        return true;
    }

    @Override
    public void extendedEditTextDelegate_BackPressed() {

    }
    /**
     * Callbacks to the owner: Opened_Closed comes from header taps, Option_Selected_UnSelected
     * from every selection recount, SearchBarTapped_SmallIt from the first search-bar touch, and
     * SearchHappened from the keyboard search action.
     */
    public interface AdvancedSearchContentViewDelegate
    {
        void advancedSearchContentView_Opened_Closed(AdvancedSearchContentView cont);
        void advancedSearchContentView_Option_Selected_UnSelected(AdvancedSearchContentView cont);
        void advancedSearchContentView_SearchBarTapped_SmallIt(AdvancedSearchContentView cont);
        void advancedSearchContentView_SearchHappened(AdvancedSearchContentView cont);
        void advancedSearchContentView_Please_Forcefully_LargeIt(AdvancedSearchContentView cont);
    }
}
