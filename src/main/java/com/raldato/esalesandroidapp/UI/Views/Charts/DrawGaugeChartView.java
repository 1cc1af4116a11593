/*
 * Renders a 270-degree gauge made of three 90-degree coloured bands inside a thin outer arc, with
 * the start and end values written along the outer arc. A needle image is rotated to the marked
 * value. When the needle is visible and the mark is between 0% and 100% of the end value, a label
 * follows the needle. The constructor fixes the geometry, rotates the needle and prepares the
 * paints; onDraw reuses the radii and centerPoint on each pass to draw the arcs and text, and
 * recomputes the needle angle from the fields. A rotated currency caption is placed in onLayout.
 */
package com.raldato.esalesandroidapp.UI.Views.Charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

public class DrawGaugeChartView extends BaseRelativeLayout {
	// Declarations
	private double startValue;
	private double markingValue;
	private double endValue;
	private TextView allFiguresInCurrencyLabel;
	private Paint paint1;
	private Paint paint2;
	private Paint paint3;
	private Paint textPaint;
	private Paint outerMostPaint;
	private ImageView needleImageView;
	private float radiusForOuterLine;
	private float radiusForOuterOuterLine;
	private float radius;
	private float lineWidthSmall;
	private float lineWidthBig;
	private Point centerPoint;

	public DrawGaugeChartView(Context context, Rect defaultRect, double startValue, double markingValue, double endValue) {
		super(context, defaultRect);

		// Initializing
		this.startValue = startValue;
		this.markingValue = markingValue;
		this.endValue = endValue;
		setBackgroundColor(Color.TRANSPARENT);
		addAllFiguresInCurrencyLabel(getResources().getString(R.string.text67));

		// Radii are in pixels: the bands sit on radius with a 30dp stroke, the thin outer arc lies
		// 25dp further out, and the marked-value text runs 15dp beyond that.
		radius = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_50);
		lineWidthBig = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_30);
		lineWidthSmall = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_15);
		radiusForOuterLine = radius + lineWidthSmall + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
		radiusForOuterOuterLine = radiusForOuterLine + App_UI_Helper.dpToPixels(getTheContext(), 15);
		// This is the top-left corner of the outer arc's bounding square: centred horizontally,
		// and centred vertically and then pushed down 10dp.
		centerPoint = new Point(
				(int) ((viewWidth() - radiusForOuterLine * 2) / 2),
				(int) (viewHeight() / 2 - radiusForOuterLine) + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
		);

		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.speedometerneedle);
		needleImageView = new ImageView(getTheContext());
		needleImageView.setImageBitmap(bitmap);
		needleImageView.setPadding(0, 0, 0, 0);

		Point originPoint = new Point();
		originPoint.x = centerPoint.x;
		originPoint.y = centerPoint.y;

		RectF rectForLine = new RectF();
		rectForLine.set(
				originPoint.x,
				originPoint.y,
				originPoint.x + (radiusForOuterLine * 2),
				originPoint.y + (radiusForOuterLine * 2)
		);
		// Putting the bitmap's bottom-left at the square's centre, together with the pivot set
		// below, makes the needle turn about the gauge centre.
		needleImageView.setX(rectForLine.centerX());
		needleImageView.setY(rectForLine.centerY() - bitmap.getHeight());
		needleImageView.setVisibility(INVISIBLE);

		// The clamp changes only the constructor parameter that drives the needle; the
		// markingValue field keeps the value as passed, and that field is what onDraw reads.
		if (markingValue < 0) {
			markingValue = 0;
		}

		if (markingValue > endValue) {
			markingValue = endValue;
		}

		// The needle stays invisible unless the range is non-empty and the clamped mark lies
		// inside it; onDraw decides on the marked label from that visibility.
		if(this.endValue>this.startValue && markingValue>= this.startValue && markingValue <= this.endValue) {
			needleImageView.setVisibility(VISIBLE);

			// Large ranges are scaled down before computing the needle angle
			if (endValue > 10000000) {
				// All three are divided, so their ratios and the angle stay the same.
				markingValue = markingValue / 1000;
				endValue = endValue / 1000;
				startValue = startValue / 1000;
			}

			// The angle is measured from startValue. Example: start 0, mark 50, end 100
			// gives 135.
			double angle = ((markingValue - startValue) * 270) / (endValue - startValue);
			// The pivot is the bitmap's bottom-left corner, which sits at the gauge centre.
			needleImageView.setPivotX(0);
			needleImageView.setPivotY(bitmap.getHeight());
			// Both branches give angle - 135, which maps 0..270 onto -135..135; the example's 135
			// becomes 0, pointing straight up, and the end value gives +135.
			if (angle <= 135) {
				angle = -(135 - angle);
			} else {
				angle = angle - 135;
			}
			needleImageView.setRotation((float) angle);
		}
		addView(needleImageView);

		// All paints here are stroke-only: the outer arc uses the small width, and the three bands
		// use the big width, each with its own colour constant.
		outerMostPaint = new Paint();
		outerMostPaint.setColor(AppConstants.GENERAL_COLOR_32);
		outerMostPaint.setStrokeWidth(lineWidthSmall);
		outerMostPaint.setAntiAlias(true);
		outerMostPaint.setStyle(Paint.Style.STROKE);

		paint1 = new Paint();
		paint1.setColor(AppConstants.GENERAL_COLOR_9);
		paint1.setStrokeWidth(lineWidthBig);
		paint1.setAntiAlias(true);
		paint1.setStyle(Paint.Style.STROKE);

		paint2 = new Paint();
		paint2.setColor(AppConstants.GENERAL_COLOR_10);
		paint2.setStrokeWidth(lineWidthBig);
		paint2.setAntiAlias(true);
		paint2.setStyle(Paint.Style.STROKE);

		paint3 = new Paint();
		paint3.setColor(AppConstants.GENERAL_COLOR_11);
		paint3.setStrokeWidth(lineWidthBig);
		paint3.setAntiAlias(true);
		paint3.setStyle(Paint.Style.STROKE);

		// The text size is 20 pixels, and each drawTextOnPath call below offsets its text from the
		// path by half of that.
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.GRAY);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setTextSize(20);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (allFiguresInCurrencyLabel != null) {
			allFiguresInCurrencyLabel.setX(viewWidth() - allFiguresInCurrencyLabel.getWidth() * 60 / 100);
			// The language check below overwrites this first y: Spanish and French lift the
			// caption 12 label heights, other languages 8.
			allFiguresInCurrencyLabel.setY(viewHeight() - allFiguresInCurrencyLabel.getHeight() * 8);
			String language = AppConstants.getDefaultLanguage(getTheContext());
			if(language.equalsIgnoreCase("es") || language.equalsIgnoreCase("es_MX"))
			{
				allFiguresInCurrencyLabel.setY(viewHeight() - allFiguresInCurrencyLabel.getHeight() * 12);
			}
			else if(language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("fr_CA"))
			{
				allFiguresInCurrencyLabel.setY(viewHeight() - allFiguresInCurrencyLabel.getHeight() * 12);
			}
			else
			{
				allFiguresInCurrencyLabel.setY(viewHeight() - allFiguresInCurrencyLabel.getHeight() * 8);

			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		RectF rectForLine = new RectF();
		Point originPoint = new Point();
		originPoint.x = centerPoint.x;
		originPoint.y = centerPoint.y;

		rectForLine.set(
				originPoint.x,
				originPoint.y,
				originPoint.x + (radiusForOuterLine * 2),
				originPoint.y + (radiusForOuterLine * 2)
		);
		// Android measures angles clockwise from 3 o'clock, so a 270-degree sweep from -225 runs
		// from lower left, over the top, to lower right, leaving the bottom open.
		canvas.drawArc(rectForLine, -225, 270, false, outerMostPaint);

		rectForLine = new RectF();

		Point originPoint1 = new Point(
				(int) ((viewWidth() - radius * 2) / 2),
				(int) (viewHeight() / 2 - radius) + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
		);

		rectForLine.set(
				originPoint1.x,
				originPoint1.y,
				originPoint1.x + (radius * 2),
				originPoint1.y + (radius * 2)
		);
		// The three bands split that same span into -225..-135, -135..-45 and -45..45 on the inner
		// radius.
		canvas.drawArc(rectForLine, -225, 90, false, paint1);

		rectForLine = new RectF();

		Point origineForPaint2 = new Point(
				(int) ((viewWidth() - radius * 2) / 2),
				(int) (viewHeight() / 2 - radius) + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
		);

		rectForLine.set(
				origineForPaint2.x,
				origineForPaint2.y,
				origineForPaint2.x + (radius * 2),
				origineForPaint2.y + (radius * 2)
		);

		canvas.drawArc(rectForLine, -135, 90, false, paint2);

		rectForLine = new RectF();

		Point origineForPaint3 = new Point(
				(int) ((viewWidth() - radius * 2) / 2),
				(int) (viewHeight() / 2 - radius) + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
		);

		rectForLine.set(
				origineForPaint3.x,
				origineForPaint3.y,
				origineForPaint3.x + (radius * 2),
				origineForPaint3.y + (radius * 2)
		);

		canvas.drawArc(rectForLine, -45, 90, false, paint3);

		// drawing the start text on the canvas
		Path startTextPath = new Path();
		Point pStart = new Point();
		pStart.x = centerPoint.x;
		pStart.y = centerPoint.y;

		RectF rectForLineStart = new RectF();
		rectForLineStart.set(
				pStart.x,
				pStart.y,
				pStart.x + (radiusForOuterLine * 2),
				pStart.y + (radiusForOuterLine * 2)
		);
		// Starting 2 degrees after the arc start keeps the start value just inside the gauge's
		// left end.
		startTextPath.addArc(rectForLineStart, -223, 270);
		canvas.drawTextOnPath("" + (long) startValue, startTextPath, 0, textPaint.getTextSize() / 2, textPaint);

		// drawing the end text on the canvas
		Path endTextPath = new Path();
		Point pEnd = new Point();
		pEnd.x = centerPoint.x;
		pEnd.y = centerPoint.y;

		RectF rectForLineEnd = new RectF();
		rectForLineEnd.set(
				pEnd.x,
				pEnd.y,
				pEnd.x + (radiusForOuterLine * 2),
				pEnd.y + (radiusForOuterLine * 2)
		);

		String endValueText = new String(""+(long)endValue);
		// The text path starts early enough for the text to end near the arc end, since -315
		// points the same way as 45. Width is estimated at 4.5 degrees per character, so "1000"
		// starts 18 degrees before the end, at -333.
		float endValueWidth = endValueText.length() * 4.5F;
		endTextPath.addArc(rectForLineEnd, -315 - endValueWidth, 270);
		canvas.drawTextOnPath(endValueText, endTextPath, 0, textPaint.getTextSize() / 2, textPaint);

		// drawing the marked text
		if (needleImageView.getVisibility() == VISIBLE) {
			double angle;

			// The angle is recomputed from the fields, which the constructor never scaled;
			// dividing all three by 1000 leaves the ratio unchanged.
			if (endValue > 10000000) {
				double markedValueScaled = markingValue / 1000;
				double endValueScaled = endValue / 1000;
				double startValueScaled = startValue / 1000;
				angle = ((markedValueScaled - startValueScaled) * 270) / (endValueScaled - startValueScaled);
			} else {
				angle = ((markingValue - startValue) * 270) / (endValue - startValue);
			}

			// The percentage is taken against endValue alone, not the start-to-end span, so start
			// 50, mark 75 and end 100 read as 75%.
			double percentage = (markingValue / endValue) * 100;
			if (percentage >= 0 && percentage <= 100) {
				String title = AppConstants.DecimalToString(markingValue);
				String percentageText = " (" + AppConstants.DecimalToString(percentage) + "%)";
				title = title + percentageText;

				int len = title.length();
				Path textPathMark = new Path();

				// The marked text runs on the outermost radius, beyond the thin arc and the values
				// written along it.
				Point pMark = new Point(
						(int) ((viewWidth() - radiusForOuterOuterLine * 2) / 2),
						(int) ((viewHeight() / 2) - radiusForOuterOuterLine) + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10)
				);

				RectF rectForLineMark = new RectF();
				rectForLineMark.set(
						pMark.x,
						pMark.y,
						pMark.x + (radiusForOuterOuterLine * 2),
						pMark.y + (radiusForOuterOuterLine * 2)
				);
				// The needle points at -225 + angle in canvas degrees, so starting the path at
				// -223 + angle begins the text 2 degrees past the needle.
				textPathMark.addArc(rectForLineMark, (float) (-223 + angle), 270);
				// Text length is estimated at 3.5 degrees per character: with angle 260 and a
				// 10-character title, the text would run from 37 to 72, past 45, so it is anchored
				// at -350 instead.
				float textLen = len * 3.5f;
				// Text that would run past the arc end is anchored to the end instead
				if ((float) (-223 + angle) + textLen > 45) {
					textPathMark = new Path();
					textPathMark.addArc(rectForLineMark, -315 - textLen, 270);
				}
				canvas.drawTextOnPath(title, textPathMark, 0, textPaint.getTextSize() / 2, textPaint);
			}

		}
	}

	public void removeAllFiguresInCurrencyLabel() {
		removeView(allFiguresInCurrencyLabel);
		allFiguresInCurrencyLabel = null;
	}

	public void addAllFiguresInCurrencyLabel(String userSubItemSelected) {
		removeAllFiguresInCurrencyLabel();

		allFiguresInCurrencyLabel = UIUtil.standardTextView(getTheContext(),
				getResources().getString(R.string.text113) + " " + userSubItemSelected,
				viewWidth() / 2, viewHeight() / 2, 0, 0, 12,
				AppConstants.FONTNAME_HELVETICA_35_THIN, null);
		allFiguresInCurrencyLabel.setTextColor(Color.GRAY);

		addView(allFiguresInCurrencyLabel);
		allFiguresInCurrencyLabel.setRotation(90);
	}
}
