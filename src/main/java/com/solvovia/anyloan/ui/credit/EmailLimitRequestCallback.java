/*
 * Receives the limit-service reply for EmailLimitRequestTask and passes it to the fragment's UI
 * handler. On success it stores the response data and sends message 1; on error it puts the status
 * code and text into a Bundle under REQ_STATUS and REQ_MSG and sends message 2.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailLimitResp;

class EmailLimitRequestCallback implements ResponseListener {
    final EmailLimitRequestTask task;
    EmailLimitRequestCallback(EmailLimitRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(BaseResp respObj) {
        // The flag is cleared before the message is sent, so a new request can start once this
        // reply is in.
        synchronized (task.fragment.lock) {
            task.fragment.requesting = false;
        }
        EmailLimitResp resp = (EmailLimitResp) respObj;
        task.fragment.emailLimit = resp.getData();
        Message msg = task.fragment.uiHandler.obtainMessage(1);
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int desci, String errorDesc) {
        synchronized (task.fragment.lock) {
            task.fragment.requesting = false;
        }
        Message msg = task.fragment.uiHandler.obtainMessage(2);
        Bundle data = new Bundle();
        data.putInt("REQ_STATUS", desci);
        data.putString("REQ_MSG", errorDesc);
        msg.setData(data);
        msg.sendToTarget();
    }

}
