/*
 * Click handler that dismisses the ConfirmDialog it was built with, for dialogs shown by
 * RateCalculateActivity.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.ConfirmDialog;

class DialogDismissClickListener implements View.OnClickListener {

    final RateCalculateActivity activity;
    final ConfirmDialog dialog;

    DialogDismissClickListener(RateCalculateActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
