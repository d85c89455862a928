/*
 * Handles the response to the background load started by MyLimitLoader.refresh. On success it
 * stores the limit, persists flow status and account name, updates AppConfig, applies the limit,
 * then sends message 5 to the caller's handler. On error it sends message 6. Both paths first
 * clear isLoading under the loader's lock, so a new refresh may start.
 */
package com.solvovia.anyloan.data;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.MyLimitResp;
import com.solvovia.anyloan.storage.PrefsStore;
import com.solvovia.anyloan.ui.credit.HomeFragment;

class LimitLoadCallback implements ResponseListener {

	final LimitLoadTask task;

	LimitLoadCallback(LimitLoadTask limitLoadTask) {
		task = limitLoadTask;
	}

	@Override
	public void onResponse(BaseResp result) {
		synchronized (task.owner.lock) {
			task.owner.isLoading = false;
		}
		MyLimitResp limitResp = (MyLimitResp) result;
		// The cast assumes the API answered with a MyLimitResp.
		task.owner.limit = limitResp.getData();
		
		// 更新流程状态
		PrefsStore.saveFlowStatus(AnyLoanApplication.getInstance(),
				task.owner.limit.getFlowStatus());
		PrefsStore.saveEmailAccount(AnyLoanApplication.getInstance(),
				task.owner.limit.getAccountName());
		
		// 只有流程状态为72时才取有效时长，否则为"0"
		AppConfig.limitTerm = task.owner.limit.getLimitTerm();
		AppConfig.transportValid = task.owner.limit.getFlowStatus()==72 ? 
				task.owner.limit.getTransportValid() : "0";
		
		// applyLimit reads owner.limit, so it must run after the assignment above.
		task.owner.applyLimit();

		// The message is handled on the looper of the handler passed to refresh, not on this
		// callback's thread.
		task.handler.obtainMessage(5).sendToTarget();
	}

	@Override
	public void onResponseError(int errorType, String errorDesc) {

		synchronized (task.owner.lock) {
			task.owner.isLoading = false;
		}
		HomeFragment.sFirstLaunch = false;
		task.handler.obtainMessage(6).sendToTarget();
	}
}
