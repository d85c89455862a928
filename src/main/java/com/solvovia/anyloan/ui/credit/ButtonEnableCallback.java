/*
 * Links the fill watcher to the fragment: the submit button is enabled when the watcher reports
 * valid and disabled otherwise.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.FilledInputWatcher;

class ButtonEnableCallback implements FilledInputWatcher.ValidityCallback {
    final BankInfoFragment fragment;

    ButtonEnableCallback(BankInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        fragment.submitButton.setEnabled(isValid);
    }
}
