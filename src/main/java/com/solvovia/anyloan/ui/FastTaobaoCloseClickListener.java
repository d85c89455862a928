/*
 * Closes the Taobao check result dialog: it records an analytics event, dismisses the given
 * DialogManager and finishes the owning activity.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 认证结果提示窗关闭按钮单击监听
 */
class FastTaobaoCloseClickListener
        implements View.OnClickListener {
    private final FastTaobaoAvtivity activity;
    private final DialogManager dialog;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoCloseClickListener(final FastTaobaoAvtivity context, final DialogManager resultDialog) {
        activity = context;
        dialog = resultDialog;
    }

    /**
     * 关闭提示对话框并结束当前Activity
     */
    @Override
    public void onClick(View v) {
        /* 埋点 */
        AnalyticsUtil.recordEvent(activity.getApplicationContext(), "电商信息验证-确认");

        // The event is recorded before either step, so it is logged even if dismissing or
        // finishing then throws.
        dialog.dismissDialog();
        activity.finish();
    }
}
