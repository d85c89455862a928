/*
 * Receives the contract-email submit result for SubmitEmailTask and forwards it to
 * EmailBindFragment's uiHandler. Both paths first clear submitting under submitLock, so a new
 * submit may start.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.SubmitEmailResp;

/**
 * 提交合同邮箱回调：成功时先保存submitResult再发MSG_SUBMIT_SUCCESS，失败时发MSG_SUBMIT_FAILED并带REQ_MSG
 */
class SubmitEmailCallback implements ResponseListener {

	final SubmitEmailTask task;

	SubmitEmailCallback(SubmitEmailTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		synchronized (task.fragment.submitLock) {
			task.fragment.submitting = false;
		}
		// A response that is not a SubmitEmailResp throws ClassCastException here, and no message
		// is sent.
		task.fragment.submitResult = ((SubmitEmailResp) response).getData();
		task.fragment.uiHandler.obtainMessage(EmailBindFragment.MSG_SUBMIT_SUCCESS).sendToTarget();
	}

	@Override
	public void onResponseError(int statusCode, String statusMsg) {
		synchronized (task.fragment.submitLock) {
			task.fragment.submitting = false;
		}
		Message msg = task.fragment.uiHandler.obtainMessage(EmailBindFragment.MSG_SUBMIT_FAILED);
		// The status code and text travel under REQ_STATUS and REQ_MSG.
		Bundle bundle = new Bundle();
		bundle.putInt("REQ_STATUS", statusCode);
		bundle.putString("REQ_MSG", statusMsg);
		msg.setData(bundle);
		msg.sendToTarget();
	}
}
