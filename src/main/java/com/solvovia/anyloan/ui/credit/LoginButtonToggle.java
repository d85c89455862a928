/*
 * Validity callback for FilledInputWatcher: it enables EmailFragment's login button when the
 * result is true and disables it when false.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.FilledInputWatcher;

class LoginButtonToggle implements FilledInputWatcher.ValidityCallback {
    final EmailFragment fragment;

    LoginButtonToggle(EmailFragment f) {
        fragment = f;
    }

    @Override
    public void onValidityChanged(boolean result) {
        fragment.loginButton.setEnabled(result);
    }
}
