package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class SubmitRunnable implements Runnable {
    final LimitApplyFragment outer;
    SubmitRunnable(LimitApplyFragment outer){
        this.outer=outer;
    }

/**
 * Runs off the UI thread. The finally block clears requesting even when submitLimitApply throws
 * BusinessException, so submitApply can start again.
 */
@Override
    public void run() {
        try {
            LimitApplySubmitCallback cb2=new LimitApplySubmitCallback(this);
            ApiServiceLocator.getInstance().submitLoanApplyInfo(outer.appContext, outer.selectedAmount, outer.selectedTerm, cb2);
        } catch (BusinessException e) {
            e.printStackTrace();
            outer.handleError(e);
        } finally {
            synchronized (outer.requestLock) {
                outer.requesting = false;
            }
        }
    }

}
