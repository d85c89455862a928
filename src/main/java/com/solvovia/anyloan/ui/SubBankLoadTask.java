/*
 * Runnable that requests sub-bank info for the activity's current bankCode and cityCode, routes
 * the reply to SubBankLoadCallback, forwards a BusinessException to sendBusinessError and clears
 * isFetching in finally.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class SubBankLoadTask implements Runnable {

	final SubBankSelectAvtivity activity;

	SubBankLoadTask(SubBankSelectAvtivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// bankCode and cityCode are read when run executes, not when the task is built.
			ApiServiceLocator.getInstance().getSubBankInfo(
					activity.getApplicationContext(), activity.bankCode,
					activity.cityCode, new SubBankLoadCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			activity.sendBusinessError(e);
		} finally {
			synchronized (activity.fetchLock) {
				activity.isFetching = false;
			}
		}
	}
}
