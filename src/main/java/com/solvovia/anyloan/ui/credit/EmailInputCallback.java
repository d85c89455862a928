/*
 * Copies the FilledInputWatcher validity result to the fragment's submit button, enabling it only
 * while the watcher reports valid.
 */
package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.FilledInputWatcher;

 class EmailInputCallback implements FilledInputWatcher.ValidityCallback {
    final EmailBindFragment fragment;
    EmailInputCallback(EmailBindFragment fragment){
        this.fragment=fragment;
    }

@Override
    public void onValidityChanged(boolean valid) {
        fragment.submitButton.setEnabled(valid);
    }

}
