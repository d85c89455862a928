/*
 * Click handler that dismisses the UpdateDialog it was given and then cancels the update manager's
 * downloadDialog, so one click closes both dialogs.
 */
package com.solvovia.anyloan.update;

import android.view.View;

import com.solvovia.anyloan.ui.views.UpdateDialog;

class CancelClickListener implements android.view.View.OnClickListener {

	final UpdateManager updateManager;

	CancelClickListener(UpdateManager updateManager, UpdateDialog updateDialog) {
		this.updateManager = updateManager;
		this.dialog = updateDialog;
	}
	final UpdateDialog dialog;
	public void onClick(View view) {
		dialog.dismiss();
		updateManager.downloadDialog.cancel();
	}
}
