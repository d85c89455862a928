/*
 * Click handler for the go button of RejectLoanFragment: it records an analytics event, then asks
 * the fragment's callback to replace that fragment with a new EmailFragment.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvovia.anyloan.util.AnalyticsUtil;

class RejectLoanEmailListener implements OnClickListener {
	final RejectLoanFragment rejectLoanFragment;

	RejectLoanEmailListener(final RejectLoanFragment fragment) {
		rejectLoanFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// 记录统计信息
		AnalyticsUtil.recordEvent(rejectLoanFragment.appContext, "信用评估-更换邮箱");
		rejectLoanFragment.callback.onFragmentSwitch(rejectLoanFragment,
				new EmailFragment());
	}
}
