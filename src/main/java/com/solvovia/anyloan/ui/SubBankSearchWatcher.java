/*
 * Filters the sub-bank list as the user types: after each edit the trimmed text is passed to
 * filterSubBanks, and the other two callbacks do nothing.
 */
package com.solvovia.anyloan.ui;

import android.text.Editable;
import android.text.TextWatcher;

class SubBankSearchWatcher implements TextWatcher {

	final SubBankSelectAvtivity activity;

	SubBankSearchWatcher(SubBankSelectAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming means that " abc " and "abc" filter the list the same way.
		String keyword = s.toString().trim();
		SubBankSelectAvtivity.filterSubBanks(activity, keyword);
	}

}
