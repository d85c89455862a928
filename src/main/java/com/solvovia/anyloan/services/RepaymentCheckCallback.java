/*
 * Handles each reply of the repayment check service. A missing result, the processing status or a
 * request error schedules another check. Any other status is sent to RepaymentCheckStatusReceiver
 * together with the order number, amount, remaining value, check count and repayment type held by
 * the service. Unlike the other polling callbacks it uses no running flag or lock.
 */
package com.solvovia.anyloan.services;

import android.content.Intent;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.PayResultQuery;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PayResultQueryResp;
import com.solvovia.anyloan.receiver.RepaymentCheckStatusReceiver;
import com.solvovia.anyloan.ui.QuickRepaymentResultActivity;

/**
 * 还款结果查询：处理中继续查询，有结果时发给RepaymentCheckStatusReceiver
 */
class RepaymentCheckCallback implements ResponseListener {

	final RepaymentCheckService service;

	RepaymentCheckCallback(RepaymentCheckService service) {
		this.service = service;
	}

	@Override
	public void onResponse(BaseResp result) {
		PayResultQuery data = ((PayResultQueryResp) result).getData();
		if (data == null || data.getBusinessStatus() == QuickRepaymentResultActivity.STATUS_PROCESSING) {
			service.scheduleNextCheck();
			return;
		}
		// Naming the receiver class makes this an explicit intent, so only
		// RepaymentCheckStatusReceiver gets it.
		Intent intent = new Intent(service.getApplicationContext(), RepaymentCheckStatusReceiver.class);
		intent.setAction(RepaymentCheckStatusReceiver.ACTION_CHECK_STATUS);
		intent.putExtra("orderNo", service.orderNo);
		intent.putExtra("repayAmt", service.repayAmount);
		intent.putExtra("remain", service.remain);
		intent.putExtra("checkCount", service.checkCount);
		intent.putExtra("repayType", service.repayType);
		intent.putExtra("businessStatus", data.getBusinessStatus());
		service.sendBroadcast(intent);
	}

	@Override
	public void onResponseError(int code, String message) {
		service.scheduleNextCheck();
	}
}
