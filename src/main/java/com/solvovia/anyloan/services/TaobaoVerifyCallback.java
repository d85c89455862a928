/*
 * Handles each reply of TaobaoVerifyStatusService's polling. Both paths first clear the service's
 * running flag under its lock. No data or a negative result schedules another poll; any other
 * result is broadcast as the task status. An error is broadcast as a failure and ends polling from
 * this callback.
 */
package com.solvovia.anyloan.services;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.TaobaoTaskStatus;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.TaobaoTaskStatusResp;
import com.solvovia.anyloan.receiver.TaobaoStatusReceiver;

/**
 * 淘宝认证任务状态：没有结果（result小于0）时继续轮询，有结果时广播给监听者
 */
class TaobaoVerifyCallback implements ResponseListener {

    final TaobaoVerifyStatusService service;

    TaobaoVerifyCallback(TaobaoVerifyStatusService service) {
        this.service = service;
    }

    @Override
    public void onResponse(BaseResp result) {
        synchronized (service.lock) {
            service.running = false;
        }
        TaobaoTaskStatus data = ((TaobaoTaskStatusResp) result).getData();
        // For example, result -1 schedules a retry, while 0 or above is broadcast as final.
        if (data == null || data.getResult() < 0) {
            service.scheduleRetry();
            return;
        }
        TaobaoStatusReceiver.sendStatus(service.getApplicationContext(),
                TaobaoStatusReceiver.UPDATE_STATUS_ACTION, data);
    }

    @Override
    public void onResponseError(int code, String message) {
        synchronized (service.lock) {
            service.running = false;
        }
        TaobaoStatusReceiver.sendFailure(service.getApplicationContext(),
                TaobaoStatusReceiver.OPERATE_FAILED_ACTION, code, message);
    }
}
