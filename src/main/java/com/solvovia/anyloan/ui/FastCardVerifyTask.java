/*
 * Runnable that sends the activity's card number through modifyIdCard, with FastCardVerifyCallback
 * receiving the result.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class FastCardVerifyTask implements Runnable {

    final FastCardAvtivity activity;

    FastCardVerifyTask(FastCardAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().modifyIdCard(activity.getApplicationContext(), activity.cardNumber, new FastCardVerifyCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
            activity.sendBusinessError(e);
        }
    }
}
