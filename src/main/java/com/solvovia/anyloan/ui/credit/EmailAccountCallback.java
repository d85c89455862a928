/*
 * Receives the email account lookup result for the AccountSelectFragment behind an
 * EmailAccountRequestTask. Both paths first clear the owner's loading flag under loadingLock and
 * then post to the owner's uiHandler. On success it saves the flow status, stores the response
 * data in accountSelect and posts STATUS_SUCCESS. On failure it posts STATUS_FAILURE with the
 * error code in the message data under statusKey.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailAccountSelectResp;
import com.solvovia.anyloan.storage.PrefsStore;

/**
 * 获取邮箱账户回调
 */
class EmailAccountCallback implements ResponseListener {

	final EmailAccountRequestTask task;

	EmailAccountCallback(EmailAccountRequestTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp resp) {
		synchronized (task.owner.loadingLock) {
			task.owner.loading = false;
		}
		EmailAccountSelectResp bankResp = (EmailAccountSelectResp) resp;
		// The flow status is saved through the application context before the account data is
		// handed to the owner.
		PrefsStore.saveFlowStatus(AnyLoanApplication.getInstance(),
				((EmailAccountSelectResp) resp).getData().getFlowStatus());
		// accountSelect is assigned before the message is sent, so the handler can read it when it
		// handles STATUS_SUCCESS.
		task.owner.accountSelect = bankResp.getData();
		task.owner.uiHandler.obtainMessage(BaseRepaymentFragment.STATUS_SUCCESS)
				.sendToTarget();
	}

	@Override
	public void onResponseError(int errorCode, String message) {
		synchronized (task.owner.loadingLock) {
			task.owner.loading = false;
		}

		Message msg = task.owner.uiHandler
				.obtainMessage(BaseRepaymentFragment.STATUS_FAILURE);
		// Only errorCode goes into the bundle; the message text is not passed on.
		Bundle data = new Bundle();
		data.putInt(BaseRepaymentFragment.statusKey, errorCode);
		msg.setData(data);
		msg.sendToTarget();
	}

}
