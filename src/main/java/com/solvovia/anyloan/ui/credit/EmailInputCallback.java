package com.solvovia.anyloan.ui.credit;

import com.solvovia.anyloan.ui.views.FilledInputWatcher;

 class EmailInputCallback implements FilledInputWatcher.ValidityCallback {
    final EmailBindFragment outer;
    EmailInputCallback(EmailBindFragment outer){
        this.outer=outer;
    }

@Override
    public void onValidityChanged(boolean valid) {
        outer.submitButton.setEnabled(valid);
    }

}
