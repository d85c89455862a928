/*
 * Job that reads the stored uid and email key and submits them with the address through
 * submitEmailPassword. The answer is handed to SendEmailCodeCallback.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.storage.PrefsStore;

class SendEmailCodeTask implements Runnable {
    final EmailFragment activity;
    final String email;
    SendEmailCodeTask(EmailFragment activity, String email) {
        this.activity = activity;
        this.email = email;
    }
    @Override
    public void run() {
        try {
            String uid = PrefsStore.getUid(activity.appContext);
            String token = PrefsStore.getEmailKey(activity.appContext);
            // The callback also clears requesting, so the flag can be written twice. Both writes
            // store false.
            ApiServiceLocator.getInstance().submitEmailPassword(activity.appContext, uid, email, token, new SendEmailCodeCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            // A BusinessException goes to the fragment's handleError, and no message 3 or 4 is
            // posted on this path.
            activity.handleError(e);
        } finally {
            // The requesting flag is cleared under the fragment's lock whether the request returns
            // normally or throws BusinessException.
            synchronized (activity.lock) {
                activity.requesting = false;
            }
        }
    }
}
