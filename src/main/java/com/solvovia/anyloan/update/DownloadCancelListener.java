package com.solvovia.anyloan.update;

import android.content.DialogInterface;

class DownloadCancelListener implements android.content.DialogInterface.OnCancelListener{

	final UpdateManager updateManager;

	DownloadCancelListener(UpdateManager updatemanager) {
		updateManager = updatemanager;
	}

	public void onCancel(DialogInterface dialoginterface) {
		dialoginterface.dismiss();
		updateManager.downloadDialog.cancel();
	}
}
