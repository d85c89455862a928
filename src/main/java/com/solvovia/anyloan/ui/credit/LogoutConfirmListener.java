/*
 * Shared click handler for both buttons of the logout dialog: only the right button logs out and
 * shows a toast, while either button dismisses the dialog.
 */
package com.solvovia.anyloan.ui.credit;

import android.view.View;

import com.solvovia.anyloan.ui.views.DialogManager;

class LogoutConfirmListener implements View.OnClickListener {
    final MoreFragment fragment;
    final DialogManager dialog;

    LogoutConfirmListener(MoreFragment fragment, DialogManager dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (v == dialog.getRightButton()) {
            fragment.showToast("退出成功");
            fragment.app.logout();
            // The label is read back from isLoggedIn after logout instead of being set to a fixed
            // value, so it shows whatever state logout leaves.
            fragment.loginButton.setText(fragment.app.isLoggedIn() ? "退出" : "登录");
        }
        dialog.dismissDialog();
    }
}
