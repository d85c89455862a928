/*
 * Mirrors the validity reported by a FilledInputWatcher onto the activity's submit button: true
 * enables it and false disables it.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.ui.views.FilledInputWatcher;

/**
 * 淘宝信息校验输入框验证监听,根据验证结果启用或禁用校验按钮
 */
class FastTaobaoToggleListener
        implements FilledInputWatcher.ValidityCallback {
    private final FastTaobaoAvtivity activity;

    /**
     * 构造中定义所属上下文
     */
    FastTaobaoToggleListener(final FastTaobaoAvtivity context) {
        activity = context;
    }

    /**
     * 验证结果回调
     *
     * @param flag {@code true}/{@code false}
     */
    @Override
    public void onValidityChanged(boolean flag) {
        // Only the latest report counts; no earlier state is kept here.
        activity.submitButton.setEnabled(flag);
    }
}
