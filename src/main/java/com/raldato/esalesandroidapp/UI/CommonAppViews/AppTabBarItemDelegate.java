/*
 * Taps on an item always call the flag reset first, then exactly one of the other two callbacks.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

public interface AppTabBarItemDelegate
{
    void appTabBarItemSelected(final AppTabBarItem appTabBarItem);

    void appTabBarItem_FalseAllFlagsOf_HandlingBackButtonScenarios();

    void appTabBarItem_AlreadySelected_TappedAgain(final AppTabBarItem appTabBarItem);
}
