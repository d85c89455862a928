/*
 * Background task that requests one category of messages, sending along the ids pending removal.
 * It clears the activity's loading flag when it ends.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 加载消息消息的线程
 */
class MsgListLoadRunnable implements Runnable {

    /** 主页面对象 */
    final MsgListActivity activity;

    MsgListLoadRunnable(MsgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 系统消息和活动消息每次重置已删除的消息ID
            if (activity.msgType == 0 || activity.msgType == 1) {
                activity.pendingReadIds = new StringBuilder("");
            } else {
                if (activity.pendingReadIds == null) {
                    activity.pendingReadIds = new StringBuilder("");
                }
            }
            
            ApiServiceLocator.getInstance().getMessages(activity.getApplicationContext(), activity.msgType, activity.pendingReadIds.toString(),
                    new MsgListLoadCallback(this));
        } catch (final BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            // loading is reset under loadLock in finally, so it clears after both success and a
            // BusinessException and another load can start.
            synchronized (activity.loadLock) {
                activity.loading = false;
            }
        }
    }

}
