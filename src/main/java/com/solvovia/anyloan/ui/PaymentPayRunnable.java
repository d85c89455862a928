/*
 * Background task that sends the payment request, splitting the repayment between remainAmount and
 * the card. It clears the paying flag when it ends.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;
import com.solvovia.anyloan.util.AnalyticsUtil;

/**
 * 提交还款线程
 */
class PaymentPayRunnable implements Runnable {

    /** 主页面对象 */
    final PaymentActivity activity;

    PaymentPayRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // When repayAmount exceeds remainAmount, the first amount is remainAmount and the second
        // is the difference. Otherwise the first is repayAmount and the second is "0". The third
        // is always repayAmount. Example: repayAmount 300 and remainAmount 200 give 200, 100, 300;
        // repayAmount 150 with remainAmount 200 gives 150, 0, 150.
        try {
            // 提交还款
            ApiServiceLocator.getInstance().requestPay(activity, activity.repayType, true, 
                    activity.repayAmount > activity.remainAmount ? String.valueOf(activity.remainAmount) : String.valueOf(activity.repayAmount), 
                    activity.repayAmount > activity.remainAmount ? String.valueOf(activity.repayAmount - activity.remainAmount) : "0", 
                    String.valueOf(activity.repayAmount), activity.phoneNo, activity.cardNo, activity.bankName, new PaymentPayCallback(this));
        } catch (final BusinessException e) {
            e.printStackTrace();
            // Codes -999999 and -200000 also log the timeout analytics event before the error goes
            // to the activity.
            if (e.getCode() == -999999 || e.getCode() == -200000) {
                AnalyticsUtil.recordEvent(activity.getApplicationContext(), "支付/确认支付/还款超时-好的");
            }
            activity.sendBusinessError(e);
        } finally {
            // paying is reset under the shared lock in finally, after success or an exception, so
            // another payment can start.
            synchronized (activity.lock) {
                activity.paying = false;
            }
        }
    }

}
