/*
 * The inner test panel that Experiment1 places over its own scroll view. Like Experiment1, it
 * fills its frame with a scroll view whose red content is 100 px taller than the frame, but it has
 * no other children. On each touch it stops its parents from intercepting, so it can scroll on its
 * own inside the outer scroll view.
 */
package com.raldato.esalesandroidapp.UI.Layouts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;

public class Experiment2 extends BaseRelativeLayout
{
    public AppScrollView scrollView;
    private BaseRelativeLayout scrollView_ContentView;
    
    public Experiment2(Context context, Rect frame)
    {
        super(context, frame);
        
        scrollView = new AppScrollView(getTheContext());
        scrollView.setX(0);
        scrollView.setScrollY(0);
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(viewWidth(),viewHeight()));
        
        // For the 290×180 frame Experiment1 passes, the content is 290×280, which leaves 100 px to
        // scroll.
        scrollView_ContentView = new BaseRelativeLayout(getTheContext(),new Rect(0,0,viewWidth(),viewHeight()+100));
        scrollView_ContentView.setBackgroundColor(Color.RED);
        scrollView.addView(scrollView_ContentView);
        addView(scrollView);
        scrollView.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the outer scroll view from taking over the gesture. Returning false lets
                // this scroll view handle the event itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                Log.i("", "scrollview Experiment2");
                return false;
            }
        });
        scrollView_ContentView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Log.i("", "onclick Experiment2");
            }
        });
        
    }
}
