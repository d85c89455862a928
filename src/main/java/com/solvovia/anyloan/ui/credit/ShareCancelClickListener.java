/*
 * Cancel button of CreditEvaluationFragment's share popup: it logs "信用评估/分享-取消" and dismisses that
 * fragment's sharePopup through PopupHelper.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.ui.views.PopupHelper;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ShareCancelClickListener implements View.OnClickListener {
    final CreditEvaluationFragment owner;

    ShareCancelClickListener(CreditEvaluationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        // ShareCloseClickListener logs the same event name, so analytics cannot tell the two
        // pages' cancels apart.
        AnalyticsUtil.recordEvent(
                AnyLoanApplication.getInstance(),
                "信用评估/分享-取消");
        PopupHelper.getInstance().dismissWindow(owner.sharePopup);
    }
}
