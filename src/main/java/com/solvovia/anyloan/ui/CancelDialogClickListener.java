/*
 * Click handler for a dialog's cancel button in the phone-verification screen: it records an
 * analytics event and then dismisses the DialogManager it was built with, leaving the activity
 * open.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;
import com.solvovia.anyloan.util.AnalyticsUtil;

class CancelDialogClickListener implements View.OnClickListener {
    final DialogManager dialog;
    final FastPhoneAvtivity activity;

    CancelDialogClickListener(FastPhoneAvtivity activity, DialogManager dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtil.recordEvent(
                activity.getApplicationContext(),
                "手机号验证/找回密码-取消");
        dialog.dismissDialog();
    }
}
