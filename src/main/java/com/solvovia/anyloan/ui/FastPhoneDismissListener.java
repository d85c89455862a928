/*
 * Click handler that dismisses the given dialog and then finishes the phone screen, in that order;
 * the clicked view is never read.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class FastPhoneDismissListener implements View.OnClickListener {

    final FastPhoneAvtivity activity;
    final DialogManager dialog;

    FastPhoneDismissListener(FastPhoneAvtivity activity, DialogManager dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissDialog();
        activity.finish();
    }
}
