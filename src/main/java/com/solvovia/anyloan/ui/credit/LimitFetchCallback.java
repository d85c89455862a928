/*
 * Receives the result of the limit-forecast request for CreditForecastFragment, reached through
 * LimitFetchRunnable.owner. Both paths first clear the requesting flag under the fragment's lock,
 * then post to uiHandler. Success stores the limit in emailLimit and sends message 1; failure
 * packs the status and message into a Bundle as REQ_STATUS and REQ_MSG and sends message 2.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailLimitResp;

class LimitFetchCallback implements ResponseListener {
    final LimitFetchRunnable owner;

    LimitFetchCallback(LimitFetchRunnable task) {
        owner = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (owner.owner.lock) {
            owner.owner.requesting = false;
        }

        // Any response type other than EmailLimitResp throws ClassCastException here.
        EmailLimitResp response = (EmailLimitResp) resp;
        // Stored before the message is sent, so UiHandler always reads this response's data.
        owner.owner.emailLimit = response.getData();
        Message msg = owner.owner.uiHandler.obtainMessage(1);
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int status, String message) {
        synchronized (owner.owner.lock) {
            owner.owner.requesting = false;
        }

        // The keys match those UiHandler reads for message 2.
        Message m = owner.owner.uiHandler.obtainMessage(2);
        Bundle b = new Bundle();
        b.putInt("REQ_STATUS", status);
        b.putString("REQ_MSG", message);
        m.setData(b);
        m.sendToTarget();
    }
}
