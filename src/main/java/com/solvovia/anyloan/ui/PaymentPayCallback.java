/*
 * Server response handler for the payment request. On success it stores the result in payResult
 * and posts handler message 5; on failure it posts message 6 with the code and text.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PayResultResp;

/**
 * 提交还款回调
 */
class PaymentPayCallback implements ResponseListener {

    /** 所属加载线程 */
    private final PaymentPayRunnable runner;

    PaymentPayCallback(PaymentPayRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void onResponse(BaseResp resp) {
        PayResultResp payResultResp = (PayResultResp) resp;
        // payResult is set before message 5 is sent, so the handler reads the new result.
        runner.activity.payResult = payResultResp.getData();
        runner.activity.handler.obtainMessage(5).sendToTarget();
    }

    @Override
    public void onResponseError(int responseCode, String errorMessage) {
        Message msg = runner.activity.handler.obtainMessage(6);
        msg.getData().putInt("REQ_STATUS", responseCode);
        // REQ_STATUS carries the response code and REQ_MSG carries the error text.
        msg.getData().putString("REQ_MSG", errorMessage);
        msg.sendToTarget();
    }
}
