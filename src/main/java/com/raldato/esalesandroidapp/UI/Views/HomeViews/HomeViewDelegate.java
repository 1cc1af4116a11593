/*
 * Callback through which the home screen reports which tab item was tapped.
 */
package com.raldato.esalesandroidapp.UI.Views.HomeViews;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

public interface HomeViewDelegate {
    public void homeViewDelegate_AppTabBarItemTypeSelected(AppConstants.AppTabBarItemType appTabBarItemType);
}
