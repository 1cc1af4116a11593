/*
 * Callbacks through which AppTabBar obtains root content views for empty tabs, reports each
 * content view that will be shown, has been shown, is going away or finished showing as a modal,
 * and passes on the navigation bar title and back button state. The boolean checks report whether
 * a back-button return scenario is in progress; while any of them returns true, AppTabBar keeps
 * every navigation stack at its depth on a tab change.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.view.View;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

public interface AppTabBarDelegate
{
	/**
	 * Called when the selected tab's stack is empty; the result is pushed and immediately shown,
	 * so it needs to be a real view.
	 */
	public AppTabBarItemContentView appTabBarDelegate_GiveMeFirstAppTabBarItemContentViewOf(AppConstants.AppTabBarItemType appTabBarItemType);
	public void appTabBarDelegate_AppTabBarItemContentView_WillBeShownNow(AppTabBarItemContentView appTabBarItemContentView);
	public void appTabBarDelegate_AppTabBarItemContentView_WillBeGoneNow(AppTabBarItemContentView appTabBarItemContentView);
	public void appTabBarDelegate_ChangeTextOfNavigationBar(View viewToShow);
	public void appTabBarDelegate_AppTabBarItemContentView_Shown(AppTabBarItemContentView appTabBarItemContentView);
	public void appTabBarDelegate_FinishedShowingAsModalView(AppTabBarItemContentView appTabBarItemContentContentView);
	/**
	 * Receives true when the selected stack holds more than one view; called only for non-modal
	 * views.
	 */
	public void appTabBarDelegate_ShowHideBackButton(boolean showOrHide);
	public void appTabBarDelegate_ApplyRulesFor(AppTabBarItemContentView appTabBarItemContentView);
	/**
	 *  Called by AppTabBar
	 */
	public void appTabBarDelegate_FalseAllFlagsOf_HandlingBackButtonScenarios();
	
	public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView();
	
	public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_EquipmentDetailsView_To_CustomerDetailsView_To_EquipmentDetailsView();
	
	public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_EquipmentDetailsView_To_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView();
	
	public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_CustomerDetailsView_To_RentalAvailabilityUnitNumberView();
	
	public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityModelNumberView_To_CustomerDetailsView_To_RentalAvailabilityModelNumberView();
	
	public boolean appTabBarDelegate_Is_HandlingBackButtonScenarioOf_RentalAvailabilityUnitNumberView_To_EquipmentDetailsView_CustomerDetailsView_To_RentalAvailabilityUnitNumberView();
	
}
