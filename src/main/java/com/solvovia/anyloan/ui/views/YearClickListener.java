/*
 * Moves the popup's pager to a tapped year label; the pager's page change listener then updates
 * label selection and scrolling.
 */
package com.solvovia.anyloan.ui.views;

import android.view.View;

class YearClickListener implements View.OnClickListener {
	final TransactionYearPopup popup;
	final int position;

	YearClickListener(TransactionYearPopup popup, int position) {
		this.popup = popup;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (popup.viewPager.getCurrentItem() != position) {
			popup.viewPager.setCurrentItem(position);
		}
	}
}
