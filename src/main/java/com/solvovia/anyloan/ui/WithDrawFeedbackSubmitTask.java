/*
 * Runnable that submits the feedback text with a WithDrawFeedbackSubmitCallback; a
 * BusinessException goes to sendBusinessError, and isSubmitting is cleared on every exit.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class WithDrawFeedbackSubmitTask implements Runnable {

	final WithDrawFeedbackActivity activity;

	WithDrawFeedbackSubmitTask(WithDrawFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The text is read and trimmed when run executes, so leading and trailing spaces are
			// never sent.
			ApiServiceLocator.getInstance().submitFeedback(
					activity.getApplicationContext(),
					activity.suggestionInput.getText().toString().trim(),
					new WithDrawFeedbackSubmitCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			activity.sendBusinessError(e);
		} finally {
			// 提交标志复位
			synchronized (activity.submitLock) {
				activity.isSubmitting = false;
			}
		}
	}
}
