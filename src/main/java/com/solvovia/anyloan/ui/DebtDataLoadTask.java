package com.solvovia.anyloan.ui;

import android.os.Looper;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class DebtDataLoadTask implements Runnable {

    final RepaymentPlanActivity activity;

    DebtDataLoadTask(RepaymentPlanActivity activity) {
        this.activity = activity;
    }

    /**
     * prepare must precede loop and may run only once per thread; loop blocks until the looper
     * quits, so finally runs after that or on a throw.
     */
    @Override
    public void run() {
        Looper.prepare();
        try {
            ApiServiceLocator.getInstance().getRepayList(
                    activity.appContext, new DebtDataCallback(this));
            Looper.loop();
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            synchronized (activity.loadLock) {
                activity.loading = false;
            }
        }
    }
}
