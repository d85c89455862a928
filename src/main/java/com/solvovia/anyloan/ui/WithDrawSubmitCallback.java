/*
 * Handles the confirmEmail reply from WithDrawSubmitTask: both outcomes clear isSubmitting under
 * submitLock; a success stores the SubmitEmailResp data in submitEmail and posts message 3, an
 * error posts message 4.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.SubmitEmailResp;

class WithDrawSubmitCallback implements ResponseListener {

	final WithDrawSubmitTask task;

	WithDrawSubmitCallback(WithDrawSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		// 提交完成，提交标志复位
		synchronized (task.activity.submitLock) {
			task.activity.isSubmitting = false;
		}

		SubmitEmailResp res = (SubmitEmailResp) response;
		// The response is cast to SubmitEmailResp, so confirmEmail has to reply with that type.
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
		// Only the status code is passed, in arg1; statusMsg is not forwarded.
		msg.arg1 = statusCode;
		msg.sendToTarget();
	}
}
