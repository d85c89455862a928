/*
 * Lets a click on the view it is attached to close a BasicActivity's refresh option through the
 * activity's hideRefresh method.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * 点击隐藏刷新选项
 */
class BasicContentClickListener implements View.OnClickListener {

	final BasicActivity activity;

	BasicContentClickListener(BasicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏刷新选项
		activity.hideRefresh();
	}
}
