/*
 * Maps the checked credit grade radio button of RateCalculateActivity to creditGradeIndex and
 * reruns its calculation.
 */
package com.solvovia.anyloan.ui;

import android.widget.RadioGroup;

import com.solvovia.anyloan.R;

class RateRadioGroupListener implements RadioGroup.OnCheckedChangeListener {

    final RateCalculateActivity activity;

    RateRadioGroupListener(RateCalculateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The id comes from group.getCheckedRadioButtonId, not from checkedId. rb_AA, rb_A, rb_B
        // and rb_C give 0 to 3. Any other id keeps the previous index but still recalculates.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_AA:
                activity.creditGradeIndex = 0;
                break;
            case R.id.rb_A:
                activity.creditGradeIndex = 1;
                break;
            case R.id.rb_B:
                activity.creditGradeIndex = 2;
                break;
            case R.id.rb_C:
                activity.creditGradeIndex = 3;
                break;
        }
        activity.recalculate();
    }
}
