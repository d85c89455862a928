/*
 * Click handler for a retry dialog on the payment screen. It always closes the dialog, then
 * retries either the payment request or the confirmation, chosen by the isPaying flag given at
 * construction.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

/**
 * 弹出框的点击监听事件
 */
class PaymentDialogClickListener implements View.OnClickListener {

    /** 弹出框 */
    private final DialogManager dialog;

    /** 是否重新发起支付 */
    private final boolean isPaying;
    
    /** 主页面对象 */
    private final PaymentActivity activity;

    PaymentDialogClickListener(PaymentActivity activity, DialogManager dialog, boolean isPaying) {
        this.activity = activity;
        this.dialog = dialog;
        this.isPaying = isPaying;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the retry starts with it gone.
        dialog.dismissDialog();
        if (isPaying) {
            // 重新发起支付
            activity.submitPay();
        } else {
            // 重新发起确认还款
            activity.submitConfirm();
        }
    }

}
