/*
 * Cancel button of the dial dialog on the withdraw screen: logs the cancel event to analytics,
 * then closes the dialog without placing any call.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class CallCancelListener implements View.OnClickListener {

	final WithDrawActivity activity;

	final DialogManager dialog;

	CallCancelListener(WithDrawActivity activity, DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.recordEvent(activity.getApplicationContext(), "拨号-取消");
		dialog.dismissDialog();
	}
}
