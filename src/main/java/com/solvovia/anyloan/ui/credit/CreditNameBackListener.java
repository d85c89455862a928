/*
 * Back-button handler for a dialog shown from AccountSelectFragment: it records an analytics event
 * under the fragment's application context and dismisses the dialog, with no other change to
 * state.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class CreditNameBackListener implements View.OnClickListener {
    final AccountSelectFragment fragment;
    final DialogManager dialog;

    CreditNameBackListener(AccountSelectFragment fragment, DialogManager dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsUtil.recordEvent(fragment.appContext, "信用评估/确认姓名-返回");
        dialog.dismissDialog();
    }
}
