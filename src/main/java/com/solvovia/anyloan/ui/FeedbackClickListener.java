/*
 * Click handler for the withdraw feedback screen that reacts only to the bt_submit button: it logs
 * the submit event and calls the activity's showRefreshContainer.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.AnalyticsUtil;

class FeedbackClickListener implements View.OnClickListener {

	final WithDrawFeedbackActivity activity;

	FeedbackClickListener(WithDrawFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_submit:
			AnalyticsUtil.recordEvent(activity.getApplicationContext(), "意见反馈-提交");
			activity.showRefreshContainer();
			break;

		default:
			break;
		}
	}

}
