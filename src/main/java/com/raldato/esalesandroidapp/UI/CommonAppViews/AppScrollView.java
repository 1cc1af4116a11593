/*
 * A ScrollView that records its vertical scroll offset and adds it to touch y, so touches are
 * reported in content coordinates. While a tab content view is held, every over-scroll step passes
 * scrollY to that view and allows up to 200 dp of vertical over-scroll. When onInterceptTouchEvent
 * is true and a delegate is set, it tracks taps. On down it asks the delegate for the object under
 * the touch. Up to five moves are checked with the delegate, and a sixth move or a cancel drops
 * the object with a cancel callback. Up hands the object back. Every touch is still passed to the
 * ScrollView, so scrolling works in all cases.
 */
package com.raldato.esalesandroidapp.UI.CommonAppViews;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ScrollView;

public class AppScrollView extends ScrollView {

    /**
     * Used only when onInterceptTouchEvent is also true.
     */
    public AppScrollViewDelegate appScrollViewDelegate;
    /**
     * Turns on tap tracking in onTouchEvent, despite sharing a name with the ViewGroup method.
     */
    public boolean onInterceptTouchEvent;



    public AppScrollView(Context context) {

        super(context);

        this.context=context;


        final float density = context.getResources().getDisplayMetrics().density;
        // Converts 200 dp to pixels. For example, a density of 2.0 gives 400 px.
        mMaxYOverscrollDistance = (int) (density * MAX_Y_OVERSCROLL_DISTANCE);
    }



    /**
     * The object being tracked for the current touch. null means no tap is being tracked, so later
     * moves, ups and cancels do nothing.
     */
    private Object appScrollViewDelegate_ObjectAtMotionEvent_Down;
    /**
     * Reset on each ACTION_DOWN and counted only while an object is tracked.
     */
    private int motionEventMoveCount=0;





    /**
     * When non-null, it enables both the scrollY forwarding and the larger over-scroll limit in
     * overScrollBy.
     */
    public AppTabBarItemContentView appTabBarItemContentView_ThatIAmHolding;


    private static final int MAX_Y_OVERSCROLL_DISTANCE = 200;

    private Context context;
    private int mMaxYOverscrollDistance;

    @Override
    protected boolean overScrollBy(final int deltaX, int deltaY, final int scrollX, final int scrollY, final int scrollRangeX, final int scrollRangeY, final int maxOverScrollX, final int maxOverScrollY, final boolean isTouchEvent) {

        // The held view gets the scrollY value passed into this over-scroll step before the
        // ScrollView applies it.
        if (appTabBarItemContentView_ThatIAmHolding!=null) {

            appTabBarItemContentView_ThatIAmHolding.parentScrolliew_ScrollY(scrollY);

            // Replaces only the vertical limit, with the density-scaled one. Every other argument
            // passes through unchanged.
            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, mMaxYOverscrollDistance, isTouchEvent);



        } else {


            return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);



        }
    }



    /**
     * Matches the action value exactly, so a raw getAction() that carries a pointer index in its
     * upper bits falls through to the empty string.
     */
    public static String eventActionToString(final int action) {
        switch (action) {
            case MotionEvent.ACTION_DOWN: return "Down";
            case MotionEvent.ACTION_MOVE: return "Move";
            case MotionEvent.ACTION_CANCEL: return "Cancel";
            case MotionEvent.ACTION_UP: return "Up";
            case MotionEvent.ACTION_OUTSIDE: return "Outside";
            case MotionEvent.ACTION_POINTER_DOWN: return "Pointer Down";
            case MotionEvent.ACTION_POINTER_UP: return "Pointer Up";
        }
        return "";
    }




    /**
     * Kept current by onScrollChanged and added to touch y before each delegate call.
     */
    public int contentOffsetY;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        this.contentOffsetY=t;
        super.onScrollChanged(l, t, oldl, oldt);

    }


    /**
     * When true, any touch clears focus from the Activity's focused EditText. The context must be
     * an Activity, or the cast fails.
     */
    public boolean enableDeFocusEditText = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (enableDeFocusEditText) {
            if (((Activity) context).getCurrentFocus() instanceof EditText) {
                EditText edittext = (EditText) ((Activity) context).getCurrentFocus();

                if (edittext.hasFocus()) {
                    ((EditText) ((Activity) context).getCurrentFocus()).clearFocus();

                }
            }
        }
        if (onInterceptTouchEvent) {
            if (appScrollViewDelegate != null) {
                // getAction() is compared unmasked, so secondary-pointer events match none of
                // these branches.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    motionEventMoveCount=0;
                    appScrollViewDelegate_ObjectAtMotionEvent_Down = appScrollViewDelegate.appScrollViewDelegate_ObjectAtMotionEvent_Down(
                            (int) ev.getX(), (int) (ev.getY() + contentOffsetY)
                    );
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                    if (appScrollViewDelegate_ObjectAtMotionEvent_Down!=null) {

                        motionEventMoveCount++;
                        // Moves one to five are checked with the delegate. On the sixth, the
                        // delegate is told to cancel and tracking stops.
                        if (motionEventMoveCount > 5) {
                            appScrollViewDelegate.appScrollViewDelegate_Cancelling_Because_MoveEventExceedingCount(appScrollViewDelegate_ObjectAtMotionEvent_Down);
                            appScrollViewDelegate_ObjectAtMotionEvent_Down = null;
                        } else {
                            boolean returned = appScrollViewDelegate.appScrollViewDelegate_Is_ObjectGivenAtMotionEventDown_Valid_WhenMoved(
                                    appScrollViewDelegate_ObjectAtMotionEvent_Down,
                                    (int) ev.getX(), (int) (ev.getY() + contentOffsetY));
                            // A false answer drops the object without a cancel callback.
                            if (!returned) {
                                appScrollViewDelegate_ObjectAtMotionEvent_Down = null;
                            }
                        }


                    }

                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // The object is not cleared after ACTION_UP. The next ACTION_DOWN replaces it.
                    if (appScrollViewDelegate_ObjectAtMotionEvent_Down != null) {
                        appScrollViewDelegate.appScrollViewDelegate_ObjectAtMotionEvent_Up(
                                appScrollViewDelegate_ObjectAtMotionEvent_Down,
                                (int) ev.getX(), (int) (ev.getY() + contentOffsetY));
                    }
                } else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A system cancel reuses the same cancel callback as too many moves.
                    if (appScrollViewDelegate_ObjectAtMotionEvent_Down != null) {
                        appScrollViewDelegate.appScrollViewDelegate_Cancelling_Because_MoveEventExceedingCount(appScrollViewDelegate_ObjectAtMotionEvent_Down);
                        appScrollViewDelegate_ObjectAtMotionEvent_Down = null;
                    }
                }


            }


        }

        return super.onTouchEvent(ev);
    }
}
