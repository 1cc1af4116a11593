/*
 * Paints a filled, anti-aliased circle of one colour centred in the view, drawn after the base
 * layout has drawn its own background and children.
 */
package com.raldato.esalesandroidapp.UI.Views.CommonHelperViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;

public class DrawCircleView extends BaseRelativeLayout {
    private Paint paint;

    public DrawCircleView(Context context, Rect frame, int color) {
        super(context,frame);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // ViewGroups skip their own drawing by default, so without this the circle would never
        // appear.
        setWillNotDraw(false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // The radius is half the width, so a 40x40 view gives centre (20,20) and radius 20.
        canvas.drawCircle(viewWidth()/2, viewHeight()/2, viewWidth()/2, paint);
    }
}
