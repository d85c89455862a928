/*
 * Cancel button of the contract email dialog: records the cancel event for analytics and closes
 * the dialog; nothing is submitted and the withdraw screen stays open.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ContractEmailCancelListener implements View.OnClickListener {

	final WithDrawActivity activity;
	final DialogManager dialog;

	ContractEmailCancelListener(WithDrawActivity activity, DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.recordEvent(activity.getApplicationContext(), "合同邮箱-取消");
		dialog.dismissDialog();
	}
}
