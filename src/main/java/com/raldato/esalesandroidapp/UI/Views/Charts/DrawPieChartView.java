/*
 * Draws a pie chart on the canvas from parallel lists of values and colours. The constructor sums
 * the values and turns each one into a whole-degree from/to pair, stored two entries per value in
 * fromToDegrees; onDraw then fills one wedge per pair. Clicks are forwarded to the delegate, and a
 * rotated currency caption is positioned in onLayout by language.
 */
package com.raldato.esalesandroidapp.UI.Views.Charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class DrawPieChartView extends BaseRelativeLayout {

	// Interface declaration
	public interface DrawPieChartViewDelegate {
		void drawPieChartViewDelegate_Tapped(DrawPieChartView source);
	}

	// Declarations
	private ArrayList<String> keys;
	private ArrayList<Double> values;
	private ArrayList<Integer> colors;
	private Double totalValue;
	/**
	 * Flat list with two entries (from, to) per value, so entries i and i+1 belong to values and
	 * colors index i/2; empty slices store 0, 0.
	 */
	private ArrayList<Integer> fromToDegrees;
	private Paint paint;
	private DrawPieChartViewDelegate drawPieChartViewDelegate;
	private TextView allFiguresInCurrencyLabel;

	public DrawPieChartView(Context context, Rect defaultRect, ArrayList<String> keys,
			ArrayList<Double> values, ArrayList<Integer> colors,
			DrawPieChartViewDelegate drawPieChartViewDelegate) {
		super(context, defaultRect);

		this.keys = keys;
		this.values = values;
		this.colors = colors;
		this.drawPieChartViewDelegate = drawPieChartViewDelegate;
		this.setBackgroundColor(Color.TRANSPARENT);
		computeTotalValue();
		// Must run after computeTotalValue, which sets the total that each degree share is divided
		// by.
		compute_From_To_Degrees();

		addAllFiguresInCurrencyLabel(getResources().getString(R.string.text67));

		// Without a delegate no click listener is set, so tapped only runs when a delegate is
		// present.
		if (drawPieChartViewDelegate != null) {
			this.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tapped();
				}
			});
		}

		paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (allFiguresInCurrencyLabel != null) {
			allFiguresInCurrencyLabel.setX(viewWidth() - allFiguresInCurrencyLabel.getWidth() * 60 / 100);
			String language = AppConstants.getDefaultLanguage(getTheContext());
			if(language.equalsIgnoreCase("es") || language.equalsIgnoreCase("es_MX"))
			{
				allFiguresInCurrencyLabel.setY(viewHeight() - allFiguresInCurrencyLabel.getHeight() * 6);
			}
			else if(language.equalsIgnoreCase("fr") || language.equalsIgnoreCase("fr_CA"))
			{
				allFiguresInCurrencyLabel.setY(viewHeight() - allFiguresInCurrencyLabel.getHeight() * 6);
			}
			else
			{
				allFiguresInCurrencyLabel.setY(viewHeight() - allFiguresInCurrencyLabel.getHeight() * 4);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Point center = new Point(viewWidth() / 2, viewHeight() / 2);
		// Starts at a quarter of the width; if that does not fit around the centre, it falls back
		// to the smaller half-dimension minus 5dp, so a 400x150 view gets 75 - 5dp instead of 100.
		float radius = viewWidth() / 4;

		if (radius > center.x || radius > center.y) {
			float tentativeRadius = Math.min(center.x, center.y);
			radius = tentativeRadius - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
		}

		RectF rectForLine = new RectF();
		rectForLine.set(center.x - radius, center.y - radius, center.x + radius * 1, center.y + radius * 1);

		for (int i = 0; i < fromToDegrees.size(); i = i + 2) {
			int fromDegree = fromToDegrees.get(i);
			int toDegree = fromToDegrees.get(i + 1);
			int j = i / 2;
			paint.setColor(colors.get(j));
			// useCenter true joins each arc to the centre, so every slice is drawn as a filled
			// wedge.
			canvas.drawArc(rectForLine, fromDegree, toDegree - fromDegree, true, paint);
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

	private void computeTotalValue() {
		double sum = 0;
		for (double number : values) {
			sum = sum + number;
		}
		totalValue = sum;
	}

	private void compute_From_To_Degrees() {
		fromToDegrees = new ArrayList<Integer>();
		int degree = 0;
		int value = 0;
		for (int i = 0; i < values.size(); i++) {
			double value_1 = values.get(i);
			// Shares are truncated to whole percent and then to whole degrees: values 1, 1, 2 give
			// 25%, 25% and 50%, i.e. 90, 90 and 180 degrees, laid out as 0-90, 91-181 and 182-360
			// with one-degree gaps.
			int value_2 = (int) (value_1 * 100 / totalValue);
			value = value_2 * 360 / 100;
			// A share under 1%, or any value when all values are zero (0/0 is NaN, which casts to
			// 0), becomes an empty pair that does not advance degree.
			if (value_2 > 0) {
				int from = degree;
				int to = degree + value;
				// The last slice always closes the circle
				if (i == values.size() - 1) {
					to = 360;
				}
				fromToDegrees.add(from);
				fromToDegrees.add(to);
				degree = degree + value + 1;
			} else {
				// Empty slice
				fromToDegrees.add(0);
				fromToDegrees.add(0);
			}
		}
	}

	private void tapped() {
		drawPieChartViewDelegate.drawPieChartViewDelegate_Tapped(this);
	}
}
