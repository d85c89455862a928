/*
 * Confirm button of the submit confirmation dialog: it logs an analytics event, closes the dialog
 * and then calls submitBankInfo, which returns early if a submission is already running.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ConfirmClickListener implements View.OnClickListener {
    final BankInfoFragment fragment;
    final DialogManager dialog;
    ConfirmClickListener(BankInfoFragment fragment, DialogManager dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(fragment.appContext, "银行卡信息确认提交-确定");
        dialog.dismissDialog();
        fragment.submitBankInfo();
    }
}
