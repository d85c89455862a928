/*
 * Opens the customer-service phone dialog when the phone view on the reject-loan page is clicked.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvovia.anyloan.ui.views.ServicePhoneDialog;

/**
 * 拒贷页面客服电话点击：弹出客服电话对话框
 */
class RejectLoanPhoneListener implements OnClickListener {
	final RejectLoanFragment rejectLoanFragment;

	RejectLoanPhoneListener(final RejectLoanFragment fragment) {
		rejectLoanFragment = fragment;
	}

	@Override
	public void onClick(final View view) {
		// A new dialog is built on each click and bound to the fragment's current activity.
		new ServicePhoneDialog(rejectLoanFragment.getActivity()).show();
	}
}
