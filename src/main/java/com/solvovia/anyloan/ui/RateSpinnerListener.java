/*
 * On a term choice it stores the index, hides the keyboard, shows the matching termLabels entry on
 * the spinner and recalculates. selectedIndex must lie inside termLabels; for example, 2 shows
 * termLabels[2].
 */
package com.solvovia.anyloan.ui;

import com.solvovia.anyloan.ui.views.SpinnerButton;

class RateSpinnerListener implements SpinnerButton.OnItemSelectedListener {

    final RateCalculateActivity activity;

    RateSpinnerListener(RateCalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int selectedIndex) {
        activity.selectedTermIndex = selectedIndex;
        activity.hideSoftInput();
        activity.termSpinner.setText(activity.termLabels[selectedIndex]);
        activity.recalculate();
    }
}
