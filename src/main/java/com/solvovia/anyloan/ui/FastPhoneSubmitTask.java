/*
 * Runnable that sends a phone login request with the entered number and password. A
 * BusinessException thrown while starting the request is logged and passed to sendBusinessError.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * Submits the phone number and password through PhoneLoginCallback.
 */
class FastPhoneSubmitTask implements Runnable {

    final FastPhoneAvtivity activity;

    FastPhoneSubmitTask(FastPhoneAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().phoneLogin(activity.getApplicationContext(), activity.phoneNumber, activity.password,
                    new PhoneLoginCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
