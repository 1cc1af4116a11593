/*
 * A RelativeLayout whose position and size come from a Rect frame instead of layout params.
 * setFrame moves the view to the frame's top-left with setX/setY, and onMeasure forces the
 * measured size to the frame's width and height. On API 26 and above, the constructor also applies
 * a culture language based on the default language stored in AppConstants. Subclasses add their
 * children after super returns and use viewWidth/viewHeight, which read the frame.
 */
package com.raldato.esalesandroidapp.UI.Layouts;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.widget.RelativeLayout;

import com.raldato.esalesandroidapp.UI.Constants.AppConstants;

public class BaseRelativeLayout extends RelativeLayout
{
    /**
     * Holds the caller's Rect itself rather than a copy, so later edits to that Rect also change
     * this view's size.
     */
    public Rect     frame;
    private Context context;

    public BaseRelativeLayout(Context context, Rect frame)
    {
        super(context);
        this.context = context;
        // Runs before the language step because setFrame dereferences the frame, so a null frame
        // throws here.
        this.setFrame(frame);
        try {
            // "es" and "es_MX" map to es/MX, "fr" and "fr_CA" map to fr/CA, and anything else,
            // including null or empty, maps to en. Any exception is logged and swallowed so
            // construction still finishes.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String currentLanguage = AppConstants.getDefaultLanguage(context);
                if (currentLanguage != null && !currentLanguage.equalsIgnoreCase("")){
                    if (currentLanguage.equalsIgnoreCase("es") || currentLanguage.equalsIgnoreCase("es_MX"))
                        AppConstants.setCultureLanguage(context, "es", "MX");
                    else if(currentLanguage.equalsIgnoreCase("fr") || currentLanguage.equalsIgnoreCase("fr_CA"))
                        AppConstants.setCultureLanguage(context, "fr", "CA");
                    else
                        AppConstants.setCultureLanguage(context, "en", "");
                }else{
                    AppConstants.setCultureLanguage(context, "en", "");
                }
            }
        }catch (Exception e){
            Log.e("",e.toString());
        }
    }

    public Context getTheContext()
    {
        return this.context;
    }

    public int viewWidth()
    {
        return this.frame.width();
    }

    public int viewHeight()
    {
        return this.frame.height();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size super measured, so the frame wins over the parent's measure spec.
        setMeasuredDimension(frame.width(), frame.height());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }
    
    public void setFrame(Rect frame )
    {
        this.frame = frame;
        this.setX(this.frame.left);
        this.setY(this.frame.top);
        this.requestLayout();
    }

    /**
     * With needRequestLayout false, the view moves but keeps its old measured size until some
     * other layout pass runs.
     */
    public void setFrame(Rect frame,boolean needRequestLayout )
    {
        this.frame = frame;
        this.setX(this.frame.left);
        this.setY(this.frame.top);
    
        if(needRequestLayout)
            this.requestLayout();
    }

    public void setFrame_WithoutCallTo_RequestLayout(Rect frame )
    {
        this.frame = frame;
        this.setX(this.frame.left);
        this.setY(this.frame.top);
    }
    
    /**
     * Only edits the frame's fields in place. It neither moves the view nor requests a layout, so
     * the change shows at the next measure.
     */
    public void layoutParams(int left,int top,int right,int bottom){
        this.frame.left = left;
        this.frame.top = top;
        this.frame.right = right;
        this.frame.bottom = bottom;
    }
    public void modalAnimationFinished()
    {
        // Hook for subclasses; does nothing by default.
    }
}
