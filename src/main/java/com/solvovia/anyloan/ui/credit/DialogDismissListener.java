/*
 * Click handler for a dialog button whose onClick only dismisses the DialogManager it was given.
 * FastLoanQualificationFragment uses it as the single button of showErrorDialog.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvovia.anyloan.ui.views.DialogManager;

class DialogDismissListener implements OnClickListener {
	final FastLoanQualificationFragment fastLoanQualificationFragment;
	final DialogManager dialogManager;

	DialogDismissListener(final FastLoanQualificationFragment fragment,
			final DialogManager dialog) {
		fastLoanQualificationFragment = fragment;
		dialogManager = dialog;
	}

	@Override
	public void onClick(final View view) {
		dialogManager.dismissDialog();
	}
}
