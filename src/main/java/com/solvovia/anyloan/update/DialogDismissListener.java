/*
 * Click handler that closes the DialogManager's dialog and then starts the update download, but
 * only when the update manager reports that a download is needed; otherwise the click just closes
 * it.
 */
package com.solvovia.anyloan.update;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class DialogDismissListener implements android.view.View.OnClickListener {

	final UpdateManager updateManager;

	DialogDismissListener(UpdateManager updateManager, DialogManager dialogManager) {
		this.updateManager = updateManager;
		this.dialog = dialogManager;
	}
	
	final DialogManager dialog;
	
	public void onClick(View view) {
		dialog.dismissDialog();
		if (updateManager.isDownloadNeeded()) {
			updateManager.startDownload();
		}
	}
	
}// DialogDismissListener
