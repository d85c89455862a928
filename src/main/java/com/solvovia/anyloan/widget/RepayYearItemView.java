/*
 * Shows one year label for a horizontal year bar. It has a fixed width from a dimension resource.
 * setSelected switches the text colour and shows or hides the indicator, keeping the space either
 * way.
 */
package com.solvovia.anyloan.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvovia.anyloan.R;

/**
 * 年份标签（如"2016"）：放在横向滚动的年份栏里，选中时文字变色并显示下划线
 */
public class RepayYearItemView extends LinearLayout {

	private final TextView yearText;
	private final View indicator;
	private final int itemWidth;

	public RepayYearItemView(Context context, String year) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.repay_year_item, this, true);
		yearText = (TextView) findViewById(R.id.tv_year);
		indicator = findViewById(R.id.view_year_indicator);
		yearText.setText(year);
		itemWidth = getResources().getDimensionPixelSize(R.dimen.repay_year_item_width);
		// Fixed width from the resource and full parent height, so each label takes an equal slot
		// in the bar.
		setLayoutParams(new LinearLayout.LayoutParams(itemWidth, LayoutParams.MATCH_PARENT));
		setClickable(true);
		// Applies the unselected look at construction, since the override styles the views on
		// every call.
		setSelected(false);
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		yearText.setTextColor(getResources().getColor(
				selected ? R.color.font_color_1 : R.color.font_color_3));
		// INVISIBLE rather than GONE keeps the label height the same when the selection changes.
		indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
	}

	/** 标签宽度(px)，用于滚动到选中的年份 */
	public int getItemWidth() {
		// Before layout getWidth is 0, so the resource width is used; callers can compute scroll
		// offsets even for labels not yet laid out.
		return getWidth() > 0 ? getWidth() : itemWidth;
	}
}
