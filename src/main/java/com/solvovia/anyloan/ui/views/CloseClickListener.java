package com.solvovia.anyloan.ui.views;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final TransactionYearPopup popup;

	CloseClickListener(TransactionYearPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// Dismissing fires YearPopupDismissListener, which also undoes the window dimming.
		if (popup.popupWindow != null) {
			popup.popupWindow.dismiss();
		}
	}
}
