/*
 * Click listener that closes the DialogManager's current dialog. DialogManager attaches it to the
 * close icon of its closeable dialog.
 */
package com.solvovia.anyloan.ui.views;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {

    final DialogManager dialogManager;
    DialogDismissListener(DialogManager dialogManager) {
        this.dialogManager = dialogManager;
    }
    @Override
    public void onClick(View v) {
        dialogManager.dismissDialog();
    }
}
