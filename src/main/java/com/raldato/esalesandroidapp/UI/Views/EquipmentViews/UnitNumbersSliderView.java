/*
 * Draws a vertical slider of unit numbers: a line near the right edge, one circle per unit number
 * with its label to the left, and a rounded callout with a pointer beside the selected circle. The
 * constructor precomputes circle positions and may grow its own frame so that every circle fits;
 * draw() reads those positions on every redraw. Touches arrive through the AppScrollViewDelegate
 * callbacks: down maps a y coordinate to a circle index, move keeps that index only while y stays
 * on the circle, and up commits it if the delegate grants permission. makeThisUnitNumberAsSelected
 * selects by value and scrolls the parent AppScrollView to it.
 */
package com.raldato.esalesandroidapp.UI.Views.EquipmentViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.EditText;

import com.raldato.esalesandroidapp.DataObjects.UnitNumbersDO;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollView;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppScrollViewDelegate;
import com.raldato.esalesandroidapp.UI.CommonAppViews.AppTabBarItemContentView;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class UnitNumbersSliderView extends AppTabBarItemContentView implements AppScrollViewDelegate {
	
	// MARK:- vars
	private UnitNumberSliderViewDelegate unitNumberSliderViewDelegate;
	private UnitNumbersDO unitNumbersDO;
	private ArrayList<String> unitNumbersToShow, unitNumbersToShow_Indexes;
	public int selectedIndex;
	private int circleRadius,circleDiameter,rectWidth,rectHeight,triangleLength;
	private ArrayList<Point> circlePoints;
	private int xOfLine,yOfLine,heightOfLine;
	private Paint linePaint,circlePaintFill,circlePaintStroke,textPaintGray,textPaintWhite;
	/**
	 * When zero or more it overrides selectedIndex for drawing; -1 means the committed
	 * selectedIndex is drawn.
	 */
	private int tempSelectedIndex;
	private ViewGroup parentView;
	private RectF roundedRect;
	private BaseRelativeLayout scrollView_ContentView;
	private EditText searchBar;
	
	// MARK:- init
	public UnitNumbersSliderView(Context context, Rect frame,UnitNumbersDO unitNumbersDO,UnitNumberSliderViewDelegate unitNumberSliderViewDelegate,ViewGroup parentView,int selectedIndex) {
		super(context, frame);
		
		// init
		this.unitNumbersDO = unitNumbersDO;
		this.unitNumberSliderViewDelegate = unitNumberSliderViewDelegate ;
		this.parentView = parentView;
		this.selectedIndex = selectedIndex;
				
		// setup
		setBackgroundColor(0x00000000);
				
		// rest
		circleRadius = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10);
		circleDiameter = 2 * circleRadius;
		rectWidth = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_120);
		rectHeight = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_40);
		triangleLength = App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15);
		circlePoints = new ArrayList<Point>();
		
		// Each stored point is the top-left corner of its circle's bounding box, offset one radius
		// left of the line, so every circle is centred on the line.
		xOfLine = viewWidth() - circleDiameter;
		yOfLine = 0;
		heightOfLine = viewHeight() - yOfLine;
		
		
		// init x1,y1
		int x1 = xOfLine - circleRadius;
		// The first circle starts half a callout height down, so the callout, centred on that
		// circle, begins at y = circleRadius and stays inside the view.
		int y1 = yOfLine+ (rectHeight / 2);
		
		// build circle points
		if(unitNumbersDO !=null ){
			for(int i=0;i<unitNumbersDO.unitNumbers.size();i++){
				circlePoints.add(new Point(x1,y1));
				// Circles are spaced two diameters apart top to top, e.g. 80 px per step for a 20
				// px radius; after the loop y1 is one step past the last circle.
				y1+= (circleDiameter+circleDiameter);
			}
		}else{
			// With no data a single placeholder circle is laid out, and draw() skips its label and
			// callout text.
			circlePoints.add(new Point(x1,y1));
			y1+= (circleDiameter+circleDiameter);
		}
		
		//To show complete rest of the slider if it exceeds the frame
		if((y1+App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20)) > this.frame.height()){
			// Grows the frame downward without requesting layout so the last circle plus a
			// PADDING_20 margin fits; left, top and right stay unchanged.
			setFrame_WithoutCallTo_RequestLayout(new Rect(this.frame.left, this.frame.top, this.frame.right,((y1+App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_20)))));
		}
				
		//here we are checking which one is grater with that we will set to draw line
		if(heightOfLine < y1){
			// Extends the line to y1 when the circles reach past the view's original height.
			heightOfLine = y1;
		}
		
		tempSelectedIndex = -1;
		
		// set and reset
		linePaint = new Paint();
		linePaint.setColor(Color.argb(255, 240, 167, 175));
				
		circlePaintFill = new Paint();
		circlePaintFill.setColor(AppConstants.GENERAL_COLOR_6);
		circlePaintFill.setStyle(Paint.Style.FILL);
		
		circlePaintStroke = new Paint();
		circlePaintStroke.setColor(AppConstants.GENERAL_COLOR_6);                    
		circlePaintStroke.setStyle(Paint.Style.STROKE);
		
		textPaintGray = new Paint();
		textPaintGray.setStyle(Paint.Style.STROKE);
		textPaintGray.setTypeface(UIUtil.typeFace(getTheContext(), AppConstants.FONTNAME_HELVETICA_45_LIGHT));
		textPaintGray.setTextSize(App_UI_Helper.dpToPixels(getTheContext(),16));
		textPaintGray.setColor(0xFF888888);
		
		textPaintWhite = new Paint();
		textPaintWhite.setStyle(Paint.Style.STROKE);
		textPaintWhite.setTypeface(UIUtil.typeFace(getTheContext(), AppConstants.FONTNAME_HELVETICA_45_LIGHT));
		textPaintWhite.setTextSize(App_UI_Helper.dpToPixels(getTheContext(),19));
		textPaintWhite.setColor(0xFFFFFFFF);                    
		
		
		roundedRect = new RectF(0,0,0,0);
	}
	
	// MARK:- draw
	@Override
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		
		// line
		canvas.drawLine(xOfLine, yOfLine, xOfLine, heightOfLine, linePaint);
		
		// circles and numbers
		for(int i=0;i<circlePoints.size();i++)
		{
			// get points
			Point p = circlePoints.get(i);
			
			// draw circle
			int checkIndex = tempSelectedIndex;
			// A non-negative tempSelectedIndex takes precedence over selectedIndex.
			if(tempSelectedIndex < 0)
			{
				checkIndex = selectedIndex;
			}
			if(i == checkIndex)
			{
				// The selected circle is drawn as an outline only; all others are filled.
				canvas.drawCircle(p.x+circleRadius, p.y+circleRadius, circleRadius, circlePaintStroke);
			}
			else
				canvas.drawCircle(p.x+circleRadius, p.y+circleRadius, circleRadius, circlePaintFill);
			
			// draw text
			if(unitNumbersDO == null)
				continue;
			String text = unitNumbersDO.unitNumbers.get(i);
			Rect textRect = new Rect();
			textPaintGray.getTextBounds(text, 0, text.length(), textRect);
			// The label's right edge sits a PADDING_15 gap left of the circle.
			canvas.drawText(text, p.x - textRect.width() - (App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_15)),  p.y + ((circleDiameter - textRect.height()) / 2) + (circleRadius), textPaintGray);
		}
		
		// draw rect
		// decide which index is selected
		int checkIndex = tempSelectedIndex;
		if(tempSelectedIndex < 0)
		{
			checkIndex = selectedIndex;
		}
		if(circlePoints.isEmpty())
			return;
		// Clamps a selection past the end to the last circle, e.g. index 7 with 5 circles draws
		// the callout at index 4.
		int pointIndex = checkIndex < circlePoints.size() ? checkIndex : circlePoints.size()-1;
		Point selectedPoint = circlePoints.get(pointIndex);
		// The circle's left edge at its vertical middle; the triangle's tip touches the circle
		// here.
		Point centerPoint = new Point(selectedPoint.x,selectedPoint.y + circleRadius);
		
		// draw rounded rect
		int rRectLeft = centerPoint.x - triangleLength - rectWidth;
		int rRectTop = centerPoint.y - rectHeight/2;
		roundedRect.set(rRectLeft, rRectTop, rRectLeft+rectWidth, rRectTop+rectHeight);
		canvas.drawRoundRect(roundedRect, App_UI_Helper.dpToPixels(getTheContext(),6), App_UI_Helper.dpToPixels(getTheContext(),6), circlePaintFill);
		
		// draw triangle
		 Path trianglePath = new Path();
		 trianglePath.setFillType(Path.FillType.EVEN_ODD);
		 // The triangle's base stands triangleLength left of the tip, with half of triangleLength
		 // above and below the centre line, so it points right at the circle.
		 trianglePath.moveTo(centerPoint.x-triangleLength, centerPoint.y-(triangleLength/2));
		 trianglePath.lineTo(centerPoint.x, centerPoint.y);
		 trianglePath.lineTo(centerPoint.x-triangleLength, centerPoint.y+(triangleLength/2));
		 trianglePath.close();
		 canvas.drawPath(trianglePath, circlePaintFill);
		 
		// draw text rect
		 if(unitNumbersDO == null)
			 return;
		 // Uses the clamped pointIndex so the callout text matches the circle it points to.
		 String text = unitNumbersDO.unitNumbers.get(pointIndex);
		 Rect textRect = new Rect();
		 textPaintGray.getTextBounds(text, 0, text.length(), textRect);
		 canvas.drawText(text, centerPoint.x - triangleLength - rectWidth + ((rectWidth - textRect.width()) / 2)/2, centerPoint.y + ((rectHeight - textRect.height()) / 2) - (App_UI_Helper.dpToPixels(getTheContext(),AppConstants.PADDING_10)), textPaintWhite);
	}
	
	// MARK:- delegate method
	@Override
	public Object appScrollViewDelegate_ObjectAtMotionEvent_Down(int x, int y) {
		// return index of the touched circle
		for(int i=0;i<circlePoints.size(); i++)
		{
			Point p = circlePoints.get(i);
			// Only y is tested, so a touch at any x across a circle's height counts; touches in
			// the gaps between circles return null.
			if(y >= p.y && y <= p.y + circleDiameter)
			{
				return i;
			}
		}
		return null ;
	}
	
	@Override
	public void appScrollViewDelegate_Cancelling_Because_MoveEventExceedingCount(
			Object touchedObject) {
		}

	@Override
	public boolean appScrollViewDelegate_Is_ObjectGivenAtMotionEventDown_Valid_WhenMoved(
			Object touchedObject, int x, int y) {
		// touchedObject is the Integer index returned on down; the touch stays valid while y
		// remains within that circle's vertical span.
		Point p = circlePoints.get((Integer)touchedObject);
		return y >= p.y && y <= p.y + circleDiameter;
	}
	
	@Override
	public void appScrollViewDelegate_ObjectAtMotionEvent_Up(
			Object touchedObject, int x, int y) {
		// The index changes only when the delegate allows it; otherwise the tap is dropped and
		// nothing redraws.
		if(unitNumberSliderViewDelegate.unitNumberSliderViewDelegate_DoIHavePermissionTo_SendCallFor_UnitNumberSliderViewSelectedIndex())
		{
			selectedIndex = (Integer)touchedObject;
			// The redraw moves the outline and the callout to the new index before the delegate
			// hears of it.
			invalidate();
			unitNumberSliderViewDelegate.unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex(UnitNumbersSliderView.this, selectedIndex);
		}
	}
	
	// selects the given unit number and scrolls to it
	public void makeThisUnitNumberAsSelected(String selectedUnitNumber){

		// Linear search by equals: the first match wins, later duplicates are ignored, and if
		// nothing matches no state changes and no callback fires.
		for (int i=0;i<unitNumbersDO.unitNumbers.size();i++)
        {
        	if (unitNumbersDO.unitNumbers.get(i).equals(selectedUnitNumber))
        	{
        		tempSelectedIndex = -1;
        		//posting updates
            	selectedIndex = i;
            	// Scroll target puts the callout's top at the viewport top: circle centre minus
            	// half the callout height, e.g. circle top 200, radius 20, callout height 80 gives
            	// 180.
            	final int yy = circlePoints.get(selectedIndex).y + circleRadius - (rectHeight / 2);
            	// Requires the direct parent to be an AppScrollView; any other parent fails the
            	// cast.
            	final AppScrollView myScrollView =  ((AppScrollView)UnitNumbersSliderView.this.getParent());
        		// The scroll is posted to a Handler on the current thread, so it runs on a later
        		// looper pass after this method returns.
        		new Handler().post(new Runnable() {

                    public void run() {
                    	myScrollView.scrollTo(0, yy);
                    }
            	});
        		invalidate();
        		// Unlike a tap, this path notifies the delegate without asking its permission
        		// first.
        		unitNumberSliderViewDelegate.unitNumberSliderViewDelegate_UnitNumberSliderViewSelectedIndex(UnitNumbersSliderView.this, selectedIndex);
        		break;
            }
        }
		
	}

}
