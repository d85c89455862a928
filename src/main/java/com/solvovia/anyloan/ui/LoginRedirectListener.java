/*
 * Retry callback for the status screen: a successful retry reloads the status, while a failed one
 * either sends the user to login or shows the retry error.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;

import com.solvovia.anyloan.callback.RetryListener;
import com.solvovia.anyloan.util.ToastUtils;

class LoginRedirectListener implements RetryListener {

	final StatusActivity activity;

	LoginRedirectListener (StatusActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.refreshStatus();
	}

	@Override
	public void onRetryFailed(int errorCode, String errorMsg) {
		switch (errorCode) {
		// 跳转登录页
		case 5010:
			ToastUtils.showToast(activity.getApplicationContext(), errorMsg,
					ToastUtils.LENGTH_LONG);
			Intent intent = new Intent(activity.getApplicationContext(),
					LoginActivity.class);
			activity.startActivity(intent);
			break;
		default: // 其他错误，显示重试界面
			activity.showRetryError();
			break;
		}

	}
}
