/*
 * Handles the feedback submit reply: both outcomes clear isSubmitting under submitLock, then a
 * success posts message 3 with no payload and an error posts message 4 carrying the server text.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;

class WithDrawFeedbackSubmitCallback implements ResponseListener {

	final WithDrawFeedbackSubmitTask task;

	WithDrawFeedbackSubmitCallback(WithDrawFeedbackSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		synchronized (task.activity.submitLock) {
			task.activity.isSubmitting = false;
		}
		task.activity.handler.obtainMessage(3).sendToTarget();
	}

	@Override
	public void onResponseError(int statusCode, String statusMsg) {
		synchronized (task.activity.submitLock) {
			task.activity.isSubmitting = false;
		}
		Message msg = task.activity.handler.obtainMessage(4);
		// The text goes into the message Bundle under REQ_MSG, not into obj or arg1.
		msg.getData().putString("REQ_MSG", statusMsg);
		msg.sendToTarget();
	}
}
