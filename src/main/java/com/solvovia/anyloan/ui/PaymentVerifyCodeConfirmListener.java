/*
 * Confirm button of the SMS code dialog. It stores the trimmed code in payMessage. If the code is
 * empty, it shows an error notice; otherwise it submits the confirmation and closes the dialog.
 */
package com.solvovia.anyloan.ui;

import android.text.TextUtils;
import android.view.View;

import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 确定发送验证码
 */
class PaymentVerifyCodeConfirmListener implements View.OnClickListener {

    /** 主页面对象 */
    private final PaymentActivity activity;

    PaymentVerifyCodeConfirmListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.payMessage = activity.resetCodeText.getText().toString().trim();
        // Whitespace-only input becomes empty after trim and shows the notice, leaving the dialog
        // open for another try.
        if (TextUtils.isEmpty(activity.payMessage)) {
            activity.errorNoticeText.setText("请输入短信中的验证码");
            activity.errorNoticeText.setVisibility(View.VISIBLE);
        } else {
            AnalyticsUtil.recordEvent(activity.getApplicationContext(), "支付/确认支付/验证码-确定");
            // 提交
            activity.submitConfirm();
            // The dialog closes only after submitConfirm is called, and the field is nulled so
            // later checks see none.
            if (activity.mobileCodeDialog != null && activity.mobileCodeDialog.isShowing()) {
                activity.mobileCodeDialog.dismiss();
                activity.mobileCodeDialog = null;
            }
        }
    }

}
