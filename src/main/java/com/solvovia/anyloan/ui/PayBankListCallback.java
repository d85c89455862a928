/*
 * Receives the bank list reply for BankListLoadTask and posts the outcome to the list activity's
 * handler: on success it stores the list in banks and sends message 3, on error message 4.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PayBankListResp;

class PayBankListCallback implements ResponseListener {

	final BankListLoadTask task;

	PayBankListCallback(BankListLoadTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		PayBankListResp res = (PayBankListResp) response;
		task.activity.banks = res.getData().getPbList();
		task.activity.handler.obtainMessage(3).sendToTarget();
	}

	@Override
	public void onResponseError(int statusCode, String statusMsg) {
		Message msg = task.activity.handler.obtainMessage(4);
		// The error text travels in the message Bundle under REQ_MSG, not in obj or arg1.
		msg.getData().putString("REQ_MSG", statusMsg);
		msg.sendToTarget();
	}
}
