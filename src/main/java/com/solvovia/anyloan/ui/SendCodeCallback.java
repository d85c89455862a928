package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.PhoneCheckCodeResp;

/**
 * Success posts message 5 after storing checkCodeInfo. Errors post 6.
 */
class SendCodeCallback implements ResponseListener {
    final PhoneCodeSendTask outer;

    SendCodeCallback(PhoneCodeSendTask task) {
        this.outer = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (outer.activity.requestLock) {
            outer.activity.requesting = false;
        }
        // Assumes a PhoneCheckCodeResp; any other type throws ClassCastException.
        PhoneCheckCodeResp resp2 = (PhoneCheckCodeResp) resp;
        outer.activity.checkCodeInfo = resp2.getData();
        outer.activity.messageHandler2
                .obtainMessage(5)
                .sendToTarget();
    }

    @Override
    public void onResponseError(int errCode, String errMessage) {
        synchronized (outer.activity.requestLock) {
            outer.activity.requesting = false;
        }
        // Unlike the other callbacks, the error message carries no text, so errMessage is dropped.
        outer.activity.messageHandler2
                .obtainMessage(6)
                .sendToTarget();
    }
}
