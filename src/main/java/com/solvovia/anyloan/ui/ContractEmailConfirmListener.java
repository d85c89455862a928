/*
 * Confirm button of the contract email dialog: records the confirm event, closes the dialog, then
 * starts the withdraw screen's submit.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ContractEmailConfirmListener implements View.OnClickListener {

	final WithDrawActivity activity;
	final DialogManager dialog;

	ContractEmailConfirmListener(WithDrawActivity activity, DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.recordEvent(activity.getApplicationContext(), "合同邮箱-确认");
		// The dialog is closed before submit starts sending.
		dialog.dismissDialog();
		// This is the only step in the pair of contract email listeners that sends anything; the
		// cancel listener stops after closing the dialog.
		activity.submit();
	}
}
