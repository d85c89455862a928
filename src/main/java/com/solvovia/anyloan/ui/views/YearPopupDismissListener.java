/*
 * Restores full opacity of the activity window when the year popup closes, undoing the 0.4 alpha
 * that initPopupWindow sets on each show.
 */
package com.solvovia.anyloan.ui.views;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

class YearPopupDismissListener implements PopupWindow.OnDismissListener {
	final TransactionYearPopup popup;
	final Activity context;

	YearPopupDismissListener(TransactionYearPopup popup,Activity context) {
		this.popup = popup;
		this.context=context;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp = context.getWindow().getAttributes();
		lp.alpha = 1f;
		context.getWindow().setAttributes(lp);
	}
}
