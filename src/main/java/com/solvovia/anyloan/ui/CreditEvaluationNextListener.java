package com.solvovia.anyloan.ui;

import android.view.View;

/**
 * Any click shows the exit dialog, as the back key does; the clicked view is ignored.
 */
class CreditEvaluationNextListener implements View.OnClickListener {
    
    final CreditEvaluationActivity activity;
    
    CreditEvaluationNextListener(CreditEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
