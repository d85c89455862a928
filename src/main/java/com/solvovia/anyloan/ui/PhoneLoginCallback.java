/*
 * Receives the reply to FastPhoneSubmitTask's login request. Success stores the response data as
 * loginInfo and sends message 1 to verifyHandler. Failure sends message 2 with the error text
 * under key_msg. Both paths clear requesting first.
 */
package com.solvovia.anyloan.ui;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PhoneDoLoginResp;

class PhoneLoginCallback implements ResponseListener {
	final FastPhoneSubmitTask task;

	PhoneLoginCallback(FastPhoneSubmitTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp resp) {
		synchronized (task.activity.requestLock) {
			task.activity.requesting = false;
		}
		PhoneDoLoginResp resp2 = (PhoneDoLoginResp) resp;
		// loginInfo is set before message 1 is sent, so the handler can read it when the message
		// runs.
		task.activity.loginInfo = resp2.getData();
		task.activity.verifyHandler.obtainMessage(
				1).sendToTarget();
	}

	@Override
	public void onResponseError(int errCode, String errMessage) {
		synchronized (task.activity.requestLock) {
			task.activity.requesting = false;
		}
		Message msg = task.activity.verifyHandler
				.obtainMessage(2);
		Bundle data = new Bundle();
		data.putString("key_msg", errMessage);
		msg.setData(data);
		msg.sendToTarget();
	}
}
