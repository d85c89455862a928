/*
 * OK button of the withdraw-success dialog: logs the event, closes the dialog, opens
 * StatusActivity and finishes the withdraw screen.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class WithDrawSuccessListener implements View.OnClickListener {

	final WithDrawActivity activity;
	final DialogManager dialog;

	WithDrawSuccessListener(WithDrawActivity activity, DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.recordEvent(activity.getApplicationContext(), "提现申请成功-好的");
		dialog.dismissDialog();
		// 跳转到状态页面
		activity.startActivity(new Intent(activity, StatusActivity.class));
		// Finishing after the status page is started takes the withdraw screen off the back stack,
		// so Back does not return to it.
		activity.finish();
	}
}
