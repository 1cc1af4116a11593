/*
 * A small animated view. It fills its bounds with a white oval and draws a blue filled arc on top
 * whose bounding box grows as angle falls from 89 by 2 on each draw. A Handler re-posts a runnable
 * every millisecond to invalidate the view, which keeps onDraw running. That loop starts in init,
 * is restarted on attach and is removed on detach. When the parent does not constrain it, the view
 * is 32 px square.
 */
package com.raldato.esalesandroidapp.UI.Layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class CircleView_CFN extends View {

    private static final int DEFAULT_VIEW_SIZE = 32;
    private static int DEFAULT_STROKE_COLOR = 0xFFFFFFFF;
    private static float DEFAULT_STROKE_WIDTH = 5;
    private Runnable runnable;
    private Handler handler;
    private RectF mInnerRectF;
    private Paint mStrokePaint;
    private Paint mBackgroundPaint;
    private int mStrokeColor = DEFAULT_STROKE_COLOR;
    private float mStrokeWidth = DEFAULT_STROKE_WIDTH;
    /**
     * Goes 89, 87, …, 1, -1 and then stops, because it is only decremented while it is above 0.
     */
    private int angle = 89;


    public CircleView_CFN(Context context)
    {
        super(context);
        init(null, 0);
    }

    public CircleView_CFN(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircleView_CFN(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle)
    {
        mStrokePaint = new Paint();
        mStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setStyle(Paint.Style.FILL);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStrokeWidth(mStrokeWidth);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(0xff0000ff);

        mInnerRectF = new RectF();

        // Redraw continuously so the arc animates
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run(){
                invalidate();
                handler.postDelayed(runnable, 1);
            }
        };
        handler.post(runnable);
        doSomething();

    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Removing the callback first stops the post made in init from starting a second loop.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Stops the loop so a detached view is not invalidated forever.
        handler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }

    private void invalidatePaints()
    {
        mBackgroundPaint.setColor(0xff0000ff);
        mStrokePaint.setColor(mStrokeColor);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // resolveSize gives the exact spec size for EXACTLY, min(32, size) for AT_MOST, and 32 for
        // UNSPECIFIED.
        int width = resolveSize(DEFAULT_VIEW_SIZE, widthMeasureSpec);
        int height = resolveSize(DEFAULT_VIEW_SIZE, heightMeasureSpec);
        setMeasuredDimension(width, height);

    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        RectF rectangle = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawOval(rectangle, mStrokePaint);

        float a= widthAtAngle(angle );
        float b= heightAtAngle(angle);
        // Centers the arc horizontally. The radius is fixed at 16, so in a larger view the arc
        // spans at most about 32 px. For example, at angle 89 a ≈ 0.56 and b ≈ 0.005, and at -1 a
        // ≈ 31.99 and b ≈ 32.56.
        float firstX = (getWidth() - a )/2;


        mInnerRectF.set(firstX, 0, firstX + a, b);
        if(angle > 0) {
            angle = angle -2;
        }
        // Sweeps -180° from 0°, which is the upper half. The paint uses FILL and useCenter is
        // false, so the area between the arc and its chord is filled.
        canvas.drawArc(mInnerRectF,0, -180, false, mBackgroundPaint);


    }

    /**
     * Logs the x and y points on a 16-radius circle for each whole degree from 0 to 90, which is
     * 91 lines.
     */
    private void doSomething(){
        for (int i = 0; i <= 90; i++) {
            int radius = 16;
            double x =  radius * Math.cos( Math.toRadians( (double) i) );
            double y =  radius*Math.sin( Math.toRadians( (double) i) );
            Log.i("", i + " "  + x + " " + y);
        }
    }

    private float widthAtAngle(int degrees) {
        int radius = 16;
        double x =  radius * Math.cos( Math.toRadians( (double) degrees) );
        return 2 * (float) x;
    }

    private float heightAtAngle(int degrees) {
        int radius = 16;
        double y =  radius*Math.sin( Math.toRadians( (double) degrees) );
        // Gives 2·(16 − 16·sin θ), so the box shrinks to about 0 at 90° and reaches 32 at 0°.
        return 2 * (DEFAULT_VIEW_SIZE/2 - (float) y);
    }

    /**
     * Despite the name, this sets the oval paint's stroke width and redraws.
     */
    public void setBackgroundColor(float cornerRadi)
    {
        this.mStrokeWidth = cornerRadi;
        mStrokePaint.setStrokeWidth(mStrokeWidth);
        invalidate();
    }
}
