/*
 * Network callback for the rate-detail request. Both outcomes clear the fragment's loading flag
 * under loadingLock, then post to the fragment's uiHandler: message 5 after rateDetail is stored,
 * or message 6 with the status and response text in its bundle.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.RateDetailResp;

class RateDetailCallback implements ResponseListener {
	
	final RateDetailTask task;

	RateDetailCallback(RateDetailTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		synchronized (task.fragment.loadingLock) {
			task.fragment.loading = false;
		}

		// The cast assumes getRateDetail delivers a RateDetailResp; any other subtype throws
		// ClassCastException.
		RateDetailResp resp = (RateDetailResp) response;

		task.fragment.rateDetail = resp.getData();

		// 5: rate detail loaded
		task.fragment.uiHandler.obtainMessage(5).sendToTarget();

	}

	@Override
	public void onResponseError(int statusCode, String response) {
		synchronized (task.fragment.loadingLock) {
			task.fragment.loading = false;
		}

		// 6: rate detail request failed
		Message msg = task.fragment.uiHandler.obtainMessage(6);
		Bundle bundle = new Bundle();
		bundle.putInt("REQ_STATUS", statusCode);
		bundle.putString("REQ_MSG", response);
		msg.setData(bundle);
		msg.sendToTarget();

	}
}
