/*
 * Handles the contract-email submit reply: both outcomes clear isSubmitting under submitLock; a
 * success stores the data in submitEmail and posts message 3, an error posts message 4.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.SubmitEmailResp;

class SubmitEmailCallback implements ResponseListener {

	final SubmitEmailTask task;

	SubmitEmailCallback(SubmitEmailTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		// 提交完成，提交标志复位
		synchronized (task.activity.submitLock) {
			task.activity.isSubmitting = false;
		}

		SubmitEmailResp res = (SubmitEmailResp) response;
		task.activity.submitEmail = res.getData();
		task.activity.handler.obtainMessage(3).sendToTarget();
	}

	@Override
	public void onResponseError(int statusCode, String statusMsg) {
		// 提交完成，提交标志复位
		synchronized (task.activity.submitLock) {
			task.activity.isSubmitting = false;
		}

		Message msg = task.activity.handler.obtainMessage(4);
		// Only the status code is passed on, in arg1; statusMsg is not forwarded to the handler.
		msg.arg1 = statusCode;
		msg.sendToTarget();
	}
}
