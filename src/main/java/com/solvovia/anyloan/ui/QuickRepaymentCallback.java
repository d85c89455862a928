/*
 * Turns the present repayment reply into handler messages for QuickRepaymentActivity. On success
 * it stores the data in repayInfo before sending message 3, so the handler can read it. On error
 * it sends message 4 with the server text under REQ_MSG.
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.QuickRepaymentInfoResp;

class QuickRepaymentCallback implements ResponseListener {

    final QuickRepaymentLoadTask loadTask;

    QuickRepaymentCallback(QuickRepaymentLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void onResponse(BaseResp resp) {
        QuickRepaymentInfoResp result = (QuickRepaymentInfoResp) resp;
        // QuickRepaymentClickListener later reads repayInfo to fill the payment intent.
        loadTask.activity.repayInfo = result.getData();
        loadTask.activity.handler.obtainMessage(3)
                .sendToTarget();
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        Message msg = loadTask.activity.handler.obtainMessage(4);
        msg.getData().putString("REQ_MSG", errorMessage);
        msg.sendToTarget();
    }
}
