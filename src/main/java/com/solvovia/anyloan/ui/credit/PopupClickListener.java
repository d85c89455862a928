/*
 * Click handler that dismisses the DialogManager it was built with; the owner fragment is stored
 * next to it.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class PopupClickListener implements View.OnClickListener {

	final AccountSelectFragment owner;

	final DialogManager popup;

	PopupClickListener(AccountSelectFragment owner, DialogManager popup) {
		this.owner = owner;
		this.popup = popup;
	}

	@Override
	public void onClick(View arg0) {

		popup.dismissDialog();
	}

}
