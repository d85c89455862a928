/*
 * Keeps the year label row in step with the pager by marking the matching label on each page
 * selection and scrolling the row to it.
 */
package com.solvovia.anyloan.ui.views;

import android.support.v4.view.ViewPager;

class YearPageChangeListener implements ViewPager.OnPageChangeListener {
	final TransactionYearPopup popup;

	YearPageChangeListener(TransactionYearPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// 选中对应年份标签
		popup.selectYear(position);
		// Must be set before scrollToSelected, which reads currentPage and the itemWidth that
		// selectYear just stored.
		popup.currentPage = position;
		// 滚动到选中年份
		popup.scrollToSelected();
	}

}
