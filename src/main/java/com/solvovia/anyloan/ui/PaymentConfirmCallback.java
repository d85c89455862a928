/*
 * Server response handler for payment confirmation. On success it stores the result in
 * payConfirmResult and posts handler message 7; on failure it posts message 8 with the code and
 * text.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PayConfirmResultResp;

/**
 * 提交确认还款回调
 */
class PaymentConfirmCallback implements ResponseListener {

    /** 所属加载线程 */
    private final PaymentConfirmRunnable runner;

    PaymentConfirmCallback(PaymentConfirmRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void onResponse(BaseResp resp) {
        PayConfirmResultResp payConfirmResp = (PayConfirmResultResp) resp;
        // The result is stored before message 7 is sent, so the handler can read it.
        runner.activity.payConfirmResult = payConfirmResp.getData();
        runner.activity.handler.obtainMessage(7).sendToTarget();
    }

    @Override
    public void onResponseError(int responseCode, String errorMessage) {
        Message msg = runner.activity.handler.obtainMessage(8);
        // REQ_STATUS carries the response code and REQ_MSG carries the error text.
        msg.getData().putInt("REQ_STATUS", responseCode);
        msg.getData().putString("REQ_MSG", errorMessage);
        msg.sendToTarget();
    }
}
