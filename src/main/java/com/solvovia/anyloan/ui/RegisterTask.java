/*
 * Reads and trims the phone, password and validate code fields of RegisterActivity, keeps them on
 * the activity and calls signUp with a RegisterResultCallback. A BusinessException goes to
 * sendBusinessError. requesting is reset under requestLock once signUp returns or throws.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class RegisterTask implements Runnable {

    final RegisterActivity activity;

    RegisterTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // savedPhone is kept on the activity because RegisterResultCallback passes it to
        // saveLoginInfo after a successful sign-up.
        activity.savedPhone = activity.loginNameInput.getEditableText().toString().trim();
        activity.cachedName = activity.passwordInput.getEditableText().toString().trim();
        activity.cachedCode = activity.validateCodeInput.getEditableText().toString().trim();
        try {
            ApiServiceLocator.getInstance().signUp(
                    activity.getApplicationContext(), activity.savedPhone, activity.cachedName,
                    activity.cachedCode, new RegisterResultCallback(this));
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
