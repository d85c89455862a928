/*
 * Turns one email-login status response into a broadcast and decides whether the service polls
 * again. It clears the service's running flag under the service's lock, then switches on the
 * response's message type. Some types only reschedule, some broadcast and also reschedule, and the
 * rest broadcast once and let polling stop.
 */
package com.solvovia.anyloan.services;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.EmailLoginStatus;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailLoginStatusResp;
import com.solvovia.anyloan.receiver.EmailLoginStatusReceiver;
import com.solvovia.anyloan.storage.PrefsStore;

class EmailLoginStatusCallback implements ResponseListener {

	final EmailLoginStatusService service;
	EmailLoginStatusCallback(EmailLoginStatusService service) {
		this.service = service;
	}

	@Override
	public void onResponse(BaseResp result) {
		// The flag is cleared before dispatch so that the next login() run, started by a retry, is
		// not turned away by the running guard.
		synchronized (service.lock) {
			service.running = false;
		}
		// The cast assumes the API hands this listener an EmailLoginStatusResp, and the switch
		// needs getData() to be non-null.
		EmailLoginStatusResp statusResp = (EmailLoginStatusResp) result;
		EmailLoginStatus data = statusResp.getData();
		switch (data.getMessageType()){
		case 0:
		case 1:
		case 7:
			service.scheduleRetry();
			break;
		case 2:
			EmailLoginStatusReceiver.sendStatus(service.getApplicationContext(), "com.solvovia.anyloan.email_login_success", data);
			service.scheduleRetry();
			break;
		case 3:
		case 10:
			// The message text is replaced by a fixed string before the failure broadcast, and no
			// retry follows.
			data.setMsg("用户名或者密码错误");
			EmailLoginStatusReceiver.sendStatus(service.getApplicationContext(), "com.solvovia.anyloan.email_login_failed", data);
			break;
		case 4:// 需要验证码
		case 5:
		case 6:
		case 11:
		case 12:
		case 13:
			EmailLoginStatusReceiver.sendStatus(service.getApplicationContext(), "com.solvovia.anyloan.need_verify_code", data);
			break;
		case 15:
		case 200:
		case 201:
		case 300:
		case 301:
		case 400:
		case 401:
		case 500:
		case 501:
		case 900:
		case 901:
		case 902:
		case 5000:
		case 5001:
		case 9000:
		case 9001:
		case 9002:
		// 刷新状态
			EmailLoginStatusReceiver.sendStatus(service.getApplicationContext(), "com.solvovia.anyloan.email_refresh_status", data);
			service.scheduleRetry();
			break;
		case 100:
			EmailLoginStatusReceiver.sendStatus(service.getApplicationContext(), "com.solvovia.anyloan.email_login_failed", data);
			break;
		case 202:// 解析失败
		case 302:
		case 402:
		case 502:
		case 903:
		case 5002:
		case 9003:
			EmailLoginStatusReceiver.sendStatus(service.getApplicationContext(), "com.solvovia.anyloan.email_parse_failed", data);
			break;
		case 1000://解析成功
			// The flow status is stored before the success broadcast goes out, and polling ends
			// here.
			PrefsStore.saveFlowStatus(service.getApplicationContext(), 10);
			EmailLoginStatusReceiver.sendStatus(service.getApplicationContext(), "com.solvovia.anyloan.email_parse_success", data);
			break;
		// Types not listed neither broadcast nor reschedule, so polling stops with no notice.
		default:
			break;
		}
	}

	@Override
	public void onResponseError(int code, String message) {
		synchronized (service.lock) {
			service.running = false;
		}
		// An error ends polling: only the error broadcast is sent, and no retry is queued.
		EmailLoginStatusReceiver.sendOperateError(service.getApplicationContext(), "com.solvovia.anyloan.operate_failed", code, message);
	}
}
