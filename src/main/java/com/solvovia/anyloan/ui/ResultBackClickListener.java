/*
 * Click handler that makes QuickRepaymentActivity's result screen behave as if the back button
 * were pressed.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

class ResultBackClickListener implements View.OnClickListener {

    final QuickRepaymentResultActivity activity;

    ResultBackClickListener(QuickRepaymentResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
