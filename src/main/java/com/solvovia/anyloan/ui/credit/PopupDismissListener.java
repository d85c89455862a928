/*
 * Click handler that closes the fragment's rate-detail popup through PopupHelper; it reads
 * detailPopup at click time, so it closes the latest popup.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.PopupHelper;

class PopupDismissListener implements View.OnClickListener {
	
	final WithDrawConfirmFragment fragment;

	PopupDismissListener(WithDrawConfirmFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		PopupHelper.getInstance().dismissWindow(fragment.detailPopup);

	}
}
