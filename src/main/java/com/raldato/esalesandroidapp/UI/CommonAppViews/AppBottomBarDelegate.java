/*
 * Callbacks through which AppBottomBar reports text entered in its fields, presses on its grid
 * buttons, and the start of a quick search to the screen that owns it.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.app.Activity;
import android.widget.EditText;

public interface AppBottomBarDelegate {


    public void appBottomBarDelegate_CustomerInputTF(String inputText);

    public void appBottomBarDelegate_CheckRentalAvailabilityButtonClicked();
    public void appBottomBarDelegate_ViewLinkedSalesOrdersButtonClicked();
    public void appBottomBarDelegate_ViewEquipmentConfigurationButtonClicked();


    public void appBottomBarDelegate_QuickSearchWillStart();
    public void appBottomBarDelegate_QuickSearchWasStartClickedOutside(Activity activity, EditText edt);
    /**
     * Called on every edit, on the search key and on the clear icon, so the same text can arrive
     * several times in a row.
     */
    public void appBottomBarDelegate_SearchBarText(String searchBarText);


    public void appBottomBarDelegate_ViewEquipmentDetailsButtonClicked();
}
