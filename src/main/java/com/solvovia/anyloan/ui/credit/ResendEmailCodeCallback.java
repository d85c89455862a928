/*
 * Receives the answer to the request started by ResendEmailCodeTask. It clears the fragment's
 * requesting flag, stores the returned code data, and posts message 5 or 6 to the fragment's UI
 * handler.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailValidCodeResp;

class ResendEmailCodeCallback implements ResponseListener {
    final ResendEmailCodeTask task;
    ResendEmailCodeCallback(ResendEmailCodeTask task) {
        this.task = task;
    }
    @Override
    public void onResponse(BaseResp resp) {
        // The flag is cleared under the shared lock before posting, so it is already false when
        // the message is handled.
        synchronized (task.activity.lock) {
            task.activity.requesting = false;
        }
        // Precondition: this endpoint answers with an EmailValidCodeResp. emailValidCode is stored
        // before the message goes out, so the handler can read it.
        EmailValidCodeResp codeResp = (EmailValidCodeResp)resp;
        task.activity.emailValidCode = codeResp.getData();
        // A getCode() of 0 selects message 5. Any other code selects 6, the same message the error
        // path sends.
        Message msg = task.activity.emailValidCode.getCode() == 0? task.activity.uiHandler.obtainMessage(5) : task.activity.uiHandler.obtainMessage(6);
        msg.sendToTarget();
    }
    @Override
    public void onResponseError(int errorCode, String errorMessage) {
        synchronized (task.activity.lock) {
            task.activity.requesting = false;
        }
        // An error carries no data, so emailValidCode is left unchanged and only message 6 is
        // posted.
        task.activity.uiHandler.obtainMessage(6).sendToTarget();
    }
}
