/*
 * Handles the back button of the become-a-user dialog by logging an analytics event with the
 * fragment's application context and then closing the dialog.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class DismissClickListener implements View.OnClickListener {
    final CreditEstimateFragment fragment;
    final DialogManager dialog;
    DismissClickListener(CreditEstimateFragment fragment, DialogManager dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(fragment.appContext, "信用评估/我要提现/成为用户-返回");

        dialog.dismissDialog();
    }
}
