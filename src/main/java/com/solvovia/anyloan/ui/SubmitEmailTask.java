package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * Sends the account name (emailCode) and the contract email; the reply goes to SubmitEmailCallback.
 */
class SubmitEmailTask implements Runnable {

	final WithDrawActivity activity;

	SubmitEmailTask(WithDrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ApiServiceLocator.getInstance().submitEmailConfirm(
					activity.getApplicationContext(), activity.emailCode,
					activity.email, new SubmitEmailCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			activity.sendBusinessError(e);
		} finally {
			// 提交标志复位
			synchronized (activity.submitLock) {
				// Uses the same submitLock and isSubmitting pair as WithDrawSubmitTask, and resets
				// it even after a throw.
				activity.isSubmitting = false;
			}
		}
	}
}
