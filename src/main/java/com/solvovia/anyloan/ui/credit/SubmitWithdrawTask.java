/*
 * Runnable that submitWithdraw runs on a new thread to call confirmRate with a
 * SubmitWithdrawCallback. A BusinessException goes to fragment.handleError, and the finally block
 * clears loading whether the call returns or throws.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class SubmitWithdrawTask implements Runnable {
	
	final WithDrawConfirmFragment fragment;

	SubmitWithdrawTask(WithDrawConfirmFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		
		try {
			ApiServiceLocator.getInstance().confirmRate(fragment.appContext,
					new SubmitWithdrawCallback(this));
		} catch (BusinessException be) {
			be.printStackTrace();
			fragment.handleError(be);
		} finally {
			synchronized (fragment.loadingLock) {
				fragment.loading = false;
			}
		}

	}

}
