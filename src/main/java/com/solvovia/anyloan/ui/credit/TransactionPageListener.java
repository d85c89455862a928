/*
 * Keeps the year tabs of TransactionDialogFragment in step with the pager. On each page selection,
 * the yearLayout child at the selected position is marked selected and every other child is
 * cleared; scroll callbacks are ignored. Every child is cast to RepayYearItemView, which matches
 * how populateYears fills the layout.
 */
package com.solvovia.anyloan.ui.credit;

import android.support.v4.view.ViewPager;

import com.solvovia.anyloan.widget.RepayYearItemView;

class TransactionPageListener implements ViewPager.OnPageChangeListener {
	final TransactionDialogFragment fragment;

	TransactionPageListener(TransactionDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		if (fragment.yearLayout != null) {
			// Example with three tabs and position 1: tab 0 is cleared, tab 1 is selected and tab
			// 2 is cleared.
			for (int i = 0; i < fragment.yearLayout.getChildCount(); i++) {
				RepayYearItemView itemView = (RepayYearItemView) fragment.yearLayout
						.getChildAt(i);
				if (i == position) {
					itemView.setSelected(true);

				} else {
					itemView.setSelected(false);
				}
			}
		}
	}
}
