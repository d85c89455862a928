/*
 * Runnable that reads and trims the login name and password from the activity's inputs and stores
 * them on the activity. It then signs in with them, with a LoginCallback bound to this task
 * handling the reply.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 登录 - 登录服务请求异步任务类
 */
class LoginTask
        implements Runnable {
    final LoginActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LoginTask(final LoginActivity context) {
        activity = context;
    }

    /**
     * 处理登录请求
     */
    @Override
    public void run() {
        // Saved on the activity because LoginCallback later copies loginName into the stored
        // LoginInfo.
        activity.loginName = activity.loginNameInput.getEditableText().toString().trim();
        activity.loginPassword = activity.passwordInput.getEditableText().toString().trim();

        try {
            ApiServiceLocator.getInstance().signIn(activity.getApplicationContext(),
                    activity.loginName, activity.loginPassword, new LoginCallback(this));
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
