/*
 * Runnable that sends four values to confirmEmail with a WithDrawSubmitCallback; a
 * BusinessException is forwarded to sendBusinessError, and isSubmitting is reset under submitLock
 * on every exit.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class WithDrawSubmitTask implements Runnable {

	final WithDrawActivity activity;
	/**
	 * The four values are fixed when the task is built, so later changes on the activity do not
	 * alter what this task sends.
	 */
	final String firstValue;
	final String secondValue;
	final String thirdValue;
	final String fourthValue;

	WithDrawSubmitTask(WithDrawActivity activity, String firstValue,
			String secondValue, String thirdValue, String fourthValue) {
		this.activity = activity;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
		this.fourthValue = fourthValue;
	}

	@Override
	public void run() {
		try {
			ApiServiceLocator.getInstance().confirmEmail(
					activity.getApplicationContext(), firstValue, secondValue,
					thirdValue, fourthValue, new WithDrawSubmitCallback(this));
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
