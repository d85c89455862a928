/*
 * Receives the applyLoan reply for QualificationRequestTask. Each callback clears the fragment's
 * requesting flag under requestLock, then posts to the fragment's uiHandler: what 1 on success,
 * what 2 on error.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;

class QualificationResponseCallback implements ResponseListener {
	final QualificationRequestTask requestTask;

	QualificationResponseCallback(final QualificationRequestTask task) {
		requestTask = task;
	}

	@Override
	public void onResponse(BaseResp resp) {
		synchronized (requestTask.fastLoanQualificationFragment.requestLock) {
			requestTask.fastLoanQualificationFragment.requesting = false;
		}
		requestTask.fastLoanQualificationFragment.uiHandler.obtainMessage(1)
				.sendToTarget();
	}

	@Override
	public void onResponseError(int code, String errorMsg) {
		synchronized (requestTask.fastLoanQualificationFragment.requestLock) {
			requestTask.fastLoanQualificationFragment.requesting = false;
		}
		Message message = requestTask.fastLoanQualificationFragment.uiHandler
				.obtainMessage(2);
		// The code and message go under REQ_STATUS and REQ_MSG, the keys QualificationHandler
		// reads for what 2.
		Bundle data = new Bundle();
		data.putInt("REQ_STATUS", code);
		data.putString("REQ_MSG", errorMsg);
		message.setData(data);
		message.sendToTarget();
	}
}
