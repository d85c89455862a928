/*
 * Handles clicks in the about screen: a tap on the about-us button records an analytics event and
 * then opens AboutCompanyActivity, while every other view id falls through and does nothing.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.AnalyticsUtil;

class AboutAnyloanClickListener implements View.OnClickListener {
	final AboutAnyloanActivity activity;

	AboutAnyloanClickListener(AboutAnyloanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_aboutus:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(),
					"关于钱相随-关于我们");
			Intent intent = new Intent(activity, AboutCompanyActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
