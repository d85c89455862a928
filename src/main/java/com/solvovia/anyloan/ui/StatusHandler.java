/*
 * Applies status-fetch results to StatusActivity on the thread that built it: message 1 shows or
 * hides the status content by getHasStatus, message 2 toasts the error text.
 */
package com.solvovia.anyloan.ui;

import android.os.Handler;
import android.os.Message;

class StatusHandler extends Handler {

	final StatusActivity activity;

	StatusHandler(StatusActivity context) {
		this.activity = context;
	}

	@Override
	public void handleMessage(Message msg) {
		// 隐藏加载器
		activity.dismissLoading();

		switch (msg.what) {
		case 1: {
			if (activity.statusData != null) {
				// hasStatus 1 selects layout 1, then shows and binds the content; any other value
				// selects layout 0 only, and a null statusData changes nothing.
				if (1 == activity.statusData.getHasStatus()) {
					StatusActivity.updateStatusLayout(activity, 1);
					activity.hideRefreshContainer();
					activity.showStatusContent();
					activity.bindStatusViews();
				} else {
					StatusActivity.updateStatusLayout(activity, 0);
				}
			}
			break;
		}
		case 2: {
			String errMsg = (String) msg.obj;
			activity.showToast(errMsg);
			break;
		}
		}
	}
}
