/*
 * Handles the confirm button of the become-a-user dialog: it logs an analytics event, closes the
 * dialog, opens LoginActivity with the extra flag set to 1 and finishes the current activity.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class LoginRedirectClickListener implements View.OnClickListener {
    final CreditEstimateFragment fragment;
    final DialogManager dialog;
    LoginRedirectClickListener(CreditEstimateFragment fragment, DialogManager dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(fragment.appContext, "信用评估/我要提现/成为用户-好的");

        dialog.dismissDialog();
        // The current activity is finished after the login screen starts, so pressing back from
        // login does not return here.
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
        intent.putExtra("flag", 1);
        fragment.startActivity(intent);
        fragment.getActivity().finish();
    }
}
