/*
 * Click handler that makes the withdraw screen show its refresh container through
 * showRefreshContainer.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

class WithDrawRefreshListener implements View.OnClickListener {

	final WithDrawActivity activity;

	WithDrawRefreshListener(WithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showRefreshContainer();
	}
}
