package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;

/**
 * Base for tab content; subclasses override the hooks, which by default give no title and no modal
 * display.
 */
public class AppTabBarItemContentView extends BaseRelativeLayout
{
    /**
     * Stays true until shown() is first called.
     */
    public boolean isThisTheFirstTimeShownIsCalled = true;


    public AppTabBarItemContentView(Context context, final Rect originalParam)
    {
        super(context, originalParam);


    }

    //Marks that shown() has been called at least once
    public void shown()
    {
        // Nothing here sets it back to true.
        isThisTheFirstTimeShownIsCalled = false;
    }

    //Override and send with title view
    public View titleView()
    {
        return (null);
    }

    //Override and send with toBeShownAsModalView
    public boolean toBeShownAsModalView()
    {
        return (false);
    }

    //Override and send with adjustInternalHeights value
    public void adjustInternalHeights(final boolean param)
    {

    }

    //Override and send with scrollY value
    public void parentScrolliew_ScrollY(int scrollY)
    {

    }

    //WILL BE GONE
    public void willBeGone()
    {

    }

}
