/*
 * Runnable that asks the API service to refresh the phone check code for the activity's sid,
 * handing it a CheckCodeCallback that receives the reply.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class CheckCodeRequestTask implements Runnable {
    final FastPhoneAvtivity activity;

    CheckCodeRequestTask(FastPhoneAvtivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().refreshPhoneCheckCode(
                    activity.getApplicationContext(), activity.sid,
                    new CheckCodeCallback(this));
        } catch (BusinessException e) {
            // A BusinessException thrown by the call is passed to the activity rather than to the
            // callback.
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            // Clearing requesting here as well makes sure the flag drops even when the call
            // throws.
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
