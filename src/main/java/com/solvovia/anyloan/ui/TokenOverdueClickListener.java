/*
 * Click handler for the expired-token dialog. It dismisses the dialog and opens LoginActivity from
 * the handler's activity, with the extra TokenOverdue set to true.
 */
package com.solvovia.anyloan.ui;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class TokenOverdueClickListener implements View.OnClickListener {

    final BasicActivity.MessageHandler owner;
    final DialogManager dialog;

    TokenOverdueClickListener(BasicActivity.MessageHandler owner, DialogManager dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        Intent intent = new Intent();
        intent.setClass(owner.activity, LoginActivity.class);
        intent.putExtra("TokenOverdue", true);
        // The current activity is not finished, so it stays below the login screen.
        owner.activity.startActivity(intent);
    }
}
