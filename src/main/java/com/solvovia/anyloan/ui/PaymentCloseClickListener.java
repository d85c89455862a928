/*
 * Click handler that closes the payment screen's alertDialog through its dismissDialog and makes
 * no other change.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * 关闭弹出框
 */
class PaymentCloseClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final PaymentActivity activity;

    PaymentCloseClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismissDialog();
    }

}
