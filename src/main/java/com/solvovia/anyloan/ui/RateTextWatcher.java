/*
 * Text watcher that reruns RateCalculateActivity's calculation after every edit of the field it
 * watches. Only afterTextChanged acts.
 */
package com.solvovia.anyloan.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RateTextWatcher implements TextWatcher {

    final RateCalculateActivity activity;

    RateTextWatcher(RateCalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // vacant
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // vacant
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // This runs once per change, so each typed or deleted character triggers a full
        // recalculation.
        activity.recalculate();
    }
}
