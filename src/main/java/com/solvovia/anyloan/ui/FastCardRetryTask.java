/*
 * Runnable that starts the ID card verify request for the activity's card number, with
 * FastCardRetryCallback receiving the result.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class FastCardRetryTask implements Runnable {

    final FastCardAvtivity activity;

    FastCardRetryTask(FastCardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().verifyIdCard(activity.getApplicationContext(), activity.cardNumber, new FastCardRetryCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
            activity.sendBusinessError(e);
        }
    }
}
