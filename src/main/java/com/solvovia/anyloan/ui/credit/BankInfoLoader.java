/*
 * Worker-thread task that requests the bank list for a BankInfoFragment through ApiServiceLocator,
 * with BankInfoCallback receiving the reply.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class BankInfoLoader implements Runnable {

    final BankInfoFragment bankFragment;
    
    BankInfoLoader(BankInfoFragment fragment) {
        this.bankFragment = fragment;
    }
    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().getBankInfo(bankFragment.baseContext, new BankInfoCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            bankFragment.handleError(e);
        } finally {
            synchronized (bankFragment.bankInfoLock) {
                bankFragment.isLoadingBankInfo = false;
            }
        }
    }
}
