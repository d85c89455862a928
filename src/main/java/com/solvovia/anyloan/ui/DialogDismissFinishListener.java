/*
 * Closes a dialog on the withdraw screen and then finishes that screen, so the user leaves the
 * page along with the dialog.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class DialogDismissFinishListener implements View.OnClickListener {

	final WithDrawActivity activity;
	final DialogManager dialog;

	DialogDismissFinishListener(WithDrawActivity activity,
			DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismissDialog();
		// 关闭当前页面
		activity.finish();
	}
}
