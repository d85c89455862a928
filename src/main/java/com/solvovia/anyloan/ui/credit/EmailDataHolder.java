package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

class EmailDataHolder implements Runnable {
    final EmailBindFragment outer;
    EmailDataHolder(EmailBindFragment outer){
        this.outer=outer;
    }

@Override
public void run() {
    try {
        EmailDataCallback cb1=new EmailDataCallback(this);
        ApiServiceLocator.getInstance().getEmailData(outer.baseContext, outer.userId, cb1);
    } catch (BusinessException e) {
        e.printStackTrace();
        outer.handleError(e);
    } finally {
        synchronized (outer.emailLock) {
            outer.emailLoading = false;
        }
    }
}

}
