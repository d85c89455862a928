/*
 * Click handler bound to one year tab. It moves planPager to the tab's fixed position and does
 * nothing when that page is already current.
 */
package com.solvovia.anyloan.ui;

import android.view.View;

class RepaymentPlanTabClickListener implements View.OnClickListener {

    final RepaymentPlanActivity activity;
    final int position;

    RepaymentPlanTabClickListener(RepaymentPlanActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (activity.planPager.getCurrentItem() != position) {
            activity.planPager.setCurrentItem(position);
        }
    }
}
