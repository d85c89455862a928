/*
 * Handles the apply-status reply started by StatusFetchTask: both outcomes first clear isFetching
 * under fetchLock, then a success stores the data and posts message 1, and an error posts message
 * 2.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.FastLoanApplyStatusResp;

class StatusFetchCallback implements ResponseListener {

	final StatusFetchTask task;

	StatusFetchCallback(StatusFetchTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp respObject) {
		// 复位请求标志
		synchronized (task.activity.fetchLock) {
			task.activity.isFetching = false;
		}
		FastLoanApplyStatusResp rsp = (FastLoanApplyStatusResp) respObject;
		// statusData is set before the message is sent, because StatusHandler reads it when
		// handling message 1.
		task.activity.statusData = rsp.getData();
		task.activity.handler
				.obtainMessage(1)
				.sendToTarget();
	}

	@Override
	public void onResponseError(int errorCode, String errorMsg) {
		// 复位请求标志
		synchronized (task.activity.fetchLock) {
			task.activity.isFetching = false;
		}
		// 通知加载失败
		Message msg = task.activity.handler
				.obtainMessage(2);
		// StatusHandler casts obj to String for its toast; arg1 carries the error code.
		msg.arg1 = errorCode;
		msg.obj = errorMsg;
		msg.sendToTarget();
	}
}
