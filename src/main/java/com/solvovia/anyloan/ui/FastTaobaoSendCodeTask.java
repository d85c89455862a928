/*
 * Runnable that submits one user-entered check code, together with the activity's sid, to the
 * Taobao check-code API. The reply goes to a FastTaobaoSendCodeCallback bound to this task.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 淘宝校验 - 验证码请求异步任务类
 */
class FastTaobaoSendCodeTask
        implements Runnable {
    final FastTaobaoAvtivity activity;
    /**
     * The code is fixed at construction, so each new code needs a new task; sid is read from the
     * activity only when run starts.
     */
    private final String code;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoSendCodeTask(final FastTaobaoAvtivity context, final String code) {
        activity = context;
        this.code = code;
    }

    /**
     * 发送验证码校验请求
     */
    @Override
    public void run() {

        try {
            ApiServiceLocator.getInstance().submitTaobaoCheckCode(activity.getApplicationContext(), activity.sid,
                    code, new FastTaobaoSendCodeCallback(this));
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
