/*
 * Runnable that sends the trimmed text of the activity's feedback input to the submitFeedback API,
 * with a FeedbackSubmitCallback bound to this task handling the reply.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 反馈提交 - 反馈提交服务请求异步任务类
 */
class FeedbackSubmitTask
        implements Runnable {
    final FeedbackActivity activity;

    /**
     * 构造中定义所属上下文
     */
    FeedbackSubmitTask(final FeedbackActivity context) {
        activity = context;
    }

    /**
     * 处理反馈提交请求，请求结束，无论成功失败都要复位提交锁标志
     */
    @Override
    public void run() {

        try {
            // The input is read on whatever thread runs this task, and trim drops only leading and
            // trailing whitespace.
            ApiServiceLocator.getInstance().submitFeedback(activity.getApplicationContext(),
                    activity.feedbackInput.getText().toString().trim(),
                    new FeedbackSubmitCallback(this));
        } catch (BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            synchronized (activity.submitLock) {
                activity.submitting = false;
            }
        }
    }
}
