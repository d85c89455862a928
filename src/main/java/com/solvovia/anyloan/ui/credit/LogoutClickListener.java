/*
 * When clicked, dismisses the dialog, starts LoginActivity with "isExitUser" set to true, and
 * finishes the fragment's activity so that going back does not return to it.
 */
package com.solvovia.anyloan.ui.credit;

import android.content.Intent;
import android.view.View;

import com.solvovia.anyloan.ui.LoginActivity;
import com.solvovia.anyloan.ui.views.DialogManager;

class LogoutClickListener implements View.OnClickListener {
    final EmailFragment frag;
    final DialogManager popup;

    LogoutClickListener(EmailFragment frag, DialogManager popup) {
        this.frag = frag;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismissDialog();

        Intent intent = new Intent(frag.activity, LoginActivity.class);
        intent.putExtra("isExitUser", true);

        frag.activity.startActivity(intent);
        frag.getActivity().finish();

    }
}
