/*
 * Builds the light-grey bottom bar, with a top border, a hidden icon, a vertical divider and a
 * customer text field, and reports user actions to the AppBottomBarDelegate given at construction.
 * It also offers show/remove pairs for four optional pieces: a three-button grid, a quick search
 * bar, a page-range label and a single button. Each show method first calls its remove method, so
 * at most one instance of each piece is attached. The matching field holds that instance and is
 * null while it is not shown. Text from both fields and every button press reach the caller only
 * through delegate calls.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.ButtonGridDelegate;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class AppBottomBar extends BaseRelativeLayout {
    /**
     * Built in the constructor and never removed, so it is non-null for the bar's whole life.
     * resignAllPossibleFirstResponders relies on that.
     */
    public EditText customerInputTF;

    /**
     * Receives every callback from the field listeners and the button grids. It is set once in the
     * constructor.
     */
    private AppBottomBarDelegate appBottomBarDelegate;

    /**
     * Non-null only between showSearchBar_Of_ProductCategory_ProductSubCategory and the matching
     * remove call.
     */
    public EditText quickSearchBar;
    private RelativeLayout quickSearchBarView;
    /**
     * Read only when the search bar is built, as its hint. It must be set before the show call,
     * and changing it later has no effect on a bar already shown.
     */
    public String preferableQuickSearchBarPlaceHolderText;


    /**
     * The three-button grid, or null when it is not shown.
     */
    private LinearLayout equipmentDetailsLinearLayout;

    /**
     * The page-range label, or null when it is not shown.
     */
    private TextView pageNoIndicatorLabel;

    /**
     * The single-button grid, or null when it is not shown.
     */
    private LinearLayout viewEquipmentDetailsLinearLayout;


    /**
     * Lays the fixed pieces out from left to right, each x derived from the one before. It
     * measures sizes through viewWidth and viewHeight, so frameInParent decides every position
     * below.
     */
    public AppBottomBar(Context context, Rect frameInParent, final AppBottomBarDelegate appBottomBarDelegate) {
        super(context, frameInParent);


        this.appBottomBarDelegate = appBottomBarDelegate;


        this.setBackgroundColor( Color.argb(255, 245, 245, 245));


        //Line
        BaseRelativeLayout line = App_UI_Helper.makeLine(this.getTheContext(), false, this.viewWidth(), 1);
        this.addView(line);
        // Placed at (0,0) so the 1-pixel full-width line forms the bar's top border.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(
                line,
                0, 0,
                line.viewWidth(), line.viewHeight()
        );


        // The bitmap's size drives the layout that follows, even though the icon is never shown.
        Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.customersicon);
        int padding10iconLeftEdgeX = App_UI_Helper.dpToPixels(
                this.getTheContext(),
                AppConstants.PADDING_10
        );
        // Centres the icon vertically. For example, a 60 px bar and a 40 px icon give y = 10.
        int y = (this.viewHeight() - iconBitmap.getHeight()) / 2;
        ImageView iconImageView = new ImageView(context);
        iconImageView.setImageBitmap(iconBitmap);
        this.addView(iconImageView);
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(
                iconImageView,
                padding10iconLeftEdgeX, y,
                iconBitmap.getWidth(), iconBitmap.getHeight()
        );
        // INVISIBLE rather than GONE, so the icon keeps its frame and the x offsets computed from
        // its width below stay valid.
        iconImageView.setVisibility(View.INVISIBLE);


        // Adds PADDING_10 as a plain number, unlike the left edge, which goes through dpToPixels.
        int lineHeight = iconBitmap.getHeight() + AppConstants.PADDING_10;

        BaseRelativeLayout verticalLine = App_UI_Helper.makeLine(
                this.getTheContext(),
                true,
                1,
                lineHeight
        );
        // The divider sits one icon width plus PADDING_10 to the right of the icon's left edge.
        // For example, a left edge of 20, an icon 40 wide and a PADDING_10 that adds 10 give x =
        // 70.
        int x = padding10iconLeftEdgeX + (iconImageView.getLayoutParams().width + AppConstants.PADDING_10);
        // Centres the divider vertically. This y is also passed to the text field, and the field's
        // height is later derived from it.
        y = (this.viewHeight() - verticalLine.viewHeight()) / 2;
        App_UI_Helper.setXY(verticalLine, x, y);
        this.addView(verticalLine);


        // Moves x past the divider plus a dp-converted gap, so the text field starts to the right
        // of the divider.
        x = x + (verticalLine.getLayoutParams().width + App_UI_Helper.dpToPixels(
                this.getTheContext(),
                AppConstants.PADDING_10
        ));


        //This text edit handle touch event and open search screen
        customerInputTF = UIUtil.standardEditText(
                this.getTheContext(),
                this.getResources().getString(R.string.text8),
                x, y,
                App_UI_Helper.dpToPixels(
                        this.getTheContext(),
                        AppConstants.PADDING_280
                )
        );

        // Starts non-focusable. The touch listener turns focus on at the first touch, so the
        // delegate hears about that touch before the field gains focus.
        customerInputTF.setFocusable(false);
        customerInputTF.setEllipsize(TextUtils.TruncateAt.END);
        customerInputTF.clearFocus();
        customerInputTF.setBackgroundColor(Color.TRANSPARENT);
        customerInputTF.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        customerInputTF.setInputType(InputType.TYPE_CLASS_TEXT);
        // Enables focus on every touch, but calls QuickSearchWillStart only on ACTION_DOWN while
        // the field is not yet focused. Touches on a field that already has focus do not notify
        // again. Returning false leaves the touch to the EditText's own handling, which places the
        // cursor and opens input.
        customerInputTF.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                customerInputTF.setFocusable(true);
                customerInputTF.setFocusableInTouchMode(true);
                if (!customerInputTF.isFocused() && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                    appBottomBarDelegate.appBottomBarDelegate_QuickSearchWillStart();
                }
                return false;
            }
        });
        // Handles only the search key: it dismisses the keyboard, clears focus, passes the text to
        // the delegate and then empties the field. The text must be read before setText(null), or
        // the delegate would get an empty string. Other actions return false so the default
        // handling runs.
        customerInputTF.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    App_UI_Helper.dismissKeyboard((Activity) getTheContext());
                    customerInputTF.clearFocus();
                    appBottomBarDelegate.appBottomBarDelegate_CustomerInputTF(customerInputTF.getText().toString());
                    customerInputTF.setText(null);
                    return true;
                } else {
                    return false;
                }
            }
        });
        this.addView(customerInputTF);
        // The height is the bar height minus twice the field's y, leaving equal gaps above and
        // below. For example, a 60 px bar with y = 12 gives a 36 px field.
        App_UI_Helper.setFrame_WithParent_As_RelativeLayout(
                customerInputTF,
                (int) customerInputTF.getX(), (int) customerInputTF.getY(),
                customerInputTF.getLayoutParams().width, (int) (this.viewHeight() - customerInputTF.getY() * 2)
        );

    }
    /**
     * Shared by all three grid buttons. A press on any of them within 2000 ms of the last accepted
     * press on any of them is ignored. It starts at 0, so the first press is accepted once the
     * device has been up longer than two seconds.
     */
    private long mLastClickTime;
    /**
     * Rebuilds the three-button grid, with weights 1.0, 0.8 and 1.2, across a fixed width of 260 +
     * 260 + 200 dp and aligns it to the bar's right edge.
     */
    public void showButtons_Of_EquipmentDetailsView() {

        removeButtons_Of_EquipmentDetailsView();

        this.addView(
                equipmentDetailsLinearLayout = UIUtil.fixedHeightButtonGrid(
                        this.getTheContext(),
                        0, 0,
                        App_UI_Helper.dpToPixels(
                                this.getTheContext(),
                                AppConstants.PADDING_260 + AppConstants.PADDING_260 + AppConstants.PADDING_200
                        ),
                        new String[]{
                                getResources().getString(R.string.text41),
                                getResources().getString(R.string.text42),
                                getResources().getString(R.string.text43),
                        },
                        new float[]{1.0f, 0.8f, 1.2f},
                        new ButtonGridDelegate() {
                            @Override
                            public void clickedGridButton(final int buttonIndex) {
                                // The keyboard is dismissed at once. The button's action runs 200
                                // ms later on the main looper, and the 2000 ms check happens only
                                // then.
                                App_UI_Helper.dismissKeyboard((Activity) getTheContext());
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (buttonIndex == 0) {

                                            if(SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
                                            // Button 0 alone sets this static flag, before the
                                            // time is recorded and before the delegate is called.
                                            AppConstants.isCheckRentalAvailabilityClicked=true;
                                            mLastClickTime = SystemClock.elapsedRealtime();

                                            appBottomBarDelegate.appBottomBarDelegate_CheckRentalAvailabilityButtonClicked();

                                        } else if (buttonIndex == 1) {

                                            if(SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;

                                            // Records the press time before calling the delegate,
                                            // so a second press during the call is already inside
                                            // the 2000 ms window.
                                            mLastClickTime = SystemClock.elapsedRealtime();
                                            appBottomBarDelegate.appBottomBarDelegate_ViewLinkedSalesOrdersButtonClicked();

                                        } else if (buttonIndex == 2) {

                                            if(SystemClock.elapsedRealtime() - mLastClickTime < 2000) return;
                                            mLastClickTime = SystemClock.elapsedRealtime();
                                            appBottomBarDelegate.appBottomBarDelegate_ViewEquipmentConfigurationButtonClicked();

                                        }
                                    }
                                }, 200);
                            }
                        }
                )
        );
        // Right-aligned: x is the bar width minus the grid's layout width, at the top of the bar.
        App_UI_Helper.setXY(
                equipmentDetailsLinearLayout,
                this.viewWidth() - equipmentDetailsLinearLayout.getLayoutParams().width,
                0
        );
    }
    /**
     * Does nothing when the grid is not shown, so calling it repeatedly, or before any show, has
     * no effect.
     */
    public void removeButtons_Of_EquipmentDetailsView() {
        if (equipmentDetailsLinearLayout!=null) {
            this.removeView(equipmentDetailsLinearLayout);
            equipmentDetailsLinearLayout=null;
        }
    }





    /**
     * makeThisView returns an array of the container, the EditText and the clear icon, in that
     * order, and the casts below depend on that order. The bar itself is passed as the parent, and
     * no addView follows here.
     */
    public void showSearchBar_Of_ProductCategory_ProductSubCategory() {

        removeSearchBar_Of_ProductCategory_ProductSubCategory();

        Object elements[] = App_UI_Helper.makeThisView(
                this.getTheContext(),
                App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_300),
                this,
                R.drawable.searchtxtboxicon,
                R.string.text1,
                new View.OnClickListener() {
                    // The clear icon empties the field and then sends the now-empty text.
                    // setText(null) also fires the TextWatcher below, so the delegate receives the
                    // empty string from both paths.
                    @Override
                    public void onClick(View v) {
                        quickSearchBar.setText(null);
                        appBottomBarDelegate.appBottomBarDelegate_SearchBarText(quickSearchBar.getText().toString());
                    }
                }
        );
        quickSearchBarView = (RelativeLayout) elements[0];
        quickSearchBar = (EditText) elements[1];
        // Kept in a final local so the TextWatcher can toggle it. It starts hidden because the
        // field starts empty.
        final ImageView closeImageViewOfQucikSearchBarView = (ImageView) elements[2];
        ((ImageView) elements[2]).setVisibility(View.INVISIBLE);
        quickSearchBar.setTextSize(13f);
        // With a null preferableQuickSearchBarPlaceHolderText, the field shows no hint.
        quickSearchBar.setHint(preferableQuickSearchBarPlaceHolderText);
        quickSearchBar.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        quickSearchBar.setInputType(InputType.TYPE_CLASS_TEXT);
        // Same rule as the customer field: focus is enabled on touch, and the delegate is notified
        // only on ACTION_DOWN while the field is unfocused.
        quickSearchBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                quickSearchBar.setFocusable(true);
                quickSearchBar.setFocusableInTouchMode(true);
                if (!quickSearchBar.isFocused() && (event.getAction() == MotionEvent.ACTION_DOWN)) {
                    appBottomBarDelegate.appBottomBarDelegate_QuickSearchWillStart();
                }
                return false;
            }
        });
        // Notifies only while KeyboardHideShow reports the keyboard as hidden. This can fire on
        // the same tap as the touch listener above.
        quickSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!KeyboardHideShow.getInstance().keyboardIsShown) {
                    appBottomBarDelegate.appBottomBarDelegate_QuickSearchWillStart();
                }
            }
        });
        quickSearchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible exactly while the text is non-empty.
                if (s.toString().length() > 0) {
                    closeImageViewOfQucikSearchBarView.setVisibility(View.VISIBLE);
                } else {
                    closeImageViewOfQucikSearchBarView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including typing, deleting and clearing, pushes the full current
                // text to the delegate, so the delegate sees each intermediate string.
                appBottomBarDelegate.appBottomBarDelegate_SearchBarText(s.toString());
            }
        });
        quickSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key sends the current text once more, then drops focus from both
                // fields and dismisses the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    appBottomBarDelegate.appBottomBarDelegate_SearchBarText(quickSearchBar.getText().toString());
                    // hide virtual keyboard
                    resignAllPossibleFirstResponders();
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Right-aligned, with PADDING_30 added as a plain number for the margin, and centred
        // vertically using the container's layout height.
        App_UI_Helper.setXY(
                quickSearchBarView,
                this.viewWidth() - quickSearchBarView.getLayoutParams().width - AppConstants.PADDING_30,
                (this.viewHeight() - quickSearchBarView.getLayoutParams().height) / 2
        );
        App_UI_Helper.applyCorner(quickSearchBarView, 6, AppConstants.GENERAL_COLOR);
    }
    /**
     * Takes the EditText out of its container, then the container out of the bar, and nulls both
     * fields. Afterwards quickSearchBar is null, a case resignAllPossibleFirstResponders checks
     * for.
     */
    public void removeSearchBar_Of_ProductCategory_ProductSubCategory() {
        if (quickSearchBarView!=null) {

            quickSearchBarView.removeView(quickSearchBar);
            quickSearchBar = null;
            this.removeView(quickSearchBarView);
            quickSearchBarView=null;

        }
    }


    /**
     * pageNo is 1-based. The first index is (pageNo - 1) * DataLoadingMaxCountPerPage + 1. The
     * last index is pageNo * DataLoadingMaxCountPerPage for a full page, and otherwise
     * totalDataCount. For example, page 3 of 20 per page with a total of 95 shows 41, 60 and 95. A
     * last page 5 holding 15 items shows 81, 95 and 95.
     */
    public void showPageNoIndicator(long pageNo, int currentPageDataCount, long totalDataCount, int DataLoadingMaxCountPerPage) {

        removePageNoIndicator();

        // The width leaves room for two 300 dp areas plus PADDING_120. The height is 0 until
        // layout, which is why the listener positions the label.
        pageNoIndicatorLabel = UIUtil.standardTextView(
                this.getTheContext(),
                ((pageNo - 1) * DataLoadingMaxCountPerPage + 1) + " " + getResources().getString(R.string.text345) + " " + ((currentPageDataCount == DataLoadingMaxCountPerPage) ? (pageNo * DataLoadingMaxCountPerPage) : totalDataCount) + " " + getResources().getString(R.string.text346) + " " + (totalDataCount),
                0, 0,
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_300) - AppConstants.PADDING_120 - App_UI_Helper.dpToPixels(this.getTheContext(), AppConstants.PADDING_300), 0,
                Gravity.CENTER,
                AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN,
                new OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // The label's height is known only after layout, so it is repositioned on
                        // every layout change. It is centred horizontally in the bar.
                        App_UI_Helper.setXY(
                                pageNoIndicatorLabel,
                                (AppBottomBar.this.viewWidth() - pageNoIndicatorLabel.getWidth()) / 2,
                                (AppBottomBar.this.viewHeight() - pageNoIndicatorLabel.getHeight()) / 2
                        );
                    }
                }
        );
        pageNoIndicatorLabel.setTextColor(Color.BLACK);
        pageNoIndicatorLabel.setGravity(Gravity.CENTER);
        // Added last, so the layout listener, once attached, positions the label on its first
        // layout pass.
        this.addView(pageNoIndicatorLabel);
    }
    /**
     * Does nothing when no label is shown.
     */
    public void removePageNoIndicator() {
        if (pageNoIndicatorLabel!=null) {
            this.removeView(pageNoIndicatorLabel);
            pageNoIndicatorLabel=null;
        }
    }


    /**
     * A single-button grid 350 dp wide, placed 8 dp in from the right edge at the top of the bar.
     * Unlike the three-button grid, it has no time check and no keyboard dismissal, and it ignores
     * the button index.
     */
    public void show_ViewEquipmentDetailsButton() {

        remove_ViewEquipmentDetailsButton();

        this.addView(
                viewEquipmentDetailsLinearLayout = UIUtil.standardButtonGrid(
                        this.getTheContext(),
                        0, 0,
                        App_UI_Helper.dpToPixels(
                                this.getTheContext(),
                                AppConstants.PADDING_350
                        ),
                        new String[]{
                                getResources().getString(R.string.text251),
                        },
                        new float[]{1.0f},
                        new ButtonGridDelegate() {
                            @Override
                            public void clickedGridButton(int buttonIndex) {
                                appBottomBarDelegate.appBottomBarDelegate_ViewEquipmentDetailsButtonClicked();
                            }
                        }
                )
        );
        App_UI_Helper.setXY(
                viewEquipmentDetailsLinearLayout,
                this.viewWidth() - App_UI_Helper.dpToPixels(this.getTheContext(), 8) - viewEquipmentDetailsLinearLayout.getLayoutParams().width,
                0
        );
    }
    /**
     * Does nothing when the button is not shown.
     */
    public void remove_ViewEquipmentDetailsButton() {
        if (viewEquipmentDetailsLinearLayout!=null) {
            this.removeView(viewEquipmentDetailsLinearLayout);
            viewEquipmentDetailsLinearLayout=null;
        }
    }







    /**
     * Clears focus from the customer field and, only while it is shown, from the search bar, then
     * dismisses the keyboard. The context must be an Activity, or the cast fails.
     */
    public void resignAllPossibleFirstResponders() {
        customerInputTF.clearFocus();
        if (quickSearchBar!=null) {
            quickSearchBar.clearFocus();
        }
        App_UI_Helper.dismissKeyboard((Activity) this.getTheContext());
    }








}
