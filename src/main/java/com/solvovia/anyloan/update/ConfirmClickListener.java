/*
 * On click, sets the global AppConfig.isDebugMode flag to true and then dismisses the update
 * manager's update dialog.
 */
package com.solvovia.anyloan.update;

import android.view.View;

import com.solvovia.anyloan.data.AppConfig;

class ConfirmClickListener implements android.view.View.OnClickListener {

	final UpdateManager updateManager;

	ConfirmClickListener(UpdateManager updateManager) {
		this.updateManager = updateManager;
	}

	public void onClick(View view) {
		AppConfig.isDebugMode = true;
		updateManager.updateDialog.dismiss();
	}
}
