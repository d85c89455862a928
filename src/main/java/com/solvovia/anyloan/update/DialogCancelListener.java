package com.solvovia.anyloan.update;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

	final UpdateManager updateManager;

	DialogCancelListener(UpdateManager updatemanager) {
		updateManager = updatemanager;
	}

	public void onCancel(DialogInterface dialoginterface) {
		dialoginterface.dismiss();
		updateManager.downloadDialog.cancel();
	}
}
