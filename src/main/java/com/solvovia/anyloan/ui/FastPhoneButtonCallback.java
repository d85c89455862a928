/*
 * Keeps the phone screen's submit button enabled exactly while the watched inputs report valid,
 * passing each change straight through.
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.ui.views.FilledInputWatcher;

class FastPhoneButtonCallback implements FilledInputWatcher.ValidityCallback {

    final FastPhoneAvtivity activity;

    FastPhoneButtonCallback(FastPhoneAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValidityChanged(boolean valid) {
        activity.submitButton.setEnabled(valid);
    }
}
