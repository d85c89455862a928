/*
 * Passes the transaction-records reply to the activity's handler: a success stores the data in
 * recordsData and sends message 1, an error sends message 2 with the code in arg1 and the text in
 * obj.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.TransactionStatusResp;

class TransactionStatusCallback implements ResponseListener {

	final TransactionRecordsLoadTask task;

	TransactionStatusCallback(TransactionRecordsLoadTask task) {
		this.task = task;
	}

	@Override
	public void onResponse(BaseResp response) {
		TransactionStatusResp res = (TransactionStatusResp) response;
		Message msg = task.activity.handler
				.obtainMessage(1);
		// The message is obtained first but sent only after recordsData is set, so the handler
		// reads the new data.
		task.activity.recordsData = res.getData();
		msg.sendToTarget();
	}

	@Override
	public void onResponseError(int statusCode, String statusMsg) {
		Message msg = task.activity.handler
				.obtainMessage(2);
		msg.arg1 = statusCode;
		msg.obj = statusMsg;
		msg.sendToTarget();
	}
}
