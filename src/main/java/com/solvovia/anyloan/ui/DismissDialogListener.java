/*
 * Click handler that only dismisses the given dialog; unlike the dismiss-and-finish listener, it
 * leaves the activity open.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class DismissDialogListener implements View.OnClickListener {
    
    final CreditEvaluationActivity activity;
    final DialogManager dialog;
    
    DismissDialogListener(CreditEvaluationActivity activity, DialogManager dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
}
