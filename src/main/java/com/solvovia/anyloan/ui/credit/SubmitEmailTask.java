/*
 * Runs the contract-email submit call with the fragment's userId and email. The answer goes to
 * SubmitEmailCallback, and a thrown BusinessException goes to the fragment's handleError.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 提交合同邮箱后台请求线程：发送账户名(userId)和邮箱，结果交给SubmitEmailCallback
 */
class SubmitEmailTask implements Runnable {

	final EmailBindFragment fragment;

	SubmitEmailTask(EmailBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// The finally block clears submitting whether submitEmailConfirm returns or throws; the
		// callback clears it as well.
		try {
			ApiServiceLocator.getInstance().submitEmailConfirm(fragment.appContext,
					fragment.userId, fragment.email, new SubmitEmailCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			fragment.handleError(e);
		} finally {
			// 提交标志复位
			synchronized (fragment.submitLock) {
				fragment.submitting = false;
			}
		}
	}
}
