/*
 * Cancel handler of the share popup. It records an analytics event against the application
 * instance, then dismisses the popup through the shared PopupHelper; the activity stays open.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.ui.views.PopupHelper;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ShareCancelListener implements View.OnClickListener {

    final CreditEvaluationActivity activity;

    ShareCancelListener(CreditEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "信用评估/分享-取消");
        PopupHelper.getInstance().dismissWindow(activity.sharePopup);
    }
}
