/*
 * Reports the outcome of the feedback submission started by FeedbackSubmitTask. Both paths clear
 * the activity's submitting flag under submitLock. Success sends handler message 3 with no data;
 * failure sends message 4 with the description under "REQ_MSG".
 */
package com.solvovia.anyloan.ui;

import android.os.Message;

import com.solvovia.anyloan.callback.ResponseListener;
import com.solvovia.anyloan.entity.json.BaseResp;

/**
 * 反馈提交请求回调处理
 */
class FeedbackSubmitCallback
        implements ResponseListener {
    private final FeedbackSubmitTask task;

    /**
     * 构造中定义所属上下文
     */
    FeedbackSubmitCallback(final FeedbackSubmitTask task) {
        this.task = task;
    }

    /**
     * 提交成功，通知界面
     *
     * @param response 响应实体对象
     */
    @Override
    public void onResponse(BaseResp response) {
        synchronized (task.activity.submitLock) {
            task.activity.submitting = false;
        }

        task.activity.handler.obtainMessage(3).sendToTarget();
    }

    /**
     * 提交失败，通知界面错误消息
     *
     * @param statusCode 请求响应状态
     * @param des        处理描述
     */
    @Override
    public void onResponseError(final int statusCode, final String des) {
        synchronized (task.activity.submitLock) {
            task.activity.submitting = false;
        }

        final Message msg = task.activity.handler
                .obtainMessage(4);
        // Message.getData creates the Bundle on demand, so putting into it is enough without a
        // setData call.
        msg.getData().putString("REQ_MSG", des);

        msg.sendToTarget();
    }
}
