/*
 * Delivers the limit-apply submit result from the SubmitRunnable's request to its fragment's
 * uiHandler. On both success and error, the fragment's requesting flag is cleared under
 * requestLock before any message is sent.
 */
package com.solvovia.anyloan.ui.credit;

import android.os.Bundle;
import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.FastLoanBaseResp;

class LimitApplySubmitCallback implements ResponseListener {
    final SubmitRunnable runnable;
    LimitApplySubmitCallback(SubmitRunnable runnable){
        this.runnable=runnable;
    }

@Override
public void onResponse(BaseResp response) {
    // Clears requesting before posting the result. The response is cast to FastLoanBaseResp, so
    // any other type throws ClassCastException.
    synchronized (runnable.fragment.requestLock) {
        runnable.fragment.requesting = false;
    }
    // loanData is set before MIN_DISPLAY_FLAG_A is sent, so the handler finds it filled.
    runnable.fragment.loanData = ((FastLoanBaseResp) response).getData();
    Message successMsg = runnable.fragment.uiHandler
            .obtainMessage(LimitApplyFragment.MIN_DISPLAY_FLAG_A);
    successMsg.sendToTarget();
}

@Override
public void onResponseError(int errorCode, String errorMsg) {
    synchronized (runnable.fragment.requestLock) {
        runnable.fragment.requesting = false;
    }
    Message errorMessage = runnable.fragment.uiHandler
            .obtainMessage(LimitApplyFragment.MIN_DISPLAY_FLAG_B);
    // The error message carries the status code under REQ_STATUS and the text under REQ_MSG, for
    // the handler to read.
    Bundle bundle = new Bundle();
    bundle.putInt("REQ_STATUS", errorCode);
    bundle.putString("REQ_MSG", errorMsg);
    errorMessage.setData(bundle);
    errorMessage.sendToTarget();
}
}
