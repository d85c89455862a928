/*
 * Network callback for the withdrawal confirmation. Both paths clear the fragment's loading flag
 * under loadingLock, then post MSG_CONFIRM_SUCCESS, or MSG_CONFIRM_ERROR with the status code
 * under REQ_STATUS and the response text under REQ_MSG.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;

class SubmitWithdrawCallback implements ResponseListener {
	
	final SubmitWithdrawTask task;

	SubmitWithdrawCallback(SubmitWithdrawTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		synchronized (task.fragment.loadingLock) {
			task.fragment.loading = false;
		}

		task.fragment.uiHandler.obtainMessage(WithDrawConfirmFragment.MSG_CONFIRM_SUCCESS).sendToTarget();

	}

	@Override
	public void onResponseError(int statusCode, String response) {
		synchronized (task.fragment.loadingLock) {
			task.fragment.loading = false;
		}

		Message msg = task.fragment.uiHandler.obtainMessage(WithDrawConfirmFragment.MSG_CONFIRM_ERROR);
		// ResultHandler shows REQ_MSG as a toast and falls back to a generic retry message when it
		// is null.
		Bundle bundle = new Bundle();
		bundle.putInt("REQ_STATUS", statusCode);
		bundle.putString("REQ_MSG", response);
		msg.setData(bundle);
		msg.sendToTarget();

	}
}
