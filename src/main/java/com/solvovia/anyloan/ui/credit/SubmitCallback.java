/*
 * Handles the server reply to the submit request: clears isSubmitting under submitLock, then posts
 * MSG_SUBMIT_SUCCESS or MSG_SUBMIT_FAILURE to the fragment's handler, which shows the result on
 * the UI thread.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;

class SubmitCallback implements ResponseListener {

    final SubmitTask loader;

    SubmitCallback(SubmitTask loader) {
        this.loader = loader;
    }

    @Override
    public void onResponse(BaseResp response) {
        // The flag is cleared before posting, so a retry after a failure is not refused.
        synchronized (loader.bankFragment.submitLock) {
            loader.bankFragment.isSubmitting = false;
        }

        loader.bankFragment.uiHandler.obtainMessage(BankInfoFragment.MSG_SUBMIT_SUCCESS).sendToTarget();
    }

    @Override
    public void onResponseError(int statusCode, String errorMessage) {
        synchronized (loader.bankFragment.submitLock) {
            loader.bankFragment.isSubmitting = false;
        }
        loader.bankFragment.uiHandler.obtainMessage(BankInfoFragment.MSG_SUBMIT_FAILURE).sendToTarget();
    }
}
