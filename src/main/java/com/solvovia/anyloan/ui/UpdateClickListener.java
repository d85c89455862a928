/*
 * Check-update button on the version screen: logs the event, then shows a toast if AppConfig
 * reports the app up to date, and otherwise asks UpdateManager to check for updates.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.update.AppConfig;
import com.solvovia.anyloan.update.UpdateManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class UpdateClickListener implements View.OnClickListener {

	final VersionIntroducActivity activity;

	UpdateClickListener(VersionIntroducActivity context) {
		this.activity = context;
	}

	@Override
	public void onClick(View v) {
		// Only btn_update is handled; clicks from other view ids do nothing.
		switch (v.getId()) {
		case R.id.btn_update:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					"版本介绍-检测更新");
			// 如果已经是最新，提示用户已经是最新版本，否则跳转更新
			if (AppConfig.getInstance().isAppUpToDate()) {
				activity.showToast("已是最新版本");
			} else {
				UpdateManager.getInstance().checkUpdate(activity, true);
			}
			break;
		}
	}
}
