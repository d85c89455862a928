/*
 * Confirm button of the dial dialog: logs the event, closes the dialog, reads the service phone
 * number from AppPreferences and starts a call to it.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.storage.AppPreferences;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class CallConfirmListener implements View.OnClickListener {

	final WithDrawActivity activity;
	final DialogManager dialog;

	CallConfirmListener(WithDrawActivity activity, DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.recordEvent(activity.getApplicationContext(), "拨号-确认");
		dialog.dismissDialog();
		// 客服电话
		String servicePhone = AppPreferences.getInstance(activity)
				.getServicePhone();
		// ACTION_CALL places the call directly rather than opening the dialer, so the app needs
		// the CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ servicePhone));
		// The call is started from the application context, not an Activity, which requires
		// FLAG_ACTIVITY_NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AnyLoanApplication.getInstance().startActivity(intent);
	}
}
