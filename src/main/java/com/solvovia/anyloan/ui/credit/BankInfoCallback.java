/*
 * Receives the bank-list reply for a BankInfoLoader. Both outcomes clear the fragment's loading
 * flag, then post to its UI handler: success stores the list and posts message 1, and an error
 * posts message 2.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;
import com.solvovia.anyloan.entity.json.GetBankInfoResp;

class BankInfoCallback implements ResponseListener {

    final BankInfoLoader loader;
    
    BankInfoCallback(BankInfoLoader loader) {
        this.loader = loader;
    }
    @Override
    public void onResponse(BaseResp response) {
        synchronized (loader.bankFragment.bankInfoLock) {
            loader.bankFragment.isLoadingBankInfo = false;
        }
        // The cast needs the reply to be a GetBankInfoResp; any other type throws
        // ClassCastException here.
        GetBankInfoResp infoResp = (GetBankInfoResp) response;
        loader.bankFragment.bankInfo = infoResp.getData();
        loader.bankFragment.uiHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onResponseError(int statusCode, String errorMessage) {
        synchronized (loader.bankFragment.bankInfoLock) {
            loader.bankFragment.isLoadingBankInfo = false;
        }
        loader.bankFragment.uiHandler.obtainMessage(2).sendToTarget();
    }
}
