/*
 * Handles each reply of the loan audit polling service. Both paths first clear the service's
 * running flag under its lock. A reply with no data, or one still at the submitted stage, makes
 * the service schedule another query; any other reply is broadcast as the audit status. An error
 * is broadcast as a failed operation and is not retried.
 */
package com.solvovia.anyloan.services;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.ApplyAuditStatus;
import com.solvovia.anyloan.entity.UserFlowStatus;
import com.solvovia.anyloan.entity.json.ApplyAuditStatusResp;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.receiver.FastLoanApplyStatusReceiver;

/**
 * 审核状态查询结果：审核中继续轮询，有结果时广播给监听者
 */
class FastLoanApplyAuditCallback implements ResponseListener {

	final FastLoanApplyAuditStatusService service;

	FastLoanApplyAuditCallback(FastLoanApplyAuditStatusService service) {
		this.service = service;
	}

	@Override
	public void onResponse(BaseResp result) {
		synchronized (service.lock) {
			service.running = false;
		}
		ApplyAuditStatus data = ((ApplyAuditStatusResp) result).getData();
		// 已提交借款申请、仍在审核中
		if (data == null || data.getFlowStatus() == UserFlowStatus.SUBMIT_LOAN_FINISHED) {
			service.scheduleRetry();
			return;
		}
		FastLoanApplyStatusReceiver.sendAuditStatus(service.getApplicationContext(),
				FastLoanApplyStatusReceiver.ACTION_AUDIT_STATUS, data);
	}

	@Override
	public void onResponseError(int code, String message) {
		synchronized (service.lock) {
			service.running = false;
		}
		FastLoanApplyStatusReceiver.sendOperateError(service.getApplicationContext(),
				FastLoanApplyStatusReceiver.ACTION_OPERATE_FAILED, code, message);
	}
}
