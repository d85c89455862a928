/*
 * Click listener that closes whatever dialog the given DialogManager currently holds, for buttons
 * inside the email screen's dialogs.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class DialogCloseListener implements View.OnClickListener {
    final EmailFragment activity;
    final DialogManager dialogManager;
    DialogCloseListener(EmailFragment activity, DialogManager dialogManager) {
        this.activity = activity;
        this.dialogManager = dialogManager;
    }
    @Override
    public void onClick(View v) {
        // Does nothing when no dialog exists or it is already closed.
        dialogManager.dismissDialog();
    }
}
