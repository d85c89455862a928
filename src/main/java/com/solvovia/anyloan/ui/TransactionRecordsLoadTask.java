/*
 * Runnable that requests transaction records for the activity's accountNo with a
 * TransactionStatusCallback; a BusinessException is forwarded to sendBusinessError.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class TransactionRecordsLoadTask implements Runnable {

	final TransactionRecordsActivity activity;

	TransactionRecordsLoadTask(TransactionRecordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			ApiServiceLocator.getInstance().getTransactionStatus(
					activity.accountNo, new TransactionStatusCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			activity.sendBusinessError(e);
		} finally {
			// 复位请求标志位
			synchronized (activity.fetchLock) {
				// This finally is the only place that clears isFetching for this request;
				// TransactionStatusCallback leaves the flag alone.
				activity.isFetching = false;
			}
		}
	}
}
