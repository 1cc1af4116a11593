/*
 * Callbacks AppScrollView uses to track a tap. Every x and y is in content coordinates, and
 * returning null from the down callback means no tap is tracked.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

public interface AppScrollViewDelegate {

    public Object appScrollViewDelegate_ObjectAtMotionEvent_Down(int x, int y);
    public void appScrollViewDelegate_ObjectAtMotionEvent_Up(Object object, int x, int y);
    public boolean appScrollViewDelegate_Is_ObjectGivenAtMotionEventDown_Valid_WhenMoved(Object object_ObjectGivenAtMotionEventDown, int x, int y);
    public void appScrollViewDelegate_Cancelling_Because_MoveEventExceedingCount(Object object);

}
