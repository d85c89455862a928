package com.solvovia.anyloan.update;

import android.view.View;

import com.solvovia.anyloan.ui.views.UpdateDialog;

class CancelClickListener implements android.view.View.OnClickListener {

	final UpdateManager updateManager;

	CancelClickListener(UpdateManager updatemanager, UpdateDialog updatedialog) {
		updateManager = updatemanager;
		dialog = updatedialog;
	}
	final UpdateDialog dialog;
	public void onClick(View view) {
		dialog.dismiss();
		updateManager.downloadDialog.cancel();
	}
}
