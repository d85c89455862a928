/*
 * Runnable that sends the phone number to the forgot-password request and lets
 * FindPasswordCallback handle the reply. Any BusinessException is passed to the activity, and
 * requesting is reset in finally.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class PhoneLoginTask implements Runnable {
    final FastPhoneAvtivity activity;
    /**
     * The phone number is fixed when the task is created.
     */
    final String phone;

    PhoneLoginTask(FastPhoneAvtivity activity, String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().requestPhoneForgotPassword(
                    activity.getApplicationContext(), phone,
                    new FindPasswordCallback(this));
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
