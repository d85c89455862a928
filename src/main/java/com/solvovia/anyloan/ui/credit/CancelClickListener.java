/*
 * Cancel button of the submit confirmation dialog: it only closes the dialog, leaves the form as
 * it is and starts no request.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class CancelClickListener implements View.OnClickListener {
    final BankInfoFragment fragment;
    final DialogManager dialog;
    CancelClickListener(BankInfoFragment fragment, DialogManager dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
    }
    
}
