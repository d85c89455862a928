/*
 * "好的" button of the "become a user" dialog: it logs the event, closes the dialog, opens
 * LoginActivity with extra flag=1, and finishes the host activity, so going back from login does
 * not return to the forecast.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class ForecastLoginClickListener implements View.OnClickListener {
    final CreditForecastFragment owner;
    final DialogManager dialog;

    ForecastLoginClickListener(CreditForecastFragment fragment, DialogManager manager) {
        owner = fragment;
        dialog = manager;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(owner.appContext,
                "信用评估/我要提现/成为用户-好的");
        dialog.dismissDialog();
        Intent intent = new Intent(owner.getActivity(), LoginActivity.class);
        intent.putExtra("flag", 1);
        owner.startActivity(intent);
        // Finished after startActivity, so the login screen replaces the evaluation activity in
        // the back stack.
        owner.getActivity().finish();
    }
}
