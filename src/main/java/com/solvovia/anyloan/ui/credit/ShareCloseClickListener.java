/*
 * Close button of CreditForecastFragment's share popup: it logs the cancel event and dismisses
 * whatever popup sharePopup currently holds, through PopupHelper.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.ui.views.PopupHelper;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ShareCloseClickListener implements View.OnClickListener {
    final CreditForecastFragment owner;

    ShareCloseClickListener(CreditForecastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(
                AnyLoanApplication.getInstance(),
                "信用评估/分享-取消");
        // Reads the field at click time, so the popup created by the latest showSharePopup call is
        // the one dismissed.
        PopupHelper.getInstance().dismissWindow(owner.sharePopup);
    }
}
