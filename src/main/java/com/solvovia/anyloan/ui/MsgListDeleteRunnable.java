/*
 * Background task that sends the message list's pending ids, as one comma-separated string, to the
 * server removal call, with MsgListDeleteCallback handling the reply.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 删除已显示消息的线程
 */
class MsgListDeleteRunnable implements Runnable {

    /** 主页面对象 */
    final MsgListActivity activity;

    MsgListDeleteRunnable(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The builder's text goes out as built, so it ends with the trailing comma that each
            // appended id carries.
            ApiServiceLocator.getInstance().removeMessage(activity.getApplicationContext(), activity.pendingReadIds.toString(), new MsgListDeleteCallback(this));
        } catch (final BusinessException e) {
            e.printStackTrace();
            // A BusinessException from the call is passed back to the activity's error reporting.
            activity.sendBusinessError(e);
        }
    }

}
