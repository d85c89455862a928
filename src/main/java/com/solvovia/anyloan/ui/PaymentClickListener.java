/*
 * Routes clicks on three payment screen views. The supported-bank link opens BankListActivity with
 * the activity's bank list. The limit note opens the limit page after the card and phone checks.
 * The confirm button submits payment. Each branch first records an analytics event; any other view
 * id does nothing.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 页面的点击监听事件
 */
class PaymentClickListener implements View.OnClickListener {

    /** 主页面对象 */
    private final PaymentActivity activity;

    PaymentClickListener(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bank_check:
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "支付-查看支持银行");
                // 调整到银行支持列表页面
                Intent intent = new Intent();
                intent.putExtra("bankList", activity.payBankList);
                intent.setClass(activity, BankListActivity.class);
                // Request code 2 marks this screen's result when it returns to the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 2);
                break;
            case R.id.tv_limit_tip:
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "支付-限额说明");
                // openLimitPage runs only when the card number and then the phone number pass.
                if (activity.checkBankCard()) {
                    if (activity.checkPhone()) {
                        activity.openLimitPage();
                    }
                }
                break;
            case R.id.btn_payment_confirm:
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "支付-确认支付");
                
                // When remainAmount covers repayAmount, payment is submitted at once. Otherwise it
                // waits on the same card and phone checks as above.
                if (activity.remainAmount >= activity.repayAmount) {
                    // For example, with remainAmount 500 and repayAmount 300 the card and phone
                    // are never checked; with 200 and 300, both checks must pass first.
                    activity.submitPay();
                } else {
                    if (activity.checkBankCard()) {
                        if (activity.checkPhone()) {
                            activity.submitPay();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

}
