/*
 * Closes the feedback-submitted dialog: it records an analytics event, dismisses the given
 * DialogManager and finishes the owning FeedbackActivity.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 提交成功提示窗关闭按钮单击监听
 */
class FeedbackCloseClickListener
        implements View.OnClickListener {
    private final FeedbackActivity activity;
    private final DialogManager dialog;

    /**
     * 构造中定义所属上下文
     */
    FeedbackCloseClickListener(final FeedbackActivity context, final DialogManager resultDialog) {
        activity = context;
        dialog = resultDialog;
    }

    /**
     * 关闭提示对话框并结束当前Activity
     */
    @Override
    public void onClick(View v) {
        /* 埋点 */
        AnalyticsUtil.recordEvent(activity.getApplicationContext(), "意见反馈/提交成功-好的");

        // The event is recorded before either step, so it is logged even if dismissing or
        // finishing then throws.
        dialog.dismissDialog();
        activity.finish();
    }
}
