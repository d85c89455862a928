/*
 * Closes the given dialog and does nothing else, leaving the withdraw screen open.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class DialogDismissListener implements View.OnClickListener {

	final WithDrawActivity activity;
	final DialogManager dialog;

	DialogDismissListener(WithDrawActivity activity, DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
	}
}
