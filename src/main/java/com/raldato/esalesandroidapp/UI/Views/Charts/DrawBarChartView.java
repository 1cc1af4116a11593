/*
 * Builds a bar chart out of child views rather than by drawing on a canvas. The constructor finds
 * the largest value, then lays out one grey track per key with a coloured fill sized against that
 * maximum and the key written underneath. The lists are walked from the last index down while x
 * grows, so the last key ends up leftmost. A rotated currency caption is added last and is
 * positioned in onLayout once its size is known; addAllFiguresInCurrencyLabel can replace its text
 * later.
 */
package com.raldato.esalesandroidapp.UI.Views.Charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.raldato.esalesandroidapp.R;
import com.raldato.esalesandroidapp.UI.Constants.AppConstants;
import com.raldato.esalesandroidapp.UI.Helpers.App_UI_Helper;
import com.raldato.esalesandroidapp.UI.Layouts.BaseRelativeLayout;
import com.raldato.esalesandroidapp.Util.UIUtil;

import java.util.ArrayList;

public class DrawBarChartView extends BaseRelativeLayout {
	// Declarations
	private ArrayList<Integer> keys;
	/**
	 * Read by the same index as keys, so it needs at least as many entries as keys; colors
	 * likewise needs one colour per key.
	 */
	private ArrayList<Double> values;
	private ArrayList<Integer> colors;

	private Double minimumValueNumber;
	private Double maximumValueNumber;
	private Double minimumScaleNumber;
	private Double maximumScaleNumber;
	private TextView allFiguresInCurrencyLabel;
	private int paddingBetweenBars;
	private int barWidth;
	private int barHeight;

	public DrawBarChartView(Context context, Rect defaultRect, ArrayList<Integer> keys, ArrayList<Double> values,
			ArrayList<Integer> colors) {
		super(context, defaultRect);

		this.keys = keys;
		this.values = values;
		this.colors = colors;

		setBackgroundColor(Color.TRANSPARENT);
		// Both lists must be non-empty because the range search starts from values.get(0); with
		// either empty, only the caption is added.
		if (this.keys.size() > 0 && this.values.size() > 0) {
			findMinimumAndMaximumValueNumber();
			findMinimumAndMaximumScaleNumber();

			BaseRelativeLayout baseSubView;
			TextView valueLabel;

			paddingBetweenBars = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_10);
			barWidth = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_40);
			int labelTextHeight = App_UI_Helper.dpToPixels(getTheContext(), AppConstants.FONT_SIZE_MEDIUM);
			// Bar height is the view height minus the key label's text height and three 5dp gaps,
			// leaving room for the labels below the bars.
			barHeight = viewHeight() - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5)
					- labelTextHeight - App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5)
					- App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);

			int contentWidth = viewWidth();
			int widthForAllBars = (barWidth * keys.size());
			int widthForBetweenPadding = (keys.size() - 1) * paddingBetweenBars;
			// Centres the row of bars: with a 400px view, 80px bars, 20px gaps and 3 keys, (400 -
			// 240 - 40) / 2 gives a 60px left margin.
			int startPadding = (contentWidth - widthForAllBars - widthForBetweenPadding) / 2;

			int originX = startPadding;
			int originY = 0;

			for (int i = keys.size() - 1; i >= 0; i--) {
				final BaseRelativeLayout baseView = new BaseRelativeLayout(getTheContext(),
						new Rect(originX, originY, originX + barWidth, originY + barHeight));
				baseView.setBackgroundColor(Color.argb(255, 241, 241, 241));
				addView(baseView);

				// Now computing scaled value with respect to barHeight.
				double scaledValue = (barHeight * values.get(i)) / maximumScaleNumber;

				// maximumScaleNumber is the largest value, so the tallest bar fills barHeight; a
				// zero maximum with a zero value gives 0/0, which is reset to 0 here.
				if (Double.isNaN(scaledValue)) {
					scaledValue = 0;
				}

				// The fill is anchored to the bottom of its track: with barHeight 200 and a value
				// at half the maximum, the fill is 100px tall and starts at y 100.
				int y = baseView.viewHeight() - (int) scaledValue;
				baseSubView = new BaseRelativeLayout(getTheContext(),
						new Rect(0, y, baseView.viewWidth(), y + (int) scaledValue));
				baseSubView.setBackgroundColor(colors.get(i));
				baseView.addView(baseSubView);

				// Moves right past this bar and one gap for the next, lower-index, bar.
				originX = originX + baseView.viewWidth() + paddingBetweenBars;

				int labelOriginY = baseView.viewHeight() + App_UI_Helper.dpToPixels(getTheContext(), AppConstants.PADDING_5);
				// Key label centered below its bar
				valueLabel = UIUtil.standardTextView(getTheContext(),
						keys.get(i) + "", 0, labelOriginY, 0, 0,
						12, AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN,
						new View.OnLayoutChangeListener() {
							@Override
							public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
													   int oldTop, int oldRight, int oldBottom) {
								// The label's width is only known after layout, so its x is
								// recomputed in this listener to centre it under baseView.
								v.setX(baseView.getX() + (baseView.getWidth() - v.getWidth()) / 2);
							}
						});
				addView(valueLabel);
			}
		}
		this.addAllFiguresInCurrencyLabel(getResources().getString(R.string.text67));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (allFiguresInCurrencyLabel != null) {
			// The caption is rotated 90 degrees, so x uses 60% of its unrotated width to sit near
			// the right edge; y is lifted by 6 label heights for Spanish or French and by 4
			// otherwise.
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

	public void removeAllFiguresInCurrencyLabel() {
		removeView(allFiguresInCurrencyLabel);
		allFiguresInCurrencyLabel = null;
	}

	public void addAllFiguresInCurrencyLabel(String userSubItemSelected) {
		// Removing first keeps at most one caption attached when the text is replaced.
		removeAllFiguresInCurrencyLabel();
		allFiguresInCurrencyLabel = UIUtil.standardTextView(getTheContext(),
				getResources().getString(R.string.text113) + " " + userSubItemSelected,
				viewWidth() / 2, viewHeight() / 2, 0, 0, 12,
				AppConstants.FONTNAME_HELVETICA_35_THIN, null);
		allFiguresInCurrencyLabel.setTextColor(Color.GRAY);
		addView(allFiguresInCurrencyLabel);
		allFiguresInCurrencyLabel.setRotation(90);
	}

	private void findMinimumAndMaximumValueNumber() {
		minimumValueNumber = values.get(0);
		for (Double number : values) {
			if (number < minimumValueNumber)
				minimumValueNumber = number;
		}

		maximumValueNumber = values.get(0);
		for (Double number : values) {
			if (number > maximumValueNumber)
				maximumValueNumber = number;
		}
	}

	private void findMinimumAndMaximumScaleNumber() {
		minimumScaleNumber = minimumValueNumber / 2;
		maximumScaleNumber = maximumValueNumber;
	}
}
