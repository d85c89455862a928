/*
 * Click handler that closes the phone-verification screen: the dialog is dismissed before finish()
 * so it is not left attached to a finishing activity.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class DismissAndFinishClickListener implements View.OnClickListener {
    final DialogManager dialog;
    final FastPhoneAvtivity activity;

    DismissAndFinishClickListener(FastPhoneAvtivity activity,
            DialogManager dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.finish();
    }
}
