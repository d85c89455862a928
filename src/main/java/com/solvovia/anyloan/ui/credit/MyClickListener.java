/*
 * Routes clicks on the My tab, with no debounce check as MoreClickListener has. Quick repayment
 * always records an event and opens its screen. The progress, repayment plan and transaction
 * record queries check the login state at click time. When logged in they record their event and
 * open their screen; when logged out they open LoginActivity and record nothing. Other ids do
 * nothing.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.R;
import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.QuickRepaymentActivity;
import com.solvovia.anyloan.ui.RepaymentPlanActivity;
import com.solvovia.anyloan.ui.StatusActivity;
import com.solvovia.anyloan.ui.TransactionRecordsActivity;
import com.solvovia.anyloan.util.AnalyticsUtil;

class MyClickListener implements View.OnClickListener {
    final MyFragment fragment;

    MyClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reached only while the button is enabled, which MyFragment ties to
            // AppConfig.isRefreshing.
            case R.id.btn_quickrepayment:
                AnalyticsUtil.recordEvent(fragment.baseContext, "我的-快速还款");
                Intent quickRepayIntent = new Intent(fragment.baseContext, QuickRepaymentActivity.class);
                fragment.startActivity(quickRepayIntent);
                break;

            case R.id.llyt_progress_query:
                // The login state is read from the application singleton on each click, so a login
                // made elsewhere counts without rebuilding the fragment.
                if (AnyLoanApplication.getInstance().isLoggedIn()) {
                    AnalyticsUtil.recordEvent(fragment.baseContext, "我的-进度查询");
                    Intent statusIntent = new Intent(fragment.baseContext, StatusActivity.class);
                    fragment.startActivity(statusIntent);
                } else {
                    Intent loginIntent = new Intent(fragment.baseContext, LoginActivity.class);
                    fragment.startActivity(loginIntent);
                }
                break;

            case R.id.llyt_repaymentplan_query:
                if (AnyLoanApplication.getInstance().isLoggedIn()) {
                    AnalyticsUtil.recordEvent(fragment.baseContext, "我的-还款计划");
                    Intent repaymentIntent = new Intent(fragment.baseContext, RepaymentPlanActivity.class);
                    fragment.startActivity(repaymentIntent);
                } else {
                    Intent loginIntent = new Intent(fragment.baseContext, LoginActivity.class);
                    fragment.startActivity(loginIntent);
                }
                break;

            case R.id.llyt_tradingrecord_query:
                if (AnyLoanApplication.getInstance().isLoggedIn()) {
                    AnalyticsUtil.recordEvent(fragment.baseContext, "我的-交易记录");
                    Intent recordsIntent = new Intent(fragment.baseContext, TransactionRecordsActivity.class);
                    fragment.startActivity(recordsIntent);
                } else {
                    Intent loginIntent = new Intent(fragment.baseContext, LoginActivity.class);
                    fragment.startActivity(loginIntent);
                }
                break;
        }
    }
}
