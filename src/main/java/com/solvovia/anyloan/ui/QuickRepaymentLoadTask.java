/*
 * Requests the present repayment for QuickRepaymentActivity with a QuickRepaymentCallback and
 * reports a BusinessException through sendBusinessError. The loading flag is cleared under the
 * activity's lock once the request call returns or throws.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class QuickRepaymentLoadTask implements Runnable {

    final QuickRepaymentActivity activity;

    QuickRepaymentLoadTask(QuickRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().getPresentRepayment(activity.getApplicationContext(), new QuickRepaymentCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            synchronized (activity.lock) {
                activity.loading = false;
            }
        }
    }
}
