/*
 * Background task that queries repayment info with PaymentHistoryCallback as receiver. It reports
 * a thrown BusinessException to the activity and clears querying under the shared lock in every
 * case.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.exception.BusinessException;
import com.solvovia.anyloan.net.api.ApiServiceLocator;

/**
 * 查询还款信息线程
 */
class PaymentHistoryRunnable implements Runnable {

    /** 主页面对象 */
    final PaymentActivity activity;

    PaymentHistoryRunnable(PaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // 查询还款信息
            ApiServiceLocator.getInstance().getPayBankHistory(activity.getApplicationContext(), new PaymentHistoryCallback(this));
        } catch (final BusinessException e) {
            e.printStackTrace();
            activity.sendBusinessError(e);
        } finally {
            synchronized (activity.lock) {
                // This is the same lock object that guards the paying and confirming flags.
                activity.querying = false;
            }
        }
    }

}
