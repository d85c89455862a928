/*
 * Reads and trims the phone field into savedPhone, then asks for an SMS code with a
 * RegisterValidateCodeCallback. A BusinessException goes to sendBusinessError, and requesting is
 * reset under requestLock once sendSmsCode returns or throws. It shares savedPhone and the
 * requesting flag with RegisterTask.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class RegisterValidateCodeTask implements Runnable {

    final RegisterActivity activity;

    RegisterValidateCodeTask(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.savedPhone = activity.loginNameInput.getEditableText().toString().trim();
        try {
            ApiServiceLocator.getInstance().sendSmsCode(
                    activity.getApplicationContext(), activity.savedPhone,
                    new RegisterValidateCodeCallback(this));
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
