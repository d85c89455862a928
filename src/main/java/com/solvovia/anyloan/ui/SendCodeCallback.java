/*
 * Handles the reply to PhoneCodeSendTask's check-code submission. It stores the returned data in
 * checkCodeInfo and sends message 5, or sends message 6 on error. Unlike CheckCodeCallback, it
 * never inspects the data's error field. Both paths clear requesting first.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PhoneCheckCodeResp;

class SendCodeCallback implements ResponseListener {
    final PhoneCodeSendTask task;

    SendCodeCallback(PhoneCodeSendTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        PhoneCheckCodeResp resp2 = (PhoneCheckCodeResp) resp;
        task.activity.checkCodeInfo = resp2.getData();
        task.activity.verifyHandler
                .obtainMessage(5)
                .sendToTarget();
    }

    @Override
    public void onResponseError(int errCode, String errMessage) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        // The error code and text are dropped; the handler receives only message 6.
        task.activity.verifyHandler
                .obtainMessage(6)
                .sendToTarget();
    }
}
