/*
 * Back button of the "become a user" dialog: it logs the back event and only closes the dialog,
 * leaving the credit forecast page on screen.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ForecastBackClickListener implements View.OnClickListener {
    final CreditForecastFragment owner;
    final DialogManager dialog;

    ForecastBackClickListener(CreditForecastFragment fragment, DialogManager manager) {
        owner = fragment;
        dialog = manager;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(owner.appContext, "信用评估/我要提现/成为用户-返回");
        // Nothing else happens, so the user stays on the forecast page and can tap the withdraw
        // button again.
        dialog.dismissDialog();
    }
}
