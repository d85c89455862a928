/*
 * Generic click handler that closes whichever BasicActivity it was built with by calling finish.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final BasicActivity activity;

	FinishClickListener(BasicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 销毁当前Activity
		activity.finish();
	}
}
