/*
 * Click handler for the confirm button of the identity dialog in FastLoanQualificationFragment.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;
import android.view.View.OnClickListener;

import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.FastCardAvtivity;
import com.solvovia.anyloan.ui.views.DialogManager;

class IdentityDialogConfirmListener implements OnClickListener {
	final FastLoanQualificationFragment fastLoanQualificationFragment;
	final DialogManager dialogManager;

	IdentityDialogConfirmListener(final FastLoanQualificationFragment fragment,
			final DialogManager dialog) {
		fastLoanQualificationFragment = fragment;
		dialogManager = dialog;
	}

	@Override
	public void onClick(final View view) {
		// Dismisses the dialog, then opens FastCardAvtivity with the flag set to true, where a
		// direct tap on the identity item passes false. It reads activity and appContext from the
		// fragment.
		dialogManager.dismissDialog();
		FastCardAvtivity.launch(fastLoanQualificationFragment.activity,
				PrefsStore.getEmailAccount(fastLoanQualificationFragment.appContext), true);
	}
}
