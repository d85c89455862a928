/*
 * Runnable for a worker thread that sends EmailFragment's email and password to
 * ApiServiceLocator.emailLogin, with LoginCallback handling the answer. If the call throws
 * BusinessException, requesting is set back to false under lock so another login can start, and
 * the error goes to handleError.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 邮箱帐号密码登录任务
 */
class LoginTask implements Runnable {
    final EmailFragment fragment;

    LoginTask(EmailFragment f) {
        fragment = f;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().emailLogin(
                    fragment.getActivity().getApplicationContext(),
                    fragment.email,
                    fragment.password,
                    new LoginCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            synchronized (fragment.lock) {
                fragment.requesting = false;
            }
            fragment.handleError(e);
        }
    }
}
