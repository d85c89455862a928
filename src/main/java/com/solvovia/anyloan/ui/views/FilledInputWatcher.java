/*
 * Tracks a set of text fields and, after every edit in any of them, reports whether all of them
 * hold non-blank text. Each field passed to watch gets this one object as its listener, so an edit
 * anywhere rechecks the whole list. The callback receives the result every time, even when it has
 * not changed.
 */
package com.solvovia.anyloan.ui.views;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class FilledInputWatcher implements TextWatcher {
	public interface ValidityCallback {
		void onValidityChanged(boolean allFilled);
	}

	private List<TextView> watchedViews = null;
	private ValidityCallback callback = null;

	public FilledInputWatcher(ValidityCallback callback) {
		this.callback = callback;
	}

	public void watch(TextView textView) {
		if (watchedViews == null) {
			watchedViews = new ArrayList<TextView>();
		}
		textView.addTextChangedListener(FilledInputWatcher.this);
		watchedViews.add(textView);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		checkAllFilled();
	}

	/**
	 * A field counts as empty when its text is blank after trimming, so "  " fails the check. With
	 * no watched fields the result is false.
	 */
	public void checkAllFilled() {
		boolean allFilled = false;
		if (watchedViews != null && watchedViews.size() > 0) {
			allFilled = true;
			for (TextView textView : watchedViews) {
				String text = textView.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					allFilled = false;
					break;
				}
			}
		}
		if (callback != null) {
			callback.onValidityChanged(allFilled);
		}
	}
}
