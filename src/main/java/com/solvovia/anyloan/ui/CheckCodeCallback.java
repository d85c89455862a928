/*
 * Receives the result of the check-code refresh started by CheckCodeRequestTask, stores the
 * returned data on the activity and reports the outcome to the activity's verifyHandler as message
 * 3 or 4. Both paths first clear the requesting flag under requestLock.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PhoneCheckCodeResp;

class CheckCodeCallback implements ResponseListener {
    final CheckCodeRequestTask task;

    CheckCodeCallback(CheckCodeRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        // The cast assumes the response passed here is a PhoneCheckCodeResp; any other type throws
        // ClassCastException.
        PhoneCheckCodeResp resp2 = (PhoneCheckCodeResp) resp;
        // Message 3 is sent only when the stored data's error field is 0; any other value, e.g. 1,
        // sends 4, the same message a network error produces.
        task.activity.checkCodeInfo = resp2.getData();
        (task.activity.checkCodeInfo.getError() == 0 ? task.activity.verifyHandler
                .obtainMessage(3)
                : task.activity.verifyHandler
                .obtainMessage(4))
                .sendToTarget();
    }

    @Override
    public void onResponseError(int errCode, String errMessage) {
        synchronized (task.activity.requestLock) {
            task.activity.requesting = false;
        }
        task.activity.verifyHandler
                .obtainMessage(4)
                .sendToTarget();
    }
}
