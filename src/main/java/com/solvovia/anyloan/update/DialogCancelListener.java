/*
 * When a dialog is cancelled, it dismisses that dialog and also cancels the update manager's
 * downloadDialog, so both close together.
 */
package com.solvovia.anyloan.update;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

	final UpdateManager updateManager;

	DialogCancelListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		updateManager.downloadDialog.cancel();
	}
}
