/*
 * Click handler for the detail dialog of QuickRepaymentActivity. It closes the dialog through
 * DialogManager and then records an analytics event for the acknowledgement.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.AnyLoanApplication;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class DetailDialogClickListener implements View.OnClickListener {

    final QuickRepaymentActivity activity;
    final DialogManager dialog;

    DetailDialogClickListener(QuickRepaymentActivity activity, DialogManager dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        AnalyticsUtil.recordEvent(AnyLoanApplication.getInstance(), "详情/当前应还款-知道了");
    }
}
