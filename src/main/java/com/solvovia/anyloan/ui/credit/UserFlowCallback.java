/*
 * Callback for the flow status request made by UserFlowRequestTask. Both outcomes clear the
 * owner's loading flag under loadingLock and then post to the owner's uiHandler. Success stores
 * the response data in owner.flowStatus and posts code 3; failure posts code 4 with no error
 * details. These codes differ from STATUS_SUCCESS (1) and STATUS_FAILURE (2), which the email
 * account callback posts to the same handler.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.UserFlowStatusResp;

/**
 * 获取用户流程状态回调
 */
class UserFlowCallback implements ResponseListener {

	final UserFlowRequestTask task;

	UserFlowCallback(UserFlowRequestTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp resp) {
		synchronized (task.owner.loadingLock) {
			task.owner.loading = false;
		}
		UserFlowStatusResp userFlowStatusResp = (UserFlowStatusResp) resp;
		task.owner.flowStatus = userFlowStatusResp.getData();
		task.owner.uiHandler.obtainMessage(3).sendToTarget();
	}

	@Override
	public void onResponseError(int errorCode, String message) {
		synchronized (task.owner.loadingLock) {
			task.owner.loading = false;
		}
		task.owner.uiHandler.obtainMessage(4).sendToTarget();
	}

}
