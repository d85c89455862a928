/*
 * Requests the pay bank list for BankListActivity and passes the reply to a PayBankListCallback
 * built around this task. A BusinessException goes to sendBusinessError, and the loading flag is
 * cleared under loadingLock once the request call returns or throws.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class BankListLoadTask implements Runnable {

    final BankListActivity activity;

    BankListLoadTask(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().getPayBankList(
                    activity.getApplicationContext(), new PayBankListCallback(this));
        } catch (BusinessException e) {
            activity.sendBusinessError(e);
            e.printStackTrace();
        } finally {
            synchronized (activity.loadingLock) {
                activity.loading = false;
            }
        }
    }
}
