package com.solvovia.anyloan.update;

import android.view.View;

import com.solvovia.anyloan.data.AppConfig;

class ConfirmClickListener implements android.view.View.OnClickListener {

	final UpdateManager updateManager;

	ConfirmClickListener(UpdateManager updatemanager) {
		updateManager = updatemanager;
	}

	public void onClick(View view) {
		AppConfig.isDebugMode = true;
		updateManager.updateDialog.dismiss();
	}
}
