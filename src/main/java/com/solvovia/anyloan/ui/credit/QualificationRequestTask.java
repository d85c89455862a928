/*
 * Runs on the thread started by submitApplication and sends the loan application through
 * ApiServiceLocator, passing a QualificationResponseCallback for the reply.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class QualificationRequestTask implements Runnable {
	final FastLoanQualificationFragment fastLoanQualificationFragment;

	QualificationRequestTask(final FastLoanQualificationFragment fragment) {
		fastLoanQualificationFragment = fragment;
	}

	@Override
	public void run() {
		try {
			ApiServiceLocator.getInstance().applyLoan(
					fastLoanQualificationFragment.appContext,
					new QualificationResponseCallback(this));
		} catch (BusinessException e) {
			e.printStackTrace();
			// On a BusinessException it posts 401 (MSG_ENABLE_SUBMIT) so submit is usable again,
			// then hands the error to handleError. The finally block clears requesting in every
			// case.
			fastLoanQualificationFragment.uiHandler.obtainMessage(401)
					.sendToTarget();
			fastLoanQualificationFragment.handleError(e);
		} finally {
			synchronized (fastLoanQualificationFragment.requestLock) {
				fastLoanQualificationFragment.requesting = false;
			}
		}
	}
}
