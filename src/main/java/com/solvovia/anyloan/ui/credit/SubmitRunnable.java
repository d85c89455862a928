/*
 * Runs on the worker thread started by submitApply and sends selectedAmount and selectedTerm with
 * a LimitApplySubmitCallback. A BusinessException goes to handleError, and finally clears
 * requesting under requestLock even after an exception.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class SubmitRunnable implements Runnable {
    final LimitApplyFragment fragment;
    SubmitRunnable(LimitApplyFragment fragment){
        this.fragment=fragment;
    }

@Override
    public void run() {
        try {
            LimitApplySubmitCallback cb2=new LimitApplySubmitCallback(this);
            ApiServiceLocator.getInstance().submitLoanApplyInfo(fragment.appContext, fragment.selectedAmount, fragment.selectedTerm, cb2);
        } catch (BusinessException e) {
            e.printStackTrace();
            fragment.handleError(e);
        } finally {
            synchronized (fragment.requestLock) {
                fragment.requesting = false;
            }
        }
    }

}
