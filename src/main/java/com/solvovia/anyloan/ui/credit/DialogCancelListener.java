/*
 * Click handler for a dialog button whose onClick only dismisses the DialogManager it was given.
 * FastLoanQualificationFragment uses it as the left button of its identity dialog.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvovia.anyloan.ui.views.DialogManager;

class DialogCancelListener implements OnClickListener {
	final FastLoanQualificationFragment fastLoanQualificationFragment;
	final DialogManager dialogManager;

	DialogCancelListener(final FastLoanQualificationFragment fragment,
			final DialogManager dialog) {
		fastLoanQualificationFragment = fragment;
		dialogManager = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialogManager.dismissDialog();
	}
}
