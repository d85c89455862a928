/*
 * Does the same as DialogCancelListener: on cancel it dismisses the dialog and also cancels the
 * update manager's downloadDialog.
 */
package com.solvovia.anyloan.update;

import android.content.DialogInterface;

class DownloadCancelListener implements android.content.DialogInterface.OnCancelListener{

	final UpdateManager updateManager;

	DownloadCancelListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
		updateManager.downloadDialog.cancel();
	}
}
