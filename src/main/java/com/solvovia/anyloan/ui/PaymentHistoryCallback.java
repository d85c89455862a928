/*
 * Server response handler for the repayment info query. On success it stores the data in repayInfo
 * and posts handler message 3; on failure it posts message 4 with the text under REQ_MSG.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.HistoryRepaymentInfoResp;

/**
 * 查询还款信息回调
 */
class PaymentHistoryCallback implements ResponseListener {

    /** 所属加载线程 */
    private final PaymentHistoryRunnable runner;

    PaymentHistoryCallback(PaymentHistoryRunnable runner) {
        this.runner = runner;
    }

    @Override
    public void onResponse(BaseResp resp) {
        HistoryRepaymentInfoResp repayResp = (HistoryRepaymentInfoResp) resp;
        // repayInfo is set before message 3 is sent, so the handler reads the new data.
        runner.activity.repayInfo = repayResp.getData();
        runner.activity.handler.obtainMessage(3).sendToTarget();
    }

    @Override
    public void onResponseError(int responseCode, String errorMessage) {
        Message msg = runner.activity.handler.obtainMessage(4);
        msg.getData().putString("REQ_MSG", errorMessage);
        // Unlike the pay and confirm callbacks, no status code is passed on failure.
        msg.sendToTarget();
    }
}
