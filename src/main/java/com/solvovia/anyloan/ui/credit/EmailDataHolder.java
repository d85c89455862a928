/*
 * Runs on the worker thread started by loadEmailInfo. It requests email data for userId and passes
 * any BusinessException to handleError. In finally, it clears emailLoading under emailLock, so
 * later loads can start.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class EmailDataHolder implements Runnable {
    final EmailBindFragment fragment;
    EmailDataHolder(EmailBindFragment fragment){
        this.fragment=fragment;
    }

@Override
public void run() {
    try {
        EmailDataCallback cb1=new EmailDataCallback(this);
        ApiServiceLocator.getInstance().getEmailData(fragment.baseContext, fragment.userId, cb1);
    } catch (BusinessException e) {
        e.printStackTrace();
        fragment.handleError(e);
    } finally {
        synchronized (fragment.emailLock) {
            fragment.emailLoading = false;
        }
    }
}

}
