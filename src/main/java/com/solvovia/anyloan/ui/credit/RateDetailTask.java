/*
 * Runnable that requestRate runs on a new thread to issue the rate-detail call with a
 * RateDetailCallback. A thrown BusinessException is passed to fragment.handleError, and the
 * finally block clears loading whether the call returns or throws.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class RateDetailTask implements Runnable {
	RateDetailTask(WithDrawConfirmFragment fragment) {
		this.fragment = fragment;
	}
	final WithDrawConfirmFragment fragment;

	@Override
	public void run() {
		
		try {
			ApiServiceLocator.getInstance().getRateDetail(fragment.appContext,
					new RateDetailCallback(this));
		} catch (BusinessException be) {
			be.printStackTrace();
			fragment.handleError(be);
		}  finally {
			synchronized (fragment.loadingLock) {
				fragment.loading = false;
			}
		}

	}

}
