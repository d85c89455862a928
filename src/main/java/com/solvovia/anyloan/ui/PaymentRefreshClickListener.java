/*
 * Click handler that retries payment. It closes the SMS code dialog, hides the error notice, then
 * calls submitPay again.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * 重新发起支付监听
 */
class PaymentRefreshClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final PaymentActivity activity;

    PaymentRefreshClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 隐藏弹出页和错误提示
        activity.dismissMobileCodeDialog();
        // This keeps an earlier error from showing during the new attempt.
        activity.errorNoticeText.setVisibility(View.GONE);
        // 重新发起支付
        activity.submitPay();
    }
}
