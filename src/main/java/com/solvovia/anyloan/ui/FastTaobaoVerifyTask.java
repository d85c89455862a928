/*
 * Runnable that sends the activity's sid to the refreshTaobaoCheckCode API, with a
 * FastTaobaoVerifyCallback bound to this task receiving the reply.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 淘宝校验 - 校验提交服务请求异步任务类
 */
class FastTaobaoVerifyTask
        implements Runnable {
    final FastTaobaoAvtivity activity;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoVerifyTask(final FastTaobaoAvtivity context) {
        activity = context;
    }

    /**
     * 处理验证码校验请求
     */
    @Override
    public void run() {

        try {
            // Only sid is sent; no code or account goes with this request.
            ApiServiceLocator.getInstance().refreshTaobaoCheckCode(activity.getApplicationContext(), activity.sid,
                    new FastTaobaoVerifyCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            // Clears requesting on every exit, so the flag is still reset after a
            // BusinessException, which reaches sendBusinessError and fires no callback.
            synchronized (activity.requestLock) {
                activity.requesting = false;
            }
        }
    }
}
