/*
 * Runnable that submits the entered phone number together with the activity's sid to request a
 * check code, and routes the reply to SendCodeCallback. A BusinessException goes to the activity,
 * and the finally block clears requesting however the call ends.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class PhoneCodeSendTask implements Runnable {
    final FastPhoneAvtivity activity;
    /**
     * The number is captured when the task is built, so later edits to the input do not change
     * what this task sends.
     */
    final String phone;

    PhoneCodeSendTask(FastPhoneAvtivity activity, String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance()
                    .submitPhoneCheckCode(
                            activity.getApplicationContext(),
                            activity.sid, phone,
                            new SendCodeCallback(this));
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
