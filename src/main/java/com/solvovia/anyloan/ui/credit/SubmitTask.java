/*
 * Worker-thread task that sends the fragment's session token, bank code, city code, branch name
 * and card number to confirmLoanApply, with SubmitCallback receiving the reply.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class SubmitTask implements Runnable {

    final BankInfoFragment bankFragment;
    SubmitTask(BankInfoFragment fragment) {
        this.bankFragment = fragment;
    }
    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().confirmLoanApply(bankFragment.appContext, bankFragment.sessionToken, bankFragment.bankCode, bankFragment.cityCode, bankFragment.subBankName, bankFragment.cardNumber, new SubmitCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            bankFragment.handleError(e);
        } finally {
            synchronized (bankFragment.submitLock) {
                bankFragment.isSubmitting = false;
            }
        }
    }
}
