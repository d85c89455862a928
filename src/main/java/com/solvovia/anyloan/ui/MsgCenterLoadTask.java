/*
 * Runnable that requests the newest messages for the activity's stuId, token and mobile, with a
 * MsgCenterLoadCallback bound to this task receiving the result.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 消息中心加载异步任务
 */
class MsgCenterLoadTask
        implements Runnable {
    final MsgCenterActivity activity;

    /**
     * 构造中定义所属上下文
     */
    MsgCenterLoadTask(final MsgCenterActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        try {
            ApiServiceLocator.getInstance().getNewestMessage(activity.getApplicationContext(),
                    activity.stuId, activity.token,
                    activity.mobile,
                    new MsgCenterLoadCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            // Clears loading under loadLock on every exit, including a BusinessException, which
            // goes to sendBusinessError and fires no callback.
            synchronized (activity.loadLock) {
                activity.loading = false;
            }
        }
    }
}
