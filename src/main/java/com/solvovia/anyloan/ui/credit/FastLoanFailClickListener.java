/*
 * Click handler for the failure page's button: each click builds a new ServicePhoneDialog on the
 * fragment's current activity and shows it.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.ServicePhoneDialog;

class FastLoanFailClickListener implements View.OnClickListener {
	final FastLoanFailFragment fragment;

	FastLoanFailClickListener(FastLoanFailFragment fragment) {
		
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ServicePhoneDialog serviceDialog = new ServicePhoneDialog(fragment.getActivity());
		serviceDialog.show();
	}
}
