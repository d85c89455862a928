/*
 * Click handler for the repay button of DebtDetailFragment. It records an event whose label
 * depends on the fragment's status field (0, 1 or 2), then opens QuickRepaymentActivity through
 * the fragment's startActivity. Any other status, such as -1, records nothing but still launches
 * the activity.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.ui.QuickRepaymentActivity;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 立即还款button click事件
 */
class RepaymentButtonListener implements View.OnClickListener {
	final DebtDetailFragment fragment;

	RepaymentButtonListener(DebtDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		switch (fragment.status) {
		case 0:
			AnalyticsUtil.recordEvent(fragment.context, "未还款-快速还款");
			break;
		case 1:
			AnalyticsUtil.recordEvent(fragment.context, "未还清-快速还款");
			break;
		case 2:
			AnalyticsUtil.recordEvent(fragment.context, "逾期-快速还款");
			break;
		default:
			break;
		}
		Intent quickRepayIntent = new Intent(fragment.context,
				QuickRepaymentActivity.class);
		fragment.startActivity(quickRepayIntent);
	}
}
