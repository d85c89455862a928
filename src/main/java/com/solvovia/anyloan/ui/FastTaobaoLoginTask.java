/*
 * Runnable that submits the activity's stored account and password to the Taobao login API, with a
 * FastTaobaoLoginCallback bound to this task for the reply.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 淘宝校验 - 登录服务请求异步任务类
 */
class FastTaobaoLoginTask
        implements Runnable {
    final FastTaobaoAvtivity activity;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoLoginTask(final FastTaobaoAvtivity context) {
        activity = context;
    }

    /**
     * 处理登录校验请求
     */
    @Override
    public void run() {

        try {
            ApiServiceLocator.getInstance().taobaoLogin(activity.getApplicationContext(), activity.account,
                    activity.password, new FastTaobaoLoginCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            // Runs on every exit, including a BusinessException for which no callback fires, so
            // the flag cannot stay set after a failed call.
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
