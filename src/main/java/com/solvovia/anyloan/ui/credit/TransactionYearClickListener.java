/*
 * Tab click handler holding its tab index. It moves the fragment's viewPager to that page only
 * when it is not already current; the page change then reselects the tab through
 * TransactionPageListener.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

class TransactionYearClickListener implements View.OnClickListener {
	final TransactionDialogFragment fragment;
	final int yearIndex;

	TransactionYearClickListener(TransactionDialogFragment fragment,
			int yearIndex) {
		this.fragment = fragment;
		this.yearIndex = yearIndex;
	}

	@Override
	public void onClick(View v) {
		if (fragment.viewPager.getCurrentItem() != yearIndex) {
			fragment.viewPager.setCurrentItem(yearIndex);
		}
	}
}
