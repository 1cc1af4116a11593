package com.raldato.esalesandroidapp.UI.Views.CustomerViews;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.raldato.esalesandroidapp.BusinessObjects.CustomerBO;
import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Helpers.CallBackHelper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.UI.Layouts.EntryRelativeLayout;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.DropDownOptionsView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.SegmentedGroup;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableView;
import com.raldato.esalesandroidapp.UI.Views.CommonHelperViews.TableViewDelegate;
import com.raldato.esalesandroidapp.UI.Views.PartsViews.MiscellaneousLinesView;
import com.raldato.esalesandroidapp.Util.ExtendedEditText;
import com.raldato.esalesandroidapp.Util.KeyboardHideShow;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class TransactionHistoryView extends BaseRelativeLayout implements DropDownOptionsView.DropDownOptionsViewDelegate, RadioGroup.OnCheckedChangeListener, ExtendedEditText.ExtendedEditTextDelegate, TableViewDelegate {
    private SegmentedGroup segmentedControl;
    private BaseRelativeLayout transparentBGView;
    private DropDownOptionsView dropDownOptionsView;
    private boolean is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering;
    private Integer pageNumberToUse;
    private int previousSelectedIndex_Of_DropDownOption;
    private int previousSelectedIndex_Of_SegmentedControl;
    private TableView tableView, tableView_WhenToBeAddedWithinContentView;
    private long mLastClickTime;
    private boolean miscellaneousLinesButtonClickedOn, setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff;
    private Button miscellaneousLinesButton, closeButton;
    private EntryRelativeLayout entryRelativeLayout;

    private void transparentBGViewTapped(boolean tappedDueToDoneButton) {
        if (KeyboardHideShow.getInstance().keyboardIsShown) {
            App_UI_Helper.dismissKeyboard((Activity) getTheContext());
            // While the keyboard is up, a plain tap only hides it and leaves the overlay open; a
            // Done tap also closes the overlay.
            if (tappedDueToDoneButton) {
            } else {
                return;
            }
        }
        ((EntryRelativeLayout) getParent().getParent()).removeView(transparentBGView);
        transparentBGView = null;
    }

    private void filtersDetailsView_OkButtonClicked() {
        transparentBGViewTapped(true);
        // Applying filters restarts paging at page 1.
        pageNumberToUse = new Integer(1);
        // Set before the call so the option handler sees this run as paging, sorting or filtering.
        is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = true;
        dropDownOptionsViewDelegate_OptionSelected(dropDownOptionsView, dropDownOptionsView.currentSelectedIndex());
    }

    private void requestCancelled_MoveToPreviousStuff() {
        // Restores the earlier selections only when both indices are valid; otherwise the current
        // state stays as it is.
        if (previousSelectedIndex_Of_SegmentedControl != AppConstants.INVALID_INDEX && previousSelectedIndex_Of_DropDownOption != AppConstants.INVALID_INDEX) {
            setUpContentView_CalledDueTo_RequestCancelled_MoveToPreviousStuff = true;
            // The listener is detached while restoring the old segment so onCheckedChanged does
            // not fire and start another request; it is reattached right after.
            segmentedControl.setOnCheckedChangeListener(null);
            segmentedControl.check(previousSelectedIndex_Of_SegmentedControl);
            segmentedControl.setOnCheckedChangeListener(this);
            // Cleared so that reselecting the old option runs as a normal selection, not as
            // paging, sorting or filtering.
            is_DropDownOptionsViewDelegate_OptionSelected_CalledBy_PagingSortingFiltering = false;
            dropDownOptionsView.makeOptionAtIndexAsSelected(previousSelectedIndex_Of_DropDownOption);
        }
    }

    private void showMiscellaneousLinesButton() {
        // Placed 10dp in from the table's left edge, level with the close button, 200dp by 40dp.
        miscellaneousLinesButton = UIUtil.standardButton(getTheContext(), getResources().getString(R.string.text323),
                tableView_WhenToBeAddedWithinContentView.frame.left + App_UI_Helper.dpToPixels(getTheContext(), 10), (int) closeButton.getY(), App_UI_Helper.dpToPixels(getTheContext(), 200),
                App_UI_Helper.dpToPixels(getTheContext(), 40), new View.OnClickListener() {
                    public void onClick(View v) {
                        // Ignore repeated taps within two seconds
                        if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) {
                            return;
                        }
                        // The time is stored only for accepted taps, so the two-second window
                        // counts from the last tap that went through.
                        mLastClickTime = SystemClock.elapsedRealtime();

                        miscellaneousLinesButtonClicked();
                    }
                });
        addView(miscellaneousLinesButton);
    }

    private void miscellaneousLinesButtonClicked() {
        // Set before the row-tap handler runs so it already sees the flag as true.
        miscellaneousLinesButtonClickedOn = true;

        tableViewDelegate_RowTapped(tableView, tableView.selectionIndicatorShownForRow());
    }

    private void closeButtonClicked() {
        App_UI_Helper.dismissModalView(null, getTheContext());
    }

    private void showMiscellaneousLinesView(TableView tableViewToUse) {
        App_UI_Helper.presentThisView_As_ModalView(new MiscellaneousLinesView(getTheContext(), App_UI_Helper.frameOfModalViewThatCanBe(getTheContext()), tableViewToUse),
                new CallBackHelper() {
                    public void callBack(Object dataBack) {
                        // The flag is cleared only when the modal reports back.
                        miscellaneousLinesButtonClickedOn = false;
                    }
                }, entryRelativeLayout, getTheContext());
    }

    @Override
    public boolean extendedEditTextDelegate_BackPressed_IsItOkToLetDismissKeyboardActionHappen() {
        return true;
    }

    @Override
    public void extendedEditTextDelegate_BackPressed() {

    }

    @Override
    public void tableViewRowDelegate_LastColumnButtonTapped(TableView tableView, int rowIndex) {
    }

    public interface TransactionHistoryViewDelegate {
        void transactionHistoryViewDelegate_SegmentedControlPreference(CustomerBO customerBO, int indexOfSegmentedControl, int indexOfSegmentedControlPreference);

        void transactionHistoryViewDelegate_SegmentedControlPreference(CustomerBO customerBO, int indexOfSegmentedControl);
    }
}
