/*
 * Click handler for the one-button expiry dialog: it records an analytics event, dismisses the
 * dialog, then finishes the activity stored in WithDrawConfirmFragment.withDrawActivity.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * Closes the dialog and finishes the whole activity through the static withDrawActivity.
 */
class DialogConfirmListener implements View.OnClickListener {

	final WithDrawConfirmFragment fragment;
	final DialogManager dialog;

	DialogConfirmListener(WithDrawConfirmFragment fragment, DialogManager dialog) {

		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.recordEvent(WithDrawConfirmFragment.withDrawActivity,
				"意见反馈/提交成功-好的");
		dialog.dismissDialog();
		// withDrawActivity is a static field that the fragment's onDestroy can clear, so this
		// click must arrive while that field is still set.
		WithDrawConfirmFragment.withDrawActivity.finish();

	}
}
