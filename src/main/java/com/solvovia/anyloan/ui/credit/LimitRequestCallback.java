/*
 * Receives the limit response for a FetchEvaluationTask and reports it to that task's owner
 * through owner.owner. On success it clears fetching under fetchLock, stores the limit in the
 * static CreditEvaluationFragment.limit and sends message 1 to the owner's uiHandler. On error it
 * sends message 2 with REQ_STATUS and REQ_MSG, the same layout LimitFetchCallback uses.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.EmailLimit;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.EmailLimitResp;

class LimitRequestCallback implements ResponseListener {
    final FetchEvaluationTask owner;

    LimitRequestCallback(FetchEvaluationTask task) {
        owner = task;
    }

    @Override
    public void onResponse(BaseResp resp) {
        synchronized (owner.owner.fetchLock) {
            // Cleared before handling the body, so another fetch may start as soon as this one has
            // answered.
            owner.owner.fetching = false;
        }
        EmailLimit limit = ((EmailLimitResp) resp).getData();
        // The limit is kept in a static field rather than on the fragment instance, so it is
        // shared by every CreditEvaluationFragment.
        CreditEvaluationFragment.limit = limit;
        Message msg = owner.owner.uiHandler.obtainMessage(1);
        msg.sendToTarget();
    }

    @Override
    public void onResponseError(int status, String message) {
        synchronized (owner.owner.fetchLock) {
            owner.owner.fetching = false;
        }
        // The Bundle carries the status code and message under the same key names as the forecast
        // page's error message.
        Message m = owner.owner.uiHandler.obtainMessage(
                2);
        Bundle b = new Bundle();
        b.putInt("REQ_STATUS", status);
        b.putString("REQ_MSG", message);
        m.setData(b);
        m.sendToTarget();
    }
}
