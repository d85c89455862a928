/*
 * Dispatches clicks on QuickRepaymentActivity by view id. The tip title hides the refresh
 * container, the detail link opens the detail dialog, and the repay button starts PaymentActivity.
 * Each listed branch records an analytics event first, and ids not listed do nothing.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.util.AnalyticsUtil;

class QuickRepaymentClickListener implements View.OnClickListener {

    final QuickRepaymentActivity activity;

    QuickRepaymentClickListener(QuickRepaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_tip_title:
                AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "快速还款-刷新");
                activity.hideRefreshContainer();
                break;
            case R.id.tv_detail:
                // 展示还款详情
                AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "快速还款-详情");
                activity.showDetailDialog();
                break;
            case R.id.btn_quickrepayment:
                // 进入支付页面
                AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "快速还款-去支付");
                // All three extras come from repayInfo, so this branch needs
                // QuickRepaymentCallback to have stored a successful reply first. They are passed
                // under the keys repayAmt, remain and repayType.
                Intent intent = new Intent();
                intent.putExtra("repayAmt", activity.repayInfo.getRepayAmt());
                intent.putExtra("remain", activity.repayInfo.getRemain());
                intent.putExtra("repayType", activity.repayInfo.getRepayType());
                intent.setClass(activity, PaymentActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
