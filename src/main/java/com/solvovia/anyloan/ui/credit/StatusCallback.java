/*
 * Passes the fast-loan status reply back to MyFragment: a result is stored in applyStatus and
 * signalled with message 1, and an error is sent as message 2 with the code in arg1 and the text
 * in obj.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.FastLoanApplyStatusResp;

class StatusCallback implements ResponseListener {
    final StatusLoader task;

    StatusCallback(StatusLoader task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        FastLoanApplyStatusResp statusResp = (FastLoanApplyStatusResp) resp;
        Message message = task.fragment.handler.obtainMessage(1);
        // Assigned before sendToTarget, so the handler already sees the new value when it
        // processes message 1.
        task.fragment.applyStatus = statusResp.getData();
        message.sendToTarget();
    }

    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        Message message = task.fragment.handler.obtainMessage(2);
        message.arg1 = errorCode;
        message.obj = errorMessage;
        message.sendToTarget();
    }
}
