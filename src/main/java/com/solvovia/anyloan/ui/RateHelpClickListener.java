/*
 * Click handler for RateCalculateActivity that opens its detail dialog when the view with id
 * tv_help is clicked. Any other view id is ignored.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

import com.solvovia.anyloan.R;

class RateHelpClickListener implements View.OnClickListener {

    final RateCalculateActivity activity;

    RateHelpClickListener(RateCalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_help:
                activity.showDetailDialog();
                break;
        }
    }
}
