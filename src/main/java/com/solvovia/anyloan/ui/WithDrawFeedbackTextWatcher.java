/*
 * Updates the remaining-characters label of the feedback box after every edit, counting against a
 * limit of 200.
 */
package com.solvovia.anyloan.ui;

import android.text.Editable;
import android.text.TextWatcher;

class WithDrawFeedbackTextWatcher implements TextWatcher {

	final WithDrawFeedbackActivity activity;

	WithDrawFeedbackTextWatcher(WithDrawFeedbackActivity activity) {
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
		String content = s.toString();
		// An empty box shows the maximum message with 200; otherwise it shows the remaining count,
		// e.g. 35 characters typed gives 200 - 35 = 165.
		if (content.length() <= 0) {
			activity.wordsLeftView.setText(String.format("最多输入%d字",
					200 - content.length()));
		} else {
			activity.wordsLeftView.setText(String.format("还可输入%d字",
					200 - content.length()));
		}
	}
}
