/*
 * Cancel button of the SMS code dialog on the payment screen. It records an analytics event, then
 * closes the dialog if it is showing.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 取消验证码的弹出框
 */
class PaymentCancelCodeClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final PaymentActivity activity;

    PaymentCancelCodeClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(activity.getApplicationContext(), "支付/确认支付/验证码-取消");
        if (activity.mobileCodeDialog != null && activity.mobileCodeDialog.isShowing()) {
            activity.mobileCodeDialog.dismiss();
            // The field is nulled so later checks see no dialog. A dialog that exists but is not
            // showing is left as it is.
            activity.mobileCodeDialog = null;
        }
    }

}
