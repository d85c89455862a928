/*
 * Closes the limit-explanation dialog: it records an analytics event against the application
 * instance, dismisses the Dialog held by the given DialogManager and finishes the
 * LimitStateActivity.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 限额说明提示窗关闭按钮单击监听
 */
class LimitStateDismissClickListener
        implements View.OnClickListener {
    private final LimitStateActivity activity;
    private final DialogManager dialog;

    /**
     * 构造中定义所属上下文
     */
    LimitStateDismissClickListener(final LimitStateActivity context,
                                   final DialogManager dialog) {
        activity = context;
        this.dialog = dialog;
    }

    /**
     * 关闭提示对话框并结束当前Activity
     */
    @Override
    public void onClick(final View v) {
        /* 埋点 */
        AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "限额说明-知道");

        // Unlike the other close listeners, this dismisses the Dialog from getDialog() directly
        // rather than calling dismissDialog.
        dialog.getDialog().dismiss();
        activity.finish();
    }
}
