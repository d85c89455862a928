/*
 * Click handler for QuickRepaymentResultActivity. It records a completion analytics event and then
 * leaves the screen through onBackPressed, the same way as the back button.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ResultDoneClickListener implements View.OnClickListener {

    final QuickRepaymentResultActivity activity;

    ResultDoneClickListener(QuickRepaymentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "还款结果-完成");
        activity.onBackPressed();
    }
}
