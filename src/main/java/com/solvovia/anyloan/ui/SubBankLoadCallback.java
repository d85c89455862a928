/*
 * Result handler for SubBankLoadTask: both outcomes clear isFetching under fetchLock; a success
 * stores the sub-bank data, passes its list to setSubBanks and posts message 1, an error posts
 * message 2.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.SubBankInfoResp;

/**
 * 请求子行信息回调
 */
class SubBankLoadCallback implements ResponseListener {

	final SubBankLoadTask task;

	SubBankLoadCallback(SubBankLoadTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp responseObject) {
		// 请求成功
		synchronized (task.activity.fetchLock) {
			task.activity.isFetching = false;
		}

		SubBankInfoResp subBankInfoResp = (SubBankInfoResp) responseObject;
		task.activity.subBankData = subBankInfoResp.getData();
		// The list is handed over before message 1 is sent, so the handler sees the new sub-banks.
		SubBankSelectAvtivity.setSubBanks(task.activity,
				task.activity.subBankData.getSubBankInfoList());

		task.activity.handler.obtainMessage(1).sendToTarget();
	}

	@Override
	public void onResponseError(int statusCode, String statusMsg) {
		// 请求失败
		synchronized (task.activity.fetchLock) {
			task.activity.isFetching = false;
		}

		// 处理分支,通知
		task.activity.handler.obtainMessage(2).sendToTarget();
	}

}
