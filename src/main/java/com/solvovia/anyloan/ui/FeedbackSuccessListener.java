/*
 * OK button of the feedback-submitted dialog: logs the event, closes the dialog, then finishes
 * both the withdraw activity held by WithDrawConfirmFragment and the feedback screen itself.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.credit.WithDrawConfirmFragment;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class FeedbackSuccessListener implements View.OnClickListener {

	final WithDrawFeedbackActivity activity;

	final DialogManager dialog;

	FeedbackSuccessListener(WithDrawFeedbackActivity activity,
			DialogManager dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.recordEvent(activity.getApplicationContext(), "意见反馈/提交成功-好的");
		// getWithDrawActivity is a static accessor, so it has to return a live activity at this
		// point or the finish call below fails.
		dialog.dismissDialog();
		// 销毁确认界面的Activity
		WithDrawConfirmFragment.getWithDrawActivity().finish();
		// 提交成功之后销毁当前页面
		activity.finish();
	}

}
