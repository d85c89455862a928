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
     * prepare must precede loop and may run only once per thread; the request answers before it
     * returns, so the looper is quit first and loop returns once the queue is empty.
     */
    @Override
    public void run() {
        Looper.prepare();
        try {
            ApiServiceLocator.getInstance().getRepayList(
                    activity.appContext, new DebtDataCallback(this));
            Looper.myLooper().quitSafely();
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
