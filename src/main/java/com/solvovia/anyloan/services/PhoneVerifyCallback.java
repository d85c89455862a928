/*
 * Handles each reply of the carrier verification polling service. The running flag is cleared
 * under the service's lock first. A reply with no data or a negative result is polled again; any
 * other result is broadcast as the task status. An error is broadcast as a failure without polling
 * again.
 */
package com.solvovia.anyloan.services;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.PhoneTaskStatus;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PhoneTaskStatusResp;
import com.solvovia.anyloan.receiver.PhoneStatusReceiver;

/**
 * 运营商认证任务状态：没有结果（result小于0）时继续轮询，有结果时广播给监听者
 */
class PhoneVerifyCallback implements ResponseListener {

	final PhoneVerifyStatusService service;

	PhoneVerifyCallback(PhoneVerifyStatusService service) {
		this.service = service;
	}

	@Override
	public void onResponse(BaseResp result) {
		synchronized (service.lock) {
			service.running = false;
		}
		PhoneTaskStatus data = ((PhoneTaskStatusResp) result).getData();
		// For example, result -1 schedules a retry, while 0 or above is broadcast as final.
		if (data == null || data.getResult() < 0) {
			service.scheduleRetry();
			return;
		}
		PhoneStatusReceiver.sendStatus(service.getApplicationContext(),
				PhoneStatusReceiver.ACTION_UPDATE_STATUS, data);
	}

	@Override
	public void onResponseError(int code, String message) {
		synchronized (service.lock) {
			service.running = false;
		}
		PhoneStatusReceiver.sendOperateError(service.getApplicationContext(),
				PhoneStatusReceiver.ACTION_OPERATE_FAILED, code, message);
	}
}
