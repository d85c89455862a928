/*
 * Right-title "分享" button on the forecast page. It logs the share event, then reruns the WeChat
 * check, the WeChat handler setup, the share content build and the popup, in the same order as the
 * automatic share after a successful fetch.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.update.AppConfig;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ForecastShareClickListener implements View.OnClickListener {
    final CreditForecastFragment owner;

    ForecastShareClickListener(CreditForecastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(),
                "信用评估-分享");
        AppConfig.getInstance().checkWeChat();
        // Contents are rebuilt on every click, so they use the current limitValue.
        owner.initWeixin();
        owner.buildShareContents();
        owner.showSharePopup();
    }
}
