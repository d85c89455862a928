/*
 * Background task that submits the payment confirmation with the phone number, card number, order
 * number and the SMS code held in payMessage. It clears the confirming flag when it ends.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 提交确认还款线程
 */
class PaymentConfirmRunnable implements Runnable {

    /** 主页面对象 */
    final PaymentActivity activity;

    PaymentConfirmRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 确认还款
            ApiServiceLocator.getInstance().submitPay(activity, activity.phoneNo, 
                    activity.cardNo, activity.orderNo, activity.payMessage, new PaymentConfirmCallback(this));
        } catch (final BusinessException e) {
            e.printStackTrace();
            // Codes -999999 and -200000 also log the repayment-timeout analytics event before the
            // error goes to the activity.
            if (e.getCode() == -999999 || e.getCode() == -200000) {
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "支付/确认支付/还款超时-好的");
            }
            activity.sendBusinessError(e);
        } finally {
            // confirming is reset under the activity's lock in finally, after success or an
            // exception, so another confirm can begin.
            synchronized (activity.lock) {
                activity.confirming = false;
            }
        }
    }

}
