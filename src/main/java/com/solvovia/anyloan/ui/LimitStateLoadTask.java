package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 我的限额页 - 限额信息请求异步任务类
 */
class LimitStateLoadTask
        implements Runnable {
    final LimitStateActivity activity;

    /**
     * 构造中定义所属上下文
     */
    LimitStateLoadTask(final LimitStateActivity context) {
        activity = context;
    }

    /**
     * 处理银行卡支持限额服务请求
     */
    @Override
    public void run() {

        try {
            ApiServiceLocator.getInstance().getBankCardLimitInfo(activity.getApplicationContext(),
                    activity.bankAccountNo, activity.mobileNo,
                    new LimitStateLoadCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            // The flag is reset under requestLock on every exit path. LimitStateLoadCallback never
            // clears requesting, so this finally block is what resets it.
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
