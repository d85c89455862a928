/*
 * Close button handler: dismisses the fragment's popupWindow when it is set and does nothing
 * otherwise.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

class TransactionCloseListener implements View.OnClickListener {
	final TransactionDialogFragment fragment;

	TransactionCloseListener(TransactionDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		if (fragment.popupWindow != null) {
			fragment.popupWindow.dismiss();
		}
	}
}
